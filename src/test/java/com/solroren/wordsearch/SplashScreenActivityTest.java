/*
 * Runs SplashScreenActivity in real time. Each launch adds one to a "FlowData" counter in the
 * default shared preferences. After at least 3.5 s the screen opens SplashActivity, sets checkAd,
 * finishes and leaves the start interstitial loaded. The fifth launch sets all three ad unit ID
 * fields of AdsServices, and pressing back finishes the screen without opening SplashActivity.
 */
package com.solroren.wordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	private static Intent waitForNextScreen(SplashScreenActivity splash) throws InterruptedException {
		// Polls every 100 ms for up to 6 s, because the switch comes after real elapsed time,
		// checked below at 3500 ms or more.
		for (int i = 0; i < 60; i++) {
			Intent next = shadowOf(splash).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the splash opened no screen");
	}

	@Test
	public void launchCountsSetsAdIdsOnFifthAndOpensMainScreen() throws Exception {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Cleared first so the later check shows the splash itself set the flag.
		SplashScreenActivity.checkAd = false;

		long start = System.currentTimeMillis();
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		assertEquals(1, settings.getInt("FlowData", 0));
		Intent next = waitForNextScreen(splash);
		assertTrue(System.currentTimeMillis() - start >= 3500);
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(SplashScreenActivity.checkAd);
		assertTrue(splash.isFinishing());
		assertTrue(AdsServices.startInterstitial.isLoaded());
		SplashActivity main = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
		assertTrue(main.findViewById(R.id.playBtn).isShown());

		for (int launch = 2; launch <= 5; launch++) {
			// The start ID is unchanged before each of launches 2 to 5.
			assertFalse(AdsServices.START_INTERSTITIAL_ADS_ID.startsWith("YOUR_"));
			splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
			splash.active = false;
			waitForNextScreen(splash);
			assertEquals(launch, settings.getInt("FlowData", 0));
		}
		// After the fifth launch all three IDs hold the values asserted here.
		assertEquals("YOUR_START_INTERSTITIAL_AD_UNIT_ID", AdsServices.START_INTERSTITIAL_ADS_ID);
		assertEquals("YOUR_REFRESH_INTERSTITIAL_AD_UNIT_ID", AdsServices.REFRESH_INTERSTITIAL_ADS_ID);
		assertEquals("YOUR_GAME_OVER_INTERSTITIAL_AD_UNIT_ID", AdsServices.GAME_OVER_INTERSTITIAL_ADS_ID);

		splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// Back before the delay ends finishes the splash, and within the next 500 ms no screen is
		// started.
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
		splash.active = false;
		Thread.sleep(500);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
