// Stand-in for the UnionPay one-click pay launcher (uppay.UpPayLauncher). No pay service is beside
// this build: the payment is answered at once as cancelled by the user (respCode "W101", which the
// app ends quietly, not paid). Only a test may set the code it answers (setTestRespCode).
package uppay;

import android.app.Activity;

import java.util.Map;

import pay.PayPluginHelper;
import payment.PayResultCallback;

public class UpPayLauncher {
    private static String testRespCode = PayPluginHelper.RESP_CANCELLED;

    private UpPayLauncher() {
    }

    /** Test only: the respCode the next payments answer with ("0000" is paid). */
    public static void setTestRespCode(String respCode) {
        testRespCode = respCode;
    }

    /** Pays the UnionPay request in params; the result goes to callback. */
    public static void startPay(Activity activity, Map<String, Object> params, PayResultCallback callback) {
        callback.onQuickPayResult(PayPluginHelper.buildResult(testRespCode), null, null);
    }
}
