/*
 * Main screen that sets up the toolbar and a two-tab pager holding the top and favourites
 * fragments. A banner ad loads only when a network is active, and on Android 6.0 and later the
 * screen prompts for the write-settings permission if it is missing. An interstitial ad is loaded
 * on create and on each resume. Choosing About in the menu opens the about screen and shows the
 * loaded interstitial, or starts a new load when none is ready.
 */
package com.evnelia.iphone.iring.iringtone.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.evnelia.iphone.iring.iringtone.R;

import unnamed.AdRequestParams;
import unnamed.FavouritesFragment;
import unnamed.InterstitialAd;
import unnamed.InterstitialLoadCallback;
import unnamed.LoadError;
import unnamed.DismissClickListener;
import unnamed.PermissionOkListener;
import unnamed.TabPagerAdapter;
import unnamed.TopFragment;

public class iringtone_MainActivity extends AppCompatActivity{
    public Toolbar toolbar;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.iringtone_activity_main);
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("iRingtone");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Removes the navigation icon that the home-as-up calls above would otherwise place on the
        // toolbar.
        toolbar.setNavigationIcon(null);
        viewPager = findViewById(R.id.pagerContainer);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // Fragments and titles are appended in matching order, so index 0 is Top and index 1 is
        // Favourites in both lists.
        pagerAdapter.fragments.add(new TopFragment());
        pagerAdapter.titles.add("Top");
        pagerAdapter.fragments.add(new FavouritesFragment());
        pagerAdapter.titles.add("Favourites");
        viewPager.setAdapter(pagerAdapter);
        // With only two tabs, a limit of 2 keeps both pages alive when switching.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = findViewById(R.id.tabMain);
        tabLayout.setupWithViewPager(viewPager);
        // Started before the connectivity check, so the interstitial load is attempted even when
        // offline.
        loadInterstitialAd();
        ConnectivityManager cm =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        // The banner is made visible and loaded only when a network is connected or connecting;
        // otherwise it keeps its layout visibility.
        if (isConnected)
        {
            AdView mAdView = findViewById(R.id.adView);
            mAdView.setVisibility(View.VISIBLE);
            AdRequestParams.Builder builder = new AdRequestParams.Builder();
            AdRequestParams adRequest = new AdRequestParams(builder);
            mAdView.loadAd(adRequest);
        }
        // Settings.System.canWrite exists from API 23, so on older versions no prompt is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle(getString(R.string.sys_permission));
                builder1.setMessage(getString(R.string.permission_msg));
                // The OK listener receives this activity as its context.
                builder1.setPositiveButton(getResources().getString(R.string.ok),
                        new PermissionOkListener(this));
                builder1.setNegativeButton(getResources().getString(R.string.cancel),
                        new DismissClickListener());
                AlertDialog alert = builder1.create();
                alert.show();
            }

        }
    }
    /**
     * Each call starts a fresh load. The result replaces interstitialAd on success and sets it to
     * null on failure, so a failed reload discards any earlier ad.
     */
    public void loadInterstitialAd() {
        AdRequestParams.Builder builder = new AdRequestParams.Builder();
        AdRequestParams adRequest = new AdRequestParams(builder);
        InterstitialAd.load(this, getString(R.string.google_interstitial_fb2), adRequest, new InterstitialLoadCallback() {
            @Override
            public void onLoaded(Object ad) {
                interstitialAd = (InterstitialAd) ad;
            }

            @Override
            public void onFailed(LoadError error) {
                interstitialAd = null;
            }

        });
    }

    @Override
    public void onBackPressed() {
        // Back finishes this activity directly.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_about) {
            // The about screen is started first. The interstitial is then shown if one has loaded;
            // otherwise only a new load begins, and no ad appears this time.
            startActivity(new Intent(this, iringtone_Aboutactivity.class));
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else if (interstitialAd == null) {
                loadInterstitialAd();
            }
        }
        // Returns false for every item, including the About item it handled.
        return false;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the resume right after onCreate, which has already
        // started a load.
        loadInterstitialAd();
    }
}
