/*
 * Gives the bet-row code one contract for an option box: a title, the odds, the checked state and
 * the option's position in its row. Two-entry arrays, indexed not checked then checked, hold the
 * background and the colours for each state.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The option box of a bet row as the row holders know it: a title, the odds, the checked state
 * and the option's position in its row. QmcCheckBox draws it.
 */
public abstract class MyCheckBox extends ImageView {

    public MyCheckBox(Context context) {
        super(context);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set and read back as a pair; the row code can use it to tell which option a box stands for.
     */
    public abstract void setCheckText(String text);

    public abstract String getCheckText();

    public abstract void setCheckTitle(String title);

    public abstract void setPeiLv(String peiLv);

    public abstract void setChecked(boolean checked);

    public abstract boolean isChecked();

    /**
     * The option's place in its row, read back together with the checked state when the row
     * collects picks.
     */
    public abstract void setPosition(int position);

    public abstract int getPosition();

    public abstract void setHorizontal(boolean horizontal);

    public abstract void setLotno(String lotno);

    /** Backgrounds: not checked, checked. */
    public abstract void setBgArray(int[] bgArray);

    /** Title colours: not checked, checked. */
    public abstract void setTextPaintColorArray(int[] colors);

    /** Odds colours: not checked, checked. */
    public abstract void setOddsPaintColorArray(int[] colors);
}
