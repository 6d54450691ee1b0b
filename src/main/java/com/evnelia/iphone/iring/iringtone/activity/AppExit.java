/*
 * Ends the app at once by killing its own process, so no further activity callbacks run.
 */
package com.evnelia.iphone.iring.iringtone.activity;

import android.os.Process;

/**
 * Leaves the app by ending its process.
 */
public class AppExit {

    public static void exit() {
        Process.killProcess(Process.myPid());
    }
}
