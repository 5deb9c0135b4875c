/*
 * onCreate reads status, orderId, transactionId and payType from the intent, registers with
 * RechargeService and draws the state; a state still paying queues countdown messages. The retry
 * button asks the server for the pay state under the tag DIRECTIONPAY_STATE_SUCCESS and restarts
 * the countdown. onRechargeQueryResult turns the tagged reply into handler message 1 or 2.
 * DirectionPayTask sends the recommend reason and posts its result as message 3.
 */
package com.briderel.activity.buy.high;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.RecommendDialog;
import com.briderel.controller.service.RechargeService;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.talnotec.information.R;

import app.http.ApiActions;
import app.dialogs.ToastUtils;
import app.http.LotteryApi;

import callbacks.RechargeCallback;
import roboguice.inject.InjectView;

/**
 * 定向支付结果: shows the state of a recharge-and-bet order ("1" paid, "0" failed, anything else
 * still paying) and, while paying, counts down before it asks the server again. A paid order can
 * be recommended (荐单) with a reason.
 */
public class DirectionPaySuccessActivity extends QmcBaseActivity implements View.OnClickListener, RechargeCallback {

	/**
	 * Seconds in the countdown; startCountDown posts COUNT_DOWN + 1 messages, from 10 down to 0.
	 */
	private static final int COUNT_DOWN = 10;

	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.rechargeStateIcon)
	private ImageView rechargeStateIcon;
	@InjectView(R.id.stateDescription)
	TextView payStatusText;
	@InjectView(R.id.faileBtn)
	Button payButton;
	@InjectView(R.id.checkOrderBtn)
	private Button checkOrderBtn;
	@InjectView(R.id.continueBetBtn)
	private Button continueBetBtn;
	@InjectView(R.id.jianDanItem)
	private RelativeLayout jianDanItem;

	@Inject
	RechargeService rechargeService;
	@Inject
	private LotteryApi httpCommonInterface;
	@Inject
	private QmcActivityManager qmcActivityManager;
	@Inject
	private NumberBasket numberBasket;

	RecommendDialog dialog;
	int checkedFlag = 0;
	String payStatus = "";
	String orderId = "";
	String payType = "";
	private String transactionId = "";
	/**
	 * One handler takes every message kind: 0 for countdown ticks, 1 and 2 for the pay state, 3
	 * for the recommend reply.
	 */
	private final Handler handler = new DirectionPaySuccessHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.direction_pay_success_layout);
		Intent intent = getIntent();
		payStatus = intent.getStringExtra("status");
		orderId = intent.getStringExtra("orderId");
		transactionId = intent.getStringExtra("transactionId");
		// payType is made an empty string because requestPayState sends it; the other extras may
		// stay null.
		payType = intent.getStringExtra("payType") == null ? "" : intent.getStringExtra("payType");
		topCenterTitle.setText("支付结果");
		backFinishBtn.setOnClickListener(this);
		payButton.setOnClickListener(this);
		checkOrderBtn.setOnClickListener(this);
		continueBetBtn.setOnClickListener(this);
		jianDanItem.setOnClickListener(this);
		qmcActivityManager.addActivity(this);
		rechargeService.addRechargeCallback(this);
		refreshView(payStatus, true);
	}

	/** The pay state the countdown or the retry asked for goes to the handler: the state (1), or the server's error (2). */
	@Override
	public void onRechargeQueryResult(ReturnBean returnBean, String requestTag) {
		// Only replies tagged as this screen's pay-state query are handled; any other reply
		// through this callback is ignored.
		if (!"DIRECTIONPAY_STATE_SUCCESS".equals(requestTag)) {
			return;
		}
		// Error code "0000" selects message 1 and anything else selects 2. The message and code
		// also go into the bundle.
		Message msg = handler.obtainMessage("0000".equals(returnBean.getErrorCode()) ? 1 : 2, returnBean);
		msg.getData().putString("message", returnBean.getMessage());
		msg.getData().putString("code", returnBean.getErrorCode());
		msg.sendToTarget();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		rechargeService.unbind(this);
		// Drops queued countdown and reply messages so they don't reach a destroyed screen.
		handler.removeCallbacksAndMessages(null);
		qmcActivityManager.removeActivity(this);
	}

	/** Shows the state; a payment still running starts the countdown when countDown is set. */
	void refreshView(String status, boolean countDown) {
		// Only "1" shows the recommend entry, and "0" enables retry. Any other value, null
		// included, disables retry and leaves the icon and text as they were.
		if ("1".equals(status)) {
			rechargeStateIcon.setImageResource(R.drawable.recharge_success_icon);
			payStatusText.setText("支付成功");
			payButton.setVisibility(View.GONE);
			jianDanItem.setVisibility(View.VISIBLE);
		} else if ("0".equals(status)) {
			rechargeStateIcon.setImageResource(R.drawable.recharge_fail_icon);
			payStatusText.setText("支付失败");
			payButton.setVisibility(View.VISIBLE);
			payButton.setEnabled(true);
			jianDanItem.setVisibility(View.GONE);
		} else {
			payButton.setVisibility(View.VISIBLE);
			payButton.setEnabled(false);
			// With countDown false, a caller can redraw a state still paying without queuing
			// another countdown.
			if (countDown) {
				startCountDown();
			}
		}
	}

	private void startCountDown() {
		// Example: i=10 is sent at once, i=9 after 1000 ms, and so on down to i=0 after 10000 ms,
		// so arg1 is the seconds left.
		for (int i = COUNT_DOWN; i >= 0; i--) {
			Message msg = handler.obtainMessage(0);
			msg.arg1 = i;
			handler.sendMessageDelayed(msg, (COUNT_DOWN - i) * 1000L);
		}
	}

	/** Reply to the recommend reason: a toast either way. */
	void handleResult(ReturnBean returnBean) {
		// A null result comes from an empty server reply in DirectionPayTask and shows nothing.
		if (returnBean == null) {
			return;
		}
		if ("0000".equals(returnBean.getErrorCode())) {
			ToastUtils.showToast(this, "评论成功，请在荐单详情中查看");
		} else {
			ToastUtils.showToast(this, "推荐理由失败:" + returnBean.getMessage());
		}
	}

	/** Opens the reason dialog for recommending the paid order. */
	private void showRecommendDialog() {
		dialog = new RecommendDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setCallback(new DirectionPayCallback(this, orderId));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.backFinishBtn || id == R.id.continueBetBtn) {
			setResult(RESULT_OK, new Intent().putExtra("status", payStatus));
			finish();
		} else if (id == R.id.faileBtn) {
			// Disabled first, so a second press cannot queue another countdown on top of this one.
			payButton.setEnabled(false);
			rechargeService.requestPayState(ApiActions.transactionDetail, orderId, payType, "DIRECTIONPAY_STATE_SUCCESS");
			startCountDown();
		} else if (id == R.id.jianDanItem) {
			showRecommendDialog();
		} else if (id == R.id.checkOrderBtn) {
			// checkOrder=true lets the caller tell this exit apart from back or continue.
			setResult(RESULT_OK, new Intent().putExtra("status", payStatus).putExtra("checkOrder", true));
			finish();
		}
	}

	/** Sends the recommend reason (reason, order id) with the show-again flag. */
	class DirectionPayTask extends AsyncTask<String, Integer, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			// Runs in the background. The reason and order id go to updateRecommendReason in the
			// reverse of the execute order.
			String reply = httpCommonInterface.updateRecommendReason(numberBasket.getBetPojo().getUserno(), checkedFlag,
					params[1], params[0]);
			// An empty reply becomes null instead of being parsed.
			return TextUtils.isEmpty(reply) ? null : JsonUtils.parseObject(reply, ReturnBean.class);
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			// Posted as message 3 even when the result is null.
			Message msg = handler.obtainMessage(3);
			msg.obj = result;
			msg.sendToTarget();
		}
	}
}
