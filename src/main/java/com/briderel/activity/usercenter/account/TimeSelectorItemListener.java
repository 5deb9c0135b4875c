/*
 * Applies a time-range choice on the account-detail page. It writes the index into the activity,
 * derives queryTimeType from it, relabels the top button, resets paging, then sends the first
 * detail query behind a loading dialog.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.component.ItemPickerView;

/**
 * Time-range picker. The chosen index and label replace the query range, and the list restarts
 * from page 1.
 */
class TimeSelectorItemListener implements ItemPickerView.ItemPickListener {
    final PersonAccountDetailActivity activity;

    TimeSelectorItemListener(PersonAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, String startPrice) {
        try{
            activity.timeSelectorIndex = position;
            // Runs before the query below, which reads queryTimeType.
            activity.updateQueryTimeType();
            activity.topSelectButton.setText(startPrice);
            activity.clearAdapter();
            // Paging restarts because the range changed. The query asks for page 1 of pageSize
            // rows for the current tab, sent as a string (tab 0 gives "0").
            activity.currentPage = 1;
            activity.progressDialog = activity.publicMethod.showLoadingDialog(activity.activityContext);
            activity.moneyTradeService.queryAccountDetail(activity.userBean.getUserno(),
                    String.valueOf(activity.currentPage), String.valueOf(activity.pageSize), activity.queryTimeType, activity.accountTypeCode, activity.currentTab + "", activity.isGoldLottery);
        }catch (Exception e) {
            // Any failure is only printed; steps already run, such as the emptied list, are not
            // undone.
            e.printStackTrace();
        }
    }

    /**
     * Cancelling leaves the previous range in place.
     */
    @Override
    public void onCancel() {

    }
}
