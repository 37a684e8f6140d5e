/*
 * Lists the word-search topics, building each row from string-array resources plus the play counts
 * and stars saved in preferences, and adds a banner ad when a network is available. Tapping a row
 * loads that topic's words into levelWords and opens a difficulty dialog. Each dialog button
 * passes a length limit to sendDataToGameActivity, which keeps the words shorter than the limit,
 * uppercases and shuffles them, and starts GameActivity. Because levelWords is only set on a row
 * tap, the dialog must follow that tap.
 */
package com.solroren.wordsearch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MenuActivity extends Activity implements OnClickListener,
		OnItemClickListener {

	/**
	 * Topic display names from resources. With spaces removed, they also form the preference keys
	 * and the currentLevel extra.
	 */
	private String[] levelsNames;
	/**
	 * Parallel to levelsNames: entry i holds the resource id of the string array of words for
	 * topic i.
	 */
	TypedArray levelsWordsArray;
	/**
	 * Words of the last tapped topic, set in onItemClick and filtered in sendDataToGameActivity.
	 */
	private List<String> levelWords;
	private ListView menu;
	/**
	 * Indexed by list position in both onCreate and getView, so levelsNames must have no more
	 * entries than this array.
	 */
	private int[] topicIcon = { R.drawable.animal_topic_icon, R.drawable.car_topic_icon,
			R.drawable.countries_topic_icon, R.drawable.food_topic_icon,
			R.drawable.home_topic_icon, R.drawable.computer_topic_icon,
			R.drawable.sport_topic_icon, };
	private SharedPreferences appSettings; 
	public int dificulty = 1;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.game_menu);
		
		// This preference file holds the per-topic plays and stars strings and the levelsUnlocked
		// flag.
		appSettings = getSharedPreferences("appPrefs", Context.MODE_PRIVATE);
		
		// The banner is built and requested only when isOnline reports an active network.
		if (isOnline()){
			AdView adView = new AdView(this); 
		    adView.setAdUnitId("YOUR_MENU_BANNER_AD_UNIT_ID"); 
		    adView.setAdSize(AdSize.SMART_BANNER); 
		   
		    LinearLayout layout = (LinearLayout)findViewById(R.id.adLayout);
		    layout.addView(adView);
		    
		    adView.loadAd(new AdRequest.Builder().build());
		}

		menu = (ListView)findViewById(R.id.menuList);
		levelsNames = this.getResources().getStringArray(R.array.levelsName);
		levelsWordsArray = this.getResources().obtainTypedArray(R.array.levelsWords);

		final List<HashMap<String, String>> levelsList = new ArrayList<HashMap<String, String>>();

		for (int i = 0; i < levelsNames.length; i++) {
			final HashMap<String, String> map = new HashMap<String, String>();
			map.put("topicIcon", String.valueOf(topicIcon[i]));
			map.put("itemTitle", levelsNames[i]);
			// A topic named "Home Items" reads the key "HomeItems_plays". Missing keys give "0",
			// so a new topic shows zero plays and zero stars.
			map.put("plays", appSettings.getString(levelsNames[i].replace(" ", "")+"_plays", "0"));
			map.put("itemStars", appSettings.getString(levelsNames[i].replace(" ", "")+"_stars", "0"));
			levelsList.add(map);
		}

		final Typeface itemFont = Typeface.createFromAsset(this.getAssets(),
				"fonts/word_search_font.ttf");

		final ListAdapter adapter = new SimpleAdapter(this, levelsList,
				R.layout.menu_item, new String[] { "topicIcon", "itemTitle",
						"plays", "itemStars", "levelLock" }, new int[] {
						R.id.topicIcon, R.id.itemTitle, R.id.playNo,
						R.id.levelStars, R.id.levelLock }) {
			// Inflates a row only when none is recycled and lets SimpleAdapter bind it through
			// ListBinder. It then sets the icon, the font and the play text itself.
			@Override
			public View getView(final int pos, View v, final ViewGroup p) {

				if (v == null) {
					final LayoutInflater vi = (LayoutInflater) MenuActivity.this
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					v = vi.inflate(R.layout.menu_item, p, false);
				}
				// Lets the adapter bind the row too, so ListBinder sets the stars.
				super.getView(pos, v, p);

				ImageView topicIconImage = (ImageView) v
						.findViewById(R.id.topicIcon);
				topicIconImage.setImageResource(topicIcon[pos]);

				TextView itemTitleTextView = (TextView) v
						.findViewById(R.id.itemTitle);
				itemTitleTextView.setTypeface(itemFont);
				itemTitleTextView
						.setText(levelsList.get(pos).get(
								"itemTitle"));
				// This runs after ListBinder, so the text set here replaces the formatted playNo
				// string that ListBinder wrote.
				TextView playNoTitleTextView = (TextView) v
						.findViewById(R.id.playNo);
				playNoTitleTextView.setTypeface(itemFont);
				// "0" and "1" take the singular, e.g. "Played 1 time"; "5" gives "Played 5 times".
				if (levelsList.get(pos).get("plays").equals("0") ||
					levelsList.get(pos).get("plays").equals("1"))
					playNoTitleTextView.setText("Played " + levelsList.get(pos).get(
							"plays") + " time");
				else
					playNoTitleTextView.setText("Played " + levelsList.get(pos).get(
							"plays") + " times");

				return v;
			}
		};

		((SimpleAdapter) adapter).setViewBinder(new ListBinder());

		// Row taps go to onItemClick, which needs levelsWordsArray loaded above.
		menu.setAdapter(adapter);
		menu.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		
			// Looks up the tapped row's word array by position; 1 is what getResourceId returns if
			// that entry holds no resource. Arrays.asList gives a fixed-size list view of the
			// array.
			levelWords = Arrays.asList(this.getResources().getStringArray(
					levelsWordsArray.getResourceId(position, 1)));
			dificultyDialog(this, position);
	}

	/**
	 * Shows a full-screen, translucent, dimmed dialog whose three buttons send the word length
	 * limits 6, 8 and 12 for the tapped position.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void dificultyDialog(Context context, final int position) {
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dificulty_dialog);
		
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		
		
		wmlp.windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setDimAmount(.7f);
		
		
		Button easyBtn = (Button) dialog.findViewById(R.id.easyBtn);
		Button normalBtn = (Button) dialog.findViewById(R.id.normalBtn);
		Button hardBtn = (Button) dialog.findViewById(R.id.hardBtn);

		easyBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Limit 6 keeps only words of at most five letters.
				sendDataToGameActivity(6, position);
				dialog.dismiss();
			}
		});
		normalBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendDataToGameActivity(8, position);
				dialog.dismiss();
			}
		});
		hardBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendDataToGameActivity(12, position);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * When request 100 returns RESULT_OK, levelsUnlocked is set to 1 and the activity restarts
	 * with its own intent, so onCreate rebuilds the list from the updated preferences.
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				appSettings.edit().putInt("levelsUnlocked", 1).apply();
				finish();
				startActivity(getIntent());
			}
		}
	}

	/**
	 * Builds the word set for one game and starts GameActivity. If no word is short enough, an
	 * empty array is sent.
	 */
	public void sendDataToGameActivity(final int dificulty, final int pos) {

		final List<String> tempList = new ArrayList<String>();
		for (int i = 0; i < levelWords.size(); i++) {
			// The comparison is strict: with limit 8, "TIGER" (5) is kept and "ELEPHANT" (8) is
			// dropped. Kept words are uppercased with the current configuration locale.
			if (levelWords.get(i).length() < dificulty) {
				tempList.add(levelWords.get(i).toUpperCase(
						this.getResources().getConfiguration().locale));
			}
		}

		// Shuffling before the copy puts the array handed to GameActivity in random order, so the
		// order changes from game to game.
		Collections.shuffle(tempList);
		final String wordsArray[] = new String[tempList.size()];
		for (int e = 0; e < wordsArray.length; e++) {
			wordsArray[e] = tempList.get(e);
		}

		final Bundle bundle = new Bundle();

		// The game receives the words, the same limit under dificulty, and the topic name without
		// spaces.
		bundle.putStringArray("wordsArray", wordsArray);
		bundle.putInt("dificulty", dificulty);
		bundle.putString("currentLevel", levelsNames[pos].replace(" ", ""));
		final Intent intent = new Intent(this, GameActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * Returns true whenever any active network is reported, without checking that it is connected.
	 */
	public boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    return netInfo != null;
	}

	/**
	 * Returns true for the stars and playNo views to mark them as bound here. Returning false lets
	 * SimpleAdapter bind the icon and title itself.
	 */
	class ListBinder implements SimpleAdapter.ViewBinder {
		@Override
		public boolean setViewValue(View view, Object data,
				String textRepresentation) {
			if (view.getId() == R.id.levelStars) {
				final String stringval = (String) data;
				// Stars are stored as strings, so a non-numeric value would throw
				// NumberFormatException. The number is applied as RatingBar progress, not as a
				// rating.
				final int starValue = Integer.parseInt(stringval);
				final RatingBar ratingBar = (RatingBar) view;
				ratingBar.setProgress(starValue);
				return true;
			} else if (view.getId() == R.id.playNo) {
				final String stringval = (String) data;
				final int plays = Integer.parseInt(stringval);
				final TextView PlayNo = (TextView) view;
				// Fills the playNo format resource with the count; getView later overwrites this
				// text.
				PlayNo.setText(String.format(getResources().getString(
						R.string.playNo), Integer.valueOf(plays)));
				return true;
			} 
			return false;
		}
	}
}
