/*
 * Receives bet-dialog actions for one odds row on the all-play screen, found by group and child
 * position in the current tab's adapter data. Submitting records the multiple, lot number and
 * batch code on the activity before building and submitting the bet code.
 */
package com.briderel.activity.gold.gunqiu;

import com.briderel.component.gunqiu.InstantQuessBetDialog;
import com.briderel.model.gunqiu.OddsBean;
import com.briderel.model.gunqiu.OddsListBean;

import java.util.List;

// Anonymous BetDialogListener for odds selection
class AllPlayOddsSelectListener implements InstantQuessBetDialog.BetDialogListener {
	final InstantQuessAllPlayActivity activity;
	final int groupPosition;
	final int childPosition;

	AllPlayOddsSelectListener(InstantQuessAllPlayActivity activity, int groupPosition, int childPosition) {
		this.activity = activity;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onBetSubmit(OddsBean odds, String playCode, String multiple, String amount, String playName, boolean addition) {
		// multiple must be integer text; otherwise valueOf throws and nothing is submitted.
		activity.betMultiple = Integer.valueOf(multiple);
		OddsListBean oddsListBean = (OddsListBean) ((List) activity.adapters[activity.tabIndex].getData().get(groupPosition)).get(childPosition);
		activity.lotNo = oddsListBean.getLotNo();
		activity.batchCode = activity.match.getDay() + activity.match.getTeamId();
		String betCode = activity.buildBetCode(odds, playCode, playName);
		activity.submitBet(amount, betCode, addition);
	}

	@Override
	public void onOrderDetail() {
		// The suffix ties the order reply to this screen, e.g. order id 42 gives
		// 42InstantQuessAllPlayActivity.
		activity.orderRequestCode = activity.orderId + "InstantQuessAllPlayActivity";
		activity.betService.setActivity(activity);
		activity.betService.requestOrder(activity.orderId, true, false, activity.orderRequestCode);
	}

	@Override
	public void onLayoutClick() {
		activity.oddsCacheKey = "";
		activity.handicapValue = "";
	}
}
