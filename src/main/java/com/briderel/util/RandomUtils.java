/*
 * Static helpers for screen metrics, dp-to-px conversion, two-digit formatting, coloured text
 * spans and simple combinatorics, plus random picks that all draw from one shared Random. Each
 * random picker fills its result slot by slot and redraws a value until a check against the slots
 * already filled passes.
 */
package com.briderel.util;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

public class RandomUtils {

	/**
	 * Shared by every random helper in this class.
	 */
	static Random random = new Random();

	/**
	 * 获取屏幕密度
	 * @return
	 */
	public static float getDensity(Activity activity) {  
		// Falls back to 1 when no activity is given, so callers multiplying by it get unscaled
		// values.
		float density = 1;
		if(activity != null){
			// 获取屏幕密度
			DisplayMetrics metric = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
			density = metric.density;  // 屏幕密度（0.75 / 1.0 / 1.5）
		}

		return density;
	}  

	/**
	 * 获取屏幕的高度
	 * @return
	 */
	public static int getScreenHeight(Context context) {
		DisplayMetrics metric = new DisplayMetrics();
		return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
	}



	/**
	 * 获取屏幕的宽度
	 * @return
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics metric = new DisplayMetrics();
		return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dpToPx(float value, Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());

	}

	// 将number格式化成2位数
	public static String formatTwoDigits(int number) {
		// 7 gives "07" and 12 gives "12".
		return (number < 10) ? ("0" + number) : ("" + number);
	}

	// 产生n不同的随机数
	public static int[] randomUniqueInts(int num, int randomStart, int randomEnd) {
		// The range must hold at least num distinct values, or the redraw loop below cannot end.
		int[] result = new int[num];
		int tmp;
		for (int i = 0; i < num; i++) {
			tmp = randomInRange(randomStart, randomEnd);
			while (containsValue(result, i, tmp)) {
				tmp = randomInRange(randomStart, randomEnd);
			}
			result[i] = tmp;
		}

		return result;
	}

	// 产生的随机数有连号或为偶数时,重新生产
		public static int[] randomNonAdjacentInts(int num, int randomStart, int randomEnd) {
			int[] result = new int[num];

			int tmp;
			for (int i = 0; i < num; i++) {
				
				tmp = randomInRange(randomStart, randomEnd);
				while (hasConflict(result, i, tmp)) {
					tmp = randomInRange(randomStart, randomEnd);
				}
				result[i] = tmp;
			}
			return result;
		}
	

		/**
		 * True when random is even, or when it equals or is one away from any of the first num
		 * entries. With result {3}, the value 4 is rejected as even, 5 is accepted, and 7 is
		 * accepted.
		 */
		public static boolean hasConflict(int[] result, int num, int random) {
			boolean flag = false;
			for(int i=0;i<num;i++){
				if(result[i] == random || result[i] == random-1 || result[i] == random+1 || random%2 == 0){
					flag = true;
				}
			}
			
			// The loop above does not run for the first slot, so the even check is repeated here
			// to reject even values there too.
			if(num == 0 && random%2 == 0){
				flag = true;
			}
			return flag;
		}
	
	
	// 产生n不同的随机数
	public static String[] randomUniqueItems(int num, List<String> list) {
		String[] result = new String[num];
		int randomSize;
		String tmp;
		for (int i = 0; i < num; i++) {
			// An empty list makes the range 0, and the modulo in randomInRange then throws
			// ArithmeticException.
			randomSize = randomInRange(0, list.size() - 1);
			tmp = list.get(randomSize);
			while (containsString(result, i, tmp)) {
				randomSize = randomInRange(0, list.size() - 1);
				tmp = list.get(randomSize);
			}
			result[i] = list.get(randomSize);
		}
		return result;
	}

	public static int randomInRange(int min, int max) {
		int range = max - min + 1;
		// The unsigned shift clears the sign bit, giving 0..2^31-1, so modulo range plus min lands
		// in min..max inclusive. For min 1 and max 6, the range is 6 and the results are 1 to 6.
		return (random.nextInt() >>> 1) % range + min;
	}

	public static boolean containsValue(int[] values, int sIndex, int value) {
		boolean bContained = false;
		for (int i = 0; i < sIndex; i++) {
			if (values[i] == value) {
				bContained = true;
			}
		}
		return bContained;
	}

	public static boolean containsString(String[] values, int sIndex, String value) {
		boolean bContained = false;
		for (int i = 0; i < sIndex; i++) {
			// This compares references, not contents; taking the same list index twice yields the
			// same object, so a repeated pick is caught.
			if (values[i] == value) {
				bContained = true;
			}
		}
		return bContained;
	}

	// 排序
	public static int[] sortAscending(int[] data) {
		// Sorts in place by swapping each later smaller element into slot i, and returns the same
		// array.
		for (int i = 0; i < data.length; i++) {
			for (int j = i + 1; j < data.length; j++) {
				if (data[i] > data[j]) {
					int temp = data[i];
					data[i] = data[j];
					data[j] = temp;
				}
			}
		}
		return data;
	}



	/**
	 * 部分字符颜色变换
	 * @param textView
	 * @param text
	 * @param beginIndex 起始位置
	 * @param endIndex 终点位置
	 * @param color 颜色
	 */
	public static void setColoredText(TextView textView, String text, int beginIndex, int endIndex, int color) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(text);
		// 设置字体颜色
		ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
		builder.setSpan(redSpan, beginIndex, endIndex, 256);
		textView.setText(builder, TextView.BufferType.EDITABLE);
	}

	public static void applyImageStyle(ImageView icon, Context context, boolean isSelect) {
	}
	
	
	// 公式: Cmn(组合)= A m n/A m m.
	public static long combinations(int m, int n) {
		long j = 1;
		
		// Multiplies n down through m factors, then divides by m!. For m=2 and n=5: 5*4=20, and
		// 20/2=10.
		for (int i = 0; i < m; i++) {
			j = j * n;
			n--;
		}
		return j/factorial(m);
	}
	
	// 计算n! = 123...n.
	public static long factorial(int n) {
		long j = 1;
		// n of 0 or less returns 1; past 20! the long result overflows.
		for (long i = 1; i <= n; i++) {
			j = j * i;
		}
		return j;
	}
}
