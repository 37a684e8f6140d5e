/*
 * Splash screen that counts launches and switches the AdsServices ad unit ids on every fifth
 * launch. It starts loading the start interstitial, then waits on a background thread before
 * opening SplashActivity with checkAd set.
 */
package com.solroren.wordsearch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;

public class SplashScreenActivity extends Activity {

	protected boolean active = true;
	/**
	 * In milliseconds; the wait loop below ticks every 100 ms, so 3500 means 35 ticks.
	 */
	protected int splashTime = 3500;
	/**
	 * Static flag that SplashActivity reads and then clears, so the start ad shows once.
	 */
	public static Boolean checkAd = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_screen);

		SharedPreferences appSettings = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Launch counter in the default preferences: the first launch stores 1 and each later
		// launch adds one, e.g. 4 becomes 5.
		if (appSettings.getInt("FlowData", 0) == 0) {
			SharedPreferences.Editor editor = appSettings.edit();
			editor.putInt("FlowData", 1);
			editor.apply();
		} else {
			SharedPreferences.Editor editor = appSettings.edit();
			editor.putInt("FlowData", appSettings.getInt("FlowData", 0) + 1);
			editor.apply();
		}

		// True on launches 5, 10, 15 and so on. The ids are set before the load call below.
		if (appSettings.getInt("FlowData", 0) % 5 == 0) {
			AdsServices.START_INTERSTITIAL_ADS_ID = "YOUR_START_INTERSTITIAL_AD_UNIT_ID";
			AdsServices.REFRESH_INTERSTITIAL_ADS_ID = "YOUR_REFRESH_INTERSTITIAL_AD_UNIT_ID";
			AdsServices.GAME_OVER_INTERSTITIAL_ADS_ID = "YOUR_GAME_OVER_INTERSTITIAL_AD_UNIT_ID";
		}

		AdsServices.LoadStartInterstitialAd(getBaseContext());

		// thread for displaying the SplashScreen
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Polls every 100 ms, so a back press ends the wait within one tick; waited
					// only grows while active.
					while (active && (waited < splashTime)) {
						sleep(100);
						if (active) {
							waited += 100;
						}
					}
				} catch (Exception e) {
					e.toString();
				} finally {
					// Runs even if the sleep is interrupted, so the next screen opens, unless back
					// has closed the splash, and knows to show the start ad.
					checkAd = true;
					Intent nextScreen = new Intent(getApplicationContext(),
							SplashActivity.class);
					// Once onBackPressed has called finish, isFinishing is true and the next
					// screen is not opened.
					if (!isFinishing())
						startActivity(nextScreen);
					finish();
				}
			}
		};

		splashThread.start();

	}

	@Override
	public void onBackPressed() {
		active = false;
		finish();
		System.gc();
	}
}
