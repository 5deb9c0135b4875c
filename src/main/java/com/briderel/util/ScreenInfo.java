package com.briderel.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.briderel.contansts.AppConstants;

// 获取屏幕相关数据信息
public class ScreenInfo {

	/**
	 * The logical density of the display. This is a scaling factor for the
	 * Density Independent Pixel unit, where one DIP is one pixel on an
	 * approximately 160 dpi screen (for example a 240x320, 1.5"x2" screen), providing
	 * the baseline of the system's display. Thus on a 160dpi screen this
	 * density value will be 1; on a 120 dpi screen it would be .75; etc.
	 *
	 * This value does not exactly follow the real screen size (as given by
	 * xdpi and ydpi, but rather is used to scale the size of the overall UI in
	 * steps based on gross changes in the display dpi.  For example, a 240x320
	 * screen will have a density of 1 even if its width is 1.8", 1.3", etc. However,
	 * if the screen resolution is increased to 320x480 but the screen size
	 * remained 1.5"x2" then the density would be increased (probably to 1.5).
	 *
	 **/
	private static float density;

	/**
	 * 全局变量密度dpi
	 */
	private static int densityDpi;

	/**
	 * 全局变量宽度
	 */
	private static int screenWidth;

	/**
	 * 全局变量高度
	 */
	private static int screenHeight;

	/**
	 * Holds diagnostic text only in test mode. Otherwise it stays empty and printInfo prints
	 * nothing useful.
	 */
	private static String info;


	/**
	 * 加载手机设备的分辨率、密度信息
	 *
	 * @param context
	 *            Context
	 */
	public static void loadScreenProperties(Context context) {
		// Reset on every load so repeated calls do not append to old text.
		info = "";
		DisplayMetrics metric = new DisplayMetrics();
		// Values come from the application resources, not from any single window.
		metric = context.getApplicationContext().getResources().getDisplayMetrics();
		densityDpi = metric.densityDpi;

		screenWidth = metric.widthPixels;
		screenHeight = metric.heightPixels;
		density = metric.density;

		// xdpi and ydpi are read only for this text. They are not stored in the static fields.
		if(AppConstants.isTestMode){
			float nowxdpi = metric.xdpi;
			// display dimension
			float nowydpi = metric.ydpi;
			info += "The absolute width:" + String.valueOf(screenWidth) + "pixels\n";
			info += "The absolute heightin:" + String.valueOf(screenHeight)	+ "pixels\n";
			info += "The logical density of the display.:" + String.valueOf(density) + "\n";
			info += "densityDpi.:" + String.valueOf(densityDpi) + "\n";
			info += "X dimension :" + String.valueOf(nowxdpi) + "pixels per inch\n";
			info += "Y dimension :" + String.valueOf(nowydpi) + "pixels per inch\n";
		}
	}

	/**
	 * 获取密度
	 *
	 * @return float
	 */
	public static float getDensity() {
		// All getters return 0 until loadScreenProperties has run at least once.
		return density;
	}

	/**
	 * 获取densityDpi
	 *
	 * @return int
	 */
	public static int getDensityDpi() {
		return densityDpi;
	}

	/**
	 * 获取屏幕宽度
	 *
	 * @return int
	 */
	public static int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * 获取屏幕高度
	 *
	 * @return int
	 */
	public static int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * 打印信息
	 */
	public static void printInfo() {
		System.out.println("ScreenProperties getString() : " + info);
	}

}
