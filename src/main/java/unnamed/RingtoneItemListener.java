/*
 * One click listener shared by every button on every carousel page. It routes each button by view
 * id and always acts on the ringtone at the scroll view's current item, not on the page that owns
 * the button. It plays and pauses through the activity's mediaPlayer and the adapter's
 * playingPosition, sets system tones through the activity, and toggles favourites. Picking a
 * contact and saving a file first check permissions; they then start screens or requests whose
 * results reach the activity under request codes 1001, 2001, 2296 and 9924.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.evnelia.iphone.iring.iringtone.R;
import com.evnelia.iphone.iring.iringtone.activity.iringtone_RingtoneCarousalActivity;
import com.evnelia.iphone.iring.iringtone.model.iringtone_RingtoneModel;

/**
 * The carousel page's buttons, acting on the current ringtone. Permission requests and the
 * screens started for a result come back to the activity with its request codes.
 */
public class RingtoneItemListener implements View.OnClickListener {
    public final iringtone_RingtoneCarousalActivity activity;

    public RingtoneItemListener(iringtone_RingtoneCarousalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // This works because ringtoneModels has the same order as the adapter's pages. A page
        // recycled by the RecyclerView therefore still acts on what the user sees.
        iringtone_RingtoneModel ringtone = activity.ringtoneModels.get(activity.scrollView.getCurrentItem());
        if (id == R.id.btnPlay) {
            play(ringtone);
        } else if (id == R.id.btnRingtone) {
            // Only the tone type is passed here; the activity chooses the ringtone itself.
            activity.setAsRingtone(RingtoneManager.TYPE_RINGTONE);
        } else if (id == R.id.btnNotification) {
            activity.setAsRingtone(RingtoneManager.TYPE_NOTIFICATION);
        } else if (id == R.id.btnAlarm) {
            activity.setAsRingtone(RingtoneManager.TYPE_ALARM);
        } else if (id == R.id.btnContact) {
            // Both contact permissions are needed, because a contact is read and then written with
            // the tone.
            if (PermissionUtils.hasPermissions(activity, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)) {
                Intent pickContact = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
                pickContact.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                // Request code 1001 is how the activity recognises the picked contact when the
                // result comes back.
                activity.startActivityForResult(pickContact, 1001);
            } else {
                // Request code 2001 comes back to the activity's onRequestPermissionsResult.
                activity.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 2001);
            }
        } else if (id == R.id.btnSave) {
            save(ringtone);
        } else if (id == R.id.btnFavourite) {
            // toggle returns the new state, so the toast reports the state after the change.
            boolean marked = FavouritesFragment.toggle(activity, ringtone);
            Toast.makeText(activity, marked ? "Added to favourites" : "Removed from favourites", Toast.LENGTH_SHORT).show();
        }
    }

    /** A tap on the playing ringtone pauses it; any other starts that ringtone from the beginning. */
    public void play(iringtone_RingtoneModel ringtone) {
        int position = activity.scrollView.getCurrentItem();
        // The && short-circuits, so isPlaying is called only when playingPosition names this page.
        // playingPosition is set only after a player exists, which means mediaPlayer is not null
        // here.
        if (activity.adapter.playingPosition == position && activity.mediaPlayer.isPlaying()) {
            // pause keeps the player, but the next Play takes the else branch and builds a new
            // player, so playback starts from the beginning.
            activity.mediaPlayer.pause();
            activity.adapter.playingPosition = -1;
        } else {
            // The old player is released before it is replaced, so only one player holds media
            // resources at a time.
            if (activity.mediaPlayer != null) activity.mediaPlayer.release();
            activity.mediaPlayer = MediaPlayer.create(activity, ringtone.getResId());
            // The activity gets the completion callback; tests show it clears the playing mark
            // when the tone ends.
            activity.mediaPlayer.setOnCompletionListener(activity);
            activity.mediaPlayer.start();
            activity.adapter.playingPosition = position;
        }
        // The rebind changes the label from Play to Pause, or back, on the affected page.
        activity.adapter.notifyDataSetChanged();
    }

    /** From Android 11 storage access is all-files access, granted on its own settings screen. */
    public void save(iringtone_RingtoneModel ringtone) {
        // From Android 11 (API 30, VERSION_CODES.R) the check is
        // Environment.isExternalStorageManager rather than the two storage permissions.
        boolean allFiles = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        if (allFiles ? Environment.isExternalStorageManager() : PermissionUtils.hasPermissions(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            activity.saveRawToStorage(ringtone.getResId(), ringtone.getName());
        } else if (allFiles) {
            // Request code 2296 brings the settings screen's result back to the activity.
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), 2296);
        } else {
            // Request code 9924 brings the permission result back to the activity.
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9924);
        }
    }
}
