/*
 * Handles Close in the start screen's close dialog. It dismisses the activity's dialog field and
 * then kills the process through AppExit.
 */
package unnamed;

import android.view.View;

import com.evnelia.iphone.iring.iringtone.activity.AppExit;
import com.evnelia.iphone.iring.iringtone.activity.iringtone_StartActivity;

/**
 * Close in the close dialog: dismisses it and leaves the app.
 */
public class CloseAppClickListener implements View.OnClickListener {
    public final iringtone_StartActivity activity;

    public CloseAppClickListener(iringtone_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        // Nothing after this call runs, because the process ends here.
        AppExit.exit();
    }
}
