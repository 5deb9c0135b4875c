// Stand-in for the quick-pay (bind card and pay) plugin (pay.PayPluginHelper). No pay service is
// beside this build: the payment is answered at once as cancelled by the user (respCode "W101",
// which the app ends quietly, not paid). Only a test may set the code it answers (setTestRespCode).
package pay;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import payment.PayResultCallback;

public class PayPluginHelper {
    public static final String RESP_CANCELLED = "W101";

    private static String testRespCode = RESP_CANCELLED;

    private PayPluginHelper() {
    }

    /** Test only: the respCode the next payments answer with ("0000" is paid). */
    public static void setTestRespCode(String respCode) {
        testRespCode = respCode;
    }

    /** Pays the order the server described in params; the result goes to callback. */
    public static void startPay(Activity activity, Map<String, Object> params, PayResultCallback callback) {
        String result = buildResult(testRespCode);
        if ("0000".equals(testRespCode)) {
            // paid (a test's own setting): the plugin reports the order the server handed it
            try {
                JSONObject order = new JSONObject(String.valueOf(params.get("upPay.Req")));
                JSONObject paid = new JSONObject(result);
                paid.put("merchOrderId", order.optString("merchOrderId"));
                paid.put("amount", order.optString("amount"));
                paid.put("payTime", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()));
                result = paid.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        callback.onQuickPayResult(result, null, null);
    }

    /** The result body the callback parses: respCode and respDesc. */
    public static String buildResult(String respCode) {
        JSONObject result = new JSONObject();
        try {
            result.put("respCode", respCode);
            result.put("respDesc", RESP_CANCELLED.equals(respCode) ? "用户取消支付" : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
