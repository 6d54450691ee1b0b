// Stand-in for the ads library, which no registry serves.
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public class NativeAdLoaderBuilder {
    public final Context context;
    public final String unitId;
    public NativeAdListenerWrapper nativeListener;
    public AdListenerWrapper adListener;

    public NativeAdLoaderBuilder(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeListener = listener;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderHandle build() throws RemoteException {
        return new AdLoaderHandle(context, unitId, nativeListener, adListener);
    }
}
