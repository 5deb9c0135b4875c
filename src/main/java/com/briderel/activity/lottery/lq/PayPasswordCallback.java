/*
 * Amount-change listener for the bet keyboard: each new amount is written into the activity's
 * multiple field, the bet panel is refreshed, and the keyboard's theoretical prize is updated from
 * that panel.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.component.BetAmountKeyboard;

class PayPasswordCallback implements BetAmountKeyboard.OnAmountChangedListener {
    final OrderClickListener parent;
    final BetAmountKeyboard dialog;

    PayPasswordCallback(OrderClickListener parent, BetAmountKeyboard dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onAmountChanged(String amount) {
        try {
            parent.activity.multipleEdit.setText(amount);
            // The prize text is read only after this refresh, so it matches the new multiple.
            parent.activity.betPanel.refreshDisplay();
            dialog.setTheoreticalPrize(parent.activity.betPanel.getResultText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
