/*
 * Reacts to the buttons of the popup shown by GoldOrderForCashActivity. With showDetail set, OK
 * opens ActionDetailActivity on a discount-detail link; otherwise OK, like Cancel, only dismisses
 * commonPopWindow.
 */
package com.briderel.activity.gold;

import android.content.Intent;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.component.CommonPopWindow;
import com.briderel.contansts.AppConstants;

class PopupActionCallback implements CommonPopWindow.ConfirmDialogListener {
    final GoldOrderForCashActivity activity;
    final boolean showDetail;

     PopupActionCallback(GoldOrderForCashActivity goldOrderForCashActivity, boolean loginPhone) {
        activity=goldOrderForCashActivity;
        showDetail=loginPhone;
    }

    @Override
     public void OnOkClick() {
        if (showDetail) {
            // 活动明细
            Intent intent = new Intent();
            intent.setClass(activity, ActionDetailActivity.class);
            // The link carries the channel read from shellRW (section addInfo, key channel) and
            // the app version as query parameters.
            intent.putExtra("linkUrl", AppConstants.DISCOUNT_DETAIL_URL + "?channel="
                    + activity.shellRW.read("addInfo", "channel", "") + "&version=" + AppConstants.appVersion);
            // The popup stays open on this branch; only the other branches dismiss it.
            activity.startActivity(intent);
        } else {
            activity.commonPopWindow.dismiss();
        }
    }

    @Override
     public void OnCancleClick() {
        activity.commonPopWindow.dismiss();
    }

    @Override
     public void OnDismiss() {

    }
}
