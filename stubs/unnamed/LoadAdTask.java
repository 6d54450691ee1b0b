// Stand-in for the ads library, which no registry serves.
package unnamed;

import android.os.RemoteException;
import android.util.Log;

/** The native load, run on AdExecutors.background. */
public class LoadAdTask implements Runnable {
    public final NativeAdLoader loader;
    public final AdRequestParams request;

    public LoadAdTask(NativeAdLoader loader, AdRequestParams request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.remoteLoader.loadAd(loader.requestMapper.toParcel(loader.context, request));
        } catch (RemoteException e) {
            AdLogger.log(Log.ERROR);
        }
    }
}
