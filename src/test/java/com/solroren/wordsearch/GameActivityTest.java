/*
 * Robolectric tests drive GameActivity with the intent the menu builds for the Cars topic on
 * Normal. They draw the grid, drag across cells with synthetic touch events and advance the main
 * looper's clock to run the countdown. They then check the word list, counters, score, saved
 * preferences, dialogs and started activities. The Grid is read out of the GridView by reflection,
 * so every drag uses the real cells where the random layout put each word.
 */
package com.solroren.wordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * The same "appPrefs" file that BestScoreActivity reads; here it is read back to see what a
	 * finished or timed-out game saved.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("appPrefs", Context.MODE_PRIVATE);

	/** Starts the Cars level on Normal (an 8 x 8 grid) as the menu starts it. */
	private GameActivity startGame() {
		// Row 1 of the menu is Cars and normalBtn gives an 8-cell grid; the size-8 checks and the
		// "Cars" keys below depend on both.
		Intent intent = MenuActivityTest.chooseLevel(1, R.id.normalBtn);
		GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		// GridView sizes its cells when it draws.
		((GridView) game.findViewById(R.id.wordGrid)).draw(new Canvas());
		return game;
	}

	private static String text(Object view) {
		return ((TextView) view).getText().toString();
	}

	/** Drags on the grid from one cell to another, as a finger would. */
	private static void drag(GridView view, Points from, Points to) {
		// Treats 2 pixels of the width as outside the 8 cells; with a width of 322, cell = (322 -
		// 2) / 8 = 40, so cell (3, 5) is touched at (3*40+20, 5*40+20) = (140, 220), its centre.
		int cell = (view.getWidth() - 2) / 8;
		long now = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		// Down at the start cell, then move and up both at the end cell, all with one timestamp;
		// passing the same cell twice makes a tap.
		for (int i = 0; i < 3; i++) {
			Points p = i == 0 ? from : to;
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], p.x * cell + cell / 2,
					p.y * cell + cell / 2, 0));
		}
	}

	private static Grid grid(GameActivity game) {
		// The Grid held in GridView's private "wordGrid" field, which tells the test where each
		// word's start and end cells are.
		return ReflectionHelpers.getField(game.findViewById(R.id.wordGrid), "wordGrid");
	}

	@Test
	public void gameShowsGridWordsAndCountdown() {
		GameActivity game = startGame();
		Grid grid = grid(game);
		LinearLayout words = game.findViewById(R.id.wordsList);
		// Normal gives an 8 x 8 grid holding 6 words, although MenuActivityTest shows the intent
		// carries 10; the list has one entry per grid word, in grid order.
		assertEquals(8, grid.getSize());
		assertEquals(6, grid.getNumWords());
		assertEquals(6, words.getChildCount());
		assertEquals(grid.getWord(0).getWord(), text(words.getChildAt(0)));
		assertEquals("0/6", text(game.findViewById(R.id.foundedTxt)));
		assertEquals(R.drawable.normal_bg,
				shadowOf(((GridView) game.findViewById(R.id.wordGrid)).getBackground()).getCreatedFromResId());

		// 6 words x 8 x 2 = 96 s.
		assertEquals("1", text(game.findViewById(R.id.minutesTxt)));
		// The display reads one second under 1:36 at this point, and after 40 s of looper time it
		// reads 0:55, which is 96 - 40 - 1; a change to when the first tick lands shifts both
		// checks.
		assertEquals("35", text(game.findViewById(R.id.timerTxt)));
		ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
		assertEquals("0", text(game.findViewById(R.id.minutesTxt)));
		assertEquals("55", text(game.findViewById(R.id.timerTxt)));
		// The Tracker and AppIndex classes used here log each hit and action under these tags, so
		// the first entries show the screen name reported and the action started.
		assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.startsWith("GamePlay Screen"));
		assertEquals("start Game Page", ShadowLog.getLogsForTag("AppIndex").get(0).msg);
	}

	@Test
	public void dragFindsWordEitherWayAndOnlyOnce() {
		GameActivity game = startGame();
		GridView view = game.findViewById(R.id.wordGrid);
		Word first = grid(game).getWord(0);

		// Start to start has two equal ends, so it matches only a one-letter word; here the
		// counter stays at 0/6.
		drag(view, first.getStart(), first.getStart());
		assertEquals("0/6", text(game.findViewById(R.id.foundedTxt)));

		// End to start still finds the word, because Grid.checkMatch accepts the two ends in
		// either order.
		drag(view, first.getEnd(), first.getStart());
		// Each word's list entry is tagged with its text and struck through once the word is
		// found.
		TextView listed = ((LinearLayout) game.findViewById(R.id.wordsList)).findViewWithTag(first.getWord());
		assertTrue((listed.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertTrue(first.isFound());
		assertEquals("1/6", text(game.findViewById(R.id.foundedTxt)));
		String score = text(game.findViewById(R.id.scoreTxt));
		assertNotEquals("0", score);

		// Matching an already-found word again leaves both count and score unchanged.
		drag(view, first.getStart(), first.getEnd());
		assertEquals("1/6", text(game.findViewById(R.id.foundedTxt)));
		assertEquals(score, text(game.findViewById(R.id.scoreTxt)));

		// A one-letter word is found with a tap on its cell, and drawn.
		Intent oneLetter = new Intent(game.getIntent())
				.putExtra("wordsArray", new String[] { "A", "CAR", "BUS", "VAN", "TAXI", "JEEP" });
		// Swapping wordsArray in the game's own intent keeps topic and difficulty but adds the
		// one-letter word "A".
		game = Robolectric.buildActivity(GameActivity.class, oneLetter).setup().get();
		view = game.findViewById(R.id.wordGrid);
		view.draw(new Canvas());
		for (int i = 0; i < 6; i++) {
			// Picks the grid's one-letter word; Grid places such a word with its end equal to its
			// start, so one tap covers both ends.
			first = grid(game).getWord(i).length() == 1 ? grid(game).getWord(i) : first;
		}
		drag(view, first.getStart(), first.getStart());
		assertTrue(first.isFound());
		view.draw(new Canvas());
	}

	@Test
	public void findingEveryWordCompletesLevelAndSavesBest() {
		GameActivity game = startGame();
		GridView view = game.findViewById(R.id.wordGrid);
		for (int i = 0; i < 6; i++) {
			// Start to end for all six words finds every word, which completes the level.
			drag(view, grid(game).getWord(i).getStart(), grid(game).getWord(i).getEnd());
		}
		String score = text(game.findViewById(R.id.scoreTxt));
		// The best score is stored under the level name plus grid size ("Cars8", the key
		// BestScoreActivity reads for Normal) and again under "Cars_score"; stars and play count
		// are stored as strings.
		assertEquals(Integer.parseInt(score), prefs.getInt("Cars8", 0));
		assertEquals(Integer.parseInt(score), prefs.getInt("Cars_score", 0));
		assertEquals("4", prefs.getString("Cars_stars", "0"));
		assertEquals("1", prefs.getString("Cars_plays", "0"));

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(score, text(dialog.findViewById(R.id.scoreText)));
		assertEquals(4, ((RatingBar) dialog.findViewById(R.id.dialogStars)).getProgress());

		dialog.findViewById(R.id.share_score).performClick();
		// The started intent carries the share intent inside EXTRA_INTENT, as a chooser does, so
		// the score text is read from there.
		Intent share = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(score));

		// Next level finishes this activity and starts a fresh GameActivity.
		dialog.findViewById(R.id.next_level).performClick();
		assertTrue(game.isFinishing());
		assertEquals(GameActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void timeRunningOutEndsGame() {
		// A saved best of 250 makes it plain that the dialog shows the stored best next to this
		// game's score of 0.
		prefs.edit().putInt("Cars_score", 250).apply();
		GameActivity game = startGame();
		// 97 s is one second past the 96 s total, so the countdown has run out.
		ShadowLooper.idleMainLooper(97, TimeUnit.SECONDS);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("0", text(dialog.findViewById(R.id.scoreText)));
		assertEquals("250", text(dialog.findViewById(R.id.bestscoreTxt)));
		// A timed-out game still adds one to the play count.
		assertEquals("1", prefs.getString("Cars_plays", "0"));

		// Go to menu only finishes this activity and starts nothing; in this dialog share_score
		// starts GameActivity.
		dialog.findViewById(R.id.go_menu).performClick();
		assertTrue(game.isFinishing());
		assertNull(shadowOf(game).getNextStartedActivity());
		dialog.findViewById(R.id.share_score).performClick();
		assertEquals(GameActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		// A level left before its time runs out does not count down on to game over.
		Robolectric.buildActivity(GameActivity.class, game.getIntent()).setup().pause().stop().destroy();
		// Had the destroyed activity's countdown kept going, this would reach game over and raise
		// the play count to 2.
		ShadowLooper.idleMainLooper(97, TimeUnit.SECONDS);
		assertEquals("1", prefs.getString("Cars_plays", "0"));
	}

	@Test
	public void pauseStopsTimerAndResumeGoesOn() {
		GameActivity game = startGame();
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		// Pausing opens a dialog and holds the countdown: 30 s of looper time leaves the seconds
		// unchanged.
		game.findViewById(R.id.pauseButton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String paused = text(game.findViewById(R.id.timerTxt));
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		assertEquals(paused, text(game.findViewById(R.id.timerTxt)));

		// In the pause dialog go_menu only dismisses the dialog, and the countdown goes on.
		dialog.findViewById(R.id.go_menu).performClick();
		assertFalse(dialog.isShowing());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		int left = Integer.parseInt(text(game.findViewById(R.id.timerTxt)));
		// Five seconds on, the accepted drop is 4 to 6 seconds, one second of slack either way;
		// for example, a paused 25 allows 19, 20 or 21.
		assertTrue(left >= Integer.parseInt(paused) - 6 && left < Integer.parseInt(paused) - 3);
	}

	@Test
	public void restartAsksFirst() {
		GameActivity game = startGame();
		game.findViewById(R.id.restartButton).performClick();
		// The restart confirmation is a SweetAlertDialog, and while it is open the countdown holds
		// at 35.
		SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals("35", text(game.findViewById(R.id.timerTxt)));

		// Cancel closes it and the countdown resumes: 5 s later the seconds read 30.
		confirm.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertFalse(confirm.isShowing());
		assertFalse(game.isFinishing());
		assertEquals("30", text(game.findViewById(R.id.timerTxt)));

		game.findViewById(R.id.restartButton).performClick();
		// Confirm finishes this activity and starts a new GameActivity.
		ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		assertTrue(game.isFinishing());
		assertEquals(GameActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}
}
