/*
 * Handles Don't show again in the start screen's close dialog. It sets a boolean flag in the
 * private iphone_ringtones preferences and then dismisses the activity's dialog.
 * FavouritesFragment uses the same preferences file.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.evnelia.iphone.iring.iringtone.activity.iringtone_StartActivity;

/**
 * Don't show again in the close dialog: from then on back needs a double press instead.
 */
public class DontShowAgainClickListener implements View.OnClickListener {
    public final iringtone_StartActivity activity;

    public DontShowAgainClickListener(iringtone_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // apply makes the flag visible in memory at once and writes it to disk in the background,
        // so the click never waits on storage.
        activity.getSharedPreferences("iphone_ringtones", Context.MODE_PRIVATE)
                .edit().putBoolean("pref_dont_show_dialog", true).apply();
        activity.dialog.dismiss();
    }
}
