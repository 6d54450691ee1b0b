// Stand-in for the ads library, which no registry serves.
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdsSdk {
    public static void initialize(Context context, InitializationListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** Ends a load through its callback on the main thread: the ad, or why there is none. */
    public static void load(Context context, String unitId, InterstitialLoadCallback callback, Object ad) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        LoadError error = unitId == null || unitId.isEmpty() ? new LoadError("Empty ad unit id")
                : network == null || !network.isConnected() ? new LoadError("No network connection") : null;
        post(() -> {
            if (error == null) callback.onLoaded(ad);
            else callback.onFailed(error);
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
