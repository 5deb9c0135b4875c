/*
 * Sets up and refreshes the football match list on top of JCBaseActivity. onCreate and onNewIntent
 * both run setupPlay, which reads the intent into the lottery number, titles, starting play type
 * and layouts. loadTab then builds an AgainstAdapter from the per-tab match data, first filling in
 * any copied order once. The two errorCode callbacks take replies to requests made elsewhere: the
 * 竞彩足球 reply fills the bottom tips, and an error closes the loading dialog.
 */
package com.briderel.activity.lottery.jc.zq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briderel.activity.lottery.jc.JCBaseActivity;
import com.briderel.model.BaseBean;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.MsgBean;
import com.talnotec.information.R;

import adapters.AgainstAdapter;
import app.dialogs.ToastUtils;

import java.util.List;

/**
 * 竞彩足球: the match list of the football lottery (竞彩足球 and, with isDanGuan, 竞足单关) on
 * JCBaseActivity. The play types are 0 胜平负/让球胜平负, 1 总进球, 2 比分, 3 半全场 (4 to 7 their
 * 单关 forms), 8 and 9 混合过关 and 10 二选一; a past order copied on GameReplayActivity comes back
 * with its picks.
 */
public class ZqMainActivity extends JCBaseActivity {

	/** Lottery number of each play type. */
	private static final String[] PLAY_LOT_NOS = {"3010", "3008", "3007", "3009", "3010", "3008", "3007", "3009", "3011",
			"3011", "3014"};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so the field already holds the flag while the base class sets
		// itself up; setupPlay reads it again from the same intent.
		isDanGuan = getIntent().getBooleanExtra("isDanGuan", false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_jczq_main_layout);
		try {
			setupPlay(getIntent());
			initialize();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the new extras instead of those of the first
		// launch.
		setIntent(intent);
		setupPlay(intent);
		// The screen is refreshed on the tab that was open, now with the new play settings.
		selectTab(currentTab);
	}

	/** The lottery, titles and first play type for 竞彩足球 or 竞足单关. */
	private void setupPlay(Intent intent) {
		isDanGuan = intent.getBooleanExtra("isDanGuan", false);
		lotNo = isDanGuan ? "jzdg" : "jczq";
		playLotNos = PLAY_LOT_NOS;
		titles = new String[] {isDanGuan ? "竞足单关" : "竞彩足球", "竞彩足球合买"};
		// 混合过关 first, its 单关 form for 竞足单关.
		currentPlayType = isDanGuan ? 9 : 8;
		String params = intent.getStringExtra("extraParams");
		// A missing extra becomes an empty string, so extraParams is never null after this.
		extraParams = params == null ? "" : params;
		rootLayout = (RelativeLayout) findViewById(R.id.buy_jc_main_framelayout);
		contentLayout = (LinearLayout) findViewById(R.id.buyMainLayout);
		layoutInflater = getLayoutInflater();
	}

	/**
	 * Shows the matches of the current tab for playType, filtered by the picked leagues when
	 * isNeedLeagueFilter is set. The picks of a copied order are put back on the first showing.
	 */
	@Override
	protected void loadTab(int playType, boolean isNeedLeagueFilter) {
		try {
			currentPlayType = playType;
			List<List<JCAgainstDataBean>> data = isDanGuan ? danAgainstDataMap.get(currentTab) : normalAgainstDataMap.get(currentTab);
			List<List<JCAgainstDataBean>> shown = filterMatches(data, playType, isNeedLeagueFilter);
			// A true result from updateEmptyState ends the method before applyCopiedBet, so a
			// pending copy stays for a later call.
			if (updateEmptyState(shown)) {
				return;
			}
			applyCopiedBet(shown);
			adapters[playType] = new AgainstAdapter(this, shown, playType, isDanGuan);
			expandableListViews[currentTab].setAdapter(adapters[playType]);
			// Every league group is expanded, so all matches show without a tap.
			for (int i = 0; i < shown.size(); i++) {
				expandableListViews[currentTab].expandGroup(i);
			}
			updateSelectedCount(adapters[playType].getItems().size());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Puts the picks of the order copied on GameReplayActivity on the same matches, once. */
	private void applyCopiedBet(List<List<JCAgainstDataBean>> shown) {
		if (!gameBetCopy.hasCopy()) {
			return;
		}
		for (JCAgainstDataBean copied : gameBetCopy.getMatches()) {
			for (List<JCAgainstDataBean> group : shown) {
				for (JCAgainstDataBean match : group) {
					// A match takes the copied picks when the team ids are equal and the copied
					// day is either unset or equal; for example, a copy with a null day matches
					// that team on any day in the list.
					if (copied.getTeamId() != null && copied.getTeamId().equals(match.getTeamId())
							&& (copied.getDay() == null || copied.getDay().equals(match.getDay()))) {
						match.selectedStateMap.putAll(copied.selectedStateMap);
						match.setDan(copied.isDan());
					}
				}
			}
		}
		// After one pass the copy is cleared, whether or not any match took its picks.
		gameBetCopy.clear();
	}

	/** The marketing tips of 竞彩足球 go into the bottom bar. */
	@Override
	public void errorCode_SUCCESS(BaseBean returnBean, String businessCode) {
		try {
			if ("jczq".equals(businessCode)) {
				List<MsgBean> msgBeans = publicMethod.parseMsgs(returnBean);
				bottomLayout.showBottomTishiLayout();
				bottomLayout.setPublicMethod(publicMethod);
				bottomLayout.setMutilTextLayout(msgBeans);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> returnBeans, String businessCode) {
	}

	/** A failed request closes the loading dialog and says why. */
	@Override
	public void errorCode_ERROR(String errorCode, final String errorMessage, String businessCode, String customMsg) {
		// Posted to the UI thread because it closes a dialog and shows a toast; an empty message
		// closes the dialog without a toast.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				publicMethod.dismissDialog(progressDialog);
				if (!TextUtils.isEmpty(errorMessage)) {
					ToastUtils.showToast(ZqMainActivity.this, errorMessage);
				}
			}
		});
	}

	@Override
	public Context getContext() {
		return this;
	}
}
