/*
 * Shows the tickets issued for one order in an expandable list. onCreate reads the order id and
 * gold-lottery flag, registers with LotteryService, shows a loading dialog and requests the ticket
 * list through the gold or normal action. onTicketListResult accepts only replies tagged with
 * activityKey and hands them to the ResponseHandler. errorCode_SUCCESS parses the ticket array,
 * showTicketDetails turns each ticket into one row, and the first group is expanded. The dialog is
 * dismissed on success, on a parse failure and on an error reply.
 */
package com.briderel.activity.usercenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.PrizeOptTicketAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.controller.service.LotteryService;
import com.briderel.model.BaseBean;
import com.briderel.model.JCPrizeOptimizationDetailBean;
import com.briderel.model.JcOrderDetatilBean;
import com.briderel.model.OrderDetailBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.AnalysisCallback2;
import callbacks.PrizeOptCallback;
import app.http.ApiActions;
import presenter.ErrorCallback;
import presenter.ResponseHandler;
import roboguice.inject.InjectView;

public class JCPrizeOptTicketDetailActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, PrizeOptCallback, AnalysisCallback2 {

	@InjectView(R.id.topImageViewUp)
	private ImageView topImageView;
	@InjectView(R.id.backFinishBtn)
	private Button backFinishButton;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectText;
	@InjectView(R.id.topTitleText)
	private TextView topTitleView;
	
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	
	
	//list
	@InjectView(R.id.prizeOptDetailListView)
	private ExpandableListView ticketDetailList;
	/**
	 * Replaced on every successful reply.
	 */
	private PrizeOptTicketAdapter ticketAdapter;
	
	@Inject
	private LotteryService lotteryService;
	@Inject
	protected PublicMethod publicMethod;
	@Inject
	private QmcActivityManager qmcActivityManager;
	private ResponseHandler helper = new ResponseHandler(this);
	protected ProgressDialog progressDialog = null;
	
	/**
	 * Sent with the ticket query; onTicketListResult drops replies that carry any other tag.
	 */
	private String activityKey = "JCPrizeOptDetailActivity";

	private boolean goldLotteryFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.jc_prize_opt_ticket_detail);
			initViews();
			// The order id is needed only for the query, so it stays local.
			String orderId = getIntent().getStringExtra("orderId");
			goldLotteryFlag = getIntent().getBooleanExtra("goldLottery", false);

			lotteryService.addPrizeOptCallback((PrizeOptCallback) this);
			lotteryService.addAnalysisCallback((AnalysisCallback2) this);
			progressDialog = publicMethod.showLoadingDialog(this);
			// The flag picks the gold or normal ticket-list action, and the tag is the same for
			// both.
			if (goldLotteryFlag) {
				lotteryService.queryTicketList(orderId, activityKey, ApiActions.goldTicketList);
			} else {
				lotteryService.queryTicketList(orderId, activityKey, ApiActions.ticketList);
			}
			qmcActivityManager.addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initViews() {
		topSelectText.setVisibility(View.GONE);
		topImageView.setVisibility(View.GONE);
		topTitleView.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setText("出票详情");
		backFinishButton.setOnClickListener(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity as the service's listener and from the activity manager, undoing
		// the registrations made in onCreate.
		lotteryService.removeCallback(this);
		qmcActivityManager.removeActivity(this);
	}
	
	@Override
	public void errorCallBack(String title, String msg, String errorCode, String tag) {
		
	}

	@Override
	public void errorCode_SUCCESS(BaseBean baseBean, String tag) {
		// The result must be a JSON array of tickets. Any failure from parsing or building the
		// rows is caught, dismisses the dialog and leaves the list unchanged.
		try {
			ReturnBean oFResultBean = (ReturnBean) baseBean;
			List<OrderDetailBean> ticketList = JsonUtils.parseArray(oFResultBean.getResult(), OrderDetailBean.class);
			showTicketDetails(ticketList);
			publicMethod.dismissDialog(progressDialog);
		} catch (Exception e) {
			publicMethod.dismissDialog(progressDialog);
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示出票详情数据
	 * @param ticketList
	 */
	private void showTicketDetails(List<OrderDetailBean> ticketList) {
		// Each ticket becomes one row. Its betCodeJson holds a "result" array of bets, joined as
		// "homeTeam betContent" lines separated by <br>, together with the play type of the first
		// bet and the ticket's lottery name and multiple.
		List<JCPrizeOptimizationDetailBean> showDetailList = new ArrayList<JCPrizeOptimizationDetailBean>();
		//取出球队名称和投注内容封装在新的实体中
		for (int i = 0; i < ticketList.size(); i++) {
			//过滤json串，变为List
			String tempString = JsonUtils.getValue("result", ticketList.get(i).getBetCodeJson());
			List<JcOrderDetatilBean> detailList = JsonUtils.parseArray(tempString, JcOrderDetatilBean.class);
			
			StringBuffer sb = new StringBuffer();
			for (int j = 0; j < detailList.size(); j++) {
				JcOrderDetatilBean jcDetailBean = detailList.get(j);
				sb.append(jcDetailBean.getHomeTeam()).append(" ");
				sb.append(jcDetailBean.getBetContent()).append("<br>");
			}
			// A ticket with no bets makes this substring throw. The catch in errorCode_SUCCESS
			// then leaves the list as it was and closes the progress dialog.
			String teamName = sb.substring(0, sb.length() - "<br>".length());
			//玩法
			String stringOff = detailList.get(0).getPlay();
			//彩種
			String lotName = ticketList.get(i).getLotName();
			//倍数
			String multiple = ticketList.get(i).getMultiple();
			//重新填充新的数据
			JCPrizeOptimizationDetailBean bean = new JCPrizeOptimizationDetailBean();
			// Only the team text, play type, lottery name and multiple are set on these rows.
			bean.setTeamName(teamName);
			bean.setStringOff(stringOff);
			bean.setLotName(lotName);
			bean.setMultiple(multiple);
			showDetailList.add(bean);
		}
		ticketAdapter = new PrizeOptTicketAdapter(this, showDetailList);
		ticketDetailList.setAdapter(ticketAdapter);
		// The first group starts expanded, so the first ticket's bets are visible without a tap.
		ticketDetailList.expandGroup(0);
	}
	
	@Override
	public void errorCode_SUCCESS(List<BaseBean> baseBean, String tag) {
	}

	@Override
	public void errorCode_ERROR(String title, String errorCode, String msg, String tag) {
		// On an error reply only the dialog is closed.
		publicMethod.dismissDialog(progressDialog);
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
				case R.id.backFinishBtn:
					finish();
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTicketListResult(ReturnBean entity, String tag) {
		// Replies with other tags are ignored. An empty tag is passed on because errorCode_SUCCESS
		// does not check it.
		if (activityKey.equals(tag)) {
			helper.handleResult(entity, "", "single");
		}

	}

	@Override
	public void onPrizeOptimizeDetailResult(ReturnBean entity, String tag) {

	}
}
