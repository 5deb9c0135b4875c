/*
 * Opens a coin bet-amount keyboard when the amount field is tapped, seeded from the owner dialog's
 * current text and capped by its quota, and passes the confirmed value to AmountSelectListener.
 */
package com.briderel.component.gunqiu;

import android.text.TextUtils;
import android.view.View;

import com.briderel.component.BetAmountKeyboard;

// 修改点击监听器
class AmountClickListener implements android.view.View.OnClickListener {

    final InstantQuessBetDialog owner;

    AmountClickListener(InstantQuessBetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // While the slide bar reports isSelector(), taps are ignored and no keyboard opens.
        if (owner.slideBar.isSelector()) {
            return;
        }
        // Strips the 金币 suffix that AmountSelectListener appends, so "500金币" becomes "500"; an
        // empty field falls back to "20" below.
        String gold = owner.betAmountEdit.getText().toString().replace("金币", "");
        BetAmountKeyboard keyboard = new BetAmountKeyboard(owner.context);
        keyboard.initData("gq", "20", TextUtils.isEmpty(gold) ? "20" : gold, "1", owner.isShowingOrder, owner.isBetSubmitted, 1L);
        keyboard.setUseCoin(true);
        keyboard.setMultipleUnit("金币");
        keyboard.showKeyboard(owner.context, owner.anchorView);
        keyboard.setPresetValues("100", "500", "2000", "5000", "10000");
        keyboard.setMaxAmount(owner.normalizeAmount(owner.quota));
        keyboard.setConfirmListener(new AmountSelectListener(this));
    }

}
