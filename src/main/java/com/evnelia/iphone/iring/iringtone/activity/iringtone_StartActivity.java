/*
 * Start screen with two buttons: one opens iringtone_MainActivity and shows an interstitial when
 * one is ready, the other opens a market search for the publisher account. Each onResume builds a
 * native ad loader, requests a native ad, and starts a new interstitial load. interstitialAd holds
 * the loaded ad until it is shown or a later load fails. Back either shows a close-app dialog or,
 * when pref_dont_show_dialog in the iphone_ringtones preferences is true, needs a second press
 * within 2 seconds to exit.
 */
package com.evnelia.iphone.iring.iringtone.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.internal.Preconditions;
import com.evnelia.iphone.iring.iringtone.R;

import unnamed.AdExecutors;
import unnamed.AdFlag;
import unnamed.AdFlags;
import unnamed.AdListenerWrapper;
import unnamed.AdLoadSettings;
import unnamed.AdLoaderHandle;
import unnamed.AdLogger;
import unnamed.AdRequestParams;
import unnamed.AdapterCreator;
import unnamed.ClientFactory;
import unnamed.ClientRegistry;
import unnamed.CloseAppClickListener;
import unnamed.DontShowAgainClickListener;
import unnamed.FlagReader;
import unnamed.InterstitialAd;
import unnamed.InterstitialLoadCallback;
import unnamed.LoadAdTask;
import unnamed.LoadError;
import unnamed.LoaderBuilderCall;
import unnamed.NativeAdEventListener;
import unnamed.NativeAdListenerWrapper;
import unnamed.NativeAdLoadedListener;
import unnamed.NativeAdLoader;
import unnamed.NativeAdLoaderBuilder;
import unnamed.NoOpAdLoader;
import unnamed.NoOpAdLoaderDelegate;
import unnamed.RateUsClickListener;
import unnamed.RequestParcelMapper;

public class iringtone_StartActivity extends AppCompatActivity {

    public Intent mainIntent;
    public InterstitialAd interstitialAd;
    public AlertDialog dialog;
    /**
     * True only during the 2-second window after a first back press.
     */
    public boolean backPressedOnce = false;

    public AdLoaderHandle adLoader;

    @Override
    public void onBackPressed() {
        if (getSharedPreferences("iphone_ringtones", MODE_PRIVATE)
                .getBoolean("pref_dont_show_dialog", false)) {
            if (backPressedOnce) {
                AppExit.exit();
            } else {
                backPressedOnce = true;
                Toast.makeText(this, "Please Press BACK again to exit", Toast.LENGTH_SHORT).show();
                // Clears the flag after 2000 ms; a press at 0 s shows the toast, a press at 1.5 s
                // exits, and a press at 2.5 s starts over with the toast.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);

            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this);

            final LayoutInflater inflater = getLayoutInflater();
            final View view = inflater.inflate(
                    R.layout.iringtone_dialog_close_app,
                    null);

            builder.setView(view);
            // Not cancelable, so back and outside taps don't dismiss it; it closes only through
            // its buttons' listeners.
            builder.setCancelable(false);

            Button rateus = view.findViewById(
                    R.id.btnRateUs);
            rateus.setOnClickListener(
                    new RateUsClickListener(this));

            Button donshow = view.findViewById(
                    R.id.btnDontShowAgain);
            donshow.setOnClickListener(
                    new DontShowAgainClickListener(this));

            Button close = view.findViewById(
                    R.id.btnClose);
            close.setOnClickListener(
                    new CloseAppClickListener(this));
            dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(
                savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.iringtone_start);

        LinearLayout start = findViewById(
                R.id.start);
        start.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Navigation happens on every tap, whether or not an ad is ready.
                        mainIntent = new Intent(iringtone_StartActivity.this, iringtone_MainActivity.class);
                        startActivity(mainIntent);

                        if (interstitialAd != null) {
                            interstitialAd.show(iringtone_StartActivity.this);
                            // The ad shows once, so the next tap waits for a fresh one.
                            interstitialAd = null;
                        } else {
                            if (interstitialAd == null) {
                                // No ad is ready, so a load starts and a later tap can show it.
                                showInterstitialAd();
                            }
                        }
                    }
                }
        );

        LinearLayout more = findViewById(
                R.id.more);
        more.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        StringBuilder url = new StringBuilder();
                        url.append(
                                "market://search?q=pub:");
                        url.append(
                                getResources().
                                        getString(R.string.account_name));
                        Intent moreap = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url.toString()));
                        startActivity(moreap);
                    }
                }
        );
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, so each visit builds a new native loader and starts
        // another interstitial load.
        super.onResume();

        // Build the native ad loader for the configured ad unit
        String adUnitId = getString(R.string.ad_native_id);
        Preconditions.checkNotNull(this, "context cannot be null");
        ClientFactory client = ClientRegistry.instance.clientFactory;
        AdapterCreator adapterCreator = new AdapterCreator();
        NativeAdLoaderBuilder loaderBuilder =
                new LoaderBuilderCall(client, this, adUnitId, adapterCreator).call(this, false);

        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);
        // A failed listener registration is only logged; the loader is still built, without that
        // listener.
        try {
            loaderBuilder.setNativeAdListener(new NativeAdListenerWrapper(loadedListener));
        } catch (RemoteException e) {
            AdLogger.log(Log.WARN);
        }

        NativeAdEventListener eventListener = new NativeAdEventListener(this);
        try {
            loaderBuilder.setAdListener(new AdListenerWrapper(eventListener));
        } catch (RemoteException e) {
            AdLogger.log(Log.WARN);
        }

        NativeAdLoader nativeLoader;
        try {
            nativeLoader = new NativeAdLoader(this, loaderBuilder.build(), RequestParcelMapper.instance);
        } catch (RemoteException e) {
            AdLogger.log(Log.ERROR);
            // Fall back to a loader that does nothing
            NoOpAdLoaderDelegate delegate = new NoOpAdLoaderDelegate();
            nativeLoader = new NativeAdLoader(this, new NoOpAdLoader(delegate), RequestParcelMapper.instance);
        }

        AdRequestParams.Builder requestConfig = new AdRequestParams.Builder();
        requestConfig.testDevices.add("YOUR_TEST_DEVICE_ID");
        AdRequestParams request = new AdRequestParams(requestConfig);
        // Must run before the flag reads below, which use the loader's context.
        AdFlags.initialize(nativeLoader.context);

        // Load in the background when the corresponding flags are on
        if ((Boolean) AdLoadSettings.backgroundLoadEnabled.get()) {
            AdFlag flag = AdFlags.backgroundLoad;
            if ((Boolean) FlagReader.getInstance().read(flag)) {
                AdExecutors.background.execute(new LoadAdTask(nativeLoader, request));
                showInterstitialAd();
                return;
            }
        }

        try {
            // Default path: the request is turned into a parcel with the loader's mapper, and
            // loadAd is called on the calling thread.
            nativeLoader.remoteLoader.loadAd(nativeLoader.requestMapper.toParcel(nativeLoader.context, request));
        } catch (RemoteException e) {
            AdLogger.log(Log.ERROR);
        }

        showInterstitialAd();

    }

    /**
     * The load finishes asynchronously. interstitialAd stays null until onAdLoaded runs and is set
     * back to null when a load fails or the ad is shown.
     */
    public void showInterstitialAd() {

        // Built from a fresh builder, without the test-device entry that onResume adds to the
        // native request.
        AdRequestParams adRequest = new AdRequestParams(new AdRequestParams.Builder());

        InterstitialAd.load(this, getString(R.string.google_interstitial_fb1), adRequest,
                new InterstitialLoadCallback() {
                    @Override
                    public void onFailed(LoadError adError) {
                        // A failed load also drops any ad a previous load left ready.
                        iringtone_StartActivity.this.interstitialAd = null;
                    }

                    @Override
                    public void onLoaded(@NonNull Object ad) {
                        // Each successful load replaces whatever ad was held before.
                        interstitialAd = (InterstitialAd) ad;
                    }
                });
    }

}
