/*
 * Robolectric tests of the launch path: the splash's timed hand-off to the start screen, first
 * online and then after Host.offline(). They also cover the start screen's buttons and its
 * back-press flow. The ad stubs post load results and interstitial callbacks to the main looper,
 * so tests idle it before checking their effects. Dialog and process-kill state is read through
 * Robolectric shadows.
 */
package com.evnelia.iphone.iring.iringtone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import com.evnelia.iphone.iring.iringtone.activity.iringtone_MainActivity;
import com.evnelia.iphone.iring.iringtone.activity.iringtone_SplashScreen;
import com.evnelia.iphone.iring.iringtone.activity.iringtone_StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AdFailure;
import unnamed.FullScreenCallback;

/** The splash, the start screen and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Times one splash from its creation until Host.waitForSplash returns. It hands the activity
     * back through the one-element array, so a caller gets both the time and the activity.
     */
    private static long splash(Activity[] splash) throws InterruptedException {
        long start = System.currentTimeMillis();
        splash[0] = Robolectric.setupActivity(iringtone_SplashScreen.class);
        Host.waitForSplash();
        return System.currentTimeMillis() - start;
    }

    @Test
    public void splashOpensStartScreenAfterItsDelay() throws InterruptedException {
        Activity[] splash = new Activity[1];
        assertTrue(splash(splash) >= 4000);
        assertTrue(splash[0].isFinishing());
        assertEquals(iringtone_StartActivity.class.getName(),
                shadowOf(splash[0]).getNextStartedActivity().getComponent().getClassName());
        Host.offline();
        // Reuses the array, so splash[0] now holds the second, offline splash.
        long offline = splash(splash);
        // Offline the hand-off comes sooner: at least 2000 ms but under the 4000 ms online
        // minimum.
        assertTrue(offline >= 2000 && offline < 4000);
    }

    @Test
    public void startOpensMainScreenUnderLoadedInterstitialAndMoreSearchesStore() {
        iringtone_StartActivity start = Robolectric.setupActivity(iringtone_StartActivity.class);
        ShadowLooper.idleMainLooper();
        boolean[] shown = new boolean[1];
        start.interstitialAd.setCallback(new FullScreenCallback() {
            public void onAdShowedFullScreenContent() {
                shown[0] = true;
            }

            public void onAdDismissedFullScreenContent() {
            }

            public void onAdFailedToShowFullScreenContent(AdFailure error) {
            }
        });
        start.findViewById(R.id.start).performClick();
        // InterstitialAd.show posts its callbacks, so shown[0] is only set once the looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals(iringtone_MainActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown[0]);
        start.findViewById(R.id.more).performClick();
        assertEquals("market://search?q=pub:Evnelia", shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsCloseDialogUntilDontShowAgainThenNeedsTwoPresses() {
        iringtone_StartActivity start = Robolectric.setupActivity(iringtone_StartActivity.class);
        start.onBackPressed();
        assertTrue(start.dialog.isShowing());
        // Not cancelable, so only its buttons close it.
        assertFalse(shadowOf(start.dialog).isCancelable());
        start.dialog.findViewById(R.id.btnRateUs).performClick();
        assertEquals("market://details?id=com.evnelia.iphone.iring.iringtone",
                shadowOf(start).getNextStartedActivity().getDataString());
        start.dialog.findViewById(R.id.btnDontShowAgain).performClick();
        assertFalse(start.dialog.isShowing());
        assertTrue(start.getSharedPreferences("iphone_ringtones", Context.MODE_PRIVATE)
                .getBoolean("pref_dont_show_dialog", false));

        // Clears the latest-dialog record, so the assertNull below proves that the second back
        // press opened no dialog.
        ShadowDialog.reset();
        start.onBackPressed();
        assertEquals("Please Press BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // Letting 2000 ms pass lapses the first press, so the next press counts as a new first
        // press and only toasts. The press right after it, inside the window, kills the process.
        shadowOf(start.getMainLooper()).idleFor(Duration.ofMillis(2000));
        start.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        start.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void closeInDialogLeavesApp() {
        iringtone_StartActivity start = Robolectric.setupActivity(iringtone_StartActivity.class);
        start.onBackPressed();
        start.dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(start.dialog.isShowing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
