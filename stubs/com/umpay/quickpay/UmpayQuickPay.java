// Stand-in for the Umpay quick-pay SDK (com.umpay.quickpay.UmpayQuickPay). No pay service is
// beside this build: requestPayWithBind opens the stand-in pay screen (UmpayQuickPayActivity),
// which at once hands the caller back an "umpResultCode" other than "0000", read by the app as
// not paid. Only a test may set the code it answers (setTestResultCode).
package com.umpay.quickpay;

import android.app.Activity;
import android.content.Intent;

public class UmpayQuickPay {
    public static final String RESULT_CANCEL = "cancel";

    private static String testResultCode = RESULT_CANCEL;

    private UmpayQuickPay() {
    }

    /** Test only: the "umpResultCode" the next payments answer with ("0000" is paid). */
    public static void setTestResultCode(String resultCode) {
        testResultCode = resultCode;
    }

    static String getResultCode() {
        return testResultCode;
    }

    /** Starts paying the signed order; the answer comes to onActivityResult under requestCode. */
    public static void requestPayWithBind(Activity activity, String signature, String cardId, String bankName,
                                          String cardType, UmpPayInfoBean payInfo, int requestCode) {
        Intent intent = new Intent(activity, UmpayQuickPayActivity.class);
        intent.putExtra(UmpayQuickPayActivity.EXTRA_SIGNATURE, signature);
        intent.putExtra(UmpayQuickPayActivity.EXTRA_PAY_INFO, payInfo);
        activity.startActivityForResult(intent, requestCode);
    }
}
