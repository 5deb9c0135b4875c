package com.briderel.activity.usercenter;

import android.text.TextUtils;

import app.dialogs.ToastUtils;

import com.briderel.component.RecommendDialog;
import com.briderel.util.PublicMethod;

import java.net.URLDecoder;

class UrlSubmitListener implements RecommendDialog.RecommendListener {
    final MoneyDetailCommonActivity activity;
    final String extraText;

    UrlSubmitListener(MoneyDetailCommonActivity activity, String extraText) {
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
                if (PublicMethod.isNetworkConnected(activity)) {
                    String decodedUrl = URLDecoder.decode(input, "UTF-8");
                    activity.new SubmitUrlTask().execute(decodedUrl, extraText);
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
     * batchIndex is 1 when checked and 0 otherwise.
     */
    @Override
    public void onBatchChanged(boolean checked) {
        activity.batchIndex = checked ? 1 : 0;
    }
}
