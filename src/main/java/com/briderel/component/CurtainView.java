package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A curtain over the screen top: its first child is the advert layout, which drops down when
 * opened and rolls back up (and hides) when closed.
 */
public class CurtainView extends FrameLayout {

    private static final int DURATION = 400;

    View advertLayout;

    public CurtainView(Context context) {
        super(context);
    }

    public CurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            advertLayout = getChildAt(0);
        }
    }

    /** Uses view as the advert layout, in place of the first child. */
    public void setAdvertLayout(View view) {
        advertLayout = view;
    }

    /** Drops the advert layout down from above the top edge. */
    public void open() {
        if (advertLayout == null) {
            return;
        }
        advertLayout.setVisibility(View.VISIBLE);
        float startY = -advertLayout.getHeight();
        slide(View.VISIBLE, startY, 0f);
    }

    /** Rolls the advert layout up out of sight and hides it. */
    public void close() {
        if (advertLayout == null) {
            return;
        }
        slide(View.GONE, 0f, -advertLayout.getHeight());
    }

    private void slide(int visibility, float startY, float endY) {
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, startY, endY);
        animation.setDuration(DURATION);
        animation.setAnimationListener(new CurtainAnimationListener(this, visibility, startY, advertLayout, 0f, 0f, endY));
        advertLayout.startAnimation(animation);
    }
}
