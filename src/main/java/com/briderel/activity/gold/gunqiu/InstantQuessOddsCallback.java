/*
 * Handles bet-dialog actions on the quiz screen: submitting stores the multiple and batch code,
 * then submits the built play code; order detail requests the order by id; a layout tap clears the
 * current selection. Each handler catches and prints any exception.
 */
package com.briderel.activity.gold.gunqiu;

import com.briderel.component.gunqiu.InstantQuessBetDialog;
import com.briderel.model.gunqiu.OddsBean;

// Anonymous BetDialogListener for odds dialog
class InstantQuessOddsCallback implements InstantQuessBetDialog.BetDialogListener {
	final InstantQuessActivity activity;

	InstantQuessOddsCallback(InstantQuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBetSubmit(OddsBean odds, String playCode, String multiple, String amount, String playName, boolean addition) {
		try {
			// multiple must be integer text; a parse failure is printed and the bet is not
			// submitted.
			activity.betAmount = Integer.valueOf(multiple);
			activity.batchCode = activity.currentBean.getDay() + activity.currentBean.getTeamId();
			String betCode = activity.buildPlayCode(odds, playCode, playName);
			activity.submitBet(amount, betCode, addition);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onOrderDetail() {
		try {
			// The suffix tags the order reply for this screen, e.g. order id 42 gives
			// 42InstantQuessActivity.
			activity.betDetailRequestCode = activity.orderId + "InstantQuessActivity";
			// The service is bound to this activity before requestOrder runs.
			activity.lotteryService.setActivity(activity);
			activity.lotteryService.requestOrder(activity.orderId, true, false, activity.betDetailRequestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLayoutClick() {
		try {
			// Clears the selection, then passes the empty betKey to the current page's adapter
			// so it drops its selected item.
			activity.matchKey = "";
			activity.handicapValue = "";
			activity.betKey = "";
			activity.adapters[activity.tabIndex].setSelected(activity.betKey);
			activity.adapters[activity.tabIndex].notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
