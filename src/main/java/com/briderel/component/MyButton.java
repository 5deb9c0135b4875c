/*
 * An ImageView used as a two-state toggle that draws its own text. onAction flips isOnClick, and
 * switchBg swaps the background between bgId[0] and bgId[1] and the text colour between
 * paintColorArray[0] and [1] to match. onDraw centres the text horizontally on baseline y, or
 * splits it over two centred lines when it is too wide. Both constructors call initBtn, which sets
 * the unselected look and the dp-based defaults.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.briderel.util.RandomUtils;
import com.talnotec.information.R;

public class MyButton extends ImageView {
	
	private boolean isOnClick = false;
	/**
	 * Index 0 is the unselected background and index 1 the selected one; paintColorArray uses the
	 * same indexing.
	 */
	private int[] bgId = {R.drawable.common_btn_unclick,R.drawable.common_btn_click};
	/**
	 * 画笔
	 */
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private String textContent = "";
	
	
	/**
	 * 按钮代表的号码(使用：如足彩胜平负和码)
	 */
	private String codeStr;
	
	private float x;
	private float y;
	
	private int size;
	
	private int paintColor = Color.BLACK;
	
	/**
	 * 画笔颜色集合，缺省值：0黑色，1白色 
	 */
	private int[] paintColorArray = {Color.BLACK,Color.WHITE};
	
    private static final String ATTR_TITLE = "layout_gravity";
    /**
     * 命名空间
     */
    private static final String NAMESPACE = "http://app.example/res/custom";
    private static final String NAME = "http://schemas.android.com/apk/res/android";
    /**
     * 默认值：默认旋转角度
     */
    private static final int DEFAULTVALUE_DEGREES = 0;

	
	private boolean defaultBtn=false;
	
	private Context context;
	
	public boolean isDefaultBtn() {
		return defaultBtn;
	}

	public void setDefaultBtn(boolean defaultBtn) {
		this.defaultBtn = defaultBtn;
	}

	
	
	public MyButton(Context context) {
		super(context);
		this.context = context;
		initBtn();
	}

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initBtn();
	}
	
	public boolean isOnClick() {
		return isOnClick;
	}
	
	public void setOnClick(boolean isOnClick) {
		this.isOnClick = isOnClick;
	}
	
	public void initBg(int[] bgId){
		// Only stores the ids; the background changes at the next switchBg or initBtn call.
		this.bgId = bgId;
	}
	
	public void initBtn(){
		isOnClick = false;
		setBackgroundResource(bgId[0]);
		paintColor = paintColorArray[0];
		// Defaults are converted from 5dp, 28dp and 15dp into pixels for the current display.
		x = (float)RandomUtils.dpToPx(5.0f,context);
		y = (float)RandomUtils.dpToPx(28.0f,context);
		size = RandomUtils.dpToPx(15.0f,context);
	}
	
	public void onAction(){
		isOnClick = !isOnClick;
		switchBg();
	}
	
	public void switchBg(){
		if(isOnClick){
			setBackgroundResource(bgId[1]);
			paintColor = paintColorArray[1];
		}else{
			setBackgroundResource(bgId[0]);
			paintColor = paintColorArray[0];
		}
	}
	
	/**
	 * 设置不可用
	 * @param textColor
	 * @param bgId
	 */
	public void setEnable(int textColor,int bgId){
		// Disables the view and overrides its colour and background; a later switchBg call
		// restores the toggle colours.
		setEnabled(false);
		paintColor = textColor;
		setBackgroundResource(bgId);
	}
	
	public void setTextSize(int textSize){
		// Taken as pixels, unlike the dp defaults set in initBtn.
		size = textSize;
	}
	
	public void setTextX(int textX){
		x = textX;
	}
	
	public void setTextY(int textY){
		y = textY;
	}
	
	public void setCodeStr(String code){
		codeStr = code;
	}
	
	public String getCodeStr(){
		return codeStr;
	}
	
	public void setBtnText(String text){
		textContent = text;
		// postInvalidate schedules a redraw and can be called from a non-UI thread.
		postInvalidate();
	}
	
	public String getBtnText(){
		return textContent;
	}

	public int[] getPaintColorArray() {
		return paintColorArray;
	}

	public void setPaintColorArray(int[] paintColorArray) {
		this.paintColorArray = paintColorArray;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A null typeface selects the default font on every draw.
		mPaint.setTypeface(null);
		mPaint.setColor(paintColor);
		mPaint.setTextSize(size);
		float textLen = mPaint.measureText(textContent);
		float width = getWidth();
		// Text wider than the view minus 6px is split at length/2, e.g. "ABCDE" becomes "AB" and
		// "CDE". Each half is centred and drawn at baselines 20dp and 38dp instead of y.
		if(textLen>width-6){
			int middle = textContent.length()/2;
			String upStr = textContent.substring(0,middle);
			String downStr = textContent.substring(middle,textContent.length());
			textLen = mPaint.measureText(upStr);
			float upX = (width-textLen)/2;
			float downX = (width - mPaint.measureText(downStr))/2;
			canvas.drawText(upStr,upX,RandomUtils.dpToPx(20.0f,context),mPaint);
			canvas.drawText(downStr,downX,RandomUtils.dpToPx(38.0f,context),mPaint);
		}else{
			float centerX = (width-textLen)/2;
			canvas.drawText(textContent,centerX,y,mPaint);
		}
	}
}
