/*
 * Robolectric tests of MenuActivity cover two paths. Its topic list shows each topic's play count
 * and stars from "appPrefs" beside a banner ad. Tapping a topic and then a difficulty button in
 * the dialog that opens starts GameActivity with the level name, grid size and words as extras.
 * chooseLevel is also how GameActivityTest starts each game.
 */
package com.solroren.wordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	/**
	 * Taps a topic row and a difficulty button, and returns the intent that starts the game.
	 */
	static Intent chooseLevel(int position, int difficultyButton) {
		// Setup runs the full lifecycle, so the list and its item click handling exist before the
		// tap.
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		shadowOf((ListView) menu.findViewById(R.id.menuList)).performItemClick(position);
		// The difficulty buttons belong to the dialog the row tap opened, so they are looked up on
		// the latest dialog.
		ShadowDialog.getLatestDialog().findViewById(difficultyButton).performClick();
		// Returns the intent the menu asked to start; the game itself is not run here.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void menuListsTopicsWithPlaysStarsAndBanner() {
		// Play count and stars are strings keyed by topic name, and they show on that topic's row.
		RuntimeEnvironment.getApplication().getSharedPreferences("appPrefs", Context.MODE_PRIVATE).edit()
				.putString("Animals_plays", "3").putString("Animals_stars", "4").apply();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		ListView list = menu.findViewById(R.id.menuList);
		// Seven topics, with Animals in row 0 and Sport in row 6.
		assertEquals(7, list.getAdapter().getCount());

		View animals = list.getAdapter().getView(0, null, list);
		View sport = list.getAdapter().getView(6, null, list);
		assertEquals("Animals", ((TextView) animals.findViewById(R.id.itemTitle)).getText().toString());
		assertEquals("Played 3 times", ((TextView) animals.findViewById(R.id.playNo)).getText().toString());
		assertEquals(4, ((RatingBar) animals.findViewById(R.id.levelStars)).getProgress());
		assertEquals("Sport", ((TextView) sport.findViewById(R.id.itemTitle)).getText().toString());
		// A topic with nothing saved shows 0 plays and 0 stars; the text reads "time" for a count
		// of 0.
		assertEquals("Played 0 time", ((TextView) sport.findViewById(R.id.playNo)).getText().toString());
		assertEquals(0, ((RatingBar) sport.findViewById(R.id.levelStars)).getProgress());

		// The banner is added as the first child of adLayout.
		assertTrue(((LinearLayout) menu.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void normalStartsGameWithShorterWords() {
		Intent game = chooseLevel(1, R.id.normalBtn);
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		// The grid size travels under the key "dificulty"; Normal sends 8.
		assertEquals(8, game.getIntExtra("dificulty", 0));
		assertEquals("Cars", game.getStringExtra("currentLevel"));
		String[] words = game.getStringArrayExtra("wordsArray");
		// Normal sends 10 words, each in upper case and under 8 letters long.
		assertEquals(10, words.length);
		for (String word : words) {
			assertTrue(word, word.length() < 8 && word.equals(word.toUpperCase()));
		}
	}
}
