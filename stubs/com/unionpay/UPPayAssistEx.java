// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx). No plugin is beside this
// build: startPay opens the stand-in pay screen (com.unionpay.PayActivity), which at once
// hands the caller back the "pay_result" extra "cancel", read by the app as not paid. Only a test
// may set the result it answers (setTestPayResult).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    /** Request code the pay screen answers under. */
    public static final int REQUEST_CODE = 10;
    public static final String RESULT_CANCEL = "cancel";

    private static String testPayResult = RESULT_CANCEL;

    private UPPayAssistEx() {
    }

    /** Test only: the "pay_result" the next payments answer with ("success" is paid). */
    public static void setTestPayResult(String payResult) {
        testPayResult = payResult;
    }

    static String getPayResult() {
        return testPayResult;
    }

    /** Starts paying order tn; the answer comes to the activity's onActivityResult. */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(PayActivity.EXTRA_TN, tn);
        intent.putExtra(PayActivity.EXTRA_MODE, mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
