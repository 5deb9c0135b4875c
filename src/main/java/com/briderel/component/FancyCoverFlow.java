/*
 * Scales and fades each gallery child by how far its centre lies from the middle of the padded
 * content area. Static transformations are switched on in the constructor, which makes the gallery
 * ask getChildStaticTransformation for every child it draws.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Cover flow of the format setting page: a gallery whose centred item shows at full size and
 * whose other items shrink and fade the further they stand from the centre.
 */
public class FancyCoverFlow extends Gallery {

    private static final float UNSELECTED_SCALE = 0.75f;
    private static final float UNSELECTED_ALPHA = 0.5f;

    private final Camera camera = new Camera();

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    /**
     * With width 720 and padding 20 on each side this gives 340 + 20 = 360.
     */
    private int centerOfCoverflow() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int childCenter = child.getLeft() + child.getWidth() / 2;
        // At least 1 so an unmeasured child does not divide by zero.
        int childWidth = Math.max(1, child.getWidth());
        // Distance in child widths, capped at 1: a 200 px child 100 px off centre gives 0.5, hence
        // scale 0.875 and alpha 0.75; a child a full width or more away stays at 0.75 and 0.5.
        float offset = Math.min(1f, Math.abs((float) (centerOfCoverflow() - childCenter) / childWidth));
        float scale = 1f - (1f - UNSELECTED_SCALE) * offset;
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        t.setAlpha(1f - (1f - UNSELECTED_ALPHA) * offset);
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the centre to the origin before scaling and back after keeps the shrink centred
        // on the child.
        matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
        return true;
    }
}
