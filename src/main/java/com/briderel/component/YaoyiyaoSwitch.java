/*
 * Draws a two-state switch itself, with no child views: the track colour and the knob side both
 * follow the view's selected state. Its default size is 52 by 30 dp, and every change of that
 * state repaints it.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shake switch of the settings: a rounded track with a round knob, on (selected) to the
 * right in red, off to the left in grey. The screen flips the selected state on click.
 */
public class YaoyiyaoSwitch extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public YaoyiyaoSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the dp default unless the parent's spec rules it out. At density 2
        // this asks for 104 by 60 px.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The drawing depends only on isSelected(), so without this call a state change would not
        // show until something else redrew the view.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float width = getWidth();
        track.set(0, 0, width, height);
        paint.setColor(isSelected() ? Color.rgb(0xf2, 0x45, 0x45) : Color.rgb(0xcc, 0xcc, 0xcc));
        canvas.drawRoundRect(track, height / 2, height / 2, paint);
        // The knob is 2 px smaller in radius than the track's half height, which leaves a thin rim
        // of track colour around it.
        float radius = height / 2 - 2;
        // The knob centre sits half a height in from the chosen end. For a 104 by 60 px view that
        // is x = 74 when on and x = 30 when off.
        float cx = isSelected() ? width - height / 2 : height / 2;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, height / 2, radius, paint);
    }
}
