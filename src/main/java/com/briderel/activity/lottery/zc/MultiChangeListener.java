/*
 * Applies the multiple chosen on the amount keyboard, opened through BeishuClickListener, to the
 * owning order activity.
 */
package com.briderel.activity.lottery.zc;

import com.briderel.component.BetAmountKeyboard;

class MultiChangeListener implements BetAmountKeyboard.OnConfirmListener {

	final BeishuClickListener owner;

	MultiChangeListener(BeishuClickListener beishuclicklistener) {
		owner = beishuclicklistener;
	}

	@Override
	public void onConfirm(String s, boolean flag, boolean flag1) {
		try {
			// Stores both keyboard flags, then shows and records the multiple string. The summary
			// is refreshed last, after betInfo holds the new value. Failures are only printed.
			owner.activity.withAnalysis = flag;
			owner.activity.withSp = flag1;
			owner.activity.beishuEdit.setText(s);
			owner.activity.betInfo.setLotmulti(s);
			owner.activity.refreshBetSummary();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
