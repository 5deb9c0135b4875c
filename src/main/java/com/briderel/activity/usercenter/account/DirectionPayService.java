/*
 * Applies the result of one page load to a tab of PersonAccountDetailActivity, where msg.arg1
 * indexes the activity's parallel arrays of list views, empty layouts, value texts and adapters.
 * what 0 is success: the list is shown, the tab total is formatted and the page goes to
 * showPageResult. what 1 is failure: paging flags are adjusted, the empty layout is shown if the
 * adapter holds no items, the dialog is dismissed and the code goes to
 * PublicMethod.handleErrorCode. Exceptions, such as an out-of-range tab, are caught and printed.
 */
package com.briderel.activity.usercenter.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.briderel.util.PublicMethod;

import java.text.DecimalFormat;
import java.util.List;

class DirectionPayService extends Handler {
    final PersonAccountDetailActivity activity;

    DirectionPayService(PersonAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        CharSequence tisContent = (CharSequence) msg.getData().get("msg");
        try {
            int currentTab = msg.arg1;
            switch (msg.what) {
                case 0:
                    // Both flags are set again so the list may request the page after this one.
                    activity.isPageAdvanceReady = true;
                    activity.canRequestNextPage = true;
                    activity.listViews[currentTab].setVisibility(View.VISIBLE);
                    activity.emptyLayouts[currentTab].setVisibility(View.GONE);
                    List totalInfo = (List) msg.obj;
                    String accountTabNumber = "";
                    // every tab except the first shows a total amount
                    if (currentTab != 0) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        // The total is divided by 100 unless isGoldLottery is set: "12345" shows
                        // as "123.45" plus currencyUnit, or as "12345.00" for gold lottery; a null
                        // or empty total shows "0.00".
                        if (activity.totalAmount != null && !"".equals(activity.totalAmount)) {
                            if(activity.isGoldLottery) {
                                accountTabNumber = df.format(Double.parseDouble(activity.totalAmount)) + activity.currencyUnit;
                            }else {
                                accountTabNumber = df.format(Double.parseDouble(activity.totalAmount) / 100) + activity.currencyUnit;
                            }
                        } else {
                            accountTabNumber = df.format(0) + activity.currencyUnit;
                        }
                        activity.valueTexts[currentTab].setText(accountTabNumber);
                    }
                    activity.showPageResult(totalInfo, currentTab);
                    activity.stopListLoading();
                    break;
                case 1:
                    // A failed load blocks advancing, except when currentPage equals totalPages,
                    // where it is stepped back by one and advancing is allowed again, or when it
                    // is page 1.
                    activity.isPageAdvanceReady = false;
                    activity.canRequestNextPage = true;
                    if (activity.currentPage == activity.totalPages) {
                        activity.currentPage = activity.currentPage - 1;
                        activity.isPageAdvanceReady = true;
                    }
                    if (activity.currentPage == 1) {
                        activity.isPageAdvanceReady = true;
                    }
                    Bundle bundle = msg.getData();
                    String message = bundle.getString("message");
                    String code = bundle.getString("code");
                    activity.stopListLoading();
                    // Rows already loaded stay visible after a failure; only a tab with no items
                    // switches to the empty layout, whose text depends on isGoldLottery and tab 1.
                    if (activity.adapters[currentTab].getItems() != null && activity.adapters[currentTab].getItems().size() != 0) {
                        activity.listViews[currentTab].setVisibility(View.VISIBLE);
                        activity.emptyLayouts[currentTab].setVisibility(View.GONE);
                    } else {
                        activity.listViews[currentTab].setVisibility(View.GONE);
                        activity.emptyLayouts[currentTab].setVisibility(View.VISIBLE);
                        if(activity.isGoldLottery && currentTab == 1){
                            activity.noListDataText.setText("暂无兑换记录!");
                        }else {
                            activity.noListDataText.setText("暂无账户明细!");
                        }
                    }
                    activity.listLoaded = false;
                    activity.adapters[currentTab].notifyDataSetChanged();
                    activity.publicMethod.dismissDialog(activity.progressDialog);
                    // Every tab except the first resets its total to zero, because no amount
                    // arrived.
                    if (currentTab != 0) {
                        accountTabNumber = "0.00" + activity.currencyUnit;
                        activity.valueTexts[currentTab].setText(accountTabNumber);
                    }
                    PublicMethod.handleErrorCode(activity.activityContext, code, message);
                    break;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
