package com.briderel.activity.buy;

/**
 * 选号界面的开关。
 */
public class BuyFlags {

    /** 福彩3D胆拖：号码与另一区冲突被移走后，自动改选下一个号码。 */
    public static boolean flag = true;

    /** 快乐十分：两区号码联动，一区选中时另一区的同号让出。 */
    public static boolean linkedBalls = true;
}
