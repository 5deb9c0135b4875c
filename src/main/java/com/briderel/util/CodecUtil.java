/*
 * Turns Base64 text into bytes with Android's DEFAULT flags; malformed input makes Base64.decode
 * throw IllegalArgumentException to the caller.
 */
package com.briderel.util;

import android.util.Base64;

/**
 * 编解码工具：把 Base64 文本还原成字节（图片、H5 传来的支付数据）
 */
public class CodecUtil {

	/**
	 * Base64 文本解码为字节数组
	 */
	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
