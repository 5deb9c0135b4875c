/*
 * Draws a ball's number centred over the image the ImageView shows. setNum, setNumColors and
 * setSelected each invalidate the view so onDraw repaints. onDraw picks the number's colour from
 * the selected flag, which BallArea sets from the ball's state. The red flag is only stored and
 * read back here.
 */
package com.briderel.component.pojo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 一个小球: a ball image with its number drawn in the middle. Red balls are the front area of a
 * lottery, the others the back (blue) area.
 */
public class OneBallView extends ImageView {
    /**
     * Reused on every draw; centre alignment makes the x passed to drawText the middle of the
     * text.
     */
    private final Paint numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String num;
    private boolean red = true;
    private int numColor = Color.WHITE;
    private int selectedNumColor = Color.WHITE;

    public OneBallView(Context context) {
        this(context, null);
    }

    public OneBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        numPaint.setColor(Color.WHITE);
        numPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
        invalidate();
    }

    /** Colours of the number on the ball, not selected and selected. */
    public void setNumColors(int numColor, int selectedNumColor) {
        this.numColor = numColor;
        this.selectedNumColor = selectedNumColor;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    public boolean isRed() {
        return red;
    }

    public void setRed(boolean red) {
        this.red = red;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before a number is set or before the view has a width.
        if (num != null && getWidth() > 0) {
            numPaint.setColor(isSelected() ? selectedNumColor : numColor);
            // Text size follows the view: a ball 100 pixels high gets 45-pixel text.
            numPaint.setTextSize(getHeight() * 0.45f);
            // ascent is negative and descent positive, so taking away half their sum moves the
            // baseline down to centre the glyphs. With ascent -40 and descent 10 on a 100-pixel
            // view, the baseline is 50 + 15 = 65.
            float baseline = getHeight() / 2f - (numPaint.descent() + numPaint.ascent()) / 2f;
            canvas.drawText(num, getWidth() / 2f, baseline, numPaint);
        }
    }
}
