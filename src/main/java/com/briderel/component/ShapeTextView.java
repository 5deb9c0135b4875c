/*
 * Intercepts setBackground so that any ColorDrawable, from the layout, setBackgroundColor or code,
 * becomes a GradientDrawable of the same colour with a 4 dp corner radius. Other drawables pass
 * through unchanged. Text is always centred.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Button text of the dialogs with rounded corners: a plain colour background set in the layout
 * (or later) is redrawn as a rounded shape of that colour.
 */
public class ShapeTextView extends TextView {

    private float cornerRadius;

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        cornerRadius = 4 * getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        // Applies the layout's background again, so a plain colour set there gets the rounded
        // shape.
        setBackground(getBackground());
    }

    @Override
    public void setBackground(Drawable background) {
        if (background instanceof ColorDrawable) {
            // The View constructor calls setBackground before init has set the radius, so it is
            // computed here when still 0.
            if (cornerRadius == 0) {
                cornerRadius = 4 * getResources().getDisplayMetrics().density;
            }
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(((ColorDrawable) background).getColor());
            shape.setCornerRadius(cornerRadius);
            background = shape;
        }
        super.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        setBackground(new ColorDrawable(color));
    }
}
