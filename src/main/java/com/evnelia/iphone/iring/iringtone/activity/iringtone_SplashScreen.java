/*
 * Shows a full-screen splash and starts ad SDK initialization with an empty completion callback. A
 * background thread then waits 4 seconds when a network is connected, or 2 seconds otherwise,
 * before finishing the splash and opening iringtone_StartActivity on the UI thread. The delay does
 * not wait for the SDK initialization to finish.
 */
package com.evnelia.iphone.iring.iringtone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.evnelia.iphone.iring.iringtone.R;

import unnamed.AdsSdk;
import unnamed.InitializationListener;
import unnamed.InitializationStatus;

public class iringtone_SplashScreen extends Activity {

	/**
	 * Waits off the UI thread so the splash layout can draw during the delay.
	 */
	public class SplashThread extends Thread {

		public class StartActivityRunnable implements Runnable {

			@Override
			public void run() {
				// Both calls run on the UI thread through runOnUiThread, so finishing first still
				// lets the start activity launch.
				iringtone_SplashScreen
						.this
						.finish();

				Intent mainIntent = new Intent(
						iringtone_SplashScreen.this,
						iringtone_StartActivity.class);
				startActivity(
						mainIntent);
			}
		}

		@Override
		public void run() {
			try {
				Context context = getApplicationContext();
				ConnectivityManager cm = (ConnectivityManager) context.
						getSystemService(
								Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = cm.getActiveNetworkInfo();
				// Only a connected network counts here; a network that is still connecting gets
				// the shorter delay.
				boolean isConnected = false;
				if (networkInfo != null && networkInfo.isConnected())
					isConnected = true;
				if (isConnected) {
					Thread.sleep(
							4000);
				} else {
					Thread.sleep(
							2000);
				}
			} catch (InterruptedException e) {
				// Because the finally block still navigates, an interruption only cuts the delay
				// short.
				e.printStackTrace();
			} finally {
				// Move on to the start screen once the splash delay is over
				runOnUiThread(
						new StartActivityRunnable());
			}
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(
				PixelFormat.RGBA_8888);
	}

	@Override
	public void onBackPressed() {
		finish();
		// Ends the whole process right after finishing, so pressing back during the splash never
		// reaches the start screen.
		System.exit(
				0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(
				savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(
				R.layout.iringtone_splash);
		AdsSdk.initialize(this, new InitializationListener() {
			@Override
			public void onInitializationComplete(InitializationStatus status) {
			}
		});
		SplashThread splashThread = new SplashThread();
		splashThread.start();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
