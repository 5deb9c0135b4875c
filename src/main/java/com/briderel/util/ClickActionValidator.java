/*
 * Holds two yes/no checks: one for config text sent by the server before it is kept, one for the
 * click actions of the Asian handicap analysis header. Neither throws; bad input just gives false.
 */
package com.briderel.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.briderel.component.analysis.AnalysisYaPanContentLayout;

/**
 * 校验：服务器下发的配置文本，和亚盘分析头部标签的点击动作。
 */
public class ClickActionValidator {

    /** 配置文本非空且是一个 JSON 对象时才保存。 */
    public static boolean isValid(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            // A parse exception counts as invalid instead of reaching the caller.
            return JSON.parseObject(json) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** 只有亚盘内容区认识的动作（盘口、凯利、大小球、欧亚变盘）才交给它。 */
    public static boolean isValidAction(String action) {
        // The constants are compared first, so a null action returns false.
        return AnalysisYaPanContentLayout.CLICK_ACTION_HANDICAP.equals(action)
                || AnalysisYaPanContentLayout.CLICK_ACTION_KELLY.equals(action)
                || AnalysisYaPanContentLayout.CLICK_ACTION_BIGSMALL.equals(action)
                || AnalysisYaPanContentLayout.CLICK_ACTION_OUYACHANGE.equals(action);
    }
}
