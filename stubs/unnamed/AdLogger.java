// Stand-in for the ads library, which no registry serves: it runs here with no network and no server.
package unnamed;

import android.util.Log;

public class AdLogger {
    public static void log(int priority) {
        Log.println(priority, "Ads", "Could not call remote method.");
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
