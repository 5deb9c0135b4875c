/*
 * Loads one day's basketball scores from the injected CurrentScoreService and shows each match as
 * a one-line text row. requestScores asks for dates[dateIndex] under a per-instance tag, and
 * onScoreListResult drops replies under any other tag and hands the rest to showMatches on the UI
 * thread. showMatches rebuilds matches and rows together, so a row's position is also its match's
 * index for onItemClick. The activity registers with QmcActivityManager in onCreate and, after
 * cancelling pending requests, removes itself in onDestroy.
 */
package com.briderel.activity.lottery.live;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.application.QmcActivityManager;
import com.briderel.controller.service.CurrentScoreService;
import com.briderel.model.ReturnBean;
import com.briderel.model.score.JCCurrentScoreDataBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import callbacks.ScoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * 篮球即时比分: the basketball matches of one day with their scores and state. The basketball tab
 * of MatchScoresActivity; its date key calls onBatchCodeClick to pick another of the last seven
 * days. A match opens its text broadcast.
 */
public class BasketBallScoresActivity extends RoboActivity implements View.OnClickListener, ScoreListener,
		AdapterView.OnItemClickListener {

	/** Lottery number of the basketball matches. */
	private static final String LOT_NO = "jclq";
	/**
	 * Length of dates: index 0 is today and index 6 is six days earlier.
	 */
	private static final int DAYS = 7;

	@InjectView(R.id.topView)
	private RelativeLayout topView;
	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectBtn;
	@InjectView(R.id.scoreListView)
	private ListView scoreListView;
	@InjectView(R.id.noDataText)
	private TextView noDataText;

	@Inject
	private CurrentScoreService currenrScoreService;
	@Inject
	private Context mContext;
	@Inject
	private QmcActivityManager qmcActivityManager;

	/**
	 * hashCode makes the tag unique per instance, so replies under another tag are ignored.
	 */
	private final String requestTag = "BasketBallScores" + hashCode();
	/**
	 * Always rebuilt together by showMatches, in the same order and with the same length; the
	 * adapter shows rows.
	 */
	private final List<JCCurrentScoreDataBean> matches = new ArrayList<JCCurrentScoreDataBean>();
	private final List<String> rows = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private String[] dates;
	/**
	 * Index into dates; 0 is today, and the choice dialog changes it.
	 */
	private int dateIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basket_ball_score_main_layout);
		qmcActivityManager.addActivity(this);
		// Inside MatchScoresActivity the host shows the title bar.
		topView.setVisibility(getIntent().getBooleanExtra("hideTitle", false) ? View.GONE : View.VISIBLE);
		topCenterTitle.setText("篮球比分");
		backFinishBtn.setOnClickListener(this);
		topSelectBtn.setOnClickListener(this);
		// dates must exist before requestScores, which reads dates[dateIndex] for both the button
		// text and the request.
		dates = lastDays();
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
		scoreListView.setAdapter(adapter);
		scoreListView.setOnItemClickListener(this);
		// Registered before the first request, so its reply reaches onScoreListResult.
		currenrScoreService.addScoreListener(this);
		requestScores();
	}

	/** Today and the six days before it, as yyyy-MM-dd. */
	private static String[] lastDays() {
		String[] days = new String[DAYS];
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		for (int i = 0; i < DAYS; i++) {
			days[i] = format.format(calendar.getTime());
			// Calendar.add steps back one calendar day per entry, rolling over month and year
			// ends.
			calendar.add(Calendar.DAY_OF_MONTH, -1);
		}
		return days;
	}

	private void requestScores() {
		// Offline, only the message appears: no request is sent and the date button keeps its old
		// text.
		if (!PublicMethod.isNetworkAvailable(mContext)) {
			noDataText.setText("网络已断开，请检查网络设置");
			noDataText.setVisibility(View.VISIBLE);
			return;
		}
		topSelectBtn.setText(dates[dateIndex]);
		currenrScoreService.requestCurrentScores(dates[dateIndex], LOT_NO, requestTag);
	}

	/** Lets the user pick one of the last seven days and loads its matches. */
	public void onBatchCodeClick() {
		// The current dateIndex is checked in advance; picking any entry, the same one included,
		// reloads.
		new AlertDialog.Builder(this).setTitle("选择日期").setSingleChoiceItems(dates, dateIndex,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dateIndex = which;
						dialog.dismiss();
						requestScores();
					}
				}).show();
	}

	@Override
	public void onScoreListResult(final ReturnBean returnBean, String tag) {
		if (!requestTag.equals(tag)) {
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showMatches(returnBean);
			}
		});
	}

	private void showMatches(ReturnBean returnBean) {
		// Both lists are cleared first, so a failed, empty or unparsable reply leaves an empty
		// list and shows 暂无比赛.
		matches.clear();
		rows.clear();
		// Only a reply with error code "0000" and a non-empty result is parsed; a null parse
		// result adds nothing.
		if (returnBean != null && "0000".equals(returnBean.getErrorCode()) && !TextUtils.isEmpty(returnBean.getResult())) {
			List<JCCurrentScoreDataBean> list = JsonUtils.parseList(returnBean.getResult(), JCCurrentScoreDataBean.class);
			if (list != null) {
				matches.addAll(list);
			}
		}
		for (JCCurrentScoreDataBean match : matches) {
			// An empty home score shows VS, otherwise guest:home, so guest 98 and home 102 give
			// 98:102; the last column is stateMemo, or matchTime when that is empty.
			String score = TextUtils.isEmpty(match.getHomeScore()) ? "VS" : match.getGuestScore() + ":" + match.getHomeScore();
			// Basketball lists the guest team first.
			rows.add(match.getLeagueName() + "  " + match.getGuestTeam() + " " + score + " " + match.getHomeTeam()
					+ "  " + (TextUtils.isEmpty(match.getStateMemo()) ? match.getMatchTime() : match.getStateMemo()));
		}
		// The adapter wraps rows itself, so it only needs to be told that the list changed.
		adapter.notifyDataSetChanged();
		noDataText.setText("暂无比赛");
		noDataText.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, NBABasketBallDirectBroadCast.class);
		// position indexes matches because rows were built in the same order.
		intent.putExtra("JCCurrentScoreDataBean", (Parcelable) matches.get(position));
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The only other registered view is the back button, which closes the activity.
		if (v.getId() == R.id.topSelectBtn) {
			onBatchCodeClick();
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending score requests are cancelled before the activity leaves QmcActivityManager.
		currenrScoreService.cancelRequests();
		qmcActivityManager.removeActivity(this);
	}
}
