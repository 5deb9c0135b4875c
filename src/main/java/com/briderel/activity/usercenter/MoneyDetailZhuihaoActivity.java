/*
 * Shows the pages of entries for one tracked order, which arrives as a TrackQueryBean extra, in
 * cash or gold mode according to the goldLottery extra. onCreate fills the header from the bean,
 * shows a loading dialog and requests page 1 through MoneyTradeService, tagged "req" plus the
 * track id. onTrackListDetailResult records the page count and passes the list to a Handler, and
 * refreshList adds it to the adapter. Pulling up calls loadMore, which uses the shared fields
 * pageIndex, totalPages, loadingMore and the two pending flags to decide whether to fetch another
 * page.
 */
package com.briderel.activity.usercenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callbacks.AnalysisCallback2;
import callbacks.MoneyTradeCallback;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.ZhuihaoDetailAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.controller.service.MoneyTradeService;
import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;
import app.dialogs.ToastUtils;

public class MoneyDetailZhuihaoActivity extends QmcBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MoneyTradeCallback, AnalysisCallback2 {
	@InjectView(R.id.topTitleText)
	private TextView titleText;

	@InjectView(R.id.topImageViewUp)
	private ImageView topUpImage;

	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;

	@InjectView(R.id.backFinishBtn)
	private Button backFinishButton;

	@InjectView(R.id.zhuiHaoBatchDetail)
	TextView batchDetailText;

	@InjectView(R.id.reductionDetail)
	private TextView reductionDetailText;

	@InjectView(R.id.container)
	private LinearLayout container;

	@InjectView(R.id.container_cash_zhuihao_list)
	private PullRefreshLoadListView listView;

	@Inject
	ZhuihaoDetailAdapter mAdapter;
	@Inject
	MoneyTradeService moneyTradeService;
	@Inject
	private PublicMethod publicMethod;
	@Inject
	private QmcActivityManager qmcActivityManager;
	private TrackQueryBean trackQuery;
	public ProgressDialog progressDialog = null;

	private static final int MSG_LOAD_DATA = 0;

	private final int firstPage = 1;
	private final int secondPage = 2;
	String trackId = "";
	/**
	 * pageIndex counts from 1 and goes as text with every detail request; refreshList treats 1 as
	 * the first page.
	 */
	int pageIndex = 1;// 从1开始
	int pageSize = 10;
	/**
	 * totalPages stays 0 until the first result is parsed, so loadMore before then goes straight
	 * to the last-page branch.
	 */
	int totalPages = 0;

	String batchNum = ""; // 共几期

	int remainNum = 0; // 追号剩余期数

	boolean loadingMore = false;
	/**
	 * loadMore advances pageIndex only while this is true and clears it at once, so one pull moves
	 * at most one page.
	 */
	boolean pageIncrementPending = false;// 是否使分页号自增，若设为false，表示发起请求后不改变pageNum

	/**
	 * Set while no request is outstanding; loadMore clears it when it sends one, and while it is
	 * false the last-page toast is not shown.
	 */
	boolean needRequest = true;

	boolean goldLottery = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.personal_cash_zhuihao_list);
			// goldLottery is read before initView because the title and the adapter's mode come
			// from it.
			goldLottery = getIntent().getBooleanExtra("goldLottery", false);
			initView();
			// reqData must run before the request below because it sets trackId, which is both a
			// request argument and the tag suffix; a missing extra or a non-numeric remainNum
			// throws, and the catch then skips the request and the manager registration.
			reqData();

			// The dialog stays up until refreshList dismisses it; the request tag built here is
			// the one onTrackListDetailResult checks.
			progressDialog = publicMethod.showLoadingDialog(this);

			// 注册回调
			moneyTradeService.addTradeCallback((MoneyTradeCallback) this);
			//注册错误捕获回调
			moneyTradeService.addErrorCallback(this);

			// 交易详情请求数据
			moneyTradeService.queryTrackListDetail(trackId, pageIndex + "", pageSize + "", goldLottery, "req" + trackId);

			// 加入Activity管理
			qmcActivityManager.addActivity(this);

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The reduction text is shown only when trackQuery exists, getIsProgram is "1" and the text is
	 * non-empty; every other case hides it.
	 */
	private void showReductionDetail() {
		try {
			if(trackQuery != null) {
				if("1".equals(trackQuery.getIsProgram())) {
					if(!TextUtils.isEmpty(trackQuery.getReductionDetail())) {
						reductionDetailText.setText(trackQuery.getReductionDetail());
						reductionDetailText.setVisibility(View.VISIBLE);
					}else{
						reductionDetailText.setVisibility(View.GONE);
					}
				}else{
					reductionDetailText.setVisibility(View.GONE);
				}
			}else{
				reductionDetailText.setVisibility(View.GONE);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void reqData() {
		trackQuery = (TrackQueryBean) getIntent().getParcelableExtra("TrackQueryBean");

		trackId = trackQuery.getId();
		batchNum = trackQuery.getBatchNum();
		showReductionDetail();

		// Example: batchNum "10" and remainNum "3" give 共10期，剩余3期; an empty or non-numeric
		// remainNum makes Integer.valueOf throw.
		remainNum = Integer.valueOf(trackQuery.getRemainNum());

		// 修改展示的文字信息
		batchDetailText.setText("共" + batchNum + "期，剩余" + remainNum + "期");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the trade-callback and activity-manager registrations made in onCreate.
		moneyTradeService.removeTradeCallback((MoneyTradeCallback) this);
		qmcActivityManager.removeActivity(this);
	}

	private void initView() {
		topSelectButton.setVisibility(View.GONE);
		topUpImage.setVisibility(View.GONE);

		if (goldLottery) {
			titleText.setText("金币追号列表");
		} else {
			titleText.setText("现金追号列表");
		}

		initListView();
		initListener();
	}

	private void initListView() {
		// ListView
		mAdapter.setContainer(container);
		mAdapter.setHandler(handler);
		mAdapter.setGoldLottery(goldLottery);
		listView.setAdapter(mAdapter);
	}

	private void initListener() {
		backFinishButton.setOnClickListener(this);

		// listView
		listView.setOnItemClickListener(this);
		// listView的上拉刷新回调类
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new ZhuihaoPullListener(this));
	}

	// 上拉加载更多
	final void loadMore() {
		// 判断是否进行数据请求
		if (pageIndex < totalPages) {
			// Example: totalPages 3, pageIndex 1, both flags true: pageIndex becomes 2 and page 2
			// is requested, leaving both flags false, so a repeat pull sends nothing until they
			// are true again.
			loadingMore = true;
			if (pageIncrementPending) {
				pageIncrementPending = false;
				pageIndex++;
			}
			if (needRequest) {
				needRequest = false;
				moneyTradeService.queryTrackListDetail(trackId, pageIndex + "", pageSize + "", goldLottery, "req" + trackId);
			}
		} else {
			// Once pageIndex reaches totalPages the load animation ends, and the toast shows only
			// if no request is outstanding.
			stopLoad();
			// 已至尾页的提示
			if (needRequest)
				ToastUtils.show(this, "已至尾页");
		}

	}

	// 停止刷新
	final void stopLoad() {
		// Ends both the pull-down and pull-up animations and stamps the current time as the
		// refresh time.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(publicMethod.formatDate(new Date(System.currentTimeMillis())));
	}

	/**
	 * 返回前一页面
	 */
	public void back() {
		finish();
	}

	public void confirm(View view) {
		finish();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backFinishBtn:
			back();
			break;

		default:
			break;
		}

	}

	final void refreshList(List<TrackListDetailBean> trackzhuihaolist) {
		publicMethod.dismissDialog(progressDialog);
		// Items are cleared only for a fresh first-page load; while loadingMore is set the new
		// page is appended, so page 2 follows page 1 instead of replacing it.
		if (!loadingMore && pageIndex == 1) {
			mAdapter.getItems().clear();
		}

		// Reset so that a later page-1 result replaces the list again.
		loadingMore = false;
		mAdapter.addItems(trackzhuihaolist);
		mAdapter.setTrackId(trackId);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			Intent intent = new Intent(MoneyDetailZhuihaoActivity.this, MoneyDetailCommonActivity.class);
			intent.putExtra("isVisible", false);
			// The adapter item is read at position - 1, so the first adapter item is expected at
			// list position 1.
			intent.putExtra("TrackListDetailBean", (Parcelable) mAdapter.getItems().get(position - 1));
			intent.putExtra("TrackQueryBean", (Parcelable) trackQuery);
			intent.putExtra("turnDirection", "zhuiHaoBet");
			intent.putExtra("goldLottery", goldLottery);
			startActivity(intent);

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onBetQueryResult(List<BetQueryBean> betlistBean, ReturnBean returnBean, String requestTag) {

	}

	@Override
	public void onTrackQueryResult(List<TrackQueryBean> trackzhuihaolist, ReturnBean returnBean, String requestTag) {

	}

	@Override
	public void onAccountDetailResult(List<AccountDetailQureyBean> accountlistBean, ReturnBean returnBean, String requestTag) {
	}


	@Override
	public void onTradeResult(ReturnBean B, String requestTag) {

	}

	@Override
	public void onTrackListDetailResult(List<TrackListDetailBean> trackzhuihaolistdetail, ReturnBean returnBean, String requestTag) {
		// Results whose tag does not match this track are ignored; the list travels to the Handler
		// as msg.obj with what MSG_LOAD_DATA, and a non-numeric total page count throws here.
		if (("req" + trackId).equals(requestTag)) {
			totalPages = Integer.valueOf(returnBean.getTotalPage());
			Message msg = handler.obtainMessage();
			msg.obj = trackzhuihaolistdetail;
			msg.what = MSG_LOAD_DATA;
			msg.sendToTarget();
		}
	}

	@Override
	public void onTradeActionResult(ReturnBean b, String requestTag) {

	}

	@Override
	public void onTradeStatusResult(ReturnBean b, String requestTag) {
	}

	@Override
	public void onBetListResult(List<BetQueryBean> list, ReturnBean returnBean, String requestTag) {

	}

	@Override
	public void errorCallBack(String agentId, String lotno, String millis, String requestTag) {

		// Posts what 2 with the millis argument under "message" and lotno under "code"; the views
		// are not touched here.
		Message errMsg = handler.obtainMessage();
		Bundle errData = new Bundle();
		errData.putString("message", millis);
		errData.putString("code", lotno);
		errMsg.setData(errData);
		errMsg.what = 2;
		errMsg.sendToTarget();
	}

	/**
	 * Field initializers run during construction, before onCreate, so the handler exists when
	 * initListView passes it to the adapter.
	 */
	private Handler handler = new ZhuihaoMessageHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
