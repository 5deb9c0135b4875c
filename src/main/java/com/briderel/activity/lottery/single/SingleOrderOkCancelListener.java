/*
 * Handles the order screen's exit dialog, where keepBetFlag decides what each button discards.
 */
package com.briderel.activity.lottery.single;

import com.briderel.component.CommonPopWindow;

class SingleOrderOkCancelListener implements CommonPopWindow.ConfirmDialogListener {
    final SingleOrderActivity activity;

    SingleOrderOkCancelListener(SingleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        try{
            // With keepBetFlag set, OK also clears the bet list and the guoguan panel before it
            // removes the selected teams and finishes.
            if (activity.keepBetFlag) {
                activity.clearBetList();
                activity.resetGuoguanPanel();
            }
            activity.removeSelectedTeams();
            activity.finish();
        }catch(Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void OnCancleClick() {
        try{
            // With keepBetFlag set, cancel does nothing and the screen stays open.
            if (!activity.keepBetFlag) {
                activity.clearBetList();
                activity.finish();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void OnDismiss() {
    }
}
