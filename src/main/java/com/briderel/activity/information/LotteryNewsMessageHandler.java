/*
 * Receives the news list's load results and updates LotteryNewsActivity. what 0 hands the List to
 * updateList, and what 1 shows the error text. Both outcomes adjust the paging flags pageAdvance
 * and loadMoreAllowed and stop the refresh indicator.
 */
package com.briderel.activity.information;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.dialogs.ToastUtils;

import java.util.List;

/**
 * what 0 is success with a List in obj. what 1 is failure with its text under "message".
 */
class LotteryNewsMessageHandler extends Handler {
    final LotteryNewsActivity activity;

    LotteryNewsMessageHandler(LotteryNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:// 成功
                    // A success always lets the page advance.
                    activity.pageAdvance = true;
                    // Further loads are allowed again after either outcome.
                    activity.loadMoreAllowed = true;
                    // The raw List is passed on unchecked; an obj of another type throws here, and
                    // the catch then skips the dialog dismissal below.
                    List newsInfos = (List) msg.obj;
                    activity.updateList(newsInfos);
                    activity.stopRefreshing();
                    break;
                case 1:// 失败
                    activity.stopRefreshing();
                    activity.pageAdvance = false;
                    activity.loadMoreAllowed = true;
                    // 出错时若已在末页则退回上一页
                    if(activity.pageIndex == activity.totalPages){
                        // E.g. a failure on pageIndex 5 of totalPages 5 sets pageIndex to 4 and
                        // pageAdvance to true.
                        activity.pageIndex--;
                        activity.pageAdvance = true;
                    }
                    // On page 1, pageAdvance is always set after a failure.
                    if(activity.pageIndex==1){
                        activity.pageAdvance = true;
                    }
                    Bundle bundle = msg.getData();
                    String message = bundle.getString("message");
                    // The text comes only from the Bundle's "message" entry, with no fallback
                    // text.
                    ToastUtils.showToast(activity, message);
                    break;
                default:
                    break;
            }
            // The dialog is dismissed after every message. Exceptions are only logged.
            activity.publicMethod.dismissDialog(activity.progressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
