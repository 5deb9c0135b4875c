/*
 * Dispatches messages for the HighOrderDetail screen by their what value, on the looper the
 * handler was created on. Type 1 carries an error result in its bundle and is routed by request
 * tag to the bet-submission, gold-exchange or generic path. Types 2 and 3 open the bet-success
 * screen, type 4 updates the current issue and countdown, and types 6 to 8 rewrite the issue
 * label. State lives only in the activity's fields, which the cases read and change directly. Any
 * exception is printed and swallowed.
 */
package com.briderel.activity.buy.high;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.dialogs.ToastUtils;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.PublicMethod;

//消息处理
class HighOrderDetailHandler extends Handler {

    /**
     * Activity whose fields and methods every case uses; the handler keeps no state of its own.
     */
    final HighOrderDetail thiz;

    HighOrderDetailHandler(HighOrderDetail highOrderDetail) {
        this.thiz = highOrderDetail;
    }

    @Override
    public void handleMessage(Message msg) {

        try {
            switch (msg.what) {
                case 1:
                    Bundle data = msg.getData();
                    String message = data.getString("message");
                    String code = data.getString("code");
                    String requestCode = data.getString("requestCode");

                    // Stores the limit text only for the tagged request with one of these two
                    // codes; this runs before the routing below, so the same message may also be
                    // shown as a toast.
                    if (thiz.mySsqRequestTag.equals(requestCode) && ("9999".equals(code) || "2004".equals(code))) {
                        thiz.limitMessage = message;
                    }

                    if (thiz.betInfoRequestCode.equals(requestCode)) {
                        // The dialog is cleared and canSubmitBet reset before any early return, so
                        // submitting again is allowed even when handleErrorCode consumes the code.
                        thiz.publicMethod.dismissDialog(thiz.progressDialog);
                        thiz.progressDialog = null;
                        thiz.canSubmitBet = true;
                        if (PublicMethod.handleErrorCode(thiz, code, message)) {
                            return;
                        }
                        if ("1002".equals(code)) {
                            if (thiz.betPojo.isLotteryMoneyBuy()) {
                                ToastUtils.showToast(thiz, "活动金额不足");
                            } else {
                                //判断如果用户金额为空，则刷新余额。重新判断、
                                String balance = thiz.userUtils.getInstance().getUserAccountBean().getBalance();
                                String goldBalance = thiz.userUtils.getInstance().getUserAccountBean().getGoldBalance();
                                // For a gold lottery with a balance that is empty or "-", the
                                // balance is unknown, so user info is requested again and no
                                // recharge prompt is shown; otherwise the message and recharge
                                // screen appear unless it is a gold lottery and isBalanceEnough
                                // returns true.
                                if (thiz.isGoldLottery && (TextUtils.isEmpty(balance) || TextUtils.isEmpty(goldBalance) || "-".equals(balance) || "-".equals(goldBalance))) {
                                    thiz.requestUserInfo(thiz.userUtils.getInstance().getUserno());
                                    return;
                                } else if (!thiz.isGoldLottery || !thiz.isBalanceEnough(balance, goldBalance)) {
                                    ToastUtils.showMessage(thiz, message);
                                    thiz.openRecharge();
                                }
                            }
                        } else {
                            ToastUtils.showToast(thiz, message);
                        }
                    } else if (thiz.goldExchangeLimitCode.equals(requestCode)) {
                        thiz.publicMethod.dismissDialog(thiz.progressDialog);
                        thiz.progressDialog = null;
                        // This path re-enables the gold query instead of bet submission.
                        thiz.canRetryGoldQuery = true;
                        ToastUtils.showToast(thiz, message);
                    } else {
                        if (PublicMethod.handleErrorCode(thiz, code, message)) {
                            return;
                        }
                        ToastUtils.showToast(thiz, message);
                    }
                    break;
                case 2:
                    // Types 2 and 3 both carry a ReturnBean in obj and differ only in the tag
                    // passed to openBetSuccess.
                    ReturnBean data1 = (ReturnBean) msg.obj;
                    thiz.openBetSuccess(data1, "puTongBet");
                    break;
                case 3: // 追号
                    ReturnBean data2 = (ReturnBean) msg.obj;
                    thiz.openBetSuccess(data2, "zhuiHaoBet");
                    break;
                case 4:
                    CurrentBatchCodeBean data3 = (CurrentBatchCodeBean) msg.obj;
                    thiz.betPojo.setBatchcode(data3.getBatchCode());
                    thiz.betPojo.setEndBetTimeFormat(data3.getEndBetTimeFormat());
                    String batchcode = thiz.betPojo.getBatchcode();
                    String deadTime = thiz.betPojo.getEndBetTimeFormat();
                    // The literal text "null" is rejected like an empty issue code; the countdown
                    // starts only when both issue and deadline are present.
                    if (!"null".equals(batchcode) && !TextUtils.isEmpty(batchcode) && !TextUtils.isEmpty(deadTime)) {
                        thiz.showCountdown("第" + batchcode + "期", deadTime);
                    }
                    break;
                case 6:
                    if (TextUtils.isEmpty(thiz.batchCode)) {
                        thiz.setBatchCodeText(thiz.publicMethod.getBatchMessage(1, thiz.batchCode, thiz.batchCodeStatus, thiz.lotNo));

                    }
                    break;
                case 7:
                    thiz.setBatchCodeText(thiz.publicMethod.getBatchMessage(2, thiz.batchCode, thiz.batchCodeStatus, thiz.lotNo));
                    String batchCodeTime = "";
                    if (thiz.batchCode != null && !"".equals(thiz.batchCode)) {
                        // Takes the last two characters of the issue code, e.g. "123456" gives
                        // "56"; an empty or null code leaves the label empty.
                        batchCodeTime = thiz.batchCode.substring(thiz.batchCode.length() - 2);
                    }
                    thiz.postRefresh(batchCodeTime);
                    thiz.showLoadingPopup("提示", "第" + batchCodeTime + "期已截期");
                    break;
                case 8:
                    thiz.setBatchCodeText(thiz.publicMethod.getBatchMessage(3, thiz.batchCode, thiz.batchCodeStatus, thiz.lotNo));
                    break;

            }
            // Reached by every case that does not return early; an exception above skips it.
            thiz.publicMethod.dismissDialog(thiz.progressDialog);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
