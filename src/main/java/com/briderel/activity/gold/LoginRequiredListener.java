/*
 * Handles a DateFilterPopup item choice on GoldLottery: a logged-in user goes straight to
 * openRecordPage with the chosen index, otherwise the login screen opens first for a result.
 */
package com.briderel.activity.gold;

import android.content.Intent;

import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.component.DateFilterPopup;

class LoginRequiredListener implements DateFilterPopup.OnItemSelectListener {
    final GoldLottery lottery;

     LoginRequiredListener(GoldLottery goldLottery) {
        lottery=goldLottery;
    }

    @Override
    public void onItemSelected(int index) {
        if (lottery.userUtils.isLogin()) {
            lottery.openRecordPage(index);
        } else {
            // 未登录时先登录，请求码带上所选位置
            Intent intent = new Intent(lottery, UserLoginActivity.class);
            // Index 0 gives request code 1002, and index 3 gives 1005.
            lottery.startActivityForResult(intent, index + 1002);
        }
    }
}
