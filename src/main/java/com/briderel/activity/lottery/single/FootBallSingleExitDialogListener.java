/*
 * Handles OK on the football single screen's exit dialog, which is used both for clearing the
 * selection and for leaving the screen.
 */
package com.briderel.activity.lottery.single;

import com.briderel.component.CommonPopWindow;

class FootBallSingleExitDialogListener implements CommonPopWindow.ConfirmDialogListener {
    final FootBallSingleActivity activity;

    FootBallSingleExitDialogListener(FootBallSingleActivity activity) { this.activity = activity; }

    @Override
    public void OnOkClick() {
        // backPressed is set by the clean button and is not reset here, so later OK clicks also
        // clear instead of finishing.
        if (activity.backPressed) {
            activity.clearSelectedMatches();
            return;
        }
        activity.finish();
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {
    }

}
