package com.solroren.wordsearch;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists every topic level with the best scores that GameActivity saved for its easy, normal and
 * hard grids.
 */
public class BestScoreActivity extends Activity {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.best_score);

		final SharedPreferences appSettings = getSharedPreferences("appPrefs", Context.MODE_PRIVATE);
		final String[] levelsNames = this.getResources().getStringArray(R.array.levelsName);

		final List<HashMap<String, String>> levelsList = new ArrayList<HashMap<String, String>>();

		for (int i = 0; i < levelsNames.length; i++) {
			// GameActivity keys a best score by the level name without spaces plus the grid size.
			final String level = levelsNames[i].replace(" ", "");
			final HashMap<String, String> map = new HashMap<String, String>();
			map.put("itemTitle", levelsNames[i]);
			map.put("scores", getString(R.string.bestScores,
					appSettings.getInt(level + 6, 0), appSettings.getInt(level + 8, 0),
					appSettings.getInt(level + 12, 0)));
			levelsList.add(map);
		}

		((ListView) findViewById(R.id.bestScoreList)).setAdapter(new SimpleAdapter(this,
				levelsList, android.R.layout.simple_list_item_2, new String[] { "itemTitle",
						"scores" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}
}
