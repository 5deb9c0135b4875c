/*
 * Shows a match's odds by company. onCreate reads the companies, picked index and event from the
 * intent, sets the column heads and request kind from dataType, and requests the picked company's
 * history. The reply comes back through onUpdateOddsDetail on the ZqAnalysisDataListener this
 * activity registers, and is shown only if it still belongs to selectedPosition. The company list
 * and the request share the companies list and selectedPosition.
 */
package com.briderel.activity.lottery.jc.zq;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.CurrentOddsAdapter;
import com.briderel.adapter.analysis.HandicapDetailAdapter;
import com.briderel.adapter.LetgoalDetailAdapter;
import com.briderel.adapter.OddsDetailAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.controller.service.ZqAnalysisDataService;
import com.briderel.model.BaseBean;
import com.briderel.model.OuYaDataBean;
import com.briderel.model.analysis.OuYaDetailBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import callbacks.ZqAnalysisDataListener;
import constants.ScoreActions;

import java.util.ArrayList;

import roboguice.inject.InjectView;

/**
 * 赔率详情 of one football match: the companies on the left, the picked company's odds history on
 * the right. dataType picks the kind: "standardDetail" 欧赔, "letgoalDetail" 亚盘, "sxpanDetail"
 * 大小球. Opened from ZqExplainActivity with the companies (oddsData), the company to show
 * (position) and the match (eventId).
 */
public class ZqOddsDetailActivity extends QmcBaseActivity implements View.OnClickListener, ZqAnalysisDataListener {

	@InjectView(R.id.backBtn)
	private Button backBtn;
	@InjectView(R.id.topTitle)
	private TextView topTitle;
	@InjectView(R.id.titleOne)
	private TextView titleOne;
	@InjectView(R.id.titleTwo)
	private TextView titleTwo;
	@InjectView(R.id.titleThree)
	private TextView titleThree;
	@InjectView(R.id.companyNameList)
	ListView leftListView;
	@InjectView(R.id.oddsDetailListView)
	ListView detailListView;

	@Inject
	private ZqAnalysisDataService analysisDataService;
	@Inject
	private PublicMethod publicMethod;
	@Inject
	private QmcActivityManager qmcActivityManager;

	String dataType = "";
	int selectedPosition = 0;
	OddsTitleAdapter titleAdapter;
	OddsDetailAdapter standardDetailAdapter;
	LetgoalDetailAdapter letgoalDetailAdapter;
	CurrentOddsAdapter sxpanDetailAdapter;

	private ArrayList<OuYaDataBean> companies = new ArrayList<OuYaDataBean>();
	private String eventId = "";
	private String dataKey = "";
	private String analysisType = "0";
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zq_odds_detail_layout);
		// The activity manager registration is undone in onDestroy, where the analysis service is
		// also released.
		qmcActivityManager.addActivity(this);
		analysisDataService.addZqAnalysisDataListener(this);
		Intent intent = getIntent();
		dataType = intent.getStringExtra("dataType");
		// A negative position becomes 0; a position past the end is left as it is, and
		// highlightItem then sends no request.
		selectedPosition = Math.max(intent.getIntExtra("position", 0), 0);
		eventId = intent.getStringExtra("eventId");
		ArrayList<OuYaDataBean> data = intent.getParcelableArrayListExtra("oddsData");
		// Without the extra the list stays empty, so no company is shown and no request is made.
		if (data != null) {
			companies = data;
		}
		// The column heads and the request kind follow the odds kind.
		if ("letgoalDetail".equals(dataType)) {
			topTitle.setText("亚盘");
			titleOne.setText("主队");
			titleTwo.setText("盘口");
			titleThree.setText("客队");
			// dataKey and analysisType go with every request from highlightItem, so they must be
			// set before the first call at the end of onCreate.
			dataKey = "letGoalDetailData";
			analysisType = "1";
		} else if ("sxpanDetail".equals(dataType)) {
			topTitle.setText("大小球");
			titleOne.setText("大球");
			titleTwo.setText("盘口");
			titleThree.setText("小球");
			dataKey = "sxPanDetailData";
			analysisType = "2";
		} else {
			topTitle.setText("欧赔");
			titleOne.setText("主胜");
			titleTwo.setText("平局");
			titleThree.setText("客胜");
			dataKey = "standardDetailData";
			analysisType = "0";
		}
		backBtn.setOnClickListener(this);
		titleAdapter = new OddsTitleAdapter();
		leftListView.setAdapter(titleAdapter);
		leftListView.setOnItemClickListener(new DetailItemClickListener(this));
		// The adapter highlight, the scroll position and the request all use the same index, so
		// the highlighted row is the one whose history loads.
		titleAdapter.highlightItem(selectedPosition);
		leftListView.setSelection(selectedPosition);
		highlightItem(selectedPosition);
	}

	/** Asks for the odds history of the company at position. */
	void highlightItem(int position) {
		// Guards the list lookup: an out-of-range position shows no dialog and sends nothing.
		if (position < 0 || position >= companies.size()) {
			return;
		}
		OuYaDataBean company = companies.get(position);
		progressDialog = publicMethod.showLoadingDialog(this);
		// The position travels with the request and comes back to onUpdateOddsDetail, which
		// compares it with selectedPosition.
		analysisDataService.requestOddsDetail(position, dataKey, ScoreActions.analysisJzAlt, eventId, company.getType(), company.getCid(), analysisType);
	}

	@Override
	public void onUpdateOddsDetail(final ReturnBean result, String requestTag, final int position) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The dialog closes for every reply, including the ones dropped below.
				publicMethod.dismissDialog(progressDialog);
				// A reply for a company no longer picked is dropped.
				if (position == selectedPosition && result != null) {
					showDetail(JsonUtils.parseObject(result.getValue(), OuYaDetailBean.class));
				}
			}
		});
	}

	/** The picked company's history: 亚盘 its handicap changes, 欧赔 and 大小球 their odds rows. */
	private void showDetail(OuYaDetailBean detail) {
		// A null detail leaves the previous list on screen.
		if (detail == null) {
			return;
		}
		if ("letgoalDetail".equals(dataType)) {
			detailListView.setAdapter(new HandicapDetailAdapter(this, detail.getHandicapDetails()));
		} else if ("sxpanDetail".equals(dataType)) {
			detailListView.setAdapter(new com.briderel.adapter.analysis.OddsDetailAdapter(this, detail.getSizeHandicapDetails()));
		} else {
			detailListView.setAdapter(new com.briderel.adapter.analysis.OddsDetailAdapter(this, detail.getOddsDetails()));
		}
	}

	@Override
	public void onUpdateZqBaseAnalysisData(BaseBean match, ReturnBean returnBean, LinearLayout analysisLayout,
			ImageView arrowView, String requestTag) {
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		analysisDataService.release();
		qmcActivityManager.removeActivity(this);
	}

	/** The company names; the picked one is highlighted. */
	class OddsTitleAdapter extends BaseAdapter {

		/**
		 * Starts at row 0; onCreate sets it to the picked row right after attaching the adapter.
		 */
		private int highlighted = 0;

		void highlightItem(int position) {
			highlighted = position;
		}

		@Override
		public int getCount() {
			return companies.size();
		}

		@Override
		public Object getItem(int position) {
			return companies.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Context context = ZqOddsDetailActivity.this;
			// A recycled row is reused only when it is a TextView; otherwise a new one is made.
			TextView name = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
			int padding = publicMethod.toPixels(12.0F);
			name.setPadding(padding, padding, padding, padding);
			name.setText(companies.get(position).getCompanyName());
			// Only the highlighted row gets the orange text and white background; every other row
			// is reset to dark gray on transparent, which matters for recycled rows.
			name.setTextColor(position == highlighted ? context.getResources().getColor(R.color.text_orange) : Color.DKGRAY);
			name.setBackgroundColor(position == highlighted ? Color.WHITE : Color.TRANSPARENT);
			return name;
		}
	}
}
