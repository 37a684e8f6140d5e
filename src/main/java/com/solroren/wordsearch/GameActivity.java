/*
 * Runs one timed word-search level: onCreate reads the grid size, word pool and level name from
 * the intent, shuffles the pool, places gridSize - 2 words in the GridView and lists them, then
 * starts a countdown. GridView reports each found word through OnGridChanged to checkResults,
 * which strikes the word out, adds to the score and, once every listed word is found, saves scores
 * and stars to SharedPreferences and opens the completion dialog. The timer fields are shared
 * state: every dialog cancels the running countdown, and resuming calls startTimer(0), which
 * restarts from the remaining time saved by the last tick.
 */
package com.solroren.wordsearch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Gets found words from GridView as its GridChangedListener, and handles the pause and restart
 * buttons as their OnClickListener.
 */
public class GameActivity extends Activity implements GridView.GridChangedListener,
        View.OnClickListener {


    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
    }


    /**
     * Codes passed to showGameDialog to pick which buttons and texts the shared dialog layout
     * shows.
     */
    static final int PAUSE_DIALOG = 1;
    static final int GAME_OVER_DIALOG = 2;
    static final int COMPLETE_DIALOG = 3;
    /**
     * The running countdown, or null when none runs; each cancel sets it to null so onDestroy and
     * onFinish do not cancel twice.
     */
    private CountDownTimer timer;
    /**
     * Remaining milliseconds from the latest tick; startTimer(0) resumes from this value.
     */
    private long milsUntilFinish;
    private GridView gridView;
    private String currentLevel;
    private LinearLayout wordsList;
    /**
     * words is the full pool, shuffled in place; warray holds the first gridSize - 2 of it, which
     * are the only words placed and listed.
     */
    private String[] words, warray;
    /**
     * Words found so far; its size is compared with the word list's child count to detect
     * completion, and it blocks scoring the same word twice.
     */
    private ArrayList<String> discoveredWords;
    private TextView foundedTxt;
    private TextView timerTxt, scoreTxt, minutesTxt, hintText;
    /**
     * levelMaxTime is in seconds; timeSpent counts ticks since the last found word and lowers that
     * word's score.
     */
    private int levelMaxTime, scoreLevel = 0, timeSpent = 0;
    /**
     * Only used when the intent has no extras; then gridSize - 2 gives an empty warray and a
     * levelMaxTime of 0.
     */
    private int gridSize = 2;
    /**
     * Best score for this level, read once in onCreate from "<level>_score"; the dialogs show this
     * stored value, not one updated during play.
     */
    private int bestscoreLevel = 0;
    private Button pauseBtn, restartBtn;
    private SharedPreferences appSettings;
    private Context context;
    /**
     * Set from gridSize (6, 8 and 12 give "1", "2" and "3"; any other size keeps "1"). It picks
     * the grid background and sets how many stars a completion earns.
     */
    String dificulty = "1";
    /**
     * Stars earned by this completion, shown by the RatingBar in the completion dialog.
     */
    private int currentStars = 0;
    HorizontalScrollView scrollListView;


    /**
     * Client for the App Indexing API.
     */
    private GoogleApiClient client;
    private Tracker mTracker;


    @Override
    public void onStart() {
        super.onStart();

        // client is built at the end of onCreate, which runs before onStart, so it is not null
        // here.
        client.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Game Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.solroren.wordsearch/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);

    }

    @Override
    public void onStop() {
        super.onStop();


        // Must match the action passed to start in onStart so the App Indexing view is ended with
        // the same description.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Game Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.solroren.wordsearch/http/host/path")
        );
        AppIndex.AppIndexApi.end(client, viewAction);


        client.disconnect();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A level left with back must not count down on to game over.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Gets the default {@link Tracker} for this activity, creating it on first use.
     *
     * @return tracker
     */
    synchronized public Tracker getDefaultTracker() {
        // Created lazily once and reused, so repeated calls return the same tracker.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.global_tracker);
        }
        return mTracker;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_main);

        context = getApplicationContext();


        appSettings = getSharedPreferences("appPrefs", MODE_PRIVATE);

        // Fallback pool, replaced by the intent's "wordsArray" whenever extras are present.
        words = new String[]{"house", "mouse", "birds", "bunny"};


        mTracker = getDefaultTracker();


        Log.d("Google Analytics", "Game Screen");
        mTracker.setScreenName("GamePlay Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


        // The banner view is only built and added to adLayout when there is an active network.
        if (isOnline()) {
            AdView mAdView = new AdView(this);
            mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mAdView.setAdSize(AdSize.SMART_BANNER);


            LinearLayout mLayout = (LinearLayout) findViewById(R.id.adLayout);
            mLayout.setGravity(Gravity.BOTTOM);
            mLayout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }


        // The extras must come before the difficulty mapping, the "_score" lookup and the word
        // selection, since all of them use gridSize, words or currentLevel.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            gridSize = data.getInt("dificulty");
            words = data.getStringArray("wordsArray");
            currentLevel = data.getString("currentLevel");
        }

        switch (gridSize) {
            case 6:
                dificulty = "1";
                break;
            case 8:
                dificulty = "2";
                break;
            case 12:
                dificulty = "3";
                break;
        }


        // If currentLevel is null, string concatenation gives the key "null_score".
        bestscoreLevel = appSettings.getInt(currentLevel + "_score", 0);


        discoveredWords = new ArrayList<String>();


        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/word_search_font.ttf");

        minutesTxt = (TextView) findViewById(R.id.minutesTxt);
        minutesTxt.setTypeface(tf);

        timerTxt = (TextView) findViewById(R.id.timerTxt);
        timerTxt.setTypeface(tf);

        wordsList = (LinearLayout) findViewById(R.id.wordsList);


        scoreTxt = (TextView) findViewById(R.id.scoreTxt);
        scoreTxt.setTypeface(tf);

        foundedTxt = (TextView) findViewById(R.id.foundedTxt);
        foundedTxt.setTypeface(tf);

        pauseBtn = (Button) findViewById(R.id.pauseButton);
        restartBtn = (Button) findViewById(R.id.restartButton);

        pauseBtn.setOnClickListener(this);
        restartBtn.setOnClickListener(this);


        // Arrays.asList is backed by the array, so the shuffle reorders words itself; toArray then
        // writes the same order back into it.
        List<String> arr = Arrays.asList(words);
        Collections.shuffle(arr);
        arr.toArray(words);

        // Word count grows with the grid: 6 gives 4 words, 8 gives 6 and 12 gives 10. The pool
        // needs at least that many entries, or arr.get throws IndexOutOfBoundsException.
        warray = new String[gridSize - 2];


        for (int x = 0; x < warray.length; x++) {
            warray[x] = arr.get(x);
        }


        gridView = (GridView) findViewById(R.id.wordGrid);

        if (dificulty.equals("1"))
            gridView.setBackground(1);
        else if (dificulty.equals("2"))
            gridView.setBackground(2);
        else
            gridView.setBackground(3);

        // The listener, size, words and font are set before refresh, so the grid is drawn once
        // with the full setup.
        gridView.setOnGridChangedListener(this);
        gridView.setGridSize(gridSize);
        gridView.addWords(warray);
        gridView.setFont("fonts/word_search_font.ttf");
        gridView.refresh();


        // Must follow the warray fill, since the list is built from warray and its child count
        // drives the counter, the time limit and completion.
        addWordsToList();

        // Starts the found counter at, for example, "0/4".
        foundedTxt.setText(discoveredWords.size() + "/" + wordsList.getChildCount());


        // Seconds allowed: words × gridSize × 2. For example, 4 words on a 6 grid give 4 × 12 = 48
        // s.
        levelMaxTime = (wordsList.getChildCount()) * (gridSize * 2);
        // levelMaxTime is non-zero here, so this starts a fresh countdown rather than resuming.
        startTimer(levelMaxTime);


        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pauseButton:
                showGameDialog(PAUSE_DIALOG);
                break;
            case R.id.restartButton:
                confirmDialog();
                break;
        }
    }

    /**
     * Matches the word against each list entry's tag, which is uppercase, so only the uppercase
     * form matches. A null word or one already found changes nothing. A match strikes the entry
     * through, greys it out, updates the counter and adds to the score.
     */
    private void checkResults(String word) {

        for (int i = 0; i < wordsList.getChildCount(); i++) {

            if (word != null) {
                if (!discoveredWords.contains(word)) {

                    if (wordsList.getChildAt(i).getTag().equals(word)) {
                        ((TextView) wordsList.getChildAt(i)).setPaintFlags(((TextView) wordsList.getChildAt(i)).getPaintFlags()
                                | Paint.STRIKE_THRU_TEXT_FLAG);
                        wordsList.getChildAt(i).setAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                        ((TextView) wordsList.getChildAt(i)).setTextColor(Color.parseColor("#cccccc"));
                        discoveredWords.add(word);
                        foundedTxt.setText(discoveredWords.size() + "/" + wordsList.getChildCount());

                        // The score uses the seconds left against the full limit since the last
                        // find, times the word's length. For example, limit 48, 10 ticks and
                        // "HOUSE" give 38 × 5 = 190. It never goes below 0.
                        scoreLevel = scoreLevel
                                + (Math.max(0, levelMaxTime - timeSpent) * word.length());

                        // Resetting here makes the next word's score count only the ticks since
                        // this find.
                        timeSpent = 0;
                        scoreTxt.setText(String.valueOf(scoreLevel));


                        scoreTxt.setAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));


                        // The level is complete once every listed word is found.
                        if (discoveredWords.size() == wordsList.getChildCount()) {


                            // Keeps the highest score per level and grid size under the plain
                            // concatenation, so level "L1" with grid 8 uses the key "L18".
                            if (appSettings.getInt(currentLevel + gridSize, 0) < scoreLevel) {
                                appSettings.edit()
                                        .putInt(currentLevel + gridSize, scoreLevel)
                                        .apply();
                            }


                            // A new best score adds 2 × difficulty to the level's stored "_stars"
                            // total; otherwise it adds difficulty. For example, difficulty "2"
                            // adds 4 or 2. The total is stored as a String and parsed on each
                            // update.
                            if (bestscoreLevel < scoreLevel) {
                                appSettings.edit().putInt(currentLevel + "_score", scoreLevel).apply();

                                appSettings.edit()
                                        .putString(currentLevel + "_stars",
                                                String.valueOf(Integer.valueOf(appSettings
                                                        .getString(currentLevel + "_stars", "0")) +
                                                        (Integer.valueOf(dificulty)) * 2)
                                        )
                                        .apply();

                                currentStars = (Integer.valueOf(dificulty)) * 2;


                            } else {
                                appSettings.edit()
                                        .putString(currentLevel + "_stars",
                                                String.valueOf(Integer.valueOf(appSettings
                                                        .getString(currentLevel + "_stars", "0")) +
                                                        Integer.valueOf(dificulty))

                                        )

                                        .apply();

                                currentStars = (Integer.valueOf(dificulty));

                            }


                            // Opening this dialog cancels the countdown, so a finished level
                            // cannot also reach game over.
                            showGameDialog(COMPLETE_DIALOG);


                        }
                    }
                }
            }


        }

    }

    /**
     * Builds and starts a new one-second-tick countdown. Callers cancel any earlier timer first,
     * so only one runs at a time.
     */
    private void startTimer(int sec) {

        int levelTime;

        // A value of 0 resumes from the remaining time of the previous timer
        if (sec == 0) {

            // The cast applies before the division, and the division truncates; for example, 37600
            // ms resumes as 37 s.
            levelTime = (int) milsUntilFinish / 1000;

        } else {
            levelTime = sec;
        }

        timer = new CountDownTimer((levelTime * 1000), 1000) {

            public void onTick(long millisUntilFinished) {


                milsUntilFinish = millisUntilFinished;


                // One tick is about one second, so this is the time spent on the current word in
                // seconds.
                timeSpent++;


                // For example, 125000 ms gives minutes 2 and seconds 5, shown as "2" and "05" by
                // the padding below.
                int minutes = (int) ((millisUntilFinished / 1000) / 60);
                int seconds = (int) ((millisUntilFinished / 1000) % 60);


                minutesTxt.setText("" + minutes);


                if (seconds >= 10) {
                    timerTxt.setText("" + seconds);
                } else {

                    timerTxt.setText("0" + seconds);

                }


            }

            public void onFinish() {
                // Clears the field so later checks see no running timer.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

                timerTxt.setText("00");


                // Any exception thrown while showing the game-over dialog is caught and ignored.
                try {

                    showGameDialog(GAME_OVER_DIALOG);

                } catch (Exception w) {

                }


            }
        }.start();


    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void showGameDialog(int dialogStatus) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.game_dialog);

        //for custom animation of dialog
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setDimAmount(0.7f);
        dialog.setCancelable(false);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/word_search_font.ttf");

        // The go_menu, share_score and next_level buttons take different roles and backgrounds in
        // each case below.
        Button restart = (Button) dialog.findViewById(R.id.go_menu);
        Button shareScore = (Button) dialog.findViewById(R.id.share_score);
        Button nextLevel = (Button) dialog.findViewById(R.id.next_level);
        TextView scoreTxt = (TextView) dialog.findViewById(R.id.scoreText);
        TextView bestTxt = (TextView) dialog.findViewById(R.id.bestscoreTxt);
        RatingBar stars = (RatingBar) dialog.findViewById(R.id.dialogStars);
        ImageView gameStatus = (ImageView) dialog.findViewById(R.id.gameStatusImg);
        TextView gameStatusTxt = (TextView) dialog.findViewById(R.id.gameStatusTitle);
        TextView scoreTitle = (TextView) dialog.findViewById(R.id.scoresTitleTxt);
        TextView bestScoreTitle = (TextView) dialog.findViewById(R.id.bestScoreTitleTxt);


        switch (dialogStatus) {

            // Pause reuses the go_menu button as a resume button, which restarts the countdown
            // from the saved remaining time.
            case PAUSE_DIALOG:

                restart.setVisibility(View.VISIBLE);
                scoreTxt.setVisibility(View.GONE);
                bestTxt.setVisibility(View.GONE);
                shareScore.setVisibility(View.GONE);
                nextLevel.setVisibility(View.GONE);

                gameStatus.setImageResource(R.drawable.paused_title);
                gameStatusTxt.setVisibility(View.GONE);
                scoreTitle.setVisibility(View.GONE);
                bestScoreTitle.setVisibility(View.INVISIBLE);
                restart.setBackgroundResource(R.drawable.resum_btn_dialog);

                restart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTimer(0);
                        dialog.dismiss();
                    }
                });

                break;
            // Game over: go_menu closes the activity, and share_score takes the restart background
            // and restarts the level, then shows an interstitial ad.
            case GAME_OVER_DIALOG:

                restart.setVisibility(View.VISIBLE);
                shareScore.setVisibility(View.VISIBLE);
                nextLevel.setVisibility(View.GONE);


                gameStatus.setImageResource(R.drawable.game_over_title);
                gameStatusTxt.setVisibility(View.GONE);
                scoreTitle.setTypeface(tf);
                bestScoreTitle.setTypeface(tf);
                scoreTxt.setText("" + scoreLevel);
                bestTxt.setText("" + bestscoreLevel);
                scoreTxt.setTypeface(tf);
                bestTxt.setTypeface(tf);
                shareScore.setBackgroundResource(R.drawable.restart_btn_dialog);


                // Counts a finished play per level in "<level>_plays", stored as a String and
                // parsed and incremented each time.
                appSettings.edit()
                        .putString(currentLevel + "_plays",
                                String.valueOf(Integer.valueOf(appSettings
                                        .getString(currentLevel + "_plays", "0")) + 1)
                        )

                        .apply();


                restart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        dialog.dismiss();
                    }
                });

                shareScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        restartActivity();

                        AdsServices.ShowGameOverInterstitialAd
                                (getBaseContext());

                        dialog.dismiss();
                    }
                });


                break;
            // Completion shows the score, the stored best and the stars earned, and counts a play
            // like game over does.
            case COMPLETE_DIALOG:

                restart.setVisibility(View.VISIBLE);
                shareScore.setVisibility(View.VISIBLE);
                nextLevel.setVisibility(View.VISIBLE);
                scoreTxt.setVisibility(View.VISIBLE);
                bestTxt.setVisibility(View.VISIBLE);
                stars.setVisibility(View.VISIBLE);


                nextLevel.setBackgroundResource(R.drawable.resum_btn_dialog);
                gameStatus.setImageResource(R.drawable.win_title);
                gameStatusTxt.setTypeface(tf);
                scoreTxt.setText("" + scoreLevel);
                bestTxt.setText("" + bestscoreLevel);
                scoreTxt.setTypeface(tf);
                bestTxt.setTypeface(tf);
                scoreTitle.setTypeface(tf);
                bestScoreTitle.setTypeface(tf);
                stars.setProgress(currentStars);

                appSettings.edit()
                        .putString(currentLevel + "_plays",
                                String.valueOf(Integer.valueOf(appSettings
                                        .getString(currentLevel + "_plays", "0")) + 1)
                        )

                        .apply();


                restart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        dialog.dismiss();
                    }
                });

                shareScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Shares a plain-text message formatted from shareScoreText with the score
                        // and app URL, through a system chooser.
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(
                                getResources().getString(R.string.shareScoreText),
                                scoreLevel, getResources().getString(R.string.app_url))
                        );
                        shareIntent.putExtra("com.facebook.platform.extra.APPLICATION_ID",
                                getResources().getString(R.string.fb_app_id));

                        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name)));

                        dialog.dismiss();
                    }
                });
                // restartActivity relaunches with the same intent, so the same level extras load
                // again with a fresh shuffle.
                nextLevel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        restartActivity();
                        AdsServices.ShowGameOverInterstitialAd
                                (getBaseContext());
                        dialog.dismiss();
                    }
                });


                break;


        }
        dialog.show();
    }


    /**
     * Adds one TextView per selected word. Its text and tag are uppercased with the current
     * locale, and checkResults matches found words against that tag.
     */
    private void addWordsToList() {

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/word_search_font.ttf");

        for (int a = 0; a < warray.length; a++) {
            TextView wordText = new TextView(this);
            wordText.setText(warray[a].toUpperCase(getResources().getConfiguration().locale));
            wordText.setTag(warray[a].toUpperCase(getResources().getConfiguration().locale));
            wordText.setTypeface(tf);
            wordText.setPadding(10, 10, 20, 10);
            wordText.setTextSize(25);
            wordText.setTextColor(Color.BLACK);
            wordsList.addView(wordText);
        }


    }


    /**
     * Starts a new instance with the same intent after finishing this one, so all game state,
     * timer and word choice are rebuilt in onCreate.
     */
    public void restartActivity() {
        finish();
        startActivity(getIntent());
    }


    @Override
    public void OnGridChanged(GridView v, String foundWord) {
        // GridView calls this with each found word, which may be null; checkResults ignores null.
        checkResults(foundWord);
    }


    /**
     * Returns true when any active network exists; it does not check whether that network is
     * connected.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null;
    }


    /**
     * Pauses the countdown, then asks for confirmation: No resumes from the remaining time, and
     * Yes restarts the level and shows an interstitial ad. If building or showing the dialog
     * throws, the exception is ignored and the timer stays cancelled.
     */
    private void confirmDialog() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        try {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("Restart this game")
                    .setContentText("Do you really want to restart this game?")
                    .setCancelText("No")
                    .setConfirmText("Yes")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            startTimer(0);

                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            restartActivity();
                            AdsServices.ShowRefreshInterstitialAd
                                    (getBaseContext());
                        }
                    })
                    .show();

        } catch (Exception s) {

        }


    }


}
