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
			// Integer.valueOf throws on a null or non-numeric multiple. The catch then skips
			// building and submitting the bet.
			activity.betMultiple = Integer.valueOf(multiple);
			activity.batchCode = activity.match.getDay() + activity.match.getTeamId();
			String betCode = activity.getCode(odds, playCode, playName);
			activity.submitBet(amount, betCode, addition);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onOrderDetail() {
		try {
			// The order id plus the activity name; for example, order "123" gives
			// "123InstantQuessActivity".
			activity.orderRequestCode = activity.orderId + "InstantQuessActivity";
			// The service is bound to this activity before requestOrder is issued.
			activity.betService.setActivity(activity);
			activity.betService.requestOrder(activity.orderId, true, false, activity.orderRequestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLayoutClick() {
		try {
			// Clears the selection, then passes the empty oddsType to the current page's adapter
			// so it drops its selected item.
			activity.oddsCacheKey = "";
			activity.selectedOdds = "";
			activity.oddsType = "";
			activity.adapters[activity.pageIndex].setSelected(activity.oddsType);
			activity.adapters[activity.pageIndex].notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
