/*
 * One listener serves one dialog, because the action string is fixed when it is made. Only OK does
 * anything, and only for the bind action; it calls openBindPayPage on the owning
 * IntelligentTrackingNumber.
 */
package com.briderel.activity.buy.high;

import com.briderel.component.CommonPopWindow;

/**
 * Only action "bindpsw" does anything, opening the pay-password bind page on OK. Cancel and
 * dismiss are ignored.
 */
class BindPasswordDialogListener implements CommonPopWindow.ConfirmDialogListener {

    final IntelligentTrackingNumber thiz;
    final String action;

    BindPasswordDialogListener(IntelligentTrackingNumber intelligentTrackingNumber, String action) {
        this.thiz = intelligentTrackingNumber;
        this.action = action;
    }

    @Override
    public void OnOkClick() {
        // Comparing from the constant means a null action simply does nothing.
        if ("bindpsw".equals(action) ){
            // 跳转到绑定页面
            thiz.openBindPayPage();
        }
    }

    @Override
    public void OnCancleClick() {

    }

    @Override
    public void OnDismiss() {

    }
}
