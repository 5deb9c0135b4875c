// Stand-in for the SwiftPass pay plugin (com.switfpass.pay.activity.PayPlugin). It would hand the
// order to the WeChat app; no WeChat is beside this build, so it says so and takes no payment. The
// app learns the order's state from its own order query, which finds it unpaid.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.widget.Toast;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {
    private PayPlugin() {
    }

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        Toast.makeText(activity, "未安装微信，无法支付", Toast.LENGTH_SHORT).show();
    }
}
