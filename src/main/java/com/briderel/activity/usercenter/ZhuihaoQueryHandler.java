/*
 * Applies the results of record queries and lottery-type queries to ZhuihaoQueryActivity. Record
 * results carry the tab index in arg1, which selects the list, empty layout and adapter to update.
 * They also set the paging flags that later page loads read. Lottery-type results fill the
 * parallel lotNos and lotNames lists that the filter popup indexes. Unless a what of 6 returns
 * early or an exception is thrown, the method ends by dismissing the progress dialog.
 */
package com.briderel.activity.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.briderel.util.PublicMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理追号查询回调消息
 */
class ZhuihaoQueryHandler extends Handler {
    final ZhuihaoQueryActivity activity;

    ZhuihaoQueryHandler(ZhuihaoQueryActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {

        final CharSequence textString = (CharSequence) msg.getData().get("msg");
        try {
            switch (msg.what) {
                case 0: { // 查询追号成功

                    // A success allows both the next page increment and the next request.
                    activity.pageIncrementPending = true;
                    activity.canRequestNext = true;

                    List recordList = (List) msg.obj;


                    // arg1 is the tab index. A success always shows that tab's list and hides its
                    // empty layout, even when recordList is empty.
                    activity.listViews[msg.arg1].setVisibility(View.VISIBLE);
                    activity.emptyLayouts[msg.arg1].setVisibility(View.GONE);
                    activity.showRecords(recordList, msg.arg1);
                    activity.stopRefreshing();
                    break;
                }

                case 1: { // 查询追号失败

                    activity.pageIncrementPending = false;
                    activity.canRequestNext = true;
                    // For example, a failure on page 3 of 3 steps pageNumber back to 2 and sets
                    // pageIncrementPending again.
                    if (activity.pageNumber == activity.totalPages) {
                        // reset paging number when reach max page
                        activity.pageNumber -= 1;
                        activity.pageIncrementPending = true;
                    }

                    // Page 1 also keeps pageIncrementPending true, so only failures on pages that
                    // are neither first nor last, checked before the step back, leave it false.
                    if (activity.pageNumber == 1) {
                        // reset the pending flag when reach first page
                        activity.pageIncrementPending = true;
                    }
                    activity.recordsPending = false;

                    Bundle data = msg.getData();
                    String messageStr = data.getString("message");
                    String codeStr = data.getString("code");


                    // The empty layout appears only when the tab's adapter holds no items, so a
                    // failed request keeps the records already shown.
                    if(activity.recordAdapters[msg.arg1].getItems() == null || activity.recordAdapters[msg.arg1].getItems().size() == 0){
                        activity.listViews[msg.arg1].setVisibility(View.GONE);
                        activity.emptyLayouts[msg.arg1].setVisibility(View.VISIBLE);
                    } else {
                        activity.listViews[msg.arg1].setVisibility(View.VISIBLE);
                        activity.emptyLayouts[msg.arg1].setVisibility(View.GONE);
                    }

                    activity.stopRefreshing();
                    PublicMethod.handleErrorCode(activity.context, codeStr, messageStr);

                    break;
                }

                case 5: { // 查询彩种
                    List lotteries = (List) msg
                            .obj;

                    // With no lottery types, each list falls back to a single entry: the empty
                    // code paired with "全部彩种". This keeps lotNos and lotNames aligned by index.
                    // When lotNo is not empty, selectedLotteryIndex is reset to -1.
                    if (lotteries == null || lotteries.size() == 0) {
                        if (!TextUtils.isEmpty(activity.lotNo)) {
                            activity.selectedLotteryIndex = -1;
                        }
                        activity.lotNos = new ArrayList<String>();
                        activity.lotNos.add("");
                        activity.lotNames = new ArrayList<String>();
                        activity.lotNames.add("全部彩种");
                    } else {
                        activity.buildLotteryOptions(lotteries);
                    }
                    break;
                }
                case 6: { // 查询彩种失败

                    // Only the "1001" value triggers the same fallback and the error handling. Any
                    // other value returns at once without dismissing the progress dialog.
                    if ("1001".equals((String) msg.obj)) {

                        if (!TextUtils.isEmpty(activity.lotNo)) {
                            activity.selectedLotteryIndex = -1;
                        }
                        activity.lotNos = new ArrayList<String>();
                        activity.lotNos.add("");
                        activity.lotNames = new ArrayList<String>();
                        activity.lotNames.add("全部彩种");

                        Bundle data = msg.getData();
                        String messageStr = data.getString("message");
                        String codeStr = data.getString("code");

                        PublicMethod.handleErrorCode(activity.context, codeStr, messageStr);
                        break;
                    }
                    return;
                }

                default:
                    break;
            }
            // Reached after a what of 0, 1 or 5, after a what of 6 carrying "1001", and after
            // unknown what values.
            activity.publicMethod.dismissDialog(activity.progressDialog);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
