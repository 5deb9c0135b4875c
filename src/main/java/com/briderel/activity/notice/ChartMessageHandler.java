/*
 * Turns handler message codes into the batch title shown in the chart activity's topSelectText,
 * reading lotNo, batchCode and batchStatus from the activity at the moment each message is
 * handled. Codes 1 to 3 build the title through publicMethod, using getBatchMessage for lot
 * numbers 1804 to 1807 and formatLotteryTime for any other. Code 1 also closes the progress
 * dialog, and code 2 asks the activity to schedule its next refresh. Messages run on the Looper of
 * the thread that builds the handler.
 */
package com.briderel.activity.notice;

import android.os.Handler;
import android.os.Message;

class ChartMessageHandler extends Handler {
    final DigitalNoticeChartActivity chartActivity;

    ChartMessageHandler(DigitalNoticeChartActivity chartActivity) {
        super();
        this.chartActivity = chartActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Stays empty for code 4 and any unknown code, so the setText below clears the title
            // in those cases.
            String title = "";
            switch (msg.what) {
                case 1:
                    // Codes 1 to 3 repeat this same four-way check, and only the getBatchMessage
                    // branch is also given lotNo.
                    if (!"1804".equals(chartActivity.lotNo)
                            && !"1805".equals(chartActivity.lotNo)
                            && !"1806".equals(chartActivity.lotNo)
                            && !"1807".equals(chartActivity.lotNo)) {
                        title = chartActivity.publicMethod.formatLotteryTime(1, chartActivity.batchCode, chartActivity.batchStatus);
                    } else {
                        title = chartActivity.publicMethod.getBatchMessage(1, chartActivity.batchCode, chartActivity.batchStatus, chartActivity.lotNo);
                    }
                    chartActivity.publicMethod.dismissDialog(chartActivity.progressDialog);
                    break;
                case 2:
                    if (!"1804".equals(chartActivity.lotNo)
                            && !"1805".equals(chartActivity.lotNo)
                            && !"1806".equals(chartActivity.lotNo)
                            && !"1807".equals(chartActivity.lotNo)) {
                        title = chartActivity.publicMethod.formatLotteryTime(2, chartActivity.batchCode, chartActivity.batchStatus);
                    } else {
                        title = chartActivity.publicMethod.getBatchMessage(2, chartActivity.batchCode, chartActivity.batchStatus, chartActivity.lotNo);
                    }
                    // Runs after the title is computed but before it is shown; what the scheduled
                    // refresh does is up to the activity.
                    chartActivity.scheduleDelayedRefresh();
                    break;
                case 3:
                    if (!"1804".equals(chartActivity.lotNo)
                            && !"1805".equals(chartActivity.lotNo)
                            && !"1806".equals(chartActivity.lotNo)
                            && !"1807".equals(chartActivity.lotNo)) {
                        title = chartActivity.publicMethod.formatLotteryTime(3, chartActivity.batchCode, chartActivity.batchStatus);
                    } else {
                        title = chartActivity.publicMethod.getBatchMessage(3, chartActivity.batchCode, chartActivity.batchStatus, chartActivity.lotNo);
                    }
                    break;
                case 4:
                    chartActivity.publicMethod.dismissDialog(chartActivity.progressDialog);
                    break;
                default:
                    break;
            }
            chartActivity.topSelectText.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
