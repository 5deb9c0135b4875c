// Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask). No Alipay is beside this
// build: pay answers at once that the user cancelled (a resultStatus other than 9000, which the
// app reads as not paid). Only a test may set the status it answers (setTestResultStatus).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** resultStatus of a payment the user backed out of. */
    public static final String STATUS_CANCELLED = "6001";

    private static String testResultStatus = STATUS_CANCELLED;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test only: the resultStatus the next payments answer with ("9000" is paid). */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /**
     * Runs the payment for the signed order string and returns its result in the form
     * resultStatus={...};memo={...};result={...}.
     */
    public String pay(String orderInfo) {
        // Unlike the Alipay SDK, no payment screen runs: orderInfo is ignored and the set status
        // comes back at once.
        String status = testResultStatus;
        String memo = STATUS_CANCELLED.equals(status) ? "用户取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
