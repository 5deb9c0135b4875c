/*
 * Button handler for a GoldLottery popup. With loginRequired set, OK sends a user who is not
 * logged in to UserLoginActivity under request code 1006 and calls openActivityLink for a
 * logged-in one; without it, OK, like Cancel, only dismisses commonPopWindow.
 */
package com.briderel.activity.gold;

import android.content.Intent;

import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.component.CommonPopWindow;

class PopupLoginCallback implements CommonPopWindow.ConfirmDialogListener {
    final GoldLottery lottery;
    final boolean loginRequired;

     PopupLoginCallback(GoldLottery goldLottery, boolean loginRequired) {
        lottery=goldLottery;
        this.loginRequired=loginRequired;
    }

    @Override
     public void OnOkClick() {
        if (loginRequired) {
            if (!lottery.userUtils.isLogin()) {
                Intent intent = new Intent(lottery, UserLoginActivity.class);
                lottery.startActivityForResult(intent, 1006);
            } else {
                lottery.openActivityLink();
            }
        } else {
            lottery.commonPopWindow.dismiss();
        }
    }

    @Override
     public void OnDismiss() {

    }

    @Override
     public void OnCancleClick() {
        lottery.commonPopWindow.dismiss();
    }


}
