/*
 * Applies results and countdown ticks to DirectionPaySuccessActivity on the main thread, choosing
 * by the message's what code. Code 1 reads a status from the ReturnBean's result and redraws the
 * view with it, and code 2 reports an error taken from the Bundle. Code 3 passes its ReturnBean to
 * handleResult, and code 0 carries the remaining countdown time in arg1. Exceptions from any
 * branch are printed and dropped.
 */
package com.briderel.activity.buy.high;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.dialogs.ToastUtils;
import app.http.ApiActions;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

class DirectionPaySuccessHandler extends Handler {

    final DirectionPaySuccessActivity owner;

    DirectionPaySuccessHandler(DirectionPaySuccessActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        try {
            switch (msg.what) {
                case 1:
                    ReturnBean returnBean = (ReturnBean) msg.obj;
                    // The status is stored on the activity as payStatus and then passed to
                    // refreshView along with false.
                    owner.payStatus = JsonUtils.getJsonValue("status", returnBean.getResult());
                    owner.refreshView(owner.payStatus, false);
                    break;
                case 2:
                    try {
                        Bundle bundle = msg.getData();
                        String errorMessage = bundle.getString("message");
                        String errorCode = bundle.getString("code");
                        // A toast appears only when handleErrorCode returns false and the message
                        // is non-empty, so an unhandled code with no text stays silent.
                        if (!PublicMethod.handleErrorCode(owner, errorCode, errorMessage) && !TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.showToast(owner, errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 3:
                    ReturnBean returnInFo = (ReturnBean) msg.obj;
                    owner.handleResult(returnInFo);
                    break;

                case 0:
                    int time = msg.arg1;
                    // When arg1 reaches 0 the countdown is over: the pay state is requested again
                    // for orderId and payType, the pay button is re-enabled with white text and
                    // the confirm colour, and the status text switches to the retry string.
                    if (time == 0) {

                        owner.rechargeService.requestPayState(ApiActions.transactionDetail, owner.orderId, owner.payType, "DIRECTIONPAY_STATE_SUCCESS");
                        owner.payButton.setEnabled(true);
                        owner.payButton.setTextColor(owner.getResources().getColor(R.color.white));
                        owner.payButton.setBackgroundResource(R.color.format_setting_confirm_btn_color);
                        owner.payStatusText.setText(R.string.direction_pay_retext);
                    } else {
                        // For any other value the time is formatted into direction_paying_text;
                        // for example, an arg1 of 5 fills the string's placeholder with 5.
                        String s = String.format(owner.getResources().getString(R.string.direction_paying_text), time);
                        owner.payStatusText.setText(s);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
