/*
 * Robolectric tests of SplashActivity, the main screen. It shows the start interstitial only while
 * SplashScreenActivity.checkAd is set, then clears the flag and loads the refresh and game-over
 * ads. Its Play, Best score and More games buttons open the menu, BestScoreActivity and a store
 * page.
 */
package com.solroren.wordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private static Intent click(SplashActivity main, int buttonId) {
		main.findViewById(buttonId).performClick();
		// Takes the next started activity from the application's shadow, which records starts made
		// from any activity.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void mainScreenShowsStartAdOnceAndPlayOpensMenu() {
		Context context = RuntimeEnvironment.getApplication();
		AdsServices.LoadStartInterstitialAd(context);
		SplashScreenActivity.checkAd = true;
		// With checkAd set, creating the screen shows the start ad, which uses it up, so isLoaded
		// turns false.
		SplashActivity main = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertFalse(SplashScreenActivity.checkAd);
		assertFalse(AdsServices.startInterstitial.isLoaded());
		assertTrue(AdsServices.refreshInterstitial.isLoaded());
		assertTrue(AdsServices.gameOverInterstitial.isLoaded());

		AdsServices.LoadStartInterstitialAd(context);
		// checkAd is now false, so a freshly loaded start ad stays loaded and unshown.
		main = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(AdsServices.startInterstitial.isLoaded());

		assertEquals(MenuActivity.class.getName(), click(main, R.id.playBtn).getComponent().getClassName());
	}

	@Test
	public void bestScoreShowsSavedScores() {
		RuntimeEnvironment.getApplication().getSharedPreferences("appPrefs", Context.MODE_PRIVATE).edit()
				.putInt("Animals6", 50).putInt("Animals8", 120).apply();
		SplashActivity main = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent intent = click(main, R.id.bestScoreBtn);
		ListView list = Robolectric.buildActivity(BestScoreActivity.class, intent).setup().get()
				.findViewById(R.id.bestScoreList);

		TextView animals = list.getAdapter().getView(0, null, list).findViewById(android.R.id.text2);
		TextView cars = list.getAdapter().getView(1, null, list).findViewById(android.R.id.text2);
		assertEquals(7, list.getAdapter().getCount());
		// Row text lists Easy, Normal and Hard in that order, from the three keys of one level.
		assertEquals("Easy 50, Normal 120, Hard 0", animals.getText().toString());
		assertEquals("Easy 0, Normal 0, Hard 0", cars.getText().toString());
	}

	@Test
	public void moreGamesOpensStorePage() {
		SplashActivity main = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent intent = click(main, R.id.moreGamesBtn);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The store page is the details page for the app's own package.
		assertEquals("market://details?id=com.solroren.wordsearch", intent.getDataString());
	}
}
