/*
 * onCreate reads lotNo and the serialized OrderDetailBean from the intent and rebuilds
 * JCAgainstDataBean matches from its bet details. It then gives that one list to both the row
 * adapter and a ReplayBetPanel, whose view goes under mShowGuoGuanLayout. The BetTextFormatter is
 * built once and shared by the panel and every row. Every click ends the screen; only
 * goToLotteryBtn first stores the matches and the multiple in GameBetCopy and opens
 * ZqMainActivity.
 */
package com.briderel.activity.lottery.jc.replay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.component.jc.JcZqGameReplayView;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.JcOrderDetatilBean;
import com.briderel.model.OrderDetailBean;
import com.talnotec.information.R;

import betting.BetTextFormatter;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 复盘: a past 竞彩足球 order shown again with its matches and picks (from the order detail), the
 * pass types and a multiple, so the same bet can be placed once more on the betting screen.
 */
public class GameReplayActivity extends QmcBaseActivity implements View.OnClickListener {

	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.orderGameListView)
	private ListView orderGameListView;
	@InjectView(R.id.emptyView)
	private TextView emptyView;
	@InjectView(R.id.mShowGuoGuanLayout)
	private LinearLayout mShowGuoGuanLayout;
	@InjectView(R.id.mOlderInfoTextView)
	private TextView mOlderInfoTextView;
	@InjectView(R.id.mOlderPrizeInfoTextView)
	private TextView mOlderPrizeInfoTextView;
	@InjectView(R.id.mBeiShuEdit)
	private EditText mBeiShuEdit;
	@InjectView(R.id.goToLotteryBtn)
	private Button goToLotteryBtn;
	@InjectView(R.id.backToBetRecordBtn)
	private Button backToBetRecordBtn;

	@Inject
	private GameBetCopy gameReplay;

	/**
	 * Set in onCreate, where an absent extra yields null; the value is passed on as is to the
	 * formatter, panel, rows and copy.
	 */
	private String lotNo = "";
	/**
	 * Filled only by readMatches; the adapter, the panel and the copy all use this one list.
	 */
	private final List<JCAgainstDataBean> matches = new ArrayList<JCAgainstDataBean>();
	private BetTextFormatter formatter;
	private ReplayBetPanel betPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_replay_layout);
		topCenterTitle.setText("复盘");
		backFinishBtn.setOnClickListener(this);
		backToBetRecordBtn.setOnClickListener(this);
		goToLotteryBtn.setOnClickListener(this);
		Intent intent = getIntent();
		lotNo = intent.getStringExtra("lotNo");
		// Without this extra the screen still opens, with no matches and the empty view showing.
		OrderDetailBean order = (OrderDetailBean) intent.getSerializableExtra("orderDetailBean");
		if (order != null) {
			readMatches(order);
			// The order's multiple is shown only when present; otherwise the field keeps its
			// layout text, and multiple() falls back to 1 if that text is not a number.
			if (!TextUtils.isEmpty(order.getMultiple())) {
				mBeiShuEdit.setText(order.getMultiple());
			}
		}
		// Exactly one match means 单关 for the formatter, the rows and the panel; zero matches count
		// as not 单关.
		boolean danGuan = matches.size() == 1;
		formatter = new BetTextFormatter(this, lotNo, danGuan);
		orderGameListView.setAdapter(new MatchAdapter(danGuan));
		// Visible only when readMatches added nothing, for example because the bet detail list is
		// null or empty.
		emptyView.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
		betPanel = new ReplayBetPanel();
		// The panel gets the same matches list and formatter that the rows use.
		betPanel.init(this, matches, 8, lotNo, true, formatter, mOlderInfoTextView, mOlderPrizeInfoTextView, mBeiShuEdit,
				danGuan, true);
		mShowGuoGuanLayout.addView(betPanel.getView());
	}

	/** The matches of the order with their picks: names of 胜平负 (让球 when the play says so). */
	private void readMatches(OrderDetailBean order) {
		// A null list leaves matches empty.
		List<JcOrderDetatilBean> details = order.getBetDetailList();
		if (details == null) {
			return;
		}
		// The index of a name, plus the offset, is its key in selectedStateMap.
		String[] names = {"胜", "平", "负"};
		for (JcOrderDetatilBean detail : details) {
			JCAgainstDataBean match = new JCAgainstDataBean();
			match.setHomeTeam(detail.getHomeTeam());
			match.setGuestTeam(detail.getGuestTeam());
			match.setTeamId(detail.getTeamId());
			match.setDay(detail.getDay());
			match.setWeek(detail.getWeek());
			// Only the text "1" marks a 胆 match; null or any other value leaves it unset.
			match.setDan("1".equals(detail.getIsDanMa()));
			// A play such as "让球胜平负" gives offset 3, so content "胜,负" sets keys 3 and 5; without 让
			// it would set 0 and 2.
			int offset = detail.getPlay() != null && detail.getPlay().contains("让") ? 3 : 0;
			// A null bet content picks nothing, but the match is still added below.
			String content = detail.getBetContent() == null ? "" : detail.getBetContent();
			for (int i = 0; i < names.length; i++) {
				// The check is by substring, so content "胜平" marks both 胜 and 平.
				if (content.contains(names[i])) {
					match.selectedStateMap.put(offset + i, true);
				}
			}
			matches.add(match);
		}
	}

	private int multiple() {
		try {
			// Surrounding spaces are trimmed, so " 12 " gives 12, while "0" or "-3" give 1.
			return Math.max(Integer.parseInt(mBeiShuEdit.getText().toString().trim()), 1);
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.goToLotteryBtn) {
			// The copy goes with the betting screen, which takes the matches from it.
			gameReplay.copy(lotNo, matches, multiple());
			Intent intent = new Intent(this, ZqMainActivity.class);
			// Passed on from this screen's own intent, defaulting to false.
			intent.putExtra("goldLottery", getIntent().getBooleanExtra("goldLottery", false));
			startActivity(intent);
		}
		// Every button ends here, including goToLotteryBtn after it starts the betting screen.
		finish();
	}

	/** One replay row per match of the order. */
	class MatchAdapter extends BaseAdapter {

		/**
		 * Fixed at construction and passed to every row.
		 */
		private final boolean danGuan;

		MatchAdapter(boolean danGuan) {
			this.danGuan = danGuan;
		}

		@Override
		public int getCount() {
			return matches.size();
		}

		@Override
		public Object getItem(int position) {
			return matches.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused only when it is already a JcZqGameReplayView; a new one is
			// created with null attributes.
			JcZqGameReplayView row = convertView instanceof JcZqGameReplayView ? (JcZqGameReplayView) convertView
					: new JcZqGameReplayView(GameReplayActivity.this, null);
			// initView runs on every call, so a reused row always shows the match for the current
			// position.
			row.initView(lotNo, matches.get(position), matches, danGuan, 0, formatter);
			return row;
		}
	}
}
