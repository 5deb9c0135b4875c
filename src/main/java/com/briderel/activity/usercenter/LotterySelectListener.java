/*
 * Reacts to a choice in the lottery popup. It shows the chosen text as the title, resets to page
 * 1, stores the choice, clears the list, shows a loading dialog and requests the page again.
 * Dismissing the popup turns the title arrow back down.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.LotteryWindow;
import com.talnotec.information.R;

class LotterySelectListener implements LotteryWindow.ItemPickerListener {
    final MoneyDetailActivity activity;

    LotterySelectListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int itemIndex, String itemText) {
        activity.topTitleText.setText(itemText);
        activity.pageIndex = 1;
        // Series-group tabs store the choice in slot 1, with the code from seriesGroupLotnos;
        // other tabs use slot 0, with the code from lotteryNos. Both are indexed by itemIndex, so
        // each array must follow the popup's item order.
        if (activity.listAdapters[activity.currentTab].isSeriesGroup()) {
            activity.selectedPositions[1] = itemIndex;
            activity.titles[1] = itemText;
            activity.lotNos[1] = activity.lotteryManager.seriesGroupLotnos[itemIndex];
        } else {
            activity.selectedPositions[0] = itemIndex;
            activity.titles[0] = itemText;
            activity.lotNos[0] = activity.lotteryNos.get(itemIndex);
        }
        activity.clearCurrentList();
        activity.progressDialog = activity.publicMethod.showLoadingDialog(activity.context);
        activity.requestCurrentPage();
    }

    @Override
    public void onPopupDismiss() {
        activity.topImageViewUp.setBackgroundResource(R.drawable.comm_arrow_down);
    }
}
