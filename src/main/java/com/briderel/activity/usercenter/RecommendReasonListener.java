/*
 * Handles MoneyDetailCommonActivity's recommend-reason dialog. Submit checks the input and starts
 * RecommendReasonTask with it and the extra text given at construction. Cancel closes the dialog,
 * and the batch checkbox sets jdResultState.
 */
package com.briderel.activity.usercenter;

import android.text.TextUtils;

import app.dialogs.ToastUtils;

import com.briderel.component.RecommendDialog;
import com.briderel.util.PublicMethod;

import java.net.URLDecoder;

class RecommendReasonListener implements RecommendDialog.RecommendListener {
    final MoneyDetailCommonActivity activity;
    /**
     * Fixed for the life of this listener and sent as the task's second argument on every submit.
     */
    final String extraText;

    RecommendReasonListener(MoneyDetailCommonActivity activity, String extraText) {
        this.activity = activity;
        this.extraText = extraText;
    }

    /**
     * Empty input or no network only shows a toast and keeps the dialog open. Otherwise the input
     * is URL-decoded as UTF-8 before the task runs; a malformed escape throws and is only printed.
     */
    @Override
    public void onSubmit(String input) {
        try {
            if (!TextUtils.isEmpty(input)) {
                if (PublicMethod.isNetworkAvailable(activity)) {
                    String decodedUrl = URLDecoder.decode(input, "UTF-8");
                    // The task starts before the dialog is dismissed. If execute throws, the
                    // dismiss is skipped and the dialog stays open.
                    activity.new RecommendReasonTask().execute(decodedUrl, extraText);
                    activity.recommendDialog.dismiss();
                } else {
                    ToastUtils.show(activity, "网络未连接");
                }
            } else {
                ToastUtils.show(activity, "请输入有效信息");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        activity.recommendDialog.dismiss();
    }

    /**
     * jdResultState is 1 when checked and 0 otherwise.
     */
    @Override
    public void onBatchChanged(boolean checked) {
        activity.jdResultState = checked ? 1 : 0;
    }
}
