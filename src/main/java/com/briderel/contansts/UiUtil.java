/*
 * Each method returns one constant Chinese label, so every call gives the same string.
 */
package com.briderel.contansts;

import android.content.Context;

/**
 * Display names of the pay types whose label RechargeTypeConfig computes when it is built.
 */
public class UiUtil {

    public static String getWechatPayName(Context context) {
        return "微信支付";
    }

    public static String getQQPayName(Context context) {
        return "QQ钱包支付";
    }
}
