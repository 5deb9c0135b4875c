/*
 * Styles one odds value and its arrow view from an up/down flag, setting the arrow image, text
 * colour and text weight together.
 */
package com.briderel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.talnotec.information.R;

/**
 * The odds movement styles of OddsDetailAdapter: "0" down arrow with green bold text, "2" up
 * arrow with red bold text, anything else no arrow and normal text.
 */
public final class OddsArrow {

    private OddsArrow() {
    }

    /**
     * Every branch sets all three properties, so a recycled row never keeps the style of the value
     * it showed before. Comparing against the literal first sends a null flag to the plain style.
     */
    public static void apply(Context context, TextView value, View arrow, String updown) {
        if ("0".equals(updown)) {
            arrow.setBackgroundResource(R.drawable.downarrow);
            value.setTextColor(context.getResources().getColor(R.color.sign_green));
            value.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("2".equals(updown)) {
            arrow.setBackgroundResource(R.drawable.uparrow);
            value.setTextColor(context.getResources().getColor(R.color.sign_red));
            value.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            arrow.setBackgroundResource(0);
            value.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
            value.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
