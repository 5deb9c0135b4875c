/*
 * Either button closes the owning ZixuanAndJiXuan's cutoffDialog. The field is read when the
 * button is clicked, so it must still refer to the dialog on screen at that moment.
 */
package com.briderel.activity.buy.high;

import com.briderel.component.CutoffDialog;

/**
 * Both buttons only dismiss cutoffDialog; neither starts any other action.
 */
class CutoffDialogListener implements CutoffDialog.CutoffDialogListener{

    final ZixuanAndJiXuan owner;

    CutoffDialogListener(ZixuanAndJiXuan activity) {
        owner =  activity;
    }

    @Override
    public void onCancel() {
        owner.cutoffDialog.dismiss();
    }

    @Override
    public void onConfirm() {
        owner.cutoffDialog.dismiss();
    }

}
