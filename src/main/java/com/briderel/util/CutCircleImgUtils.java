/*
 * An ImageView that clips its drawing to a circle inscribed in the view, centred and sized by the
 * view's shorter side.
 */
package com.briderel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片裁成视图内切的圆来画。
 */
public class CutCircleImgUtils extends ImageView {

    private final Path clipPath = new Path();

    public CutCircleImgUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // E.g. a 200 × 100 view gets radius 50 centred at (100, 50), so the sides of a wide image
        // are cut off.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore keep the clip to this view's own drawing, so nothing drawn later on the
        // canvas is clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
