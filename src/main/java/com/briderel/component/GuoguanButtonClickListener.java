/*
 * Works on the panel's fields directly, so freeButtons, hunheButtons, guoguanMessage and
 * hunheSelectMessages are read on every mixed-pass click.
 */
package com.briderel.component;

import android.view.View;

/**
 * Click on one pass-type button of the football pass panel. Free passes may be combined, so
 * they go to onButtonClick; a mixed pass stands alone: picking one clears every other button,
 * shows its message and recomputes the amounts for its label.
 */
class GuoguanButtonClickListener implements View.OnClickListener {
    final FootballGuoguanPanel panel;
    final boolean free;
    final MyButton button;

    GuoguanButtonClickListener(FootballGuoguanPanel panel, boolean free, MyButton button) {
        this.panel = panel;
        this.free = free;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (free) {
            panel.onButtonClick(button);
            return;
        }
        button.onAction();
        button.switchBg();
        // Amounts are cleared before either branch, so the values shown afterwards come only from
        // restoreButtonAmounts or updateSummary.
        panel.resetAmounts();
        if (button.isOnClick()) {
            clearOthers(panel.freeButtons);
            clearOthers(panel.hunheButtons);
            panel.freeMode = false;
            panel.pendingReset = true;
            // The button id indexes hunheSelectMessages; an id past its end leaves the message as
            // it was.
            if (panel.hunheSelectMessages != null && button.getId() < panel.hunheSelectMessages.length) {
                panel.guoguanMessage.setText(panel.hunheSelectMessages[button.getId()]);
            }
            panel.restoreButtonAmounts(button);
        } else {
            panel.guoguanMessage.setText("");
            panel.updateSummary();
        }
    }

    private void clearOthers(MyButton[] buttons) {
        if (buttons == null) {
            return;
        }
        for (MyButton other : buttons) {
            // Only buttons that are on are switched off and redrawn; null entries and the clicked
            // button are skipped.
            if (other != null && other != button && other.isOnClick()) {
                other.setOnClick(false);
                other.switchBg();
                other.setDefaultBtn(false);
            }
        }
    }
}
