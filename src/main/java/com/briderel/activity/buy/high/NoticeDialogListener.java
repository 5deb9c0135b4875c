/*
 * Listener for the notice pop window on the tracking page. Both buttons dismiss the shared
 * commonPopWindow of IntelligentTrackingNumber, and the page's state is left as it is.
 */
package com.briderel.activity.buy.high;

import com.briderel.component.CommonPopWindow;

/**
 * Single-button notice of the tracking page: confirming only closes the notice.
 */
class NoticeDialogListener implements CommonPopWindow.ConfirmDialogListener {

    final IntelligentTrackingNumber thiz;

    NoticeDialogListener(IntelligentTrackingNumber intelligentTrackingNumber) {
        this.thiz = intelligentTrackingNumber;
    }

    @Override
    public void OnOkClick() {
        thiz.commonPopWindow.dismiss();
    }

    @Override
    public void OnCancleClick() {
        thiz.commonPopWindow.dismiss();
    }

    @Override
    public void OnDismiss() {
        // Nothing is pending behind a notice.
    }
}
