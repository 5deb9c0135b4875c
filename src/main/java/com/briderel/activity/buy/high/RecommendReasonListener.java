/*
 * Handles the recommend-reason dialog on the bet success page. A submitted reason is checked,
 * decoded and sent through the owner's RecommendReasonTask along with the fixed recommend id.
 * Cancel closes the dialog, and the check box sets the owner's requestType.
 */
package com.briderel.activity.buy.high;

import android.text.TextUtils;

import app.dialogs.ToastUtils;

import com.briderel.component.RecommendDialog;
import com.briderel.util.PublicMethod;

import java.net.URLDecoder;

/**
 * 荐单理由对话框回调. recommendLotteryId is fixed at construction and sent with each reason.
 */
class RecommendReasonListener implements RecommendDialog.RecommendDialogCallback {

    final BetSuccessActivity owner;
    final String recommendLotteryId;

    RecommendReasonListener(BetSuccessActivity owner, String recommendLotteryId) {
        this.owner = owner;
        this.recommendLotteryId = recommendLotteryId;
    }

    /**
     * Empty input or no network only shows a toast and keeps the dialog open. The reason is
     * URL-decoded as UTF-8; the task takes it first and the recommend id second.
     */
    @Override
    public void onSubmit(String key) {
        try {
            if (!TextUtils.isEmpty(key)) {
                if (PublicMethod.isNetworkAvailable(owner)) {
                    // A malformed percent escape makes URLDecoder throw; the catch then takes
                    // over, so nothing is sent.
                    String reason = URLDecoder.decode(key, "UTF-8");
                    owner.new RecommendReasonTask().execute(reason, recommendLotteryId);
                    // The dialog is dismissed only after the task has started. Any failure before
                    // this point, including a decode error, leaves the dialog open with the typed
                    // reason for another try.
                    owner.recommendDialog.dismiss();
                } else {
                    ToastUtils.showMessage(owner, "网络未连接");
                }
            } else {
                ToastUtils.showMessage(owner, "请输入有效信息");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        owner.recommendDialog.dismiss();
    }

    /**
     * The "do not show again" box: requestType is 1 when checked and 0 otherwise.
     */
    @Override
    public void onCheckedChanged(boolean checked) {
        owner.requestType = checked ? 1 : 0;
    }
}
