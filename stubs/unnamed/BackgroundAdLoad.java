// Stand-in for the ads library, which no registry serves.
package unnamed;

import android.content.Context;

/** The app-open load, run on AdExecutors.background. */
public class BackgroundAdLoad implements Runnable {
    public final Context context;
    public final String unitId;
    public final OpenAd.LoadCallback callback;

    public BackgroundAdLoad(Context context, String unitId, AdRequestParams request, int orientation, OpenAd.LoadCallback callback) {
        this.context = context;
        this.unitId = unitId;
        this.callback = callback;
    }

    @Override
    public void run() {
        AdsSdk.load(context, unitId, callback, new OpenAd());
    }
}
