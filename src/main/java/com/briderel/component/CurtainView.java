/*
 * A FrameLayout that, once inflated, keeps its first child as advertLayout; with no children the
 * field stays null.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A curtain over the screen top: its first child is the advert layout.
 */
public class CurtainView extends FrameLayout {

    /**
     * Package-visible and set only in onFinishInflate, so it stays null for a CurtainView made in
     * code.
     */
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
}
