package com.briderel.activity.buy;

/**
 * 选号界面的设置。
 */
public class BuySettings {

    /** 排列三胆拖：号码与另一区冲突被移走后，自动改选下一个号码。 */
    public static boolean autoShift = true;
}
