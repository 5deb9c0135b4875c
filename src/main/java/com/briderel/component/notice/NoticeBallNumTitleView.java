/*
 * Draws one row of two-digit numbers, one per square cell, as a header over a block of chart
 * columns. initNoticeBall sets the count, the first number and the zone colour, then asks for a
 * new layout and a redraw.
 */
package com.briderel.component.notice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Number row above a trend chart column block: the numbers from the first one, one per column,
 * in the zone's colour.
 */
public class NoticeBallNumTitleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cell;
    private int ballCount;
    private int firstNumber = 1;
    private boolean red = true;

    public NoticeBallNumTitleView(Context context) {
        this(context, null);
    }

    public NoticeBallNumTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A cell is 28 dp in pixels, e.g. 84 px at density 3, and the text size is 0.42 of a cell.
        cell = 28 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(cell * 0.42f);
    }

    /** ballCount numbers from firstNumber; red picks the front-zone colour. lotType names the game. */
    public void initNoticeBall(int ballCount, int firstNumber, boolean red, String lotType) {
        this.ballCount = ballCount;
        this.firstNumber = firstNumber;
        this.red = red;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is one cell per number and at least one cell, so a count of 0 still takes one
        // empty cell; the height is always one cell, whatever the specs ask.
        setMeasuredDimension((int) (Math.max(1, ballCount) * cell), (int) cell);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(red ? Color.rgb(0xf2, 0x45, 0x45) : Color.rgb(0x3d, 0x8b, 0xe6));
        // ascent is negative, so this offset moves the baseline down far enough to centre the text
        // vertically in the cell.
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        for (int c = 0; c < ballCount; c++) {
            // Example: firstNumber 1 gives 01, 02, … and the text of column c is centred at c *
            // cell + cell / 2.
            canvas.drawText(String.format("%02d", firstNumber + c), c * cell + cell / 2, cell / 2 + textOffset, paint);
        }
    }
}
