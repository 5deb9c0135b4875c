/*
 * Applies a lottery filter picked in LotteryWindow. The position indexes lotNos, the picked name
 * becomes the title, and the list is cleared and queried again. Closing the popup turns the arrow
 * back down.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.LotteryWindow;
import com.talnotec.information.R;

 class ZhuihaoFilterCallback implements LotteryWindow.ItemPickerListener {

    final ZhuihaoQueryActivity activity;

    ZhuihaoFilterCallback(ZhuihaoQueryActivity activity){
        super();
        this.activity = activity;
    }


    public void onItemSelected(int position, String data) {
        try {
            // A position outside lotNos makes get throw before any field changes, and the
            // exception is only printed.
            activity.lotNo = activity.lotNos.get (position);
            activity.selectedLotteryIndex = position;
            activity.topTitleText.setText(data);
            activity.clearCurrentAdapter();
            activity.queryByLotNo(activity.lotNo);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onPopupDismiss() {
        activity.topArrowImage.setBackgroundResource(R.drawable.comm_arrow_down);
    }
}
