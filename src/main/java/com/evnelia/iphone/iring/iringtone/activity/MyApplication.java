/*
 * Keeps the app-open ad state for the whole application and holds the logic that loads and shows
 * the ad. onCreate registers the application for activity callbacks and process lifecycle events,
 * starts the ads SDK and creates the AppOpenAdManager. onActivityStarted records the foreground
 * activity, and each process ON_START passes that activity to showAdIfAvailable, which either
 * shows a fresh stored ad or starts a load. The flags isLoadingAd and isShowingAd, the stored ad
 * and loadTime live on the application and are read and written by the manager, its load callback
 * and AppOpenAdCallback.
 */
package com.evnelia.iphone.iring.iringtone.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.common.internal.Preconditions;
import com.evnelia.iphone.iring.iringtone.R;

import java.util.Date;
import java.util.Objects;

import unnamed.AdExecutors;
import unnamed.AdFlag;
import unnamed.AdFlags;
import unnamed.AdLoadSettings;
import unnamed.AdLogger;
import unnamed.AdManager;
import unnamed.AdManagerBuilder;
import unnamed.AdOptions;
import unnamed.AdRequestParams;
import unnamed.AdSizeSpec;
import unnamed.AdapterCreator;
import unnamed.AdsSdk;
import unnamed.BackgroundAdLoad;
import unnamed.ClientFactory;
import unnamed.ClientRegistry;
import unnamed.FlagReader;
import unnamed.LoadError;
import unnamed.LoadListenerAdapter;
import unnamed.OpenAd;
import unnamed.RequestConverter;
import unnamed.RequestData;

public class  MyApplication extends Application implements Application.ActivityLifecycleCallbacks,LifecycleObserver  {

    /**
     * Set by a successful load and cleared by AppOpenAdCallback after dismissal or a failed show;
     * null means there is nothing to show.
     */
    public OpenAd appOpenAd = null;
    public MyApplication.AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    /**
     * Wall-clock milliseconds of the last successful load. It starts at 0, and isAdAvailable
     * measures the ad's age from this value.
     */
    public long loadTime = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        AdsSdk.initialize(this, initializationStatus -> {
        });
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        appOpenAdManager = new MyApplication.AppOpenAdManager();

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is on screen the tracked activity is left unchanged, so activities started
        // during the ad do not replace it.
        if (!isShowingAd) {
            currentActivity = activity;

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Runs on each process-level start and passes whichever activity was last started while no
        // ad was showing.
        AppOpenAdManager.showAdIfAvailable(appOpenAdManager, currentActivity);
    }

    public class AppOpenAdManager {

        /**
         * Read when the manager is constructed, which happens in onCreate after super.onCreate.
         */
        public String adUnitId = getString(R.string.ad_appopen_id);

        public AppOpenAdManager() {}

        /**
         * Does nothing while an ad is showing. With no usable ad it only starts a load, so an ad
         * appears on a later foreground start rather than this one. Otherwise it attaches
         * AppOpenAdCallback and sets isShowingAd before show, so a repeated start in between
         * returns early.
         */
        public static void showAdIfAvailable(
                final AppOpenAdManager manager,
                final Activity activity
        ) {
            AdDisplayListener listener = new AdDisplayCallback(manager);

            if (manager.outer().isShowingAd) return;

            if (!manager.isAdAvailable()) {
                manager.loadAd(activity);
            } else {
                manager.outer().appOpenAd.setCallback(new AppOpenAdCallback(manager, listener, activity));
                manager.outer().isShowingAd = true;
                manager.outer().appOpenAd.show(activity);
            }
        }

        // A loaded ad is only used within four hours of loading
        public final boolean isAdAvailable() {
            // Example: an ad loaded 3 h 59 min ago gives 14,340,000 ms, which is under the limit
            // of 3,600,000 × 4 = 14,400,000, so it counts as available; one minute later it does
            // not.
            long dateDifference = (new Date()).getTime() - outer().loadTime;
            long numMilliSecondsPerHour = 3600000;
            return
                    outer().appOpenAd != null && dateDifference < (numMilliSecondsPerHour * 4);
        }

        public final void loadAd(Context context) {
            // Skips a second concurrent request, and skips reloading while a fresh ad is stored.
            // An expired ad does not block a new load.
            if (outer().isLoadingAd || isAdAvailable())
                return;

            // Set before any asynchronous work so that a call arriving before the result sees a
            // load in progress. onLoaded, onFailed, the null-build branch and the RemoteException
            // handler clear it.
            outer().isLoadingAd = true;
            AdRequestParams.Builder builder = new AdRequestParams.Builder();
            AdRequestParams request = new AdRequestParams(builder);
            OpenAd.LoadCallback loadCallback = new OpenAd.LoadCallback() {
                @Override
                public void onLoaded(Object ad) {

                    // The loadTime is stamped here, so the four-hour window starts when loading
                    // completes rather than when it was requested.
                    outer().appOpenAd = (OpenAd) ad;
                    outer().isLoadingAd = false;
                    outer().loadTime = (new Date()).getTime();
                }

                @Override
                public void onFailed(LoadError error) {
                    outer().isLoadingAd = false;
                }
            };
            Preconditions.checkNotNull(context, "Context cannot be null.");
            Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
            Preconditions.checkNotNull(request, "AdRequest cannot be null.");
            // loadAd must be called on the main thread with a non-null context.
            Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
            AdFlags.initialize(context);
            // When enabled by the flags, the load runs on a background executor
            if ((Boolean) AdLoadSettings.backgroundLoadEnabled.get()) {
                AdFlag flag = AdFlags.backgroundLoad;
                if ((Boolean) FlagReader.getInstance().read(flag)) {
                    // The background task takes over the request and reports through loadCallback.
                    // Returning here leaves isLoadingAd for that callback to clear.
                    AdExecutors.background.execute(new BackgroundAdLoad(context, adUnitId, request, 1, loadCallback));
                    return;
                }
            }
            RequestData requestData = request.toRequestData();
            AdapterCreator adapterFactory = new AdapterCreator();
            RequestConverter converter = RequestConverter.INSTANCE;
            try {
                AdSizeSpec sizeSpec = AdSizeSpec.create();
                ClientFactory clientFactory = ClientRegistry.instance.clientFactory;
                Objects.requireNonNull(clientFactory);
                // The results of a load built here reach loadCallback through the
                // LoadListenerAdapter set below.
                AdManager adManager = new AdManagerBuilder(clientFactory, context, sizeSpec, adUnitId, adapterFactory, 1).build(context, false);
                AdOptions options = new AdOptions(1);
                // When the build returns null, no request is sent and a later call may load again.
                if (adManager != null) {
                    adManager.setOptions(options);
                    adManager.setLoadListener(new LoadListenerAdapter(loadCallback, adUnitId));
                    adManager.loadAd(converter.convert(context, requestData));
                } else {
                    outer().isLoadingAd = false;
                }
            } catch (RemoteException exception) {
                // A failed remote call ends the attempt and clears the flag, so a later call can
                // retry.
                AdLogger.error("#007 Could not call remote method.", exception);
                outer().isLoadingAd = false;
            }
        }

        /**
         * Reaches the enclosing application, where the shared ad state is kept.
         */
        MyApplication outer() {
            return MyApplication.this;
        }
    };

    /**
     * Has no methods. AdDisplayCallback implements it, and AppOpenAdCallback only checks that it
     * is non-null.
     */
    public interface AdDisplayListener {
    }


}
