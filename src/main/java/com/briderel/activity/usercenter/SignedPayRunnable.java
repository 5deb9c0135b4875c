/*
 * Makes one Alipay payment for RechargeActivity with its pendingSignString and passes the result
 * back through activity.handler, which applies it on the handler's thread.
 */
package com.briderel.activity.usercenter;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付
 */
class SignedPayRunnable implements Runnable{

    final RechargeActivity activity;

    SignedPayRunnable(RechargeActivity activity){
        super();
        this.activity = activity;
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so this must run off the main thread. The raw
     * result string goes to activity.handler.
     */
    @Override
    public void run() {
        // 构造PayTask 对象
        try {
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(activity.pendingSignString);
            // what stays 0; PayResultHandler reads only obj.
            Message msg = new Message();
            // If pay throws, nothing is sent, and the handler never receives a result for this
            // payment.
            msg.obj = result;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
