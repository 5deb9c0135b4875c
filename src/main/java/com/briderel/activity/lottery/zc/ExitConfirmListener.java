/*
 * Listener on the football page's exit prompt: OK clears the bet selection and then finishes the
 * activity, so the picks are gone before the page closes; cancel and dismiss do nothing.
 */
package com.briderel.activity.lottery.zc;

import com.briderel.component.CommonPopWindow;

/**
 * 退出确认 with picks on the page: 是 clears them and leaves, 否 stays with the picks.
 */
class ExitConfirmListener implements CommonPopWindow.ConfirmDialogListener {
    final FootBallMainActivity activity;

    ExitConfirmListener(FootBallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        activity.resetBetSelection();
        activity.finish();
    }

    @Override
    public void OnCancleClick() {
        // Staying keeps the picks.
    }

    @Override
    public void OnDismiss() {
        // Staying keeps the picks.
    }
}
