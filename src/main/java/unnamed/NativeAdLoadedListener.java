/*
 * Puts a loaded native ad view into the start screen's nativeAd FrameLayout.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.evnelia.iphone.iring.iringtone.R;

/**
 * Shows a loaded native ad in the start screen's ad slot, in place of the one before.
 */
public class NativeAdLoadedListener implements NativeAdListenerWrapper.OnNativeAdLoadedListener {
    public final Activity activity;

    public NativeAdLoadedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(View ad) {
        FrameLayout slot = activity.findViewById(R.id.nativeAd);
        // Clearing first means a reload replaces the previous ad instead of stacking a second view
        // under it.
        slot.removeAllViews();
        slot.addView(ad);
        // This undoes the GONE that NativeAdEventListener sets after a failed load.
        slot.setVisibility(View.VISIBLE);
    }
}
