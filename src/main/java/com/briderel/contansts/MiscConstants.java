package com.briderel.contansts;

/**
 * 其他运行时常量。
 */
public class MiscConstants {

    /** 渠道号：启动时写入，也作为启动统计的事件名。 */
    public static String defaultLimit = "0";
}
