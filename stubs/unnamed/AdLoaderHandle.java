// Stand-in for the ads library, which no registry serves.
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdView;

/** Loads native ads: a blank one, the banner's placeholder, goes to the native listener. */
public class AdLoaderHandle {
    public final Context context;
    public final String unitId;
    public final NativeAdListenerWrapper nativeListener;
    public final AdListenerWrapper adListener;

    public AdLoaderHandle(Context context, String unitId, NativeAdListenerWrapper nativeListener, AdListenerWrapper adListener) {
        this.context = context;
        this.unitId = unitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public void loadAd(RequestData request) throws RemoteException {
        AdsSdk.load(context, unitId, new InterstitialLoadCallback() {
            @Override
            public void onLoaded(Object ad) {
                AdView view = new AdView(context, null);
                view.fill();
                if (nativeListener != null) nativeListener.listener.onNativeAdLoaded(view);
            }

            @Override
            public void onFailed(LoadError error) {
                if (adListener != null) adListener.listener.onAdFailedToLoad(error);
            }
        }, null);
    }
}
