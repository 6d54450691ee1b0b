// Stand-in for the ads library, which no registry serves.
package unnamed;

import android.view.View;

public class NativeAdListenerWrapper {
    public final OnNativeAdLoadedListener listener;

    public NativeAdListenerWrapper(OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(View ad);
    }
}
