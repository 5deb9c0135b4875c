/*
 * Converts dp to pixels with the screen density, e.g. 10 dp on a density-3 screen gives 30 px.
 */
package com.briderel.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算。
 */
public class AndroidUtil {

    /** dp 转像素。 */
    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
