/*
 * Static permission checks. One reads the result array of a runtime permission request; the other
 * asks whether every named permission is already granted.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /** False for an empty result, which is what a cancelled request gives. */
    public static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            // A single denied entry fails the whole result, even when the others are granted.
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return grantResults.length > 0;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // If no permissions are passed, the loop is skipped and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
