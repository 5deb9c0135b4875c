/*
 * Handles a click on one of a ReplayBetPanel's buttons by writing the panel's fields directly. A
 * group-button click clears any existing group selection, prize range, prize text and bet amount,
 * then hands the button to applyGroupButton. Any other click makes the clicked mix button the only
 * selected one: it deselects every free button and every other mix button, records the view id,
 * leaves free mode, toggles the button, and then shows that button's message or clears the
 * amounts. Exceptions are printed and swallowed, so a failure can leave the panel partly updated.
 */
package com.briderel.activity.lottery.jc.replay;

import android.view.View;

import com.briderel.component.MyButton;

class ReplayButtonClickListener implements View.OnClickListener {
    final boolean isGroupButton;
    final MyButton clickedButton;
    final ReplayBetPanel panel;

    ReplayButtonClickListener(ReplayBetPanel replayBetPlan, boolean isGroupButton, MyButton myButton) {
        this.panel = replayBetPlan;
        this.isGroupButton = isGroupButton;
        this.clickedButton = myButton;
    }

    @Override
    public void onClick(View view) {
        try {
            this.panel.lockedMode = false;
            if (this.isGroupButton) {
                // The reset runs only when a group is already selected, so the first group click
                // on an empty panel goes straight to applyGroupButton.
                if (this.panel.selectedGroupSize != 0) {
                    this.panel.resetSelection();

                    this.panel.minPrize = 0.0d;
                    this.panel.maxPrize = 0.0d;
                    this.panel.prizeText = "";
                    this.panel.betAmount = 0L;
                }
                this.panel.applyGroupButton(this.clickedButton);
                return;
            }

            this.panel.pendingReset = true;
            this.panel.resetAmounts();

            if (this.panel.freeButtons != null) {
                for (MyButton button : this.panel.freeButtons) {
                    this.panel.deselectButton(button);
                }
            }

            if (this.panel.mixButtons != null) {
                for (MyButton button : this.panel.mixButtons) {
                    if (view.getId() != button.getId()) {
                        this.panel.deselectButton(button);
                    }
                }
            }

            this.panel.selectedMixId = view.getId();

            this.panel.freeMode = false;

            this.clickedButton.onAction();

            // isOnClick is read after onAction and updateAmounts, so the branch follows the state
            // the toggle leaves. clickedButton's id must be a valid index into mixMessages.
            this.panel.updateAmounts(this.clickedButton);
            if (this.clickedButton.isOnClick()) {
                this.panel.messageView.setText(this.panel.mixMessages[this.clickedButton.getId()]);
            } else {
                this.panel.resetAmounts();
                this.panel.messageView.setText("");
            }

            this.panel.selectedButtonIds.clear();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
