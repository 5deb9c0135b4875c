/*
 * Shows the group-buy hall. onCreate wires the sort keys and the list, registers with JoinService
 * as list and error callback, and asks for a page. Each request sends currentPage, a page size of
 * 10, sortField, sortOrder and the all-lottery request type. The reply arrives in
 * onHeMaiListLoaded, which replaces the adapter items when currentPage is 1 and appends them
 * otherwise. sortBy and a return from the detail screen both reset to page 1 before asking again.
 */
package com.briderel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.lottery.join.JoinDetailActivity;
import com.briderel.adapter.JoinListAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.controller.service.JoinService;
import com.briderel.model.BaseBean;
import com.briderel.model.HeMaiInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;
import callbacks.HeMaiListCallback;
import presenter.ErrorCallback;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 合买大厅: the open group-buy plans of every lottery, sorted by money, progress or level (a second
 * press on the same key turns the order round). A plan opens its detail screen; a full plan only
 * shows a tip.
 */
public class JoinInfoActivity extends QmcBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		HeMaiListCallback, ErrorCallback {

	/** Request type of the group-buy list of all lotteries. */
	private static final String JOIN_REQUEST_TYPE = "1001";

	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.topTitleTextRight)
	private TextView topTitleTextRight;
	@InjectView(R.id.joinInfoList)
	private ListView joinInfoList;
	@InjectView(R.id.noBetDataLayout)
	private RelativeLayout noBetDataLayout;
	@InjectView(R.id.MoneyOrderLayout)
	private LinearLayout MoneyOrderLayout;
	@InjectView(R.id.progressOrderLayout)
	private LinearLayout progressOrderLayout;
	@InjectView(R.id.levelOrderLayout)
	private LinearLayout levelOrderLayout;
	@InjectView(R.id.imgMoneyOrder)
	private ImageView imgMoneyOrder;
	@InjectView(R.id.imgProgressOrder)
	private ImageView imgProgressOrder;
	@InjectView(R.id.imgLevelOrder)
	private ImageView imgLevelOrder;

	@Inject
	private JoinService joinService;
	@Inject
	private JoinListAdapter mAdapter;
	@Inject
	private QmcActivityManager qmcActivityManager;

	/**
	 * Defaults for the first request, progress descending; both strings go to loadJoinList as they
	 * are.
	 */
	private String sortField = "progress";
	private String sortOrder = "DESC";
	/**
	 * Page sent with each request; onHeMaiListLoaded clears the list only when this is 1.
	 */
	private int currentPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.join_info_layout);
		try {
			qmcActivityManager.addActivity(this);
			topTitleTextRight.setText("合买大厅");
			backFinishBtn.setOnClickListener(this);
			MoneyOrderLayout.setOnClickListener(this);
			progressOrderLayout.setOnClickListener(this);
			levelOrderLayout.setOnClickListener(this);
			joinInfoList.setAdapter(mAdapter);
			joinInfoList.setOnItemClickListener(this);
			joinService.addHeMaiCallback(this);
			joinService.addErrorCallback(this);
			requestJoinList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void requestJoinList() {
		// Without a network no request is sent and the empty view is shown, even if rows from an
		// earlier load are still listed.
		if (PublicMethod.isNetworkAvailable(this)) {
			joinService.loadJoinList(Integer.toString(currentPage), "10", "", sortField, sortOrder, JOIN_REQUEST_TYPE);
		} else {
			noBetDataLayout.setVisibility(View.VISIBLE);
		}
	}

	/** The same key again reverses the order; a new key starts descending. */
	private void sortBy(String field) {
		// Example: with progress DESC, pressing progress gives ASC and pressing it again gives
		// DESC. Pressing money then gives totalAmt DESC.
		if (field.equals(sortField)) {
			sortOrder = "DESC".equals(sortOrder) ? "ASC" : "DESC";
		} else {
			sortField = field;
			sortOrder = "DESC";
		}
		// One arrow image goes on all three keys, but only the key for sortField shows it.
		// INVISIBLE keeps the space of the others, so the key labels don't shift.
		int arrow = "DESC".equals(sortOrder) ? R.drawable.comm_arrow_down : R.drawable.comm_arrow_up;
		imgMoneyOrder.setVisibility("totalAmt".equals(sortField) ? View.VISIBLE : View.INVISIBLE);
		imgProgressOrder.setVisibility("progress".equals(sortField) ? View.VISIBLE : View.INVISIBLE);
		imgLevelOrder.setVisibility("level".equals(sortField) ? View.VISIBLE : View.INVISIBLE);
		imgMoneyOrder.setBackgroundResource(arrow);
		imgProgressOrder.setBackgroundResource(arrow);
		imgLevelOrder.setBackgroundResource(arrow);
		// A new order starts from the first page, so the reply replaces the list instead of
		// appending to it.
		currentPage = 1;
		requestJoinList();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.backFinishBtn) {
			finish();
		} else if (id == R.id.MoneyOrderLayout) {
			sortBy("totalAmt");
		} else if (id == R.id.progressOrderLayout) {
			sortBy("progress");
		} else if (id == R.id.levelOrderLayout) {
			sortBy("level");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows come from the adapter's own item list, so the position matches it. A plan is
		// treated as full when its bought amount equals its total amount.
		HeMaiInfoBean bean = mAdapter.getItems().get(position);
		if (bean.getBuyAmt().equals(bean.getTotalAmt())) {
			ToastUtils.showTip(this, "该方案已经满员,请您选择其他方案！");
		} else {
			Intent intent = new Intent(this, JoinDetailActivity.class);
			// The detail screen gets the plan and a marker of the screen it was opened from;
			// request code 1000 is matched in onActivityResult.
			intent.putExtra("HeMaiInfoBean", bean);
			intent.putExtra("turnDirection", "JoinInfoActivity");
			startActivityForResult(intent, 1000);
		}
	}

	/** A returning detail screen may have changed a plan, so the list is loaded again. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads for any result code, a cancel included.
		if (requestCode == 1000) {
			currentPage = 1;
			requestJoinList();
		}
	}

	@Override
	public void onHeMaiListLoaded(final List<HeMaiInfoBean> beans, ReturnBean returnBean) {
		// The adapter is changed only on the UI thread, as ListView requires.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (currentPage == 1) {
					mAdapter.getItems().clear();
				}
				// A null list on page 1 still clears the rows and shows the empty view.
				if (beans != null) {
					mAdapter.getItems().addAll(beans);
				}
				mAdapter.notifyDataSetChanged();
				noBetDataLayout.setVisibility(mAdapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * Left empty: the list arrives through onHeMaiListLoaded.
	 */
	@Override
	public void errorCode_SUCCESS(BaseBean bean, String tag) {
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> list, String tag) {
	}

	@Override
	public void errorCode_ERROR(String source, final String errorCode, final String message, String tag) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtils.showToast(JoinInfoActivity.this, message);
				// Rows already loaded stay after an error; the empty view shows only when there
				// are none.
				noBetDataLayout.setVisibility(mAdapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		joinService.removeErrorCallback(this);
		qmcActivityManager.removeActivity(this);
	}
}
