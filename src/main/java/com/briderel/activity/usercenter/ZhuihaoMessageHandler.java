/*
 * Applies track-detail results to a MoneyDetailZhuihaoActivity by message code. Code 0 shows a
 * page of detail rows and re-arms paging. Code 1 marks one row with status "3" and lowers the
 * remaining-period count. Code 2 is a failed page request: it rolls the page state back, stops the
 * loading indicators and shows the error unless PublicMethod.handleErrorCode takes it. Each branch
 * sets needRequest so the next load can go out.
 */
package com.briderel.activity.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.dialogs.ToastUtils;

import com.briderel.model.TrackListDetailBean;
import com.briderel.util.PublicMethod;

import java.util.List;

class ZhuihaoMessageHandler extends Handler {
    final MoneyDetailZhuihaoActivity activity;

    ZhuihaoMessageHandler(MoneyDetailZhuihaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0: {
                    activity.pageIncrementPending = true;
                    activity.needRequest = true;
                    List<TrackListDetailBean> trackList = (List<TrackListDetailBean>) msg.obj;
                    activity.refreshList(trackList);
                    activity.stopLoad();
                    break;
                }
                case 1: {
                    // msg.obj must be the adapter position as an Integer; a wrong type or an
                    // out-of-range position throws, and the exception is caught and printed.
                    int position = (Integer) msg.obj;
                    activity.remainNum = activity.remainNum - 1;
                    // The displayed remainder is clamped at zero. For example, with batchNum 10
                    // and remainNum already 0, remainNum becomes -1 but the text still reads 10
                    // total, 0 remaining.
                    activity.batchDetailText.setText("共" + activity.batchNum + "期，剩余" + (activity.remainNum > 0 ? activity.remainNum : 0) + "期");
                    activity.mAdapter.getList().get(position).setStatus("3");
                    activity.mAdapter.notifyDataSetChanged();
                    break;
                }
                case 2: {
                    activity.pageIncrementPending = false;
                    activity.needRequest = true;
                    // A failure on the last page steps pageIndex back by one and sets
                    // pageIncrementPending again. For example, with page 3 of 3, pageIndex becomes
                    // 2 so the next increment returns to 3.
                    if (activity.pageIndex == activity.totalPages) {
                        activity.pageIndex = activity.pageIndex - 1;
                        activity.pageIncrementPending = true;
                    }
                    // On page 1 pageIncrementPending is also re-armed, so a failed first load does
                    // not block later paging.
                    if (activity.pageIndex == 1) {
                        activity.pageIncrementPending = true;
                    }
                    activity.stopLoad();
                    Bundle data = msg.getData();
                    String message = data.getString("message");
                    String code = data.getString("code");
                    if (!PublicMethod.handleErrorCode(activity, code, message)) {
                        ToastUtils.show(activity, message);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
