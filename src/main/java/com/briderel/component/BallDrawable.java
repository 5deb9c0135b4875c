/*
 * Draws a ball bitmap for a selected or unselected state, horizontally centred at the top edge of
 * its bounds, and in the selected state also draws a text label centred over it. The two images
 * come from a pair of resource ids, where index 0 is unselected and index 1 is selected. Callers
 * set the text and then flip the state with setSelected, which invalidates the drawable so the
 * next draw picks the other bitmap. The intrinsic width and height follow whichever bitmap the
 * current state selects.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.talnotec.information.R;

public class BallDrawable extends Drawable {

    private Context context;

    // 0: 未选中 1: 选中
    private int[] ballResIds = new int[]{R.drawable.comm_ball_white, R.drawable.comm_ball_mid};
    private String text = "";

    private boolean selected = false;

    public BallDrawable(Context context) {
        this.context = context;
    }

    /**
     * A replacement pair is accepted only when it is non-null and has exactly two entries;
     * anything else keeps the current pair, so draw's indices 0 and 1 stay in range.
     */
    public void setBallResIds(int[] ballResIds) {
        if (ballResIds != null && ballResIds.length == 2) {
            this.ballResIds = ballResIds;
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        this.invalidateSelf();
    }

    /**
     * Any drawable-state change triggers a redraw, but the state array itself is never read:
     * selection comes only from setSelected, and returning false reports that appearance did not
     * change through state.
     */
    @Override
    protected final boolean onStateChange(int[] state) {
        this.invalidateSelf();
        return false;
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    /**
     * Reported as translucent because the bitmap covers only a centred part of the bounds.
     */
    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void draw(Canvas canvas) {

        int centerHeight = getBounds().centerY();
        // Worked example at a 2.0 density with bounds centred at y 50: the offset is 30 px, so
        // this value is 80, and draw later places the text baseline at 80 / 2 = 40.
        int textCenterHeight = centerHeight + dpToPx(15);
        int drawableCenterWidth = getBounds().centerX();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(dpToPx(12));

        if (selected) {
            // The cast requires the resource to decode as a BitmapDrawable; any other drawable
            // type throws ClassCastException here and in the intrinsic-size methods.
            Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(ballResIds[1])).getBitmap();
            // The left edge is centreX minus half the width, using integer division: centreX 60
            // and width 41 give 60 - 20 = 40. The top is fixed at 0, not at the top of the bounds.
            canvas.drawBitmap(bitmap, drawableCenterWidth - bitmap.getWidth() / 2, 0, paint);
            float textWidth = paint.measureText(text);
            // The text is centred by subtracting half of its measured width, which depends on the
            // 12 dp text size set above.
            canvas.drawText(text, drawableCenterWidth - textWidth / 2, textCenterHeight / 2, paint);
        } else {
            Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(ballResIds[0])).getBitmap();
            canvas.drawBitmap(bitmap, drawableCenterWidth - bitmap.getWidth() / 2, 0, paint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // The size comes from the bitmap of the current state, so a state change can change the
        // intrinsic size the host reads.
        BitmapDrawable drawable = selected ? (BitmapDrawable) context.getResources().getDrawable(ballResIds[1])
                : (BitmapDrawable) context.getResources().getDrawable(ballResIds[0]);
        return drawable.getBitmap().getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        BitmapDrawable drawable = selected ? (BitmapDrawable) context.getResources().getDrawable(ballResIds[1])
                : (BitmapDrawable) context.getResources().getDrawable(ballResIds[0]);
        return drawable.getBitmap().getWidth();
    }

    public int dpToPx(float paramFloat) {
        // The result is truncated toward zero by the int cast: 12 dp at a density of 1.5 gives 18
        // px, and 15 dp at 1.5 gives 22 px instead of 22.5.
        return (int) TypedValue.applyDimension(1, paramFloat, context.getResources().getDisplayMetrics());
    }
}
