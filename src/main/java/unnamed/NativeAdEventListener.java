/*
 * Reacts only to a failed native ad load. It sets the start screen's nativeAd view to GONE so the
 * empty slot takes no space. A later successful load makes it visible again.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.evnelia.iphone.iring.iringtone.R;

/**
 * Hides the start screen's ad slot when no native ad could be loaded.
 */
public class NativeAdEventListener implements AdListenerWrapper.Listener {
    public final Activity activity;

    public NativeAdEventListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadError error) {
        activity.findViewById(R.id.nativeAd).setVisibility(View.GONE);
    }
}
