/*
 * Updates OldK3's issue countdown from messages: 1 reports a failure to fetch the issue, 2 ends
 * the current period and opens the issue and tip dialogs, and 3 redraws the remaining time. Every
 * message, including codes not listed, then dismisses the loading dialog unless an exception was
 * thrown first.
 */
package com.briderel.activity.lottery.k3;

import android.os.Handler;
import android.os.Message;

import com.briderel.util.RandomUtils;

class K3Handler extends Handler {

    final OldK3 activity;

    K3Handler(OldK3 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    activity.periodStatusText.setText("获取期号失败");
                    activity.countdownText.setText("00:00");
                    break;
                case 2:
                    // The label uses the last two characters of currentIssue, so "ABC123" gives
                    // "23". A null or empty issue gives an empty suffix.
                    String issueSuffix2 = (activity.currentIssue != null && !"".equals(activity.currentIssue)) ? activity.currentIssue.substring(activity.currentIssue.length() - 2) : "";
                    activity.periodStatusText.setText("距" + issueSuffix2 + "期截止");
                    activity.countdownText.setText("00:00");
                    activity.onPeriodEnd();
                    activity.showIssueDialog(activity.issueNumber, activity.issueList);
                    activity.showTipDialog("温馨提示", "继续选号");
                    break;
                case 3:
                    String issueSuffix3 = (activity.currentIssue != null && !"".equals(activity.currentIssue)) ? activity.currentIssue.substring(activity.currentIssue.length() - 2) : "";
                    activity.periodStatusText.setText("距" + issueSuffix3 + "期截止");
                    // A dialogShowCount of 125 shows minutes 2 and seconds 5.
                    activity.countdownText.setText(RandomUtils.formatTwoDigits(activity.dialogShowCount / 60) + ":" + RandomUtils.formatTwoDigits(activity.dialogShowCount % 60));
                    break;
            }

            activity.publicMethod.dismissDialog(activity.loadingDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
