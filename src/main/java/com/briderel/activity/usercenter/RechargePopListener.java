/*
 * Acts on the buttons of RechargeActivity's CommonPopWindow popups. The tag given at construction
 * is compared with the activity's dialPlateTag, h5TurnTag and rechargeStateTag to pick the action.
 * A tag that matches none of them only dismisses the popup. Both button handlers print any
 * exception, and an exception also skips the dismiss that follows.
 */
package com.briderel.activity.usercenter;

import android.content.Intent;
import android.net.Uri;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.component.CommonPopWindow;
import com.briderel.contansts.AppConstants;

 /**
  * One listener serves several popups. action holds the tag the popup was opened with and picks
  * what each button does.
  */
 class RechargePopListener implements CommonPopWindow.ConfirmDialogListener {

    final RechargeActivity activity;
    final String action;

    RechargePopListener(RechargeActivity activity, String s){
        super();
        this.activity = activity;
        action = s;
    }

    public void OnCancleClick() {
        try {
            // The cancel button of the dial-plate popup opens the dialer with the number filled
            // in. ACTION_DIAL does not place the call.
            if ( activity. dialPlateTag.equals(action)) {
                // equals is called on the activity's tag, so a null action just fails to match.
                // Only the cancel button of the dial-plate popup reaches this branch.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + "400-000-0000"));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
            // The popup is dismissed for every action, after any screen has been started.
            activity.commonPopWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void OnDismiss() {

    }

    public void OnOkClick() {
        try {
            // Opens the recharge agreement page. channel falls back to "" when addInfo has no
            // value, giving "channel=" with an empty value in the URL.
            if ( activity.h5TurnTag .equals(action)) {
                Intent intent = new Intent();
                intent.setClass(activity, ActionDetailActivity.class);
                String channel = activity.shellRW
                        .readString("addInfo", "channel", "");
                // Example: channel "abc" gives actionDetailUrl + "?channel=abc&version=" +
                // appVersion. The channel is appended as read, with no URL encoding.
                String rechargeAgreement = AppConstants.actionDetailUrl + "?channel="
                        + channel + "&version=" + AppConstants.appVersion;
                intent.putExtra("linkUrl", rechargeAgreement);
                activity.startActivity(intent);
            } else if (activity.rechargeStateTag.equals(action)) {
                // finish only closes the recharge screen. The dismiss below still runs on the
                // closing activity.
                activity.finish();
            }
            activity.commonPopWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
