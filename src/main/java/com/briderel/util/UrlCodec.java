/*
 * Turns a form body into bytes in the named charset; an unsupported charset name falls back to the
 * platform default instead of failing.
 */
package com.briderel.util;

import java.io.UnsupportedEncodingException;

/**
 * 网页 POST 正文的编码。
 */
public class UrlCodec {

    /** 把表单正文（a=1&b=2）按字符集转成字节，交给 WebView.postUrl。 */
    public static byte[] encode(String data, String charset) {
        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return data.getBytes();
        }
    }
}
