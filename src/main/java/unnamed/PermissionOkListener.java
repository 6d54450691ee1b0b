/*
 * Button handler for a dialog that asks for write-settings access. It opens the system screen
 * where the user can grant this app that access.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system's write-settings screen for this app.
 */
public class PermissionOkListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public PermissionOkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package: URI sends the settings screen to this app's own entry instead of the list
        // of all apps.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
