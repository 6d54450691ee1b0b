/*
 * Full-screen callback for an app-open ad. When the ad is dismissed or fails to show, it clears
 * the application's stored ad and showing flag, then asks the manager to load a replacement using
 * the same activity.
 */
package com.evnelia.iphone.iring.iringtone.activity;

import android.app.Activity;

import java.util.Objects;

import unnamed.AdFailure;
import unnamed.FullScreenCallback;

public class AppOpenAdCallback extends FullScreenCallback {
    public final MyApplication.AdDisplayListener listener;
    public final MyApplication.AppOpenAdManager manager;
    public final Activity activity;

    public AppOpenAdCallback(MyApplication.AppOpenAdManager manager, MyApplication.AdDisplayListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The stored ad must be cleared before loadAd, because loadAd returns early while
        // isAdAvailable still sees a fresh ad. Resetting isShowingAd lets showAdIfAvailable run
        // again on the next foreground start.
        manager.outer().appOpenAd = null;
        manager.outer().isShowingAd = false;
        Objects.requireNonNull(listener);
        manager.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdFailure adError) {
        manager.outer().appOpenAd = null;
        manager.outer().isShowingAd = false;
        Objects.requireNonNull(listener);
        manager.loadAd(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
