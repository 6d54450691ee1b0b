/*
 * Drives the app under Robolectric from its launcher entry: it builds the splash with a
 * MAIN/LAUNCHER intent and waits for it. It then builds whichever activity the splash started,
 * from that very intent. Once the main looper is idle, a recursive walk of the decor view gathers
 * the screen's visible text, and the same view is drawn into a bitmap. The native graphics mode is
 * what makes that drawing hold real pixels.
 */
package com.evnelia.iphone.iring.iringtone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnelia.iphone.iring.iringtone.activity.iringtone_SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app as a device would: the launcher's splash, then the screen it opens. Prints that
 * screen's name and words, and draws it to target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Host.startLifecycle();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(iringtone_SplashScreen.class, launcher).setup().get();
        Host.waitForSplash();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs the tasks posted to the main looper, such as the load results that AdsSdk posts, so
        // the screen is settled before it is read.
        ShadowLooper.idleMainLooper();

        View root = screen.getWindow().getDecorView();
        StringBuilder words = new StringBuilder();
        collectWords(root, words);
        System.out.println("Showing " + screen.getLocalClassName() + ":" + words);
        // Sized from the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    private static void collectWords(View view, StringBuilder words) {
        // An INVISIBLE or GONE view drops its whole subtree, so the words are only those shown, in
        // depth-first order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            words.append(" [").append(((TextView) view).getText()).append(']');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectWords(((ViewGroup) view).getChildAt(i), words);
        }
    }
}
