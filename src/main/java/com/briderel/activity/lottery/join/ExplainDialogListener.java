/*
 * Answers the three buttons of an informational popup on JoinDetailActivity; each callback returns
 * without doing anything and without touching the activity.
 */
package com.briderel.activity.lottery.join;

import com.briderel.component.CommonPopWindow;

/**
 * 说明弹框 (explanation popup): it only informs, so no button starts anything; the window closes
 * itself.
 */
class ExplainDialogListener implements CommonPopWindow.ConfirmDialogListener {

    final JoinDetailActivity activity;

    ExplainDialogListener(JoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        // Read and acknowledged: nothing to do.
    }

    @Override
    public void OnCancleClick() {
        // Nothing to undo.
    }

    @Override
    public void OnDismiss() {
        // Nothing to undo.
    }
}
