/*
 * Shows the user's gold Ssq status, including bets left, the validity dates and whether today's
 * free bet has been claimed, and opens the bet screen in free, gold or cash mode. onCreate
 * requests the user level and a marketing list, and onResume repeats the status query on every
 * resume, so the figures refresh after returning from betting. Each service callback passes its
 * result to a ResponseHandler built on this activity, and the success methods branch on the
 * request tag to update the view. Failed requests go either to QmcErrorHandler or, for
 * reactivation, to a Handler as a message.
 */
package com.briderel.activity.usercenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callbacks.AnalysisCallback2;
import callbacks.MarketingCallback;
import callbacks.MySsqCallback;
import callbacks.UserConfigCallback;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.MySsqService;
import com.briderel.controller.service.UserConfigInfoService;
import com.briderel.contansts.AppConstants;
import com.briderel.model.BaseBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.MarketBean;
import com.briderel.model.MySsqBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.model.UserLevelBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.List;

import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import roboguice.inject.InjectView;

public class MySsqActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, MarketingCallback, MySsqCallback, UserConfigCallback, AnalysisCallback2 {

	@InjectView(R.id.backFinishBtn)
	private Button backButton;

	@InjectView(R.id.topImageViewUp)
	private ImageView topUpImage;

	@Inject
	private CommonPopWindow commonPopWindow;

	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;

	@InjectView(R.id.settingBtn)
	private ImageView settingButton;

	@InjectView(R.id.topTitleText)
	private TextView titleText;

	@InjectView(R.id.container_all_kind)
	private RelativeLayout allKindContainer;

	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterContainer;

	@InjectView(R.id.topCenterTitle)
	private TextView centerTitleText;

	@InjectView(R.id.reactiveFreeBtn)
	LinearLayout reactiveFreeLayout;

	@InjectView(R.id.btnBetNow)
	private Button betNowButton;

	@InjectView(R.id.mySsqCurrentState)
	TextView currentStateText;

	@InjectView(R.id.moneyBuy)
	private TextView moneyBuyText;

	@Inject
	private MarketingService marketingService;

	@Inject
	private MySsqService mySsqService;

	@InjectView(R.id.container)
	private RelativeLayout container;

	@Inject
	private NumberBasket numberBasket;

	@InjectView(R.id.currentlyAvailableBetValue)
	private TextView availableBetText;

	@InjectView(R.id.mySsqEffectiveTime)
	private TextView effectiveTimeText;

	@Inject
	private PublicMethod publicMethod;

	@InjectView(R.id.autoBetBtn)
	private TextView autoBetText;

	@Inject
	private QmcActivityManager qmcActivityManager;

	@Inject
	protected QmcErrorHandler qmcErrorHandler;

	@InjectView(R.id.marketImage)
	private ImageView marketImage;

	private MySsqBean mySsqBean;

	/**
	 * Bet count from the last status result, with empty replaced by "0"; betNow copies it into
	 * NumberBasket.
	 */
	private String remainingNums;

	@Inject
	private UserBean userBean;
	@Inject
	private UserConfigInfoService userConfigInfoService;

	@Inject
	private UserUtils userUtils;

	private ProgressDialog progressDialog = null;
	protected ResponseHandler responseHandler = new ResponseHandler(this);
	/**
	 * The success and error methods match these tags to tell which request a result belongs to, so
	 * each must stay distinct.
	 */
	private String mySsqRequestTag = "mySsq";
	private String reactivateRequestTag = "mySsqreactivationFree";

	/**
	 * Set by showMySsqInfo; while false, betNow opens the bet screen in gold-buy mode.
	 */
	private boolean freeClaimAvailable = false;

	private String marketRequestTag = "MySsqActivity";

	private String userLevelRequestTag = "userLevelRequest";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.personal_my_ssq);
			// Replaces the injected UserBean with the one from UserUtils; requestUserLevel reads
			// its user number without a null check, so a null user throws and the catch skips the
			// marketing request and manager registration.
			userBean = userUtils.getUserBean();
			initView();
			requestUserLevel();
			requestMarketing();

			// 加入Activity管理
			qmcActivityManager.addActivity(this);

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void requestMarketing() {
		marketingService.addMarketingCallback((MarketingCallback) this);
		marketingService.queryMarketing(marketRequestTag, "13");
	}

	private void requestUserLevel() {
		userConfigInfoService.addUserConfigCallback((UserConfigCallback) this);
		userConfigInfoService.queryUserLevel(userBean.getUserno(), userLevelRequestTag);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// With no user nothing is queried and no dialog is opened; otherwise the status is fetched
		// again on every resume.
		if (userBean != null) {
			mySsqService.addMySsqCallback((MySsqCallback) this);
			mySsqService.addErrorCallback(this);
			progressDialog = this.publicMethod.showLoadingDialog(this);
			mySsqService.queryMySsq(userBean.getUserno(), mySsqRequestTag);
		}
	}

	private void initView() {
		topUpImage.setVisibility(View.GONE);
		topSelectButton.setVisibility(View.GONE);
		settingButton.setVisibility(View.VISIBLE);
		settingButton.setBackgroundResource(R.drawable.buy_lottery_help);
		// Resizes the help icon to a toPixels(20) square with a toPixels(15) right margin, pinned
		// right and vertically centred in its RelativeLayout parent.
		RelativeLayout.LayoutParams layoutParames = new RelativeLayout.LayoutParams(publicMethod.toPixels(20.0F), publicMethod.toPixels(20.0F));
		layoutParames.setMargins(0, 0, publicMethod.toPixels(15.0F), 0);
		layoutParames.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParames.addRule(RelativeLayout.CENTER_VERTICAL);
		settingButton.setLayoutParams(layoutParames);

		allKindContainer.setVisibility(View.GONE);
		topCenterContainer.setVisibility(View.VISIBLE);
		centerTitleText.setText("我的金币双色球");
		initListener();
	}

	private void showMySsqInfo(MySsqBean mySsqBean) {
		remainingNums = mySsqBean.getRemainNums();
		// An empty count is shown as "0注".
		remainingNums = TextUtils.isEmpty(remainingNums) ? "0" : remainingNums;
		availableBetText.setText(remainingNums + "注");
		effectiveTimeText.setText(mySsqBean.getStartDate() + "至" + mySsqBean.getEndDate());

		// remainNum is a different field from getRemainNums: empty or "0" means nothing is left to
		// claim today. Example: "1" gives 免费领取, 今日未领取 and freeClaimAvailable true, while "0" gives
		// 金币购买, 今日已领取 and false.
		String remainNum = mySsqBean.getRemainNum();
		if(TextUtils.isEmpty(remainNum) || "0".equals(remainNum)) {
			freeClaimAvailable = false;
			betNowButton.setText("金币购买");
			currentStateText.setText("今日已领取");
		}else {
			freeClaimAvailable = true;
			betNowButton.setText("免费领取");
			currentStateText.setText("今日未领取");
		}

	}

	private void initListener() {
		backButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		reactiveFreeLayout.setOnClickListener(this);
		betNowButton.setOnClickListener(this);
		moneyBuyText.setOnClickListener(this);
		autoBetText.setOnClickListener(this);
	}

	public void back() {
		finish();
	}

	public void showExplain() {
		Intent intent = new Intent(this, ActionDetailActivity.class);
		intent.putExtra("linkUrl", "file:///android_asset/my_gold_ssq_explain.html");
		intent.putExtra("actionTitle", "我的金币双色球");
		startActivity(intent);
    }

	public void betNow() {
		// Hands the bet count to NumberBasket for the bet screen, defaulting to "0" if no status
		// has arrived yet.
		numberBasket.setRemainNums(TextUtils.isEmpty(remainingNums) ? "0" : remainingNums);
		Intent intent = new Intent(MySsqActivity.this, Ssq.class);
		// The screen always opens in gold mode; isGoldBuy is added only when no free claim is
		// available.
		if(!freeClaimAvailable) {
			intent.putExtra("isGoldBuy", true);
		}
		intent.putExtra("goldLottery", true);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backFinishBtn:
				back();
				break;
			case R.id.settingBtn:
				showExplain();
				break;
			case R.id.autoBetBtn:
				openAutoBet();
				break;
			case R.id.reactiveFreeBtn:
				// The user is read fresh at click time, so a missing user makes the click do
				// nothing.
				UserBean clickUser = userUtils.getUserBean();
				if (clickUser != null) {
					mySsqService.reactivateFree(clickUser.getUserno(), "1001", reactivateRequestTag);
				}
				break;
			case R.id.btnBetNow:
				betNow();
				break;
			case R.id.moneyBuy:
				openMoneyBuy();
				break;

			default:
				break;
		}
	}

	private void openAutoBet() {
		// 自动购彩
		Intent intent = new Intent();
		intent.setClass(this, ActionDetailActivity.class);
		intent.putExtra("linkUrl", AppConstants.autoTouZhuUrl);
		startActivity(intent);
	}

	private void openMoneyBuy() {
		Intent intent = new Intent(MySsqActivity.this, Ssq.class);
		intent.putExtra("goldLottery", false);
		startActivity(intent);
	}

	private void openGoldBuy() {
		Intent intent = new Intent(MySsqActivity.this, Ssq.class);
		intent.putExtra("goldLottery", true);
		intent.putExtra("isGoldBuy", true);
		startActivity(intent);
	}

	final void showPopWindow(String tittle, String msg, boolean fullScreen, String positiveString, String navString) {
		// The window is dismissed first so that the new title, texts, parent and listener are
		// applied to a closed window.
		if (commonPopWindow.isShowing()) {
			commonPopWindow.dismiss();
		}
		commonPopWindow.setFullScreen(fullScreen);
		commonPopWindow.setTitleAndMessage(tittle, msg);
		commonPopWindow.setParentView(container);
		commonPopWindow.setPositiveText(positiveString);
		commonPopWindow.setNegativeText(navString);
		commonPopWindow.setListener(new EmptyDialogListener2(this));
	}

	private void showMarketImage(List<MarketBean> list) {
		// Every entry of type "1" with a non-empty URL loads into the same marketImage; with
		// several matches the last request is the one Picasso keeps for that view.
		if (list != null) {
			for (MarketBean marketBean : list) {
				if (marketBean != null) {
					if ("1".equals(marketBean.getType())) {
						String imgUrl = marketBean.getUrl();
						if (!TextUtils.isEmpty(imgUrl)) {
							Picasso.with(this).load(imgUrl).into(marketImage);
							marketImage.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
	}

	private void handleUserLevel(ReturnBean returnBean) {
		try {
			// Reads the level under key "USD", with empty counting as 0. Example: "2" or more
			// shows the auto-bet text, while "1" leaves it as the layout set it; a non-numeric
			// level throws and is caught with nothing changed.
			UserLevelBean userLevel = JsonUtils.parseObjectByKey("USD", returnBean.getResult(), UserLevelBean.class);
			String levelInteger = userLevel.getLevel();
			levelInteger = TextUtils.isEmpty(levelInteger) ? "0" : levelInteger;
			int level = Integer.valueOf(levelInteger);
			if(level >= 2) {
				autoBetText.setVisibility(View.VISIBLE);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onMySsqQueryResult(ReturnBean B, String requestTag) {
		if(B != null) {
			// Null results are dropped here; others are passed on as a single result under their
			// tag.
			responseHandler.handleResult(B, requestTag, "single");
		}
	}

	@Override
	public void onBetListLoaded(List<BetQueryBean> betlistBean, ReturnBean returnBean) {
	}

	@Override
	public void onMySsqActionResult(ReturnBean bean, String requestTag) {
		if(bean != null) {
			responseHandler.handleResult(bean, requestTag, "single");
		}
	}

	@Override
	public void errorCode_SUCCESS(BaseBean bean, String requestTag) {
		try {
			publicMethod.dismissDialog(progressDialog);
			// After a reactivation, its message is toasted and the status is queried again behind
			// a new loading dialog, so the claim state on screen updates.
			if(reactivateRequestTag.equals(requestTag)) {
				publicMethod.showToast(this, ((ReturnBean)bean).getMessage());
				progressDialog = this.publicMethod.showLoadingDialog(this);
				mySsqService.queryMySsq(userBean.getUserno(), mySsqRequestTag);
			}else if(mySsqRequestTag.equals(requestTag)) {
				// The result is parsed into MySsqBean, and its current date is stored in
				// NumberBasket before the view is filled.
				mySsqBean = JsonUtils.parseObject(((ReturnBean)bean).getResult().toString(),
						MySsqBean.class);
				numberBasket.setCurrentDate(mySsqBean.getCurrenDate());
				showMySsqInfo(mySsqBean);
			}else if(userLevelRequestTag.equals(requestTag)) {
				handleUserLevel((ReturnBean) bean);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> list, String requestTag) {

		try {
			if(marketRequestTag.equals(requestTag)) {
				// The raw cast does not check elements; an element that is not a MarketBean fails
				// inside the loop, and the catch below handles it.
				showMarketImage((List) list);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void errorCallBack(String agentId, String lotno, String millis, String requestTag) {
		// The loading dialog is closed for every failed request, whatever the tag.
		qmcErrorHandler.dismissDialog(progressDialog);
		if(reactivateRequestTag.equals(requestTag)) {
			// Reactivation errors become what 2 (MSG_ERROR_MESSAGE) with millis under "message"
			// and lotno under "code"; every other tag goes to QmcErrorHandler with this activity
			// as its context.
			Message errMsg = handler.obtainMessage();
			Bundle errData = new Bundle();
			errData.putString("message", millis);
			errData.putString("code", lotno);
			errMsg.setData(errData);
			errMsg.what = 2;
			errMsg.sendToTarget();
		}else {
			qmcErrorHandler.setContext(this);
			qmcErrorHandler.handleError(agentId, lotno, millis, requestTag);
		}
		// Separately from the branch above, code "2004" on the status query also posts what 1, the
		// value of MSG_SESSION_EXPIRED.
		if(mySsqRequestTag.equals(requestTag) && "2004".equals(lotno)) {
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.sendToTarget();
		}
	}

	private static final int MSG_SESSION_EXPIRED = 1;
	private static final int MSG_ERROR_MESSAGE = 2;

	/**
	 * Initialized during construction, so errorCallBack can post to it whenever it is called.
	 */
	private Handler handler = new SsqMessageHandler(this);


	@Override
	public Context getContext() {
		// Returns this activity as the Context for a callback interface it implements.
		return this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
        // Undoes the status-service callback and manager registration, and releases the service.
        mySsqService.removeMySsqCallback(this);

        mySsqService.release();

        qmcActivityManager.removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void errorCode_ERROR(String agentId, String lotno, String millis, String requestTag) {

	}

	@Override
	public void onMarketingResult(List<MarketBean> list, String requestTag) {
		if(marketRequestTag.equals(requestTag)) {
			// Only lists carrying this activity's marketing tag are passed on, marked "list".
			responseHandler.handleListResult(list, requestTag, "list");
		}
	}

	@Override
	public void onConfigQueryResult(ReturnBean B, String requestTag) {

	}

	@Override
	public void onConfigUpdateResult(ReturnBean B, String requestTag) {

	}

	@Override
	public void onConfigSettingResult(ReturnBean b, String requestTag) {

	}

	@Override
	public void onConfigStatusResult(ReturnBean b, String requestTag) {

	}

	@Override
	public void onUserLevelResult(ReturnBean b, String requestTag) {
		if(userLevelRequestTag.equals(requestTag)) {
			// Only the level request made in onCreate is passed on, as a single result.
			responseHandler.handleResult(b, requestTag, "single");
		}
	}
}
