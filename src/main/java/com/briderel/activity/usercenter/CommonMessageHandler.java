/*
 * Dispatches messages for a MoneyDetailCommonActivity by their what code. Codes 1 and 5 are
 * polling ticks: while allMatchesFinished is false they restart score polling (1) or reload the
 * order detail (5), and otherwise they cancel the service requests tagged activityTag. Codes 3 and
 * 4 carry a ReturnBean for the order detail or the score result, and both end with
 * onRefreshComplete. Any exception is printed and the message is dropped.
 */
package com.briderel.activity.usercenter;

import android.os.Handler;
import android.os.Message;

import com.briderel.model.ReturnBean;

class CommonMessageHandler extends Handler {
    final MoneyDetailCommonActivity activity;

    CommonMessageHandler(MoneyDetailCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    // Once allMatchesFinished is true the cycle stops here, because no new poll or
                    // reload is started.
                    if (!activity.allMatchesFinished) {
                        activity.startScorePolling();
                    } else {
                        activity.commonService.cancelRequest(activity.activityTag);
                    }
                    break;
                case 3: {
                    ReturnBean returnBean = (ReturnBean) msg.obj;
                    activity.handleOrderDetail(returnBean);
                    activity.refreshJianDanButton();
                    activity.onRefreshComplete();
                    break;
                }
                case 4: {
                    ReturnBean returnBean = (ReturnBean) msg.obj;
                    activity.handleScoreResult(returnBean);
                    activity.onRefreshComplete();
                    break;
                }
                case 5:
                    if (!activity.allMatchesFinished) {
                        activity.loadOrderDetail();
                    } else {
                        activity.commonService.cancelRequest(activity.activityTag);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
