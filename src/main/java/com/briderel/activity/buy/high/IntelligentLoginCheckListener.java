/*
 * Runs the step after a confirm dialog on IntelligentTrackingNumber. With enabled false, OK and
 * dismiss only swap tab 2's list for readjustmentLayout. With enabled true, OK runs the payment
 * chain: login if needed, a limit check, then gold payment, a direct submit or the balance popup.
 * When hasPayPassword is not "1" and the total reaches freeLimit, OK sets pendingConfirm instead,
 * so that OnDismiss shows the bind password prompt.
 */
package com.briderel.activity.buy.high;

import android.content.Intent;
import android.view.View;

import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.component.CommonPopWindow;

class IntelligentLoginCheckListener implements CommonPopWindow.ConfirmDialogListener{
    final IntelligentTrackingNumber owner;
    final boolean enabled;

    IntelligentLoginCheckListener(IntelligentTrackingNumber owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void OnOkClick() {
        owner.canGenerate = true;

        if(!enabled){
            if(owner.currentTab == 2){
                owner.listViews[owner.currentTab].setVisibility(View.GONE);
                owner.readjustmentLayout.setVisibility(View.VISIBLE);
            }
        }else{
            // When the user is not logged in, UserLoginActivity opens for a result with request
            // code 1001, and nothing else runs in this call.
            if (!owner.userUtils.isLoggedIn()) {
                Intent loginIntent = new Intent(owner.context, UserLoginActivity.class);
                owner.startActivityForResult(loginIntent, 1001);
            } else {
                if (owner.checkAmountLimits()) {
                    // No password step is needed when hasPayPassword is "1" or the total is below
                    // freeLimit, e.g. a total of 10 with a freeLimit of 20.
                    if("1".equals(owner.hasPayPassword) || owner.getTotalAmount() < owner.freeLimit){// 不需要支付密码
                        if(owner.isGoldLottery){
                            owner.startGoldPayment();
                        }else{
                            // An insufficient balance submits with false; otherwise the balance
                            // popup is shown.
                            if (owner.isBalanceInsufficient()) {// 余额不足
                                owner.submitBet(false);
                            } else {// 正常支付流程
                                owner.showBalancePopup();
                            }
                        }
                    } else{
                        // pendingConfirm defers the bind prompt to OnDismiss, which clears the
                        // flag and opens the bindpsw popup.
                        owner.pendingConfirm = true;
                    }
                }
            }
        }

    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss(){
        // Every dismissal resets hasError and re-enables canGenerate. With enabled false it also
        // refreshes the tab state, which OK does not.
        owner.hasError = false;
        owner.canGenerate = true;

        if(!enabled){
            if(owner.currentTab == 2){
                owner.listViews[owner.currentTab].setVisibility(View.GONE);
                owner.readjustmentLayout.setVisibility(View.VISIBLE);
                owner.updateTabState(owner.currentTab);
            }
        }else{
            if(owner.pendingConfirm){
                owner.pendingConfirm = false;
                owner.showBindPopup("提示", "为保证您账户的安全性，请先绑定支付密码。", "bindpsw", "确认", true);
            }}
    }
}
