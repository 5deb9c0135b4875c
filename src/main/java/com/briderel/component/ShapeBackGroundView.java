/*
 * Intercepts setBackground so that any ColorDrawable becomes a GradientDrawable of the same colour
 * with an 8 dp corner radius. That covers the layout attribute, setBackgroundColor and direct
 * calls alike. Other drawables pass through unchanged.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical panel with rounded corners (the bet and order panels of the in-play popup): a plain
 * colour background is redrawn as a rounded shape of that colour.
 */
public class ShapeBackGroundView extends LinearLayout {

    private float cornerRadius;

    public ShapeBackGroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        cornerRadius = 8 * getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        // Applies the background read from the layout again, so the attribute's colour also gets
        // the rounded shape.
        setBackground(getBackground());
    }

    @Override
    public void setBackground(Drawable background) {
        if (background instanceof ColorDrawable) {
            GradientDrawable shape = new GradientDrawable();
            // The View constructor applies the layout background through setBackground before init
            // runs, while cornerRadius is still 0, so it is computed here as well.
            if (cornerRadius == 0) {
                cornerRadius = 8 * getResources().getDisplayMetrics().density;
            }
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
