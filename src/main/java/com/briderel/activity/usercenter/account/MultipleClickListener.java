/*
 * Receives the quick-pay result for CommonBankCardListActivity. A non-null resultCode means the
 * payment call failed and only resultMsg is toasted. Otherwise resultStr is parsed as JSON into
 * EcoQuickPayResultBean, and its respCode chooses between openPayResultPage and a toast of
 * respDesc; parse and display errors are caught and printed.
 */
package com.briderel.activity.usercenter.account;

import android.widget.Toast;

import app.dialogs.ToastUtils;
import payment.PayResultCallback;
import com.briderel.model.EcoQuickPayResultBean;
import com.briderel.util.JsonUtils;

class MultipleClickListener implements PayResultCallback {
    final CommonBankCardListActivity activity;

    MultipleClickListener(CommonBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuickPayResult(String resultStr, String resultCode, String resultMsg) {

        if (resultCode != null) {
            // This failure is toasted without being logged, and resultStr is never parsed.
            Toast.makeText(activity.getApplicationContext(), resultMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            EcoQuickPayResultBean vo = JsonUtils.fromJson(
                    resultStr, EcoQuickPayResultBean.class);
            // Only respCode "0000" opens the result page. "W101" ends with no toast, and any other
            // code shows respDesc.
            if (vo != null && "0000".equals(vo.getRespCode())) {
                activity.openPayResultPage(vo);
            } else if (!"W101".equals(vo.getRespCode())) {
                // The toast uses the application context rather than the activity itself.
                ToastUtils.showToast(activity.getApplicationContext(),
                        "支付异常:"  + vo.getRespDesc(), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
