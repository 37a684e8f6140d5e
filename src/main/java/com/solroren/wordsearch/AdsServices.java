/*
 * Keeps one interstitial ad per game moment (start, refresh, game over) in shared static fields. A
 * Load call builds a new ad for the ID that its public field holds at that moment and starts the
 * request. The matching Show call displays that ad only once it exists and reports itself loaded,
 * so a Show with no earlier Load, or before loading ends, does nothing.
 */
package com.solroren.wordsearch;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The game's interstitial ads: each is loaded for the ad unit ID its field holds at load time,
 * and shown only once it has loaded.
 */
public class AdsServices {

	/**
	 * Public and non-final, so these can be reassigned; a new value reaches only ads loaded after
	 * the change.
	 */
	public static String START_INTERSTITIAL_ADS_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String REFRESH_INTERSTITIAL_ADS_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String GAME_OVER_INTERSTITIAL_ADS_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/**
	 * Each stays null until its first Load; every later Load swaps in a new instance.
	 */
	static InterstitialAd startInterstitial, refreshInterstitial, gameOverInterstitial;

	public static void LoadStartInterstitialAd(Context context) {
		startInterstitial = loadInterstitial(context, START_INTERSTITIAL_ADS_ID);
	}

	public static void ShowStartInterstitialAd(Context context) {
		showInterstitial(startInterstitial);
	}

	public static void LoadRefreshInterstitialAd(Context context) {
		refreshInterstitial = loadInterstitial(context, REFRESH_INTERSTITIAL_ADS_ID);
	}

	public static void ShowRefreshInterstitialAd(Context context) {
		showInterstitial(refreshInterstitial);
	}

	public static void LoadGameOverInterstitialAd(Context context) {
		gameOverInterstitial = loadInterstitial(context, GAME_OVER_INTERSTITIAL_ADS_ID);
	}

	public static void ShowGameOverInterstitialAd(Context context) {
		showInterstitial(gameOverInterstitial);
	}

	private static InterstitialAd loadInterstitial(Context context, String adUnitId) {
		InterstitialAd interstitial = new InterstitialAd(context);
		interstitial.setAdUnitId(adUnitId);
		interstitial.loadAd(new AdRequest.Builder().build());
		return interstitial;
	}

	private static void showInterstitial(InterstitialAd interstitial) {
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
