// Stand-in for the ads library, which no registry serves.
package unnamed;

import android.content.Context;
import android.os.RemoteException;

/** Loads one app-open ad for its unit. */
public class AdManager {
    public final Context context;
    public final String unitId;
    public AdOptions options;
    public LoadListenerAdapter listener;

    public AdManager(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setOptions(AdOptions options) {
        this.options = options;
    }

    public void setLoadListener(LoadListenerAdapter listener) {
        this.listener = listener;
    }

    public void loadAd(RequestData request) throws RemoteException {
        AdsSdk.load(context, unitId, listener.callback, new OpenAd());
    }
}
