/*
 * Robolectric tests of the main screen and About: the title, tabs and banner, the write-settings
 * prompt, the Top and Favourites lists, and the intent each tap starts. Host sets the
 * write-settings app-op mode and connectivity before an activity is built. tab() switches the
 * ViewPager and idles so the fragment's list exists, and nextStarted() pops Robolectric's queue of
 * started intents.
 */
package com.evnelia.iphone.iring.iringtone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.evnelia.iphone.iring.iringtone.activity.iringtone_Aboutactivity;
import com.evnelia.iphone.iring.iringtone.activity.iringtone_MainActivity;
import com.evnelia.iphone.iring.iringtone.activity.iringtone_RingtoneCarousalActivity;
import com.evnelia.iphone.iring.iringtone.model.iringtone_RingtoneModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.FavouritesFragment;

/** The main screen, its two tabs and About. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Each call removes one intent from the queue, so it returns the one started since the last
     * call, or null when nothing was started.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Index 0 is Top and 1 is Favourites. Idling lets the pager create or attach the fragment,
     * whose root view is taken to be the ListView.
     */
    private static ListView tab(iringtone_MainActivity main, int index) {
        ((ViewPager) main.findViewById(R.id.pagerContainer)).setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        return (ListView) main.pagerAdapter.fragments.get(index).getView();
    }

    @Test
    public void mainScreenShowsTabsBannerAndWriteSettingsPrompt() {
        Host.writeSettings(AppOpsManager.MODE_ERRORED);
        iringtone_MainActivity main = Robolectric.setupActivity(iringtone_MainActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals("iRingtone", main.getSupportActionBar().getTitle());
        TabLayout tabs = main.findViewById(R.id.tabMain);
        assertEquals("Top", tabs.getTabAt(0).getText());
        assertEquals("Favourites", tabs.getTabAt(1).getText());
        assertEquals("Ad", ((TextView) main.findViewById(R.id.adView)).getText());

        // With the op errored, the newest dialog is the prompt, and its positive button must open
        // the system write-settings screen for this package.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = nextStarted(main);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:com.evnelia.iphone.iring.iringtone", settings.getDataString());

        // Back here finishes the activity directly, with no close dialog like the start screen's.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void noPromptWithWriteSettingsAndNoBannerOffline() {
        // With write settings allowed and no network, neither the prompt nor a visible banner is
        // expected.
        Host.writeSettings(AppOpsManager.MODE_ALLOWED);
        Host.offline();
        iringtone_MainActivity main = Robolectric.setupActivity(iringtone_MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void topTabListsShippedTonesAndOpensCarouselAtTappedOne() {
        iringtone_MainActivity main = Robolectric.setupActivity(iringtone_MainActivity.class);
        ListView top = tab(main, 0);
        assertEquals(3, top.getCount());
        // Taps position 1 with no view; the carousel gets that position and the whole list of
        // three, not just the tapped tone.
        top.performItemClick(null, 1, 1);
        Intent carousel = nextStarted(main);
        assertEquals(iringtone_RingtoneCarousalActivity.class.getName(), carousel.getComponent().getClassName());
        assertEquals(1, carousel.getIntExtra("currentPos", -1));
        assertEquals(3, ((ArrayList<?>) carousel.getSerializableExtra("ringtoneModels")).size());
    }

    @Test
    public void favouritesTabListsMarkedTones() {
        iringtone_MainActivity main = Robolectric.setupActivity(iringtone_MainActivity.class);
        ListView favourites = tab(main, 1);
        assertEquals(0, favourites.getCount());
        FavouritesFragment.toggle(app, new iringtone_RingtoneModel("Bell", R.raw.bell));
        // Switching to Top and back before counting makes the Favourites list be read again after
        // the toggle.
        tab(main, 0);
        favourites = tab(main, 1);
        assertEquals(1, favourites.getCount());
        favourites.performItemClick(null, 0, 0);
        ArrayList<?> tones = (ArrayList<?>) nextStarted(main).getSerializableExtra("ringtoneModels");
        // The carousel list holds the toggled model, read back by its name.
        assertEquals("Bell", ((iringtone_RingtoneModel) tones.get(0)).getName());
    }

    @Test
    public void aboutFromMenuAndItsActions() {
        iringtone_MainActivity main = Robolectric.setupActivity(iringtone_MainActivity.class);
        ShadowLooper.idleMainLooper();
        shadowOf(main).clickMenuItem(R.id.action_about);
        Intent aboutIntent = nextStarted(main);
        assertEquals(iringtone_Aboutactivity.class.getName(), aboutIntent.getComponent().getClassName());

        // Built from the intent that the main screen started, as the system would build it.
        iringtone_Aboutactivity about = Robolectric.buildActivity(iringtone_Aboutactivity.class, aboutIntent).setup().get();
        about.findViewById(R.id.Share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(about).getAction());
        about.findViewById(R.id.RateApp).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.evnelia.iphone.iring.iringtone", nextStarted(about).getDataString());
        about.findViewById(R.id.more).performClick();
        assertEquals("market://search?q=pub:Evnelia", nextStarted(about).getDataString());
        about.findViewById(R.id.Privacy).performClick();
        assertEquals("https://policy.example/home", nextStarted(about).getDataString());
        about.findViewById(R.id.feedback).performClick();
        // Feedback goes through a chooser. The email intent sits in the chooser's EXTRA_INTENT,
        // with the address as the first EXTRA_EMAIL entry.
        Intent email = nextStarted(about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@app.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        about.findViewById(R.id.update).performClick();
        assertEquals("market://details?id=com.evnelia.iphone.iring.iringtone", nextStarted(about).getDataString());
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackOfflineToastsAndUpdateFallsBackToWebListing() {
        Host.offline();
        iringtone_Aboutactivity about = Robolectric.setupActivity(iringtone_Aboutactivity.class);
        about.findViewById(R.id.feedback).performClick();
        assertEquals("Your device is not connected to the Internet", ShadowToast.getTextOfLatestToast());
        // Offline, feedback starts nothing, so the queue is empty.
        assertNull(nextStarted(about));

        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.evnelia.iphone.iring.iringtone"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web listing gets a resolving activity. With checkActivities(true), Robolectric
        // throws ActivityNotFoundException for an intent that nothing resolves, so the store
        // intent fails and Update must fall back to the web listing.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.update).performClick();
        assertEquals(web.getDataString(), nextStarted(about).getDataString());
    }
}
