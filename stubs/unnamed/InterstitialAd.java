// Stand-in for the ads library, which no registry serves.
package unnamed;

import android.app.Activity;
import android.content.Context;

/** A blank full-screen ad: it closes as soon as it is shown. */
public class InterstitialAd {
    public FullScreenCallback callback;

    public static void load(Context context, String unitId, AdRequestParams request, InterstitialLoadCallback callback) {
        AdsSdk.load(context, unitId, callback, new InterstitialAd());
    }

    public void setCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        AdsSdk.post(() -> {
            if (callback == null) return;
            if (activity == null || activity.isFinishing()) {
                callback.onAdFailedToShowFullScreenContent(new AdFailure("No activity to show the ad over"));
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
