/*
 * Builds the slide track, centred hint and round knob in code and handles all touch itself. A down
 * at or left of the knob's right edge starts a slide, moves shift the knob and fade the hint, and
 * the release ends the slide. The listener hears onSlideStart on the down and onSlideEnd on every
 * release. onSlideConfirm follows onSlideEnd only when the knob got 95% of the way.
 * setUnLoack(true) makes the bar swallow every touch until it is cleared; resetControls puts the
 * knob back.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Slide-to-bet bar: a knob dragged from the left edge to the right edge confirms the bet. The
 * bar tells its listener when a slide starts, when it ends and when it reaches the end; a knob
 * let go early springs back. While locked (after a confirm, until the bet is checked) the knob
 * stays at the end and cannot move.
 */
public class SlideBar extends RelativeLayout {

    /** Hears the slide. */
    public interface OnTriggerListener {
        void onSlideConfirm();

        void onSlideStart();

        void onSlideEnd();
    }

    private final TextView knob;
    private final TextView hintText;
    private OnTriggerListener listener;
    /**
     * Changed only through setUnLoack; while true, every touch is consumed and ignored.
     */
    private boolean locked;
    /**
     * True from an accepted down until its release; moves and releases outside a slide do nothing.
     */
    private boolean sliding;
    /**
     * X of the down, so the knob follows the drag distance instead of jumping to the finger.
     */
    private float downX;

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable track = new GradientDrawable();
        track.setColor(Color.rgb(0xee, 0xee, 0xee));
        track.setCornerRadius(24 * density);
        setBackground(track);
        hintText = new TextView(context);
        hintText.setText("向右滑动确认投注");
        hintText.setTextColor(Color.GRAY);
        LayoutParams hintParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintParams.addRule(CENTER_IN_PARENT);
        addView(hintText, hintParams);
        knob = new TextView(context);
        knob.setText("»");
        knob.setGravity(Gravity.CENTER);
        knob.setTextColor(Color.WHITE);
        GradientDrawable knobShape = new GradientDrawable();
        knobShape.setShape(GradientDrawable.OVAL);
        knobShape.setColor(Color.RED);
        knob.setBackground(knobShape);
        int size = (int) (44 * density);
        LayoutParams knobParams = new LayoutParams(size, size);
        knobParams.addRule(CENTER_VERTICAL);
        addView(knob, knobParams);
    }

    public void setOnTriggerListener(OnTriggerListener listener) {
        this.listener = listener;
    }

    /** Whether the bar is locked after a confirm. */
    public boolean isSelector() {
        return locked;
    }

    public void setUnLoack(boolean locked) {
        this.locked = locked;
    }

    /** Puts the knob back at the start. */
    public void resetControls() {
        knob.setTranslationX(0);
        hintText.setAlpha(1f);
    }

    /**
     * How far the knob can travel: the bar width less the knob width. A 300 px bar with a 44 dp
     * knob (132 px at density 3) gives 168 px; before layout it is 0.
     */
    private float maxShift() {
        return getWidth() - knob.getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Downs to the right of the knob are refused, so tapping near the end cannot
                // confirm; returning false here also means the rest of that gesture is not
                // delivered to the bar.
                if (event.getX() > knob.getRight()) {
                    return false;
                }
                downX = event.getX();
                sliding = true;
                if (listener != null) {
                    listener.onSlideStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (sliding) {
                    // The drag distance is clamped to 0..maxShift; a 200 px drag with maxShift 168
                    // stops at 168.
                    float shift = Math.max(0, Math.min(maxShift(), event.getX() - downX));
                    knob.setTranslationX(shift);
                    // Hint alpha falls linearly from 1 to 0 across the track; the divisor is at
                    // least 1, so a bar not yet laid out does not divide by zero.
                    hintText.setAlpha(1f - shift / Math.max(1f, maxShift()));
                }
                return true;
            // Up and cancel both land here, as does any other action.
            default:
                if (!sliding) {
                    return true;
                }
                sliding = false;
                // 95% of the track counts as the end: with maxShift 168, a knob at 160 or more
                // confirms and one at 159 springs back.
                boolean reached = knob.getTranslationX() >= maxShift() * 0.95f;
                if (listener != null) {
                    listener.onSlideEnd();
                }
                if (reached) {
                    // The knob snaps fully to the end before the confirm is reported, so a
                    // listener that locks the bar leaves it there.
                    knob.setTranslationX(maxShift());
                    if (listener != null) {
                        listener.onSlideConfirm();
                    }
                } else {
                    resetControls();
                }
                return true;
        }
    }
}
