/*
 * Draws a circular progress view: a full ring in roundColor, a bold label prefixed with 保 showing
 * baoDiProgress as a percentage of max, a larger progress percentage above the centre, and a
 * progress arc or pie that starts at the top. The constructor reads colors, sizes, max, text
 * visibility and style from the RoundProgressBar attributes. Only setProgress requests a redraw,
 * using postInvalidate so that it can be called from any thread.
 */
package com.briderel.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.briderel.util.AndroidUtil;

import com.talnotec.information.R;

/**
 * 绘制圆形进度条实现步骤: 1.画一个圆空心 2.画圆弧,根据进度画进度弧 3.显示文字
 */
public class RoundProgressBar extends View {

    private int roundColor;
    private int roundProgressColor;
    private int textColor;
    private float textSize;
    private int text_textColor;
    private float text_textSize;
    private float roundWidth;
    private int max;
    private int progress;
    private boolean textIsDisplayable;
    private int style;
    /**
     * Values of style: STROKE draws an open arc plus the progress text, and FILL draws a filled
     * pie slice with no progress text.
     */
    public static final int STROKE = 0;
    public static final int FILL = 1;
    private String type = "";
    /**
     * Shown only as a percentage label; no arc is drawn for this value.
     */
    private int baoDiProgress;
    /**
     * A single Paint is reused for every element, so each drawing block in onDraw resets color,
     * style, stroke width and text size.
     */
    private Paint paint = new Paint();


    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 通过AttributeSet传进来的参数
    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        // Attributes are read by position, so indices 0 to 9 must match the order of the
        // RoundProgressBar styleable. Defaults apply when an attribute is absent, for example max
        // 100 and ring width 8dp.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);

        roundColor = mTypedArray.getColor(0, 0xFFFF0000);
        roundProgressColor = mTypedArray.getColor(1, 0xFF00FF00);
        textColor = mTypedArray.getColor(3, 0xFF00FF00);
        textSize = mTypedArray.getDimension(4, AndroidUtil.dpToPx(10.0F, context));
        text_textColor = mTypedArray.getColor(5, 0xFF00FF00);
        text_textSize = mTypedArray.getDimension(6, AndroidUtil.dpToPx(15.0F, context));
        roundWidth = mTypedArray.getDimension(2, AndroidUtil.dpToPx(8.0F, context));
        max = mTypedArray.getInteger(7, 100);
        textIsDisplayable = mTypedArray.getBoolean(8,
                true);
        style = mTypedArray.getInt(9, 0);

        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The circle and arc bounds use centre for y as well, so the ring sits half the width down
        // from the top.
        int centre = getWidth() / 2; // 获取圆心的x坐标
        int center_y = getHeight() / 2; // 获取圆心的y坐标
        // For example, width 200 and ring width 16 give centre 100 and radius 92, so the outer
        // edge of the stroke reaches the view edge.
        int radius = (int) (centre - roundWidth / 2); // 圆环的半径

        paint.setColor(roundColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true);  // 消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        Typeface font = Typeface.DEFAULT_BOLD;
        paint.setTypeface(font);
        // Float division is truncated; for example, 37 of max 150 gives 24.67 and draws 保24%.
        int newbaoDiProgress = (int) ((float) baoDiProgress / max * 100);
        String newBaoDiText = "保" + newbaoDiProgress + "%";
        float newBaoDiTextWidth = paint.measureText(newBaoDiText);

        // A zero label sits 4/5 of textSize below the centre; any other value sits a full textSize
        // below it.
        if (newbaoDiProgress == 0) {
            canvas.drawText("保" + newbaoDiProgress + "%", (int) (centre - newBaoDiTextWidth / 2), centre + textSize / 5 * 4, paint); //画出保底百分比
        } else {
            canvas.drawText("保" + newbaoDiProgress + "%", centre - newBaoDiTextWidth / 2, centre + textSize / 5 * 5, paint); //画出保底百分比
        }

        paint.setStrokeWidth(0);
        paint.setColor(text_textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(text_textSize);
        // For example, progress 45 of max 60 draws "75%", placed textSize/6 above the centre.
        int newprogress = (int) ((float) progress / max * 100);

        String text = newprogress + "%";
        float textWidth = paint.measureText(text);

        if (textIsDisplayable && style == STROKE) {
            canvas.drawText(text, centre - textWidth / 2, centre - textSize / 6, paint); //画出进度百分比
        }

        paint.setStrokeWidth(roundWidth); // 设置圆弧的宽度
        paint.setColor(roundProgressColor); // 设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

        // With max 0 the ring and labels are still drawn but the arc is skipped, which avoids an
        // integer division by zero in the sweep.
        if (max == 0) {
            return;
        }
        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // The sweep uses integer math with 360 * progress computed first, so 1 of 3 gives
                // 120 degrees and 1 of 7 gives 51. Starting at -90 puts the arc's origin at the
                // top.
                canvas.drawArc(oval, -90, 360 * progress / max, false, paint); // 根据进度画圆弧
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0) {
                    canvas.drawArc(oval, -90, 360 * progress / max, true, paint); // 根据进度画圆弧
                }
                break;
            }
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     *
     * @param max
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     *
     * @return
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    /**
     * These colors and sizes are read at the next draw. None of these setters requests one.
     */
    public int getCricleColor() {
        return roundColor;
    }

    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return roundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getText_textColor() {
        return text_textColor;
    }

    public void setText_textColor(int text_textColor) {
        this.text_textColor = text_textColor;
    }

    public float getText_textSize() {
        return text_textSize;
    }

    public void setText_textSize(float text_textSize) {
        this.text_textSize = text_textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getBaoDiProgress() {
        return baoDiProgress;
    }

    /**
     * Neither checked nor clamped against max. The new label appears at the next draw, for example
     * after setProgress.
     */
    public void setBaoDiProgress(int baoDiProgress) {
        this.baoDiProgress = baoDiProgress;
    }
}
