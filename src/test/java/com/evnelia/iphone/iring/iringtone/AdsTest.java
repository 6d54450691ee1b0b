/*
 * Robolectric tests for the ads. They check the native ad and interstitial loaded by the start
 * screen, showing an app-open ad when the app returns to the foreground, and the age and
 * single-load rules for app-open ads. The tests drive the main looper by hand so that posted ad
 * callbacks run at known points.
 */
package com.evnelia.iphone.iring.iringtone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnelia.iphone.iring.iringtone.activity.MyApplication;
import com.evnelia.iphone.iring.iringtone.activity.iringtone_MainActivity;
import com.evnelia.iphone.iring.iringtone.activity.iringtone_StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Date;

import unnamed.OpenAd;

/** The start screen's ads and the app-open ad, and the rules of the latter. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * This cast requires the manifest's application class to be MyApplication.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @Test
    public void eachResumeOfStartScreenLoadsNativeAdAndInterstitial() {
        ActivityController<iringtone_StartActivity> controller = Robolectric.buildActivity(iringtone_StartActivity.class).setup();
        // Ad results arrive as posted callbacks, so the looper is idled before the views are read.
        ShadowLooper.idleMainLooper();
        ViewGroup slot = controller.get().findViewById(R.id.nativeAd);
        assertEquals("Ad", ((TextView) slot.getChildAt(0)).getText());
        assertNotNull(controller.get().interstitialAd);

        // With no active network, both loads fail on the next resume. The slot becomes GONE and
        // the interstitial is cleared.
        Host.offline();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, slot.getVisibility());
        assertNull(controller.get().interstitialAd);
    }

    @Test
    public void returnToForegroundShowsLoadedAppOpenAdThenLoadsNext() {
        // The foreground and background events come from the lifecycle library's provider, so it
        // must exist before the activity starts.
        Host.startLifecycle();
        ActivityController<iringtone_MainActivity> controller = Robolectric.buildActivity(iringtone_MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        OpenAd first = app.appOpenAd;
        assertNotNull(first);

        controller.pause().stop();
        // ProcessLifecycleOwner reports the move to the background only after a short delay, so a
        // second of looper time is let pass.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        // Showing begins as soon as the app resumes; idling the looper then lets the shown ad
        // finish and a new one load.
        assertTrue(app.isShowingAd);
        ShadowLooper.idleMainLooper();
        assertFalse(app.isShowingAd);
        assertNotNull(app.appOpenAd);
        assertNotSame(first, app.appOpenAd);

        // Leaves the process lifecycle stopped, as the next test's application expects it
        controller.pause().stop().destroy();
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void appOpenAdIsUsedForFourHoursAndLoadedOnceAtATime() {
        MyApplication.AppOpenAdManager manager = app.appOpenAdManager;
        OpenAd held = new OpenAd();
        app.appOpenAd = held;
        // Four hours is 4 × 3,600,000 = 14,400,000 ms. Backdating by that less 60,000 makes the ad
        // 3 h 59 min old, so it is still usable and loadAd keeps it.
        app.loadTime = new Date().getTime() - 4 * 3600000 + 60000;
        assertTrue(manager.isAdAvailable());
        manager.loadAd(app);
        ShadowLooper.idleMainLooper();
        assertSame(held, app.appOpenAd);

        // At a full four hours the held ad counts as expired.
        app.loadTime = new Date().getTime() - 4 * 3600000;
        assertFalse(manager.isAdAvailable());
        // A flag for a load in progress makes loadAd do nothing, even though no usable ad is held.
        app.isLoadingAd = true;
        manager.loadAd(app);
        ShadowLooper.idleMainLooper();
        assertSame(held, app.appOpenAd);

        app.isLoadingAd = false;
        manager.loadAd(app);
        ShadowLooper.idleMainLooper();
        // With the flag clear, loadAd replaces the expired ad and the new one counts as available.
        assertNotSame(held, app.appOpenAd);
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void noSecondShowWhileOneIsShowing() {
        app.appOpenAd = new OpenAd();
        app.loadTime = new Date().getTime();
        app.isShowingAd = true;
        // A null activity is enough here, because the call must return before it touches the
        // activity. The callback staying null shows that nothing was set up for showing.
        MyApplication.AppOpenAdManager.showAdIfAvailable(app.appOpenAdManager, null);
        assertNull(app.appOpenAd.callback);
    }
}
