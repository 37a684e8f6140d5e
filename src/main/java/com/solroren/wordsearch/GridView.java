/*
 * Draws a square word-search board and turns touch drags into cell-to-cell selections that are
 * checked against a Grid. The cell size fields dx_ and dy_ are set only in onDraw, and both
 * mapPoint and outlineWord read them. A drag sets startPoint on press, moves endPoint while
 * pressed and, on release, asks the grid to check the span and then reports the grid's found
 * string to the registered listener. Each draw paints the live selection, then a filled outline
 * and the letters for every found word, then the letters of every cell not already covered.
 */
package com.solroren.wordsearch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;

public class GridView extends View
{
    /**
     * searchLine fills the outline of the selection being dragged; found_line fills the outline
     * behind each found word.
     */
    Paint searchLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint found_line = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint txt_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint found_word = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int startTime = 0;
    private Typeface tf;
    private int lettersColor = 0xFF000000;
    private int discoveredWordColor = 0xFF000000;
    private int searchLineColor = 0xFFFFBB33;
    private int discoveredWordLineColor = 0x800099CC;

    /**
     * gridSize is only the size the Grid is built with; dx_ and dy_ are the pixel width and height
     * of one cell, recomputed on every draw.
     */
    private int size, width, height, dx_, dy_, gridSize = 16;
    private boolean pressed;
    private Grid wordGrid;
    private Points startPoint, endPoint;
    DisplayMetrics metrics;
    private final Context ctx;

    public interface GridChangedListener
    {
        /**
         * Called after each finger release, with this view and the grid's found string taken after
         * the match check.
         */
        void OnGridChanged(GridView g, String found);
    }

    private GridChangedListener gridListener;

    public GridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        ctx = context;
        setFocusable(true);
        setFocusableInTouchMode(true);

        wordGrid = new Grid(gridSize);
        pressed = false;

        metrics = new DisplayMetrics();

        // Paint obj for letter selection
        searchLine.setColor(Color.parseColor("#e2cc7b"));
        searchLine.setStyle(Paint.Style.FILL);
        searchLine.setAntiAlias(true);
        searchLine.setDither(false);
        searchLine.setTypeface(tf);

        // Paint obj for outlining found words
        found_line.setColor(Color.parseColor("#93d26d"));
        found_line.setStyle(Paint.Style.FILL);
        found_line.setAntiAlias(true);
        found_line.setDither(false);
        found_line.setTypeface(tf);

        // Paint obj for drawing characters
        txt_paint.setColor(lettersColor);
        txt_paint.setStyle(Paint.Style.FILL);
        txt_paint.setAntiAlias(true);
        txt_paint.setDither(false);
        txt_paint.setTextSize(getResources().getDimension(R.dimen.bigTextSize));
        txt_paint.setTypeface(tf);

        // Paint obj for found_words
        found_word.setColor(discoveredWordColor);
        found_word.setStyle(Paint.Style.FILL);
        found_word.setTextSize(getResources().getDimension(R.dimen.bigTextSize));
        found_word.setAntiAlias(true);
        found_word.setDither(false);
        found_word.setTypeface(tf);
    }

    /**
     * Mode 1 and 2 pick their own drawables, and any other value, including 0 or negatives, falls
     * through to the hard background.
     */
    public void setBackground(int mode)
    {
        if(mode == 1) {
            setBackgroundResource(R.drawable.easy_bg);
        }
        else if(mode == 2) {
            setBackgroundResource(R.drawable.normal_bg);
        }
        else {
            setBackgroundResource(R.drawable.hard_bg);
        }
    }
    /**
     * A null path leaves the current typefaces untouched; only the two text paints take the font,
     * since the outline paints draw no text.
     */
    public void setFont(String path)
    {
        if (path != null) {
            tf = Typeface.createFromAsset(ctx.getAssets(), path);
            txt_paint.setTypeface(tf);
            found_word.setTypeface(tf);
        }
    }

    public void setGridSize(int size)
    {
        wordGrid.setSize(size);
    }

    /**
     * Upper-casing with a fixed English locale keeps the letters the same whatever the device
     * locale is.
     */
    public void addWords(String[] words)
    {
        // Add words to grid
        for (int i = 0; i < words.length; i++)
            wordGrid.addWord(words[i].toUpperCase(Locale.ENGLISH));
    }

    /**
     * Regenerates the grid layout and then requests a redraw so the new letters are shown.
     */
    public void refresh()
    {
        wordGrid.generate();
        invalidate();
    }

    void checkMatch()
    {
        wordGrid.checkMatch(startPoint, endPoint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Both dimensions come from the width spec, so the view is always square with a side equal
        // to the available width.
        int down_size = MeasureSpec.getSize(widthMeasureSpec);
        this.setMeasuredDimension(down_size, down_size);
        this.setLayoutParams(new LinearLayout.LayoutParams(down_size, down_size));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // This setup the grid view size and drawing sizes
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // Width and Height should be the same
        // Sizes here is the total length of squared gird
        width = w;
        // Height is forced to the width, so size below is simply the width.
        height = w;

        size = Math.min(width, height);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        Log.d("Drawing", "...");

        int x1, x2, y1, y2;
        size = Math.min(width, height);
        int n = wordGrid.getSize();

        HashSet<Integer> xy_used = new HashSet<Integer>();

        // Calculate cell size-- border size is 1 pixel
        // Save these as they are used during touch and drawing processing
        dx_ = (size - 2) / n;
        // For example, a side of 482 px on a 16-cell grid gives (482 - 2) / 16 = 30 px per cell;
        // any remainder of the integer division is left unused at the edge.
        dy_ = (size - 2) / n;

        // Setup text bounds variables
        Paint.FontMetrics fm = txt_paint.getFontMetrics();
        // Ascent is negative, so fh is usually negative and subtracting fh / 2 moves the baseline
        // down; with ascent -28 and descent 8, fh is -20 and the baseline sits 10 px below the
        // cell centre, centring the glyph.
        float fh = fm.ascent + fm.descent;

        // This compares references: on press endPoint is the same object as startPoint, so no
        // selection is drawn until a move event maps a new point.
        if (pressed && startPoint != endPoint)
        {
            outlineWord(canvas, startPoint, endPoint, searchLine);
        }

        // Draw all the found words
        int m = wordGrid.getNumWords();

        for (int i = 0; i < m; i++)
        {
            Word word = wordGrid.getWord(i);

            if (word.isFound() == false)
            {
                continue;
            }

            // Get num of characters
            int L = word.length();
            Points start = word.getStart();
            Points end = word.getEnd();

            // Difference in X, Y positioning
            int xdiff = L > 1 ? (end.x - start.x) / (L - 1) : 0;
            // The per-letter step along the word; start (2,3) to end (5,6) with 4 letters gives
            // xdiff 1 and ydiff 1, and a one-letter word gets 0 so there is no division by zero.
            int ydiff = L > 1 ? (end.y - start.y) / (L - 1) : 0;

            // Draw lines based on start and end points
            outlineWord(canvas, start, end, found_line);

            // Draw text characters
            for (int j = 0; j < L; j++)
            {
                int x = start.x + j * xdiff;
                int y = start.y + j * ydiff;

                char c = word.getChar(j);

                // Position of characters depends on cell size
                x1 = x * dx_;
                y1 = y * dy_;
                x2 = x1 + dx_;
                y2 = y1 + dy_;

                String letter = String.valueOf(c);

                // Center letters in the circle and calculate center
                float fw = txt_paint.measureText(letter);

                canvas.drawText(letter, (x1 + x2) / 2 - fw / 2, (y1 + y2) / 2 - fh / 2, found_word);

                // y * n + x is a distinct key for each cell of an n-by-n grid, so the second pass
                // can skip cells already drawn in the found-word colour.
                xy_used.add(y * n + x);
            }
        }

        // Draw grid of remaining characters
        for (int y = 0; y < n; y++)
        {
            for (int x = 0; x < n; x++)
            {
                if (xy_used.contains(y * n + x) == true)
                {
                    continue;
                }

                // Position of characters depends on cell size
                x1 = x * dx_;
                y1 = y * dy_;
                x2 = x1 + dx_;
                y2 = y1 + dy_;

                char c = wordGrid.getChar(x, y);
                String letter = String.valueOf(c);

                // Center letters in the circle and calculate center
                float fw = txt_paint.measureText(letter);

                //Draw Text with displacement
                canvas.drawText(letter, (x1 + x2) / 2 - fw / 2, (y1 + y2) / 2 - fh / 2, txt_paint);
            }
        }
    }

    // Drawing the lines which surrounds found words
    void outlineWord(Canvas canvas, Points start, Points end, Paint fill_paint)
    {
        // The OvalPath is responsible for drawing line surrounds
        // which aligns depending on what direction word was selected
        Path OvalPath = new Path();
        // Pixel rectangles of the start and end cells, which also bound the two end arcs.
        int s_x1 = start.x * dx_;
        int s_y1 = start.y * dy_;
        int s_x2 = s_x1 + dx_;
        int s_y2 = s_y1 + dy_;

        int e_x1 = end.x * dx_;
        int e_y1 = end.y * dy_;
        int e_x2 = e_x1 + dx_;
        int e_y2 = e_y1 + dy_;

        int dx = end.x - start.x;
        int dy = end.y - start.y;
        // atan2 with screen coordinates (y grows downward) gives the drag direction; a diagonal
        // down-right drag of dx 1 and dy 1 gives 45 degrees.
        double theta = Math.atan2(dy, dx);
        double angle = 180.0 * theta / Math.PI;

        // Calculate midpoints
        int s_xm = (s_x1 + s_x2) / 2;
        int s_ym = (s_y1 + s_y2) / 2;
        int e_xm = (e_x1 + e_x2) / 2;
        int e_ym = (e_y1 + e_y2) / 2;

        // Arc-1
        float s_xa1 = (float) (s_xm - (dx_ / 2) * Math.sin(theta));
        // These points lie half a cell from each centre, perpendicular to the drag direction; they
        // are where the straight sides meet the end arcs.
        float s_ya1 = (float) (s_ym + (dx_ / 2) * Math.cos(theta));
        float s_xa2 = (float) (s_xm + (dx_ / 2) * Math.sin(theta));
        float s_ya2 = (float) (s_ym - (dx_ / 2) * Math.cos(theta));

        // Arc-2
        float e_xa1 = (float) (e_xm + (dx_ / 2) * Math.sin(theta));
        float e_ya1 = (float) (e_ym - (dx_ / 2) * Math.cos(theta));

        // Arcs connect the two endpoints, rotated by the selection angle
        OvalPath.moveTo(s_xa2, s_ya2);
        // Canvas angles run clockwise from the positive x axis, so for a horizontal drag (angle 0)
        // this arc sweeps from 90 (bottom) through 180 to 270 (top) around the start cell, and the
        // end arc sweeps from 270 through 0 to 90, giving a capsule around the word.
        OvalPath.addArc(new RectF(s_x1, s_y1, s_x2, s_y2), (float) (90 + angle), 180);
        OvalPath.lineTo(e_xa1, e_ya1);
        // The arcs use dx_ for both axes of the offsets, so the shape is round only because dx_
        // and dy_ are computed equal.
        OvalPath.addArc(new RectF(e_x1, e_y1, e_x2, e_y2), (float) (270 + angle), 180);    // Outline oval or rounded rectangle
        OvalPath.lineTo(s_xa1, s_ya1);

        Log.d("Draw Path", "Drawing outline word...");
        canvas.drawPath(OvalPath, fill_paint); // Fill outline
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean result = true;
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            pressed = true;
            startTime = (int) Calendar.getInstance().getTimeInMillis();
            startPoint = mapPoint(x, y);
            // Sharing the same object lets onDraw skip the selection outline until the finger
            // moves.
            endPoint = startPoint;
            // The grid's found state is reset at every new press, before any match check of this
            // drag.
            wordGrid.resetFound();
            invalidate();
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if (pressed)
            {
                endPoint = mapPoint(x, y);
                invalidate();
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            pressed = false;
            // The release position is mapped again so the checked span ends where the finger
            // lifted, not at the last move event.
            endPoint = mapPoint(x, y);
            checkMatch();
            invalidate();

            // Here we fire game on progress event
            if (gridListener != null)
                gridListener.OnGridChanged(this, wordGrid.getFound());
        }
        else
            result = super.onTouchEvent(event);
        return result;
    }

    // Map a touch position to the nearest grid cell
    private Points mapPoint(int x, int y)
    {
        // Shifting by half a cell before dividing gives the lower of the two nearest cell centres;
        // the comparison below then picks the nearer one, with ties going to the higher cell. With
        // dx_ 30 and x 50, px0 is 1 (centre 45) and px1 is 2 (centre 75), so cell 1 is chosen.
        int px0 = (x - dx_ / 2) / dx_;
        int px1 = px0 + 1;
        int py0 = (y - dy_ / 2) / dy_;
        int py1 = py0 + 1;

        int px = px0;
        if (Math.abs(x - (px * dx_ + dx_ / 2)) >= Math.abs(x - (px1 * dx_ + dx_ / 2)))
            px = px1;

        int py = py0;
        if (Math.abs(y - (py * dy_ + dy_ / 2)) >= Math.abs(y - (py1 * dy_ + dy_ / 2)))
            py = py1;

        int n = wordGrid.getSize();
        // Clamping to 0..n-1 makes touches past any edge of the board select the edge cell.
        if (px < 0) px = 0;
        if (px >= n) px = n - 1;
        if (py < 0) py = 0;
        if (py >= n) py = n - 1;

        return new Points(px, py);
    }

    public void setOnGridChangedListener(GridChangedListener l)
    {
        // Only one listener is kept; a new call replaces it and null stops notifications.
        gridListener = l;
    }
}
