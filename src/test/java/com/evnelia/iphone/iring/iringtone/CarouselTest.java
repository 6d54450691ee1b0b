package com.evnelia.iphone.iring.iringtone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;

import com.evnelia.iphone.iring.iringtone.activity.iringtone_RingtoneCarousalActivity;
import com.evnelia.iphone.iring.iringtone.model.iringtone_RingtoneModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import unnamed.FavouritesFragment;
import unnamed.TopFragment;

/** The carousel of ringtones and what its buttons do with the current one. */
@RunWith(RobolectricTestRunner.class)
public class CarouselTest {
    /**
     * Passed both to grantPermissions and to the simulated permission results, so the two always
     * name the same pair.
     */
    private static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shipped order is Chime, Bell, Beep, so index 1 is Bell.
     */
    private final ArrayList<iringtone_RingtoneModel> tones = new TopFragment().ringtones();
    /**
     * The URI a system tone or contact should end up with for Bell: the android.resource scheme,
     * the package name, then the raw resource id.
     */
    private final String bell = "android.resource://com.evnelia.iphone.iring.iringtone/" + tones.get(1).getResId();
    private ActivityController<iringtone_RingtoneCarousalActivity> controller;
    private iringtone_RingtoneCarousalActivity carousel;

    /** The system's providers that the carousel reaches: the contacts, and the type of a tone. */
    public static class SystemProvider extends ContentProvider {
        Uri updated;
        ContentValues values;

        public boolean onCreate() { return true; }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A query for any id other than "0" returns one row: the id, the name Ann and 1, in
            // the requested projection's column order. Id "0" gives an empty cursor, which is used
            // to make the lookup fail.
            if (!uri.getLastPathSegment().equals("0")) cursor.addRow(new Object[]{uri.getLastPathSegment(), "Ann", 1});
            return cursor;
        }

        /**
         * Every tone reports audio/mpeg, whatever URI is asked about.
         */
        public String getType(Uri uri) { return "audio/mpeg"; }

        public Uri insert(Uri uri, ContentValues values) { return null; }

        public int delete(Uri uri, String selection, String[] args) { return 0; }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            updated = uri;
            this.values = values;
            // Reporting one row updated makes the write look successful to the caller.
            return 1;
        }
    }

    @Before
    public void open() {
        // Every shadow MediaPlayer gets a duration of 1000 ms, so a started tone completes after
        // one second of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(app, iringtone_RingtoneCarousalActivity.class)
                .putExtra("currentPos", 1).putExtra("ringtoneModels", tones);
        // setup runs create, start and resume, so the pages exist before the first tap.
        controller = Robolectric.buildActivity(iringtone_RingtoneCarousalActivity.class, intent).setup();
        carousel = controller.get();
        // Lets the carousel's posted layout and scroll work finish, so that a holder exists for
        // the current item.
        ShadowLooper.idleMainLooper();
    }

    private void tap(int button) {
        // The tap goes through the current page's real button, which exercises the adapter's
        // listener wiring and not only the handler.
        carousel.scrollView.findViewHolderForAdapterPosition(carousel.scrollView.getCurrentItem())
                .itemView.findViewById(button).performClick();
        // Lets any posted work from the click finish before the asserts run.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void playsAndPausesCurrentToneAndStopsWhenItEndsOrIsLeft() {
        assertEquals(1, carousel.scrollView.getCurrentItem());
        tap(R.id.btnPlay);
        assertEquals(1, carousel.adapter.playingPosition);
        assertTrue(carousel.mediaPlayer.isPlaying());
        // A second tap on the same page pauses the tone and clears the playing mark.
        tap(R.id.btnPlay);
        assertEquals(-1, carousel.adapter.playingPosition);
        assertFalse(carousel.mediaPlayer.isPlaying());

        tap(R.id.btnPlay);
        // 1100 ms passes the 1000 ms duration, so the completion callback clears the playing mark.
        shadowOf(carousel.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(-1, carousel.adapter.playingPosition);

        tap(R.id.btnPlay);
        // Moving to page 2 while Bell plays triggers CarouselScrollListener, which stops the
        // player and clears the mark.
        carousel.scrollView.scrollToPosition(2);
        // 50 ms gives the posted item-changed callback time to run.
        shadowOf(carousel.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(-1, carousel.adapter.playingPosition);
        assertFalse(carousel.mediaPlayer.isPlaying());

        tap(R.id.btnPlay);
        // Leaving the screen stops playback, even with nothing else tapped.
        controller.pause().stop();
        assertFalse(carousel.mediaPlayer.isPlaying());
        // The back view finishes the activity.
        carousel.findViewById(R.id.back).performClick();
        assertTrue(carousel.isFinishing());
    }

    @Test
    public void setsSystemToneWithWriteSettingsElseAsksForThem() {
        // Write-settings access is granted, so the tone is written straight into system settings.
        Host.writeSettings(AppOpsManager.MODE_ALLOWED);
        // Registered under the package name, which is the authority in the tone's android.resource
        // URI, so the type lookup gets an answer.
        Robolectric.setupContentProvider(SystemProvider.class, app.getPackageName());
        tap(R.id.btnRingtone);
        assertEquals(bell, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE).toString());
        assertEquals("Tone set successfully!", ShadowToast.getTextOfLatestToast());
        tap(R.id.btnAlarm);
        assertEquals(bell, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM).toString());

        // Once access is refused, no notification tone is written; a dialog appears instead.
        Host.writeSettings(AppOpsManager.MODE_ERRORED);
        tap(R.id.btnNotification);
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Its positive button is expected to open the system write-settings screen for this app.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(carousel).getNextStartedActivity().getAction());
    }

    @Test
    public void setsPickedContactsRingtone() {
        // Permissions are granted in advance, so the tap opens the contact picker at once instead
        // of asking.
        shadowOf(app).grantPermissions(CONTACTS);
        SystemProvider contacts = Robolectric.setupContentProvider(SystemProvider.class, ContactsContract.AUTHORITY);
        tap(R.id.btnContact);
        ShadowActivity.IntentForResult picker = shadowOf(carousel).getNextStartedActivityForResult();
        assertEquals(1001, picker.requestCode);
        // The contact URI ending in 7 simulates picking Ann, because the provider returns a row
        // for any id except 0.
        shadowOf(carousel).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        // The update goes to the picked contact's URI, with Bell's URI in CUSTOM_RINGTONE.
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"), contacts.updated);
        assertEquals(bell, contacts.values.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        assertEquals("Ringtone assigned to: Ann", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void asksForContactsPermissionsAndToastsFailure() {
        Robolectric.setupContentProvider(SystemProvider.class, ContactsContract.AUTHORITY);
        tap(R.id.btnContact);
        // Without the permissions, the tap asks for them under request code 2001.
        assertEquals(2001, shadowOf(carousel).getLastRequestedPermission().requestCode);
        shadowOf(carousel).clearNextStartedActivities();
        // -1 is PERMISSION_DENIED; a denied result must not open the picker.
        carousel.onRequestPermissionsResult(2001, CONTACTS, new int[]{-1, -1});
        assertEquals(null, shadowOf(carousel).getNextStartedActivity());

        shadowOf(app).grantPermissions(CONTACTS);
        // 0 is PERMISSION_GRANTED; a granted result opens the picker.
        carousel.onRequestPermissionsResult(2001, CONTACTS, new int[]{0, 0});
        ShadowActivity.IntentForResult picker = shadowOf(carousel).getNextStartedActivityForResult();
        shadowOf(carousel).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "0")));
        // Contact id 0 yields an empty cursor. Reading it fails, and the failure's message is what
        // the toast shows.
        assertEquals("After last row.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesToneToStorageOnceAllFilesAccessIsGiven() {
        // Registers the external storage directory with Robolectric, so that files can be written
        // there.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        // All-files access is refused at first, so Save opens the access screen instead of
        // writing.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        tap(R.id.btnSave);
        ShadowActivity.IntentForResult access = shadowOf(carousel).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, access.intent.getAction());
        assertEquals(2296, access.requestCode);
        // The file name comes from the tone's name, Bell, under an iRingtone folder.
        File saved = new File(Environment.getExternalStorageDirectory(), "iRingtone/Bell.mp3");
        // A cancelled result leaves nothing written.
        shadowOf(carousel).receiveResult(access.intent, Activity.RESULT_CANCELED, null);
        assertFalse(saved.exists());
        shadowOf(carousel).receiveResult(access.intent, Activity.RESULT_OK, null);
        // After an OK result, the saved file has the same length as the raw resource it was copied
        // from.
        assertEquals(new File("src/main/res/raw/bell.mp3").length(), saved.length());
        assertEquals("File saved in iRingtone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void marksAndUnmarksFavourite() {
        // The first tap adds Bell and the second removes it, which checks both branches of toggle
        // against the stored set.
        tap(R.id.btnFavourite);
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertTrue(FavouritesFragment.favourites(app).contains("Bell"));
        tap(R.id.btnFavourite);
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertFalse(FavouritesFragment.favourites(app).contains("Bell"));
    }
}
