/*
 * Order screen for a football pool bet: it reads the pending BetAndGiftPojo and team list from
 * injected holders, shows the bet count, multiple and total, and submits the order. submitBet
 * picks the path in order. A logged-out user goes to login. A user without a pay password whose
 * total reaches the limit sees a bind tip. A total below the limit goes to placeOrder directly,
 * and anything else opens a password dialog showing the balance. Results come back through the
 * service callbacks and are routed by request tag. A successful bet clears the data, opens the
 * success page and finishes, and the service registrations made in onCreate are undone in
 * onDestroy.
 */
package com.briderel.activity.lottery.zc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.lottery.join.JoinActivity;
import com.briderel.activity.usercenter.account.BindPayInfoActivity;
import com.briderel.activity.usercenter.account.BindPayPwdActivity;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.PayPwdDialog;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.LotteryBetSitesBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TeamInfo;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.ZcAddView;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.LotteryRegistry;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.BetSitesPopup;
import app.dialogs.ToastUtils;

import app.http.LotteryApi;

import callbacks.AnalysisCallback2;
import callbacks.LotteryCallback;
import callbacks.UserCenterCallback;

import adapter.BaseBetAdapter;
import adapter.BetListAdapter;

import presenter.ErrorCallback;
import presenter.ResponseHandler;

import prefs.ShellRW;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 足彩投注子页面
 * */
public class ZcOrderActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, 
		BetSitesPopup.SiteSelectCallback, LotteryCallback, UserCenterCallback, AnalysisCallback2 {
	
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageUp;
	
	@InjectView(R.id.backFinishBtn)
	private Button backFinishButton;
	
	@Inject
	private CommonPopWindow commonPopWindow;
	
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitleText;
	
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	
	@InjectView(R.id.buyZcOlderBetBtn)
	private Button betButton;
	
	@Inject
	private LotteryApi httpCommonInterfance;
	
	@InjectView(R.id.buyZcOlderAddTeam)
	private LinearLayout addTeamLayout;
	
	@InjectView(R.id.buyZcOlderDeleteTeam)
	private LinearLayout deleteTeamLayout;
	
	/**
	 * Package access lets BeishuClickListener read the field's text.
	 */
	@InjectView(R.id.buyZcOlderBeishuEdit)
	TextView beishuEdit;
	
	@InjectView(R.id.buyZcOlderInfo)
	private TextView infoText;
	
	@Inject
	private LotteryRegistry lotteryManager;
	
	@Inject
	private LotteryService lotteryService;
	
	@InjectView(R.id.buyZcOlderAmountInfo)
	private TextView amountText;
	
	@Inject
	Context mContext;
	
	@InjectView(R.id.buyZcOlderTeamListview)
	private ListView teamListView;
	
	@Inject
	private NumberBasket numberBasket;

	@InjectView(R.id.parentLayout)
	RelativeLayout parentLayout;
	
	@InjectView(R.id.joinBetBtn)
	private Button joinBetButton;
	
	@Inject
	PublicMethod publicMethod;
	
	@InjectView(R.id.couponLayout)
	private LinearLayout couponLayout;
	
	@Inject
	private QmcActivityManager qmcActivityManager;
	
	@InjectView(R.id.couponMessage)
	private TextView couponMessageText;
	
	@Inject
	private ShellRW shellRW;
	
	/**
	 * The same list is given to the adapter and walked by getSelectedTeamIds.
	 */
	private List<TeamInfo> teamList;
	
	@Inject
	private UserBean userBean;
	
	@Inject
	private UserCenterService userCenterService;
		
	@Inject
	private UserUtils userUtils;
	
	/**
	 * BeishuClickListener reads the bet count from this adapter, as do the summary and the request
	 * fill.
	 */
	BaseBetAdapter teamAdapter;
	
	ProgressDialog progressDialog;
	
	@Inject
	private ZcAddView zcAddView;
	
	/**
	 * Reloaded from shellRW in submitBet and fillBetRequest; onResume sends whatever it holds,
	 * which is empty until one of those runs.
	 */
	private String userNo = "";

	String lotNo = "";
	/**
	 * Set to true before the delete-all prompt and to false before the keep-bet prompt raised by
	 * back handling.
	 */
	boolean keepBet = true;
	PayPwdDialog betPopup = null;

	private ResponseHandler userInfoCallback = new ResponseHandler(this);
	
	/** 个人信息访问网络请求标签 */
	private String userInfoRequestTag ="ZcOrderActivityUserInfo";
	
	/** 默认投注直接提交的金额，可配置 */
	private long freeAmountLimit = 600L;
	
	/**
	 * encPassword is copied into the request only when fillBetRequest(true) runs.
	 */
	String encPassword = "", betRequestTag = "ZcBetInfoRequestCoed";
	
	private String betSitesRequestTag = "ZcBetSitesInfoRequestCoed";
	
	/**
	 * canPlaceOrder is cleared when placeOrder sends a bet and is not set back in this class, so
	 * placeOrder sends at most one bet per screen.
	 */
	boolean withAnalysis = false, withSp = false, canPlaceOrder = true;
	public BetAndGiftPojo betInfo;
	
	@InjectView(R.id.lotteryBetSites)
	ImageView lotteryBetSitesImage;

	/**
	 * While this popup shows, the back key only dismisses it.
	 */
	BetSitesPopup backPressHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			setContentView(R.layout.buy_zc_older_layout);
			
			// The basket must already hold the bet; lotNo and the title come from it.
			betInfo = numberBasket.getBetPojo();

			lotNo = betInfo.getLotno();
			teamList = zcAddView.getListData();
			userBean = userUtils.getUserBean();
			
			// Views come first, then the adapter, because refreshBetSummary reads both the
			// multiple field and the adapter's bet count.
			setupViews();
			refreshCouponView();
			setupTeamAdapter();
			refreshBetSummary();
			
			// These registrations are removed in onDestroy; results come back through the callback
			// methods below.
			lotteryService.addListener(this);
			lotteryService.addLotteryCallback((LotteryCallback) this);
			userCenterService.addCallback((UserCenterCallback) this);
			qmcActivityManager.addActivity(this);
			
			setupLotteryBetSites();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupViews() {
		topImageUp.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitleText.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		topCenterTitleText.setText(lotteryManager.lookupLotteryName(lotNo)+"投注");
		joinBetButton.setVisibility(View.GONE);
		topSelectButton.setVisibility(View.GONE);
		backFinishButton.setOnClickListener(this);
		joinBetButton.setOnClickListener(this);
		betButton.setOnClickListener(this);
		addTeamLayout.setOnClickListener(this);
		deleteTeamLayout.setOnClickListener(this);
		// Bound once, so the listener keeps the field's initial text.
		bindBeishuEdit();
		betPopup = new PayPwdDialog(mContext);
		
	}

	private void setupTeamAdapter() {
		teamAdapter = new BetListAdapter(mContext);
		teamAdapter.setTeamList( teamList );
		teamAdapter.setLotNo( lotNo );     
		teamListView.setAdapter(teamAdapter);
	}

	private void refreshCouponView() {
		// A coupon message hides the join button and shows the coupon row; with no message, only
		// the coupon row is hidden.
		if(TextUtils.isEmpty(betInfo.getCouponMessage())){
			couponLayout.setVisibility(View.GONE);
		} else {
			joinBetButton.setVisibility(View.GONE);
			couponLayout.setVisibility(View.VISIBLE);
			couponMessageText.setText(betInfo.getCouponMessage());
		}
	}

	final void refreshBetSummary() {
		try{
			// For example, 3 bets at multiple 2 give 12, shown as 共12元.
			String betStr = "共" + calcTotalAmount() + "元";
			String sizeStr = teamAdapter.getBetCount() + "注";
			// The multiple text comes from betInfo, while the total uses the edit field's value.
			String timesStr = betInfo.getLotmulti() + "倍";
			SpannableStringBuilder spannable = new SpannableStringBuilder();
			spannable.append(betStr);
			// The span colours from index 1 to the end, which covers the amount and unit but not
			// the leading 共.
			spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zc_bet_money_text_color)), 1, betStr.length(),
					256);
			infoText.setText(spannable, TextView.BufferType.EDITABLE);
			amountText.setText(sizeStr + timesStr);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private void bindBeishuEdit() {
		final String beishuStr = beishuEdit.getText().toString();
		beishuEdit.setOnClickListener(new BeishuClickListener(this, beishuStr));
	}
	
	
	final long calcTotalAmount() {
		
		try{
			final long count = teamAdapter.getBetCount();
			// Bet count times multiple times 2: 5 bets at multiple 3 give 30. Any exception
			// returns 0.
			return count * getBeishu() * 2L;
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	private long getBeishu() {
		long lotmulti = 0;
		try{
			String str = beishuEdit.getText().toString().trim(); 
			// The text is passed through PublicMethod.toNumberString first; if parsing still fails
			// the multiple is 0, which makes the total 0.
			lotmulti = Long.valueOf(PublicMethod.toNumberString(str));
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return lotmulti;
	}
	
	
	private void submitBet() {
		try{
			// 默认投注登陆后直接提交的金额设置
			if(shellRW.getValue("freeSecret", "currentFreeSetting", "50")!=null){
				// The stored setting is read with 50 as the default argument; a non-numeric value
				// throws, and the catch ends submitBet without taking any path.
				String freeAmountStr = shellRW.getValue("freeSecret", "currentFreeSetting", "50");
                freeAmountLimit = Long.valueOf(freeAmountStr);
			}
			
			userNo = shellRW.getValue("addInfo", "userno", "");
			String hasPayPwd = shellRW.getValue("addInfo", "hasPayPwd", "");
			if (!userUtils.isLogin()) {
				startActivity(new Intent(this, UserLoginActivity.class));
			} else if (!"1".equals(hasPayPwd) && calcTotalAmount() >= freeAmountLimit) {
				showTip("提示","为保证您账户的安全性，请先绑定支付密码。");			
			} else if (isBelowFreeLimit()) {
				placeOrder(false);
			} else {
				showBalanceConfirm();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	void placeOrder(boolean withPassword) {
		
		try{
			// Returns when a bet was already sent or the bet data was used up by a success.
			if (canPlaceOrder == false || betInfo == null) {
				return;
			}
			progressDialog = publicMethod.showLoadingDialog(mContext);
			canPlaceOrder = false;
			// The request is filled right before sending, so it reflects the current adapter and
			// multiple.
			fillBetRequest(withPassword);
			lotteryService.bet(betInfo, false, betRequestTag);
			// Match ids are recorded only for ordinary money bets, not for gold or lottery-money
			// purchases.
			if (!betInfo.isGoldLottery() && ! betInfo.isLotteryMoneyBuy()) {
				String idString = getSelectedTeamIds();
				publicMethod.recordBetMatches("4001", idString);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getSelectedTeamIds(){
		String idString = "";
		for (TeamInfo bean : teamList) {
			// Each id is "20", then the batch code, then the team id: batch 24050 and team 3 give
			// "20240503". Ids already added are skipped.
			String matchnum = "20" + betInfo.getBatchcode() + bean.getTeamId();
			if(!idString.contains(matchnum)){
				if(bean.isSelected()){
					idString += matchnum;
					idString += ",";
				}
			}
		}
		// Drops the trailing comma after the last id.
		return idString.substring(0, idString.length()-1);
	}
	
	private boolean isBelowFreeLimit() {
		return calcTotalAmount() < freeAmountLimit;
	}

	private void showBalanceConfirm() {
		try{
			String balance = userBean.getUserAccountBean().getBalance();
			betPopup.show();
			betPopup.onStatusChanged(0);
			// An empty balance is shown as 0.00元.
			betPopup.setAmount(calcTotalAmount() + "元", buildBetTitle(), TextUtils.isEmpty(balance) ? "0.00元" : balance + "元", "");
			betPopup.setCallback(new ZcOrderCallback(this));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示提示
	 * @param msgHead
	 * @param msgBoay
	 */
	private void showTip(String msgHead , String msgBoay){
		commonPopWindow.setCancelable(true);
        commonPopWindow.setConfirmOnly(true);
        commonPopWindow.setContent(msgHead, msgBoay);
        commonPopWindow.show(parentLayout);
        commonPopWindow.setListener(new ConfirmOkListener(this));
	}
	
	final void goBindPayInfo() {
		// With a saved security question, the user goes to set a pay password with initFlag
		// betBindPayPassword; without one, they go to bind pay info.
		final String safeQuestion = userUtils.getUserBean().getUserAccountBean().getSafeQuestion();
		if (!TextUtils.isEmpty(safeQuestion)) {
			Intent intent = new Intent(this,BindPayPwdActivity.class);
			intent.putExtra("initFlag","betBindPayPassword");
			startActivity(intent);
		} else {
			startActivity(new Intent(mContext, BindPayInfoActivity.class));
		}
	}

	private String buildBetTitle() {
		return lotteryManager.lookupLotteryName(lotNo) + " " + betInfo.getBatchcode() + "期";
	}
	
	private void requestUserInfo(String userno) {
		// The reply returns tagged with userInfoRequestTag, which errorCode_SUCCESS routes to
		// handleUserInfoResult.
		userCenterService.getUserInfo(userno, userInfoRequestTag);
	}

	private void handleUserInfoResult(ReturnBean returnBeanPersonalInfo) {
		
		String balance = "";
		
		// The user bean is reloaded, given the parsed account and saved back. With no user the
		// balance stays empty and shows as --元.
		userBean = userUtils.getUserBean();
		if(userBean!=null){
			UserAccountBean userAccountBean = JsonUtils.parseObject(returnBeanPersonalInfo.getResult(), UserAccountBean.class);
			userBean.setUserAccountBean(userAccountBean);
			userUtils.saveUserBean(userBean);
			balance = userBean.getUserAccountBean().getBalance();
		}
		betPopup.setAmount(calcTotalAmount() + "元", buildBetTitle(), TextUtils.isEmpty(balance) ? "--元" : balance + "元", "");
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backFinishBtn:
			PublicMethod.hideKeyboard(view);
			handleBackPress();
			break;
		case R.id.buyZcOlderAddTeam:
			// Clears the selections and finishes, returning to the previous screen.
			clearTeamSelection();
			this.finish();
			break;
		case R.id.buyZcOlderDeleteTeam:
			keepBet = true;
			showConfirmDialog(getResources().getString(R.string.toast_touzhu_title),getResources().getString(R.string.buy_alert_clean));
			break;
		case R.id.buyZcOlderBetBtn:
			PublicMethod.hideKeyboard(view);
			if(teamAdapter.hasNoBet()){
				ToastUtils.showText(this, "请至少选择一注！");
			}else{
				submitBet();
			}
			break;
		case R.id.joinBetBtn: //合买
			// A group buy needs a total of at least 8. The request is filled without a password,
			// and JoinActivity opens with request code 1000, which onActivityResult watches.
			if(calcTotalAmount() < 8){
				ToastUtils.showTextRes(this, R.string.join_min_amount);
			} else {
				fillBetRequest(false);
				startActivityForResult(new Intent(mContext, JoinActivity.class), 1000);
			}
			break;
		default:
			break;
		}
	}

	final void clearTeamSelection() {
		if(teamAdapter!=null){
			teamAdapter.resetTeams();
		}
	}

	public void refreshBetInfo() {
		refreshBetSummary();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try{
			if(keyCode == KeyEvent.KEYCODE_BACK){
				// Back first closes the bet-sites popup if it is showing, without leaving the
				// page.
				if(backPressHandler != null && backPressHandler.isShowing()){
					backPressHandler.dismiss();
					return true;
				}
				
				keepBet = false;
				handleBackPress();
				
				return true;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private void askKeepBet(){
		// keepBet is set to false before the prompt, so the dialog's listener sees the keep-bet
		// case.
		keepBet = false;
		showConfirmDialog(getResources().getString(R.string.toast_touzhu_title),"是否保留当前投注?");
	}
	
	private void handleBackPress() {
		// With no adapter or data there is nothing to keep, so the page closes.
		if (teamAdapter==null || teamAdapter.getDataList()==null) {
			this.finish();
			return;
		}
		// With a selection, back either closes the open pop window or asks whether to keep the
		// bet.
		if ((teamAdapter.getDataList().size() > 0) && teamAdapter.hasSelection()) {
			if(commonPopWindow.getPopupWindow()==null){
				askKeepBet();
			}else if(commonPopWindow.getPopupWindow().isShowing()){
				commonPopWindow.dismiss();
			}else{
				askKeepBet();
			}
		} else {
			this.finish();
		}
	}

	final void clearBetData() {
		if(teamAdapter!=null){
			teamAdapter.clearBets();
		}
		if (teamAdapter.getDataList() != null) {
			teamAdapter.getDataList().clear();
		}
		teamAdapter.notifyDataSetChanged();
	}

	private void showConfirmDialog(String title, String msg) {
		commonPopWindow.setCancelable(true);
		commonPopWindow.setContent(title, msg);
		commonPopWindow.show(parentLayout);
		commonPopWindow.setConfirmText("是");
		commonPopWindow.setCancelText("否");
		// The listener is set after the window is shown and its button texts are set.
		commonPopWindow.setListener(new DialogCloseListener(this));
	}
	

	@Override
	protected void onActivityResult(int requestcode, int resultcode, Intent data) {
		super.onActivityResult(requestcode, resultcode, data);
		if (resultcode == RESULT_OK) {
			// A result of 1000 means the group-buy screen finished OK, so the bet data is cleared
			// and this page closes.
			if (requestcode == 1000) {
				clearBetData();
				finish();
			}
		}
	}
	
	/**
	 * 投注请求数据填充
	 * @param withPassword
	 */
	private void fillBetRequest(boolean withPassword) {
		// The adapter's bet count drives the bet code, amount, zhushu and single-multiple money.
		final int zhushu = teamAdapter.getBetCount();
		userNo = shellRW.getValue("addInfo", "userno", "");
		betInfo.setUserno(userNo);
		betInfo.setLotno(lotNo);
		betInfo.setBettype("bet");
		betInfo.setBet_code("" + teamAdapter.buildBetCode(zhushu));
        // Amount is count times multiple times 200: 3 bets at multiple 2 give 1200, 100 times
        // calcTotalAmount's 12. getLotmulti must parse as an int.
        final long lotNumber = (long) zhushu * (Integer.valueOf(betInfo.getLotmulti())) * 200L;
		betInfo.setAmount(lotNumber+"");
		betInfo.setZhushu(zhushu+"");
		betInfo.setIsSellWays("1");
		betInfo.setBatchnum("1");
		betInfo.setOneBeiMoney((zhushu * 200L)+"");

		// Without the flag, any password already set in betInfo is left unchanged.
		if (withPassword) {
			betInfo.setEncPassword(this.encPassword);
		}
	}
	
	/**
	 * 投注成功
	 * @param  entity
	 */
	private void openBetSuccess(ReturnBean entity) {
		Intent intent = new Intent(mContext, BetSuccessActivity.class);
		intent.putExtra("Lotno", lotNo);
		// The order id is read from the result's id field.
		intent.putExtra("orderId",JsonUtils.getString("id",entity.getResult()));
		
		intent.putExtra("turnDirection","puTongBet");
		intent.putExtra("Batchcode",betInfo.getBatchcode());  //期号
		
		intent.setClass(mContext, BetSuccessActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		if(userUtils.isLogin()){
			// When logged in, the user info is refreshed so the password dialog can show a current
			// balance.
			requestUserInfo(userNo);
		}
		  
		  MobclickAgent.onResume(this);
		  StatisticsUtils.onResume(this);  
	}
   
	@Override
	protected void onPause(){
		  super.onPause();
		  
		  MobclickAgent.onPause(this);
		  StatisticsUtils.onPause(this);  
	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Unregisters from the services and cancels pending lottery requests, so no results reach
	    // this screen after it is destroyed.
	    lotteryService.removeListener(this);
	    lotteryService.cancelRequests();
	    userCenterService.removeCallback(this);
	    qmcActivityManager.removeActivity(this);
	}
	
	@Override
	public void errorCallBack(String networkMsg, String failNetworkFunction, String failNetworkRequestCode, String requestTag) {
		// Moves to the UI thread; BetResultRunnable receives the tag and the failure details.
		runOnUiThread(new BetResultRunnable(this,requestTag, failNetworkFunction, failNetworkRequestCode, failNetworkRequestCode));
	}

	@Override
	public void updatePersonalInfo(ReturnBean returnBeanPersonalInfo, String requestTag) {
		// Both this and onRequestReturned pass results to userInfoCallback, which was built with
		// this activity.
		userInfoCallback.handleResponse(returnBeanPersonalInfo, requestTag, "single");
	}

	@Override
	public void onCurrentBatchCodeLoaded(CurrentBatchCodeBean bean, int requestCode, String requestTag) {
	}

	@Override
	public void onRequestReturned(String lotno, ReturnBean result, String requestTag) {
		userInfoCallback.handleResponse(result, requestTag, "single");
	}

	@Override
	public void onBatchCodeLoaded(CurrentBatchCodeBean currentBatchCodeBean, String requestTag) {
	}

	@Override
	public void onPrizeInfoLoaded(List<PrizeInfoBean> lists, String batchcode, String requestTag) {
	}

	@Override
	public void onOrderQueryResult(ReturnBean returnBean, String requestTag) {
		
	}

	@Override
	public void onBetResultReturned(String requestTag, ReturnBean entity) {
		
	}

	
	@Override
	public void errorCode_SUCCESS(BaseBean entity, String requestTag) {
		try{
			// Request tags route the result: user info updates the balance, and either bet tag
			// completes the order.
			if (userInfoRequestTag.equals(requestTag)) {
				handleUserInfoResult((ReturnBean) entity);
			} else if (betRequestTag.equals(requestTag) || betSitesRequestTag.equals(requestTag)) {
				if(entity instanceof ReturnBean){
					ReturnBean returnBean = (ReturnBean)entity;
					// Data is cleared and the success page started before betInfo is nulled,
					// because openBetSuccess reads its batch code.
					clearBetData();
					openBetSuccess(returnBean);
					betInfo = null;
					finish();
				}
				// The dialog is dismissed for any bet-tag result, whether or not it is a
				// ReturnBean.
				publicMethod.dismissDialog(progressDialog);
				// Nulling the dialog lets placeOrderWithPassword run again.
				progressDialog = null;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void errorCode_SUCCESS(List<BaseBean> entity, String requestTag) {
		
	}

	@Override
	public void errorCode_ERROR(String failNetworkFunction, String failNetworkMsg, String requestCode, String requestTag) {
	}

	@Override
	public Context getContext() {
		return this;
	}
	
	@Override
	public void onSelect(String pwd) {
		// The value chosen in the bet-sites popup is passed to placeOrderWithPassword.
		placeOrderWithPassword(pwd);
	}
	
	/**
	 * 提交投注站点下单请求
	 * @param password
	 */
	private void placeOrderWithPassword(String password) {
		try{
			// An existing dialog means a request is in flight, so the call returns; betInfo is
			// null after a success.
			if (progressDialog != null || betInfo == null) {
				return;
			}
			
			progressDialog = publicMethod.showLoadingDialog(mContext);
			// Filled without the password flag; the password goes to betWithPassword as a separate
			// argument.
			fillBetRequest(false);

			lotteryService.betWithPassword(betInfo,password, betSitesRequestTag);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 展示投注站点图标
	 * */
	private void setupLotteryBetSites() {
		try{
			// The bet-sites icon is wired only in preview mode, for logged-in users, for purchases
			// that are not lottery-money buys, and when a stored site list exists.
			if(AppConstants.isPreview){
				if(userUtils.isLogin()) {
					if(!betInfo.isLotteryMoneyBuy()) {
						String lotteryBetSites = shellRW.getPreferences("lotterybetsites").getString("lotterybetsiteslist","");
						if(!TextUtils.isEmpty(lotteryBetSites)){
							List<LotteryBetSitesBean> lotteryBetSitesList = JsonUtils.parseList(lotteryBetSites, LotteryBetSitesBean.class);
							if(userUtils.isLogin() && lotteryBetSitesList != null && lotteryBetSitesList.size() > 0) {
								lotteryBetSitesImage.setVisibility(View.VISIBLE);
							}
							// The listener is attached even when the parsed list is empty and the
							// icon stays hidden.
							lotteryBetSitesImage.setOnClickListener(new SubmitClickListener(this, lotteryBetSitesList));
						}
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	
	/**
	 * 请求服务器数据任务类
	 *
	 */
	class BetAsyncTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object[] arg0) {
			// Runs off the main thread: params[0] and params[1] go to getOdds, and the raw
			// response string is returned.
			return requestBet((String[]) arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			// Runs back on the main thread with the string returned by doInBackground.
			handleBetResult((String) result);
		}

		/**
		 * 发起请求
		 * @param params 参数
		 * @return 返回结果
		 */
		protected String requestBet(String... params) {
			return httpCommonInterfance.getOdds(params[0], params[1]);
		}

		/**
		 * 处理请求结果
		 * @param result 返回结果
		 */
		protected void handleBetResult(String result) {
			ReturnBean entity = JsonUtils.parseObject(result,ReturnBean.class);
			// An errorCode of "0000" places the order with the password; any other code shows the
			// server message.
			if ("0000".equals(entity.getErrorCode())) {
				publicMethod.dismissDialog(progressDialog);
				progressDialog = null;
				// The dialog is cleared first because placeOrder opens its own loading dialog.
				placeOrder(true);
			} else {
				publicMethod.dismissDialog(progressDialog);
				progressDialog = null;
				ToastUtils.showMessage(ZcOrderActivity.this, entity.getMessage());
			}
		}
	}
}
