// Stand-in for the ads library, which no registry serves.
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
