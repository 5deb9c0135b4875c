/*
 * Receives the quick-pay result for CommonBindBankCardAndPayActivity. A non-null resultCode means
 * the payment call itself failed, so resultMsg is toasted and logged and resultStr is not parsed.
 * Otherwise resultStr is parsed as JSON into EcoQuickPayResultBean, and its respCode chooses
 * between opening the result page and a toast of respDesc.
 */
package com.briderel.activity.usercenter.account;

import android.widget.Toast;

import app.dialogs.ToastUtils;
import payment.PayResultCallback;
import com.briderel.model.EcoQuickPayResultBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;

class BalanceCallback implements PayResultCallback {
    final CommonBindBankCardAndPayActivity activity;

    BalanceCallback(CommonBindBankCardAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuickPayResult(String resultStr, String resultCode, String resultMsg) {

        if (resultCode != null) {
            Toast.makeText(activity.getApplicationContext(), resultMsg, Toast.LENGTH_SHORT).show();
            // The log line carries both the code and the message, so the failure can still be
            // traced after the short toast disappears.
            PublicMethod.logKeyValue("TGA", String.format("错误码：%s，错误描述：%s", resultCode, resultMsg));
            return;
        }
        // Parse and display errors are caught and printed here, so a malformed result never
        // reaches the caller.
        try {
            EcoQuickPayResultBean vo = JsonUtils.fromJson(
                    resultStr, EcoQuickPayResultBean.class);
            // Only respCode "0000" opens the result page. "W101" ends with no toast, and any other
            // code shows respDesc.
            if (vo != null && "0000".equals(vo.getRespCode())) {
                activity.openResultPage(vo);
            } else if (!"W101".equals(vo.getRespCode())) {
                ToastUtils.showToast(activity,
                        "支付异常:"  + vo.getRespDesc(), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
