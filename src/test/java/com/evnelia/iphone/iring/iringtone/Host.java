/*
 * Static helpers that supply what a test needs from the device around the app: the lifecycle
 * provider, network state, the end of the splash delay, and the write-settings AppOps mode. They
 * act on Robolectric's shared application and shadows, so their effects last for the rest of a
 * test.
 */
package com.evnelia.iphone.iring.iringtone;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Process;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.evnelia.iphone.iring.iringtone.activity.iringtone_SplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the device does beside the app: the parts of the host that Robolectric leaves out. */
public class Host {

    /** The lifecycle library's provider, which Robolectric does not create from the manifest. */
    public static void startLifecycle() {
        // The authority is this app's package name plus the lifecycle-process suffix the library
        // uses.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.evnelia.iphone.iring.iringtone.lifecycle-process");
    }

    /** Lets the splash's own thread sleep out its delay, then runs what it posted. */
    public static void waitForSplash() throws InterruptedException {
        // Finds the splash thread among all live threads and joins it, so the test waits for its
        // real sleep.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof iringtone_SplashScreen.SplashThread) thread.join();
        }
        // The splash thread's work was posted to the main looper, so it runs only when the looper
        // is idled here.
        ShadowLooper.idleMainLooper();
    }

    public static void offline() {
        // With no active network info, code that checks connectivity sees the device as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Grants (MODE_ALLOWED) or refuses (MODE_ERRORED) this app the user's write-settings access. */
    public static void writeSettings(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the mode for this app's uid and package; only the write-settings operation is
        // changed.
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }
}
