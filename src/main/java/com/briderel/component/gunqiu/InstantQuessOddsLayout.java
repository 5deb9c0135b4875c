/*
 * An option cell that keeps all the base naming and odds lookup and adds only the constructor used
 * by layout inflation.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An option shown by its result name (win, draw, lose...) above its odds.
 */
public class InstantQuessOddsLayout extends InstantQuessBaseOddsLayout {

    public InstantQuessOddsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
