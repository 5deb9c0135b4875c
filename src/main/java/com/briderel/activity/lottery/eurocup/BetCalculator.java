/*
 * Derives the count, cost, best prize and server code of a 欧洲杯 order from the shared pick list,
 * reading only picks whose isSelected is set. The mode comes from the adapter's type: a
 * MultiBetAdapter means 过关. Before init, the list is empty and the views are null, so refreshInfo
 * returns early and multiple() falls back to 1.
 */
package com.briderel.activity.lottery.eurocup;

import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import com.briderel.util.PublicMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Bets of a 欧洲杯 order (3012 冠军, 3013 冠亚军). With the 单关 list every checked pick is a bet of
 * its own and only one of them can win; with the 过关 list the checked picks make one bet together.
 * Picks made on EuroCupActivity carry their number and odds (EuroCupActivity.TeamPick).
 *
 * Code: "lotNo|pass|number=odds;number=odds" with pass "1x1" for 单关 and "nx1" for 过关.
 */
public class BetCalculator {

	private List<EuroCupInfoBean> picks = new ArrayList<EuroCupInfoBean>();
	private String lotNo = "";
	private boolean showHtml = true;
	private BetAdapter adapter;
	private TextView infoText;
	private EditText multipleEdit;

	/** Binds the order's picks, the list showing them and the summary and multiple fields. */
	public void init(EuroCupOrdersActivity activity, List<EuroCupInfoBean> infoBeanList, String lotNo, boolean showHtml,
			BetAdapter adapter, TextView infoText, EditText multipleEdit) {
		// A null list becomes an empty one, so every method can loop without checks. A non-null
		// list is kept as the same object the adapter shows.
		this.picks = infoBeanList == null ? new ArrayList<EuroCupInfoBean>() : infoBeanList;
		this.lotNo = lotNo;
		this.showHtml = showHtml;
		this.adapter = adapter;
		this.infoText = infoText;
		this.multipleEdit = multipleEdit;
		refreshInfo();
	}

	private boolean isParlay() {
		return adapter instanceof MultiBetAdapter;
	}

	private List<EuroCupInfoBean> checked() {
		List<EuroCupInfoBean> checked = new ArrayList<EuroCupInfoBean>();
		for (EuroCupInfoBean pick : picks) {
			if (pick.getIsSelected()) {
				checked.add(pick);
			}
		}
		return checked;
	}

	private static double oddsOf(EuroCupInfoBean pick) {
		return pick instanceof EuroCupActivity.TeamPick ? ((EuroCupActivity.TeamPick) pick).odds : 0;
	}

	private static String numberOf(EuroCupInfoBean pick, int index) {
		return pick instanceof EuroCupActivity.TeamPick ? ((EuroCupActivity.TeamPick) pick).number : String.valueOf(index + 1);
	}

	private int multiple() {
		try {
			// Blank, non-numeric or missing input counts as 1, and values below 1 are raised to 1.
			return Math.max(Integer.parseInt(multipleEdit.getText().toString().trim()), 1);
		} catch (Exception e) {
			return 1;
		}
	}

	/** 单关: one bet per checked pick; 过关: one bet of at least two picks. */
	public long getBetCount() {
		int n = checked().size();
		// Example: three checked picks give 3 bets as 单关 and 1 as 过关; one checked pick gives 1 and
		// 0.
		return isParlay() ? (n >= 2 ? 1 : 0) : n;
	}

	/** Cost in yuan: 2 per bet and multiple. */
	public long getTotalAmount() {
		// Example: 3 bets at multiple 2 cost 3 × 2 × 2 = 12.
		return getBetCount() * 2L * multiple();
	}

	/** The most the order can win: the best single pick, or all parlay picks together. */
	public String getPredictMoney() {
		List<EuroCupInfoBean> checked = checked();
		double prize = 0;
		if (isParlay()) {
			// 过关 multiplies 2 by every checked pick's odds, so odds 2.5 and 3.0 give 15 per
			// multiple. 单关 keeps the largest 2 × odds. Picks without odds count as 0.
			if (checked.size() >= 2) {
				prize = 2;
				for (EuroCupInfoBean pick : checked) {
					prize *= oddsOf(pick);
				}
			}
		} else {
			for (EuroCupInfoBean pick : checked) {
				prize = Math.max(prize, 2 * oddsOf(pick));
			}
		}
		return PublicMethod.formatTwoDecimals(prize * multiple());
	}

	public String getBetCode() {
		List<EuroCupInfoBean> checked = checked();
		// No bet gives an empty code; this includes a 过关 with only one pick.
		if (getBetCount() == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder(lotNo).append("|").append(isParlay() ? checked.size() + "x1" : "1x1").append("|");
		for (int i = 0; i < checked.size(); i++) {
			EuroCupInfoBean pick = checked.get(i);
			// A pick that is not a TeamPick uses its position in the full list plus 1. Unchecking
			// other picks therefore does not change its number.
			sb.append(i > 0 ? ";" : "").append(numberOf(pick, picks.indexOf(pick))).append("=")
					.append(PublicMethod.formatTwoDecimals(oddsOf(pick)));
		}
		return sb.toString();
	}

	/** Shows bets, multiple and cost in the summary field. */
	public void refreshInfo() {
		if (infoText == null) {
			return;
		}
		String text = getBetCount() + "注 " + multiple() + "倍 共" + getTotalAmount() + "元";
		if (showHtml) {
			// With showHtml set, the summary, for example "3注 2倍 共12元", is wrapped in a colored
			// font tag.
			infoText.setText(Html.fromHtml("<font color=\"#e23b36\">" + text + "</font>"));
		} else {
			infoText.setText(text);
		}
	}

	/** Unchecks every pick after the order went out. */
	public void reset() {
		for (EuroCupInfoBean pick : picks) {
			pick.setIsSelected(false);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		refreshInfo();
	}
}
