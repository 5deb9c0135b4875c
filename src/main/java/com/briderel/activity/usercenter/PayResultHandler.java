/*
 * Receives the raw payment result string in msg.obj and parses it with PayResult. On the success
 * status it ends the recharge flow and then clears the stored coupon. Any other status leaves the
 * activity unchanged.
 */
package com.briderel.activity.usercenter;

import android.os.Handler;
import android.os.Message;

import com.briderel.model.PayResult;

// 支付宝支付。
 class PayResultHandler extends Handler {

    final RechargeActivity activity;

    PayResultHandler(RechargeActivity activity){
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        PayResult payResult = new PayResult((String) msg.obj);
        // 支付宝返回此次支付结果
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if ("9000".equals(resultStatus)) {
            activity.finishRechargeFlow();
            activity.clearCouponInfo();
        }
    }
};
