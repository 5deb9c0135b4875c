/*
 * Receives PlaySkillLotteryActivity's page results. It shares currentPage, totalPages, loading,
 * refreshing and hasMoreData with PlaySkillLotteryRefreshListener. After any message that does not
 * throw, it clears loading, ends the refresh indicators and closes the dialog.
 */
package com.briderel.activity.information;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.dialogs.ToastUtils;

import java.util.List;

/**
 * what 0 is success with a List in obj. what 1 is failure with its text under "message"; a failed
 * next page is stepped back so it can be asked for again.
 */
class PlaySkillLotteryHandler extends Handler {
    final PlaySkillLotteryActivity activity;

    PlaySkillLotteryHandler(PlaySkillLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:// 成功
                    List skillInfos = (List) msg.obj;
                    activity.showList(skillInfos);
                    // E.g. page 2 of 3 leaves more data to load; page 3 of 3 does not.
                    activity.hasMoreData = activity.currentPage < activity.totalPages;
                    break;
                case 1:// 失败
                    // Undoes the page step of a pending load-more. A failed move from page 2 to
                    // page 3 goes back to 2, so the next load-more asks for 3 again. Page 1 is
                    // never stepped below.
                    if (activity.loading && activity.currentPage > 1) {
                        activity.currentPage--;
                    }
                    activity.refreshing = false;
                    Bundle bundle = msg.getData();
                    ToastUtils.showToast(activity, bundle.getString("message"));
                    break;
                default:
                    break;
            }
            // Cleared for every message, so a later load-more is not blocked.
            activity.loading = false;
            activity.finishRefresh();
            activity.publicMethod.dismissDialog(activity.progressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
