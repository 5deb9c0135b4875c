/*
 * Draws a checkbox cell whose face is a title and an odds text, painted in onDraw with one shared
 * Paint. Each draw first measures the odds text, then measures and draws the title, then draws the
 * odds, so the title step can use both widths. Placement depends on isHorizontal and lotno.
 * Horizontal puts the title around the left quarter and the odds from the center line, with
 * per-lotno dp offsets, and vertical centers the title in the top half and the odds in the bottom
 * half. setChecked swaps the background and text colors and is the only setter here that requests
 * a redraw.
 */
package com.briderel.component.jc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.briderel.activity.lottery.jc.SelectionManager;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.talnotec.information.R;

public class QmcCheckBox extends com.briderel.component.MyCheckBox {
	// 属性值
	private String title = "";
	private String oddText = "";
	private String peiLv = "";
	// 画笔
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * XML namespace in which the two-argument constructor looks up the check_title attribute.
	 */
	private static final String NAMESPACE = "http://www.briderel.com/res/custom";
	private static final String NAME = "http://schemas.android.com/apk/res/android";
	private static final String ATTR_TITLE = "check_title";
	// View宽度
	private float viewWidth;
	// View高度
	private float viewHight;
	private static final String ATTR_HEIGHT = "layout_height";
	private int height;
	/**
	 * Default returned by getAttributeResourceValue when check_title is absent; 0 is never a valid
	 * resource ID, so it marks that no title was given.
	 */
	private static final int DEFAULTVALUE_DEGREES = 0;
	// 是否横向显示
	private boolean isHorizontal = false;
	private int position;
	private SelectionManager jcDataHandle = null;
	// 选中后赔率颜色
	private int[] oddsPaintColorArray = { Color.BLACK, Color.BLACK };
	// 选中后名字颜色
	private int[] textPaintColorArray = { Color.BLACK, Color.BLACK };
	private String lotno = "";
	/**
	 * Backs isChecked(), which the color helpers read during onDraw; only setChecked changes it.
	 */
	private boolean isChecked = false;
	// 背景
	private int[] bgArray;
	// 标头文字大小(dp)
	private float titleSize = 14;
	// 内容文字大小
	private float contentSize = 12;
	private Context context;
	/**
	 * titleHight and oddsHight start at 0 and are halved and subtracted in the y formulas; at 0
	 * those formulas center on the middle of the target area.
	 */
	private float titleHight = 0;
	private float titleWidth = 0;
	private float oddsWidth = 0;
	private float oddsHight = 0;
	// 偏移量
	private float divideHight = 0;

	public QmcCheckBox(Context context) {
		super(context);
		this.context = context;
		initBg();
		initTextColor();
	}

	public QmcCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 获取字符串属性(资源ID)
		int titleID = attrs.getAttributeResourceValue(NAMESPACE, ATTR_TITLE, DEFAULTVALUE_DEGREES);
		// A missing attribute yields 0, so the initial empty title is kept.
		title = titleID != DEFAULTVALUE_DEGREES ? context.getString(titleID) : title;
		initBg();
		initTextColor();
	}

	private void initBg() {
		// Holds color resource IDs for setBackgroundResource, index 0 for unchecked and index 1
		// for checked; this class applies it only through setChecked.
		bgArray = new int[] { R.color.white, R.color.jclq_btn_bg };
	}

	private void initTextColor() {
		// Index 0 is the unchecked color from resources, and index 1 (-1) is the ARGB int for
		// opaque white, used once checked; both arrays hold color ints passed straight to
		// Paint.setColor.
		textPaintColorArray = new int[] { context.getResources().getColor(R.color.jczq_against_check_title_color), -1 };
		oddsPaintColorArray = new int[] { context.getResources().getColor(R.color.jczq_against_check_odd_color), -1 };
	}

	/**
	 * 赔率
	 */
	public void setCheckText(final String text) {
		// Null or empty input is stored as an empty string, so onDraw never passes null odds to
		// drawText; no redraw is requested.
		if (!TextUtils.isEmpty(text)) {
			this.oddText = text;
		} else {
			this.oddText = "";
		}
	}

	// 绘制
	@Override
	protected void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
			// Resets any typeface left on the shared Paint so both texts draw in the default face.
			mPaint.setTypeface(null);
			// 画布属性
			viewWidth = getWidth();
			viewHight = getHeight();
			// Measuring the odds first fills oddsWidth before drawTitle, whose isJclq branch
			// centers title and odds as one block.
			getCheckContentSize(canvas);
			drawTitle(canvas);
			drawContent(canvas);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置主标字体颜色
	 */
	private void setTitleTextColor() {
		// Reads the field through the isChecked() override, so the color follows the last
		// setChecked call.
		if (this.isChecked()) {
			mPaint.setColor(textPaintColorArray[1]);
		} else {
			mPaint.setColor(textPaintColorArray[0]);
		}
	}

	/**
	 * 设置副标字体颜色
	 */
	private void setOddTextColor() {
		if (this.isChecked()) {
			mPaint.setColor(oddsPaintColorArray[1]);
		} else {
			mPaint.setColor(oddsPaintColorArray[0]);
		}
	}

	/**
	 * 获得主标字体的大小
	 * 
	 * @param canvas
	 */
	private void getCheckTitleSize(Canvas canvas) {
		// Sets color and size on the shared Paint before measuring, so titleWidth matches what
		// drawTitle then draws. save/restore leaves the canvas as it was, and titleWidth is the
		// lasting result.
		canvas.save();
		setTitleTextColor();
		// 字体大小
		mPaint.setTextSize(RandomUtils.dpToPx(titleSize, context));

		if (title != null) {
			titleWidth = mPaint.measureText(title);
			Rect bounds = new Rect();
			mPaint.getTextBounds(title, 0, title.length(), bounds);
			canvas.translate(titleWidth, titleHight);
		}
		canvas.restore();
	}

	/**
	 * 获得内容字体的大小
	 */
	private void getCheckContentSize(Canvas canvas) {
		canvas.save();
		setOddTextColor();
		// Leaves the Paint in the odds size and color. drawTitle resets both before drawing, and
		// drawContent calls this again before drawing the odds.
		mPaint.setTextSize(RandomUtils.dpToPx(contentSize, context));
		if (oddText != null) {
			oddsWidth = mPaint.measureText(oddText);
			Rect bounds = new Rect();
			mPaint.getTextBounds(title, 0, title.length(), bounds);
			canvas.translate(oddsWidth, oddsHight);
		}
		canvas.restore();

	}

	/**
	 * 获得字体x,y位置中线位置
	 */
	private void getDivideLine() {
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// ascent is negative, so descent - ascent is the text height. Example: ascent -10 and
		// descent 4 give 14 / 2 - 4 = 3, and adding 3 to a center y gives the baseline that
		// centers the glyphs on it. Must run after the text size is set, since the metrics depend
		// on it.
		divideHight = (fm.descent - fm.ascent) / 2 - fm.descent;
	}

	/**
	 * 绘制主标
	 * 
	 * @param canvas
	 */
	private void drawTitle(Canvas canvas) {
		getCheckTitleSize(canvas);
		getDivideLine();
		// Horizontal: the base x centers the title in the left half. Example: viewWidth 200 and
		// titleWidth 40 give (100 - 40) / 2 = 30, so the title spans 30 to 70 around x 50. Each
		// listed lotno then shifts it by a fixed dp amount.
		if (isHorizontal) {

			if ("3014".equals(lotno)) {
				canvas.drawText(title, ((viewWidth / 2 - titleWidth) / 2) + RandomUtils.dpToPx(12, context), (viewHight - titleHight) / 2 + divideHight, mPaint);
			} else if ("3010".equals(lotno)) {
				canvas.drawText(title, ((viewWidth / 2 - titleWidth) / 2) + RandomUtils.dpToPx(5, context), (viewHight - titleHight) / 2 + divideHight, mPaint);
			} else if ("3008".equals(lotno)) {
				canvas.drawText(title, ((viewWidth / 2 - titleWidth) / 2) - RandomUtils.dpToPx(2, context), (viewHight - titleHight) / 2 + divideHight, mPaint);
			} else if ("5001".equals(lotno)) {
				canvas.drawText(title, ((viewWidth / 2 - titleWidth) / 2) + RandomUtils.dpToPx(5, context), (viewHight - titleHight) / 2 + divideHight, mPaint);
			} else if ("5003".equals(lotno)) {
				canvas.drawText(title, ((viewWidth / 2 - titleWidth) / 2) + RandomUtils.dpToPx(5, context), (viewHight - titleHight) / 2 + divideHight, mPaint);
			} else if ("5004".equals(lotno)) {
				canvas.drawText(title, ((viewWidth / 2 - titleWidth) / 2) + RandomUtils.dpToPx(0, context), (viewHight - titleHight) / 2 + divideHight, mPaint);
			} else if ("5006".equals(lotno)) {
				canvas.drawText(title, ((viewWidth / 2 - titleWidth) / 2) + RandomUtils.dpToPx(5, context), (viewHight - titleHight) / 2 + divideHight, mPaint);
			} else if ("5002".equals(lotno)) {
				canvas.drawText(title, ((viewWidth / 2 - titleWidth) / 2) - RandomUtils.dpToPx(2, context), (viewHight - titleHight) / 2 + divideHight, mPaint);
			} else if (PublicMethod.isJclq(lotno)) {
				// 按主标与赔率的总宽度水平居中，按字体度量垂直居中
				Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
				// Integer metrics: viewHight 100, top -12 and bottom 3 give 50 + 15 / 2 - 3 = 50 +
				// 7 - 3 = 54 as the baseline. For x, viewWidth 200, titleWidth 40 and oddsWidth 60
				// give 50, and drawContent then starts the odds at 90.
				int y = (int) (viewHight / 2 + (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom);
				int x = (int) ((viewWidth - (titleWidth + oddsWidth)) / 2);
				canvas.drawText(title, x, y, mPaint);
			} else {
				canvas.drawText(title, ((viewWidth / 2 - titleWidth) / 2), (viewHight - titleHight) / 2 + divideHight, mPaint);
			}

		} else {
			// Vertical: the title is centered across the width and in the top half; with viewHight
			// 100 and titleHight 0 the center is at 25, and divideHight is added to reach the
			// baseline.
			if ("3010".equals(lotno)) {
				canvas.drawText(title, ((viewWidth - titleWidth) / 2), ((viewHight / 2) - titleHight) / 2 + divideHight, mPaint);
			} else {
				canvas.drawText(title, ((viewWidth - titleWidth) / 2), ((viewHight / 2) - titleHight) / 2 + divideHight, mPaint);
			}

		}

	}

	/**
	 * 绘制副标
	 */
	private void drawContent(Canvas canvas) {
		getCheckContentSize(canvas);
		getDivideLine();
		if (isHorizontal) {
			// Horizontal odds start at the view's center line plus a per-lotno dp offset, matching
			// the title shift for the same lotno.
			if ("3014".equals(lotno)) {
				canvas.drawText(oddText, ((viewWidth / 2)) + RandomUtils.dpToPx(12, context), (viewHight - oddsHight) / 2 + divideHight, mPaint);
			} else if ("3010".equals(lotno)) {
				canvas.drawText(oddText, ((viewWidth / 2)) + RandomUtils.dpToPx(5, context), (viewHight - oddsHight) / 2 + divideHight, mPaint);
			} else if ("3008".equals(lotno)) {
				canvas.drawText(oddText, ((viewWidth / 2)) - RandomUtils.dpToPx(8, context), (viewHight - oddsHight) / 2 + divideHight, mPaint);
			} else if ("5001".equals(lotno)) {
				canvas.drawText(oddText, ((viewWidth / 2)) + RandomUtils.dpToPx(5, context), (viewHight - oddsHight) / 2 + divideHight, mPaint);
			} else if ("5003".equals(lotno)) {
				canvas.drawText(oddText, ((viewWidth / 2)) + RandomUtils.dpToPx(5, context), (viewHight - oddsHight) / 2 + divideHight, mPaint);
			} else if ("5004".equals(lotno)) {
				canvas.drawText(oddText, ((viewWidth / 2)) + RandomUtils.dpToPx(0, context), (viewHight - oddsHight) / 2 + divideHight, mPaint);
			} else if ("5006".equals(lotno)) {
				canvas.drawText(oddText, ((viewWidth / 2)) + RandomUtils.dpToPx(5, context), (viewHight - oddsHight) / 2 + divideHight, mPaint);
			} else if ("5002".equals(lotno)) {
				canvas.drawText(oddText, ((viewWidth / 2)) - RandomUtils.dpToPx(8, context), (viewHight - oddsHight) / 2 + divideHight, mPaint);
			} else if (PublicMethod.isJclq(lotno)) {
				// Starts right after the title inside the block centered in drawTitle; both use
				// the titleWidth and oddsWidth measured earlier in this draw.
				canvas.drawText(oddText, ((viewWidth - (titleWidth + oddsWidth)) / 2) + titleWidth, (viewHight - oddsHight) / 2 + divideHight, mPaint);
			} else {
				canvas.drawText(oddText, ((viewWidth / 2)), (viewHight - oddsHight) / 2 + divideHight, mPaint);
			}

		} else {
			if ("3010".equals(lotno)) {
				// Lower half: viewHight 100 gives 50 + (50 - 0) / 2 = 75 as the center before
				// divideHight is added.
				canvas.drawText(oddText, ((viewWidth - oddsWidth) / 2), (viewHight / 2) + ((viewHight / 2) - oddsHight) / 2 + divideHight, mPaint);
			} else {
				canvas.drawText(oddText, ((viewWidth - oddsWidth) / 2), (viewHight / 2) + ((viewHight / 2) - oddsHight) / 2 + divideHight, mPaint);
			}
		}

	}

	/**
	 * 设置是否选中
	 * 
	 * @param isChecked
	 *            the isChecked to set
	 */
	public void setChecked(boolean isChecked) {
		// The background changes at once, and invalidate makes onDraw pick the checked or
		// unchecked text colors.
		this.isChecked = isChecked;
		setBackGroundChange();
		this.invalidate();
	}

	/**
	 * 修改背景变化
	 */
	private void setBackGroundChange() {
		// bgArray needs at least two entries; a shorter array set through setBgArray fails here.
		if (isChecked) {
			this.setBackgroundResource(bgArray[1]);
		} else {
			this.setBackgroundResource(bgArray[0]);
		}
	}

	public float getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(float titleSize) {
		// Passed to RandomUtils.dpToPx on each draw; takes effect on the next redraw, which this
		// setter does not request.
		this.titleSize = titleSize;
	}

	public float getContentSize() {
		return contentSize;
	}

	public void setContentSize(float contentSize) {
		// Like setTitleSize, used from the next draw on, without a redraw request.
		this.contentSize = contentSize;
	}

	/**
	 * @return the bgArray
	 */
	public int[] getBgArray() {
		return bgArray;
	}

	/**
	 * @param bgArray
	 *            the bgArray to set
	 */
	public void setBgArray(int[] bgArray) {
		// Expected order is unchecked then checked, as color resource IDs.
		this.bgArray = bgArray;
	}

	/**
	 * @return the isChecked
	 */
	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * @return the isHorizontal
	 */
	public boolean isHorizontal() {
		return isHorizontal;
	}

	/**
	 * @param isHorizontal
	 *            the isHorizontal to set
	 */
	public void setHorizontal(boolean isHorizontal) {
		// Changes the layout branch used by drawTitle and drawContent from the next draw on.
		this.isHorizontal = isHorizontal;
	}

	public boolean getHorizontal() {
		// Same result as isHorizontal().
		return this.isHorizontal();
	}

	/**
	 * @return the position
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * @param position
	 *            the position to set
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * @param jcDataHandle
	 *            the jcDataHandle to set
	 */
	public void setJcDataHandle(SelectionManager jcDataHandle) {
		this.jcDataHandle = jcDataHandle;
	}

	/**
	 * @return the oddsPaintColorArray
	 */
	public int[] getOddsPaintColorArray() {
		return oddsPaintColorArray;
	}

	/**
	 * @param oddsPaintColorArray
	 *            the oddsPaintColorArray to set
	 */
	public void setOddsPaintColorArray(int[] oddsPaintColorArray) {
		// Color ints, not resource IDs: index 0 unchecked, index 1 checked.
		this.oddsPaintColorArray = oddsPaintColorArray;
	}

	/**
	 * @return the textPaintColorArray
	 */
	public int[] getTextPaintColorArray() {
		return textPaintColorArray;
	}

	/**
	 * @param textPaintColorArray
	 *            the textPaintColorArray to set
	 */
	public void setTextPaintColorArray(int[] textPaintColorArray) {
		// Same index order as the odds colors: index 0 when unchecked and index 1 when checked.
		this.textPaintColorArray = textPaintColorArray;
	}

	/**
	 * @return the lotno
	 */
	public String getLotno() {
		return lotno;
	}

	/**
	 * @param lotno
	 *            the lotno to set
	 */
	public void setLotno(String lotno) {
		// Picks the per-lotno offsets in drawTitle and drawContent; for lotnos not listed there,
		// PublicMethod.isJclq decides whether the centered-block layout is used.
		this.lotno = lotno;
	}

	/**
	 * 获取赔率
	 * 
	 * @return
	 */
	public String getCheckText() {
		return oddText;
	}

	/**
	 * @return the peiLv
	 */
	public String getPeiLv() {
		return peiLv;
	}

	/**
	 * @param peiLv
	 *            the peiLv to set
	 */
	public void setPeiLv(String peiLv) {
		this.peiLv = peiLv;
	}

	/**
	 * 设置主标文字信息
	 * 
	 * @param title
	 */
	public void setCheckTitle(final String title) {
		// Not redrawn until the view is next invalidated, for example by setChecked.
		this.title = title;
	}

	/**
	 * 获取主标文字信息
	 * 
	 * @return
	 */
	public String getChcekTitle() {
		return title;
	}
}
