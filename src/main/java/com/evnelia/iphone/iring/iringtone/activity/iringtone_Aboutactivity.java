/*
 * About screen that loads a banner ad and wires its rows and buttons to outgoing intents. These
 * share the store link, rate the app, list the publisher's apps, open the privacy policy, email
 * feedback when a network is up, and open the app's store page. The back icon closes the screen.
 */
package com.evnelia.iphone.iring.iringtone.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.evnelia.iphone.iring.iringtone.R;

import unnamed.AdRequestParams;

public class iringtone_Aboutactivity extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iringtone_aboutactivity);
		AdView	mAdView = findViewById(R.id.adView);
		AdRequestParams.Builder builder = new AdRequestParams.Builder();
		AdRequestParams adRequest = new AdRequestParams(builder);
		mAdView.loadAd(adRequest);
		LinearLayout Share = findViewById(R.id.Share);
		Share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				// The shared link uses the running package name, so it follows whatever
				// application id this build is installed under.
				intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getPackageName());
				intent.setType("text/plain");
				startActivity(Intent.createChooser(intent, "Share using"));
			}
		});
		LinearLayout RateApp = findViewById(R.id.RateApp);
		RateApp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the web store listing directly, with no market-scheme attempt as the
				// update button makes.
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ iringtone_Aboutactivity.this
								.getApplicationContext().getPackageName())));
			}
		});

		LinearLayout more = findViewById(R.id.more);
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Searches the store for the publisher named by the account_name string resource.
				String MARKET_MY_APPS_WITH_QUERY = "market://search?q=pub:"+getResources().getString(R.string.account_name);
				Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(MARKET_MY_APPS_WITH_QUERY));
				startActivity(viewIntent);
			}
		});

		LinearLayout Privacy = findViewById(R.id.Privacy);
		Privacy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/home")));
			}
		});

		ImageView back = findViewById(R.id.back);
		// CloseClickListener finishes this activity.
		back.setOnClickListener(new CloseClickListener());

		Button feedback = findViewById(R.id.feedback);
		feedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The device counts as online only if the mobile or Wi-Fi network reports
				// CONNECTED. Connecting states and other network types are treated as offline.
				ConnectivityManager cm = (ConnectivityManager)
						getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				boolean isConnected = (
						(mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
								|| (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED));

				if (isConnected == true) {
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					String[] recipients = new String[]{"feedback@app.example"};
					sendIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Send app Feedback For iRingtone");
					sendIntent.setType("plain/text");
					startActivity(Intent.createChooser(sendIntent, "Report an issue, suggest a feature and " +
							"new sound , or send feedback"));
				} else {
					// Without a connection the user sees only this toast, and no email intent is
					// started.
					Toast.makeText(getApplicationContext(), "Your device is not connected to " + "the Internet",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		Button update = findViewById(R.id.update);
		update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The package id is fixed here rather than read from getPackageName, unlike the
				// share and rate rows.
				String str = "com.evnelia.iphone.iring.iringtone";
				// Tries the store app's market URI first. If no activity handles it, the
				// ActivityNotFoundException branch falls back to the web listing.
				try {
					iringtone_Aboutactivity.this
							.startActivity(new Intent(
									"android.intent.action.VIEW",
									Uri.parse("market://details?id=" + str)));
					return;
				} catch (ActivityNotFoundException e) {
					iringtone_Aboutactivity.this
							.startActivity(new Intent(
									"android.intent.action.VIEW",
									Uri.parse("https://play.google.com/store/apps/details?id=" + str)));
				}

			}

		});
	}

	/**
	 * Finishes the enclosing activity on click.
	 */
	public class CloseClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}
}
