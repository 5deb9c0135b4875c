/*
 * Keeps a list of dot images and the index of the one that is lit. addIndicators builds every dot
 * with the unlit picture and forgets the lit index. setCurrentPosition then swaps the pictures of
 * the old dot and the new one. A tap reaches onClick, which reads the tapped dot's tag as its
 * index.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The dots under a picture slider: one dot per picture, the current one lit. With touch
 * enabled, a tap on a dot lights it.
 */
public class PageIndicator extends LinearLayout implements View.OnClickListener {

    /**
     * The index in this list equals the tag set on each dot, so a tag can be used directly as a
     * position.
     */
    private final List<ImageView> dots = new ArrayList<ImageView>();
    private int[] resIds;
    private boolean touchEnabled = true;
    /**
     * -1 means no dot is lit yet, so the first setCurrentPosition has no old dot to turn off.
     */
    private int current = -1;

    public PageIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Puts count dots into parent; resIds holds the normal and the lit dot. */
    public void addIndicators(int count, int[] resIds, LinearLayout parent) {
        this.resIds = resIds;
        dots.clear();
        // The dots go into parent, not into this view, and anything parent held before is removed.
        parent.removeAllViews();
        // 4 dp turned into pixels, e.g. 8 px at density 2, which puts 16 px between two dots.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(parent.getContext());
            dot.setImageResource(resIds[0]);
            dot.setTag(i);
            dot.setOnClickListener(this);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(gap, 0, gap, 0);
            parent.addView(dot, params);
            dots.add(dot);
        }
        // New dots all start unlit, so the lit index must be forgotten as well.
        current = -1;
    }

    public void setInitialPosition(int position) {
        setCurrentPosition(position);
    }

    public void setCurrentPosition(int position) {
        // An out-of-range position is ignored, and so is any call before addIndicators, when the
        // list is empty and resIds is still null.
        if (position < 0 || position >= dots.size()) {
            return;
        }
        // The range check guards against a stale index left over after the dots were rebuilt with
        // a smaller count.
        if (current >= 0 && current < dots.size()) {
            dots.get(current).setImageResource(resIds[0]);
        }
        dots.get(position).setImageResource(resIds[1]);
        current = position;
    }

    @Override
    public void onClick(View v) {
        if (touchEnabled) {
            // The tag was set as an int in addIndicators, so the cast to Integer always holds for
            // dots made there.
            setCurrentPosition((Integer) v.getTag());
        }
    }
}
