/*
 * Main menu reached after the splash. It shows the start interstitial once per splash pass and
 * preloads the refresh and game-over interstitials. Its three buttons lead to the topic menu, the
 * best-score screen or this app's store page.
 */
package com.solroren.wordsearch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends Activity implements OnClickListener {

	private SharedPreferences appSettings;
	private Context context;
	private InterstitialAd interstitial;
	
	private String[] levelsNames;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.splash);

		// SplashScreenActivity sets checkAd just before opening this screen. Clearing it here
		// means later creations of this activity skip the start ad.
		if (SplashScreenActivity.checkAd) {
			AdsServices.ShowStartInterstitialAd(getBaseContext());
			SplashScreenActivity.checkAd = false;
		}

		// Both interstitials are loaded on every creation, ahead of being shown.
		AdsServices.LoadRefreshInterstitialAd(getBaseContext());
		AdsServices.LoadGameOverInterstitialAd(getBaseContext());

		final Button play = (Button) findViewById(R.id.playBtn);
		final Button score = (Button) findViewById(R.id.bestScoreBtn);
		final Button moreGames = (Button) findViewById(R.id.moreGamesBtn);

		play.setOnClickListener(this);
		score.setOnClickListener(this);
		moreGames.setOnClickListener(this);

		appSettings = getSharedPreferences("appPrefs", Context.MODE_PRIVATE);

		// Kept for starting the store intents in onClick.
		context = this;		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.playBtn:
			startActivity(new Intent(this, MenuActivity.class));
			break;
		case R.id.bestScoreBtn:
			startActivity(new Intent(this, BestScoreActivity.class));
			break;
		case R.id.moreGamesBtn:

			// Tries the market: scheme first. If no app handles it, the ActivityNotFoundException
			// falls back to the web store page for the same package.
			try {
				context.startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id="
								+ getApplicationContext().getPackageName()))
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			} catch (ActivityNotFoundException anfe) {
				context.startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ getApplicationContext().getPackageName()))
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
			break;

		default:
			break;
		}
	}
}
