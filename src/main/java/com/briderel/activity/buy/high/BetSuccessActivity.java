/*
 * Shows the result screen after a bet, chase or group buy has been paid. onCreate reads the
 * launching Intent's extras into fields, which decide the title, the batch-code text and which
 * buttons and tips are visible. It then clears coupon and channel data from the shared current bet
 * in NumberBasket and registers this activity as a callback with the user-center, lottery and join
 * services. Service replies reach the UI as Messages posted through handler. The buttons either
 * start the next betting screen, open order details, or submit the bet as a recommendation through
 * a background AsyncTask. onDestroy unregisters the callbacks.
 */
package com.briderel.activity.buy.high;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.HeMaiListCallback;
import callbacks.LotteryCallback;
import callbacks.UserCenterCallback;
import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.lottery.dlt.Dlt;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.activity.lottery.join.JoinDetailActivity;
import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.activity.usercenter.MoneyDetailCommonActivity;
import com.briderel.activity.usercenter.ZhuihaoQueryActivity;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.RecommendDialog;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.JdAnalysisService;
import com.briderel.controller.service.JoinService;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.HeMaiInfoBean;
import com.briderel.model.JoinDetatilBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.quanminjiandan.model.JdReturnBean;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import dates.DateUtils;
import prefs.ShellRW;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * Of the callback methods below, only errorCallBack, updatePersonalInfo and onOrderQueryResult do
 * anything; the others have empty bodies.
 */
public class BetSuccessActivity extends QmcBaseActivity implements View.OnClickListener, LotteryCallback, UserCenterCallback, AnalysisCallback2,HeMaiListCallback {

	/**
	 * Message codes for handler: ERROR_MSG carries a Bundle with message, code and requestCode,
	 * while PERSONAL_MSG and ORDER_MSG carry a ReturnBean in obj.
	 */
	private static final int ERROR_MSG = 1;
	private static final int PERSONAL_MSG = 4;
	private static final int ORDER_MSG = 3;

	@InjectView(R.id.parentLayout)
	private RelativeLayout parentLayout;// 页面最外层
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectBtn;
	@InjectView(R.id.container_all_kind)
	private RelativeLayout allKindContainer;// 整个顶层
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;// 顶层中部文字布局
	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.imageTopTexture)
	private ImageView imageTopTexture;

	@InjectView(R.id.continueBetBtn)
	private TextView continueBetBtn;// 继续下注
	@InjectView(R.id.checkOrderBtn)
	private TextView checkOrderBtn;// 查看详情
	@Inject
	private LotteryApi httpCommonInterface;// 公用接口
	/**
	 * Replaced by the "orderId" extra in readIntentExtras; it serves as the bet-result request id,
	 * as the filter in onOrderQueryResult, and as a field sent with analysis and recommendation
	 * requests.
	 */
	private String orderId = "";
	@InjectView(R.id.batchCodeText)
	private TextView batchCodeText;
	@InjectView(R.id.LotteryNameText)
	private TextView lotteryNameText;
	@Inject
	private JdAnalysisService jdAnalysisService;
	@Inject
	JoinService joinService;
	/**
	 * Re-read from numberBasket.getCurrentBet() before each use; the two AsyncTasks read it from
	 * their worker threads.
	 */
	private BetAndGiftPojo betPojo;

	@InjectView(R.id.kaiJiangText)
	private TextView openResultText;
	@InjectView(R.id.paiJiangText)
	private TextView winPrizeText;

	private String lotteryNo = "";
	private String batchCode = "";
	/**
	 * Set only when turnDirection is "JoinActivity"; openJoinDetail passes it on as "hemaiid".
	 */
	private String joinOrderId = "";
	private String turnDirection = "";
	private boolean chaseTurn = false;
	private boolean goldLottery = false;
	private boolean machineSelection = false;
	private boolean continueBuy = false; // true : continue bet
	private boolean lotteryMoneyBuy;

	@Inject
	private LotteryRegistry lotteryManager;// 所有彩种集合
	@Inject
	private LotteryService lotteryService;// 彩种相关业务类
	@InjectView(R.id.betMessageTitle)
	private TextView betMessageTitle;
	@Inject
	Context mContext;

	@InjectView(R.id.jianDanItem)
	private RelativeLayout recommendItem;//  推荐
	@Inject
	private NumberBasket numberBasket;
	@InjectView(R.id.jianDantext)
	private TextView recommendText;
	@InjectView(R.id.recommend_click_icon)
	private TextView recommendClickIcon;
	private String orderMessage;

	@Inject
	PublicMethod publicMethod;
	/**
	 * A non-null dialog means a check-order request was already started, so later taps on
	 * checkOrderBtn send nothing.
	 */
	ProgressDialog progressDialog;
	
	@InjectView(R.id.betBuyTips)
	private TextView betBuyTips;

	@Inject
	private QmcActivityManager qmcActivityManager;
	
	@Inject
	private ShellRW shellRW;
	
	
	@Inject
	private UserCenterService userCenterService;
	
	@Inject
	UserUtils userUtils;
	
	/**
	 * Created only in showRecommendResult, after a successful recommendation whose result asks for
	 * the dialog.
	 */
	RecommendDialog recommendDialog;
	
	
	/**
	 * Becomes "jczq" or "jclq" from the lottery number and otherwise stays empty; it is sent with
	 * both the analysis and the recommendation requests.
	 */
	private String lotCategory = ""; // 推荐彩种类型 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is only printed, so the screen stays open with whatever steps
		// had finished.
		try {
			setContentView(R.layout.activity_bet_success_layout);
			initViews();
			readIntentExtras();
			// clearCouponInfo and clearChannelStr edit the shared current bet, so a later bet
			// built from the basket starts without the coupon or channel of this one.
			clearCouponInfo();
			clearChannelStr();
			// Must run after readIntentExtras, because it tests lotteryNo and goldLottery, which
			// are filled there.
			markH5Refresh();
			
			userCenterService.registerCallback((UserCenterCallback) this);
			lotteryService.registerCallback((LotteryCallback) this);
			joinService.registerCallback((HeMaiListCallback) this);
			qmcActivityManager.register(this);
			requestUserInfo();
			// Runs last because it reads betPojo, which readIntentExtras assigns through
			// submitJdAnalysis.
			updateTipsVisibility();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void updateTipsVisibility() {
	    // Tips appear only for a plain cash purchase: with all four flags false the result is
	    // VISIBLE, and any single true flag (for example chaseTurn) gives GONE.
	    boolean shouldShowTips = !betPojo.isLotteryMoneyBuy() && !goldLottery && 
	            !betPojo.isGoldBuy() && !chaseTurn;
	    
	    betBuyTips.setVisibility(shouldShowTips ? View.VISIBLE : View.GONE);
	}
	
	private void clearCouponInfo() {
		BetAndGiftPojo bet = numberBasket.getCurrentBet();
		bet.setCouponId("");
		bet.setCouponMessage("");
		bet.setArgument(0);
	}
	
	private void clearChannelStr() {
		BetAndGiftPojo bet = numberBasket.getCurrentBet();
		if (bet != null) {
			bet.setChannelStr("");
		}
	}
	
	private void markH5Refresh() {
		BetAndGiftPojo bet = numberBasket.getCurrentBet();
		// The refresh flag is written only for lottery "1001" bought as a gold lottery when the
		// current bet is not marked as a gold buy.
		if ("1001".equals(lotteryNo) && goldLottery && !bet.isGoldBuy()) {
			shellRW.putBoolean("addInfo", "h5refreshflag", true);
		}
	}
	
	private void readIntentExtras() {
	    Intent intent = getIntent();
	    lotteryNo = intent.getStringExtra("Lotno");
	    goldLottery = intent.getBooleanExtra("goldLottery", false);
	    chaseTurn = intent.getBooleanExtra("isTurnZhuiHao", false);
	    machineSelection = intent.getBooleanExtra("isMachineSelection", false);
	    continueBuy = intent.getBooleanExtra("isContinueBuy", false);
	    lotteryMoneyBuy = intent.getBooleanExtra("isLotteryMoneyBuy", false);
	    orderMessage = intent.getStringExtra("orderMessage");
	    
	    if (!TextUtils.isEmpty(orderMessage)) {
	        publicMethod.showToast(this, orderMessage);
	    }
	    
	    // 处理批次号
	    if (PublicMethod.isJczqOrZhuanLotno(lotteryNo) || PublicMethod.isJclq(lotteryNo)) {
	        // Football and basketball bets have no batch-code extra, so the current date is shown
	        // instead, formatted by DateUtils with every "-" removed.
	        batchCode = DateUtils.formatDate(System.currentTimeMillis()).replace("-", "");
	        batchCodeText.setText(batchCode);
	    } else {
	        batchCode = intent.getStringExtra("Batchcode");
	        if (TextUtils.isEmpty(batchCode)) {
	            // A missing batch code shows as "- -期", because the suffix is appended in both
	            // cases.
	            batchCode = "- -";
	        }
	        batchCodeText.setText(batchCode + "期");
	    }
	    
	    orderId = intent.getStringExtra("orderId");
	    turnDirection = intent.getStringExtra("turnDirection");
	    
	    // 设置标题
	    if ("JoinActivity".equals(turnDirection)) {
	        joinOrderId = intent.getStringExtra("heMaiOrderId");
	        betMessageTitle.setText("合买成功");
	        lotteryNameText.setText(lotteryManager.getLotteryName(lotteryNo, goldLottery) + "合买成功");
	    } else if (chaseTurn) {
	        betMessageTitle.setText("追号成功");
	        lotteryNameText.setText(lotteryManager.getLotteryName(lotteryNo, goldLottery) + "追号成功");
	    } else {
	        betMessageTitle.setText("付款成功");
	        lotteryNameText.setText(lotteryManager.getLotteryName(lotteryNo, goldLottery) + "购买成功");
	    }
	    
	    // For gold lotteries the continue button offers a cash bet, which goToGoldLottery carries
	    // out.
	    if (goldLottery) {
	        continueBetBtn.setText("现金来一注");
	        betBuyTips.setVisibility(View.GONE);
	    }
	    
	    if (PublicMethod.isJczq(lotteryNo)) {
			lotCategory = "jczq";
		} else if(PublicMethod.isJclq(lotteryNo)) {
			lotCategory = "jclq";
		}
	    
	    // 检查推荐彩种
	    try {
	        // Both preferences default to "0", so the recommend row stays hidden unless the
	        // matching flag has been stored as "1".
	        if ((PublicMethod.isJczq(lotteryNo) && "1".equals(shellRW.getString("recommendLottery", "betLocation", "0"))) 
	                || (PublicMethod.isJclq(lotteryNo) && "1".equals(shellRW.getString("recommendLottery", "betLocationLq", "0")))) {
	            betPojo = numberBasket.getCurrentBet();
	            if (!betPojo.isFromJd() && !"1".equals(betPojo.getPrizeOptimizeType())
	                    && !betPojo.isLotteryMoneyBuy() && !betPojo.isGoldLottery() && !"3014".equals(lotteryNo)) {
	                recommendItem.setVisibility(View.VISIBLE);
	            }
	        }
	        // Called whether or not the recommend row is shown; it reassigns betPojo from the
	        // basket.
	        submitJdAnalysis();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    
	    markLotteryBuy();
	}

	/**
	 * 来自推荐方案，完成下单后，调用奖金分析
	 */
	private void submitJdAnalysis() {
		betPojo = numberBasket.getCurrentBet();
		// isFromJd is reset before the amount is parsed, so the flag is cleared even when parsing
		// fails and no analysis is sent.
		if (betPojo.isFromJd() == true) {
			try {
				betPojo.setIsFromJd(false);
				int amount = Integer.valueOf(betPojo.getAmount()).intValue();
				// The amount is divided by 100 with integer division: "1200" gives 12 and "250"
				// gives 2.
				int betMoney = amount / 100;
				jdAnalysisService.submitAnalysis(betPojo.getUserno(), betMoney
						+ "", orderId,lotCategory);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void markLotteryBuy() {
		// Stores a persistent flag under "addInfo" only for bets paid with lottery money.
		if (lotteryMoneyBuy == true) {
			shellRW.putBoolean("addInfo", "actionLotteryBuy", true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterServices also calls lotteryService.release() after the callbacks are removed.
		unregisterServices();
		qmcActivityManager.unregister(this);
	}
	
	private void initViews() {
	    allKindContainer.setVisibility(View.GONE);
	    topSelectBtn.setVisibility(View.GONE);
	    topCenterLayout.setVisibility(View.VISIBLE);
	    topCenterTitle.setText("彩票付款");
	    imageTopTexture.setVisibility(View.GONE);
	    
	    backFinishBtn.setOnClickListener(this);
	    continueBetBtn.setOnClickListener(this);
	    checkOrderBtn.setOnClickListener(this);
	    recommendItem.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jianDanItem:
			submitRecommend();
			break;
		case R.id.continueBetBtn:
			// Gold takes priority over machine selection and continue-buy; any other case falls
			// through to handleBackAction.
			if (goldLottery) {
				goToGoldLottery();
			} else if (machineSelection || continueBuy) {
				goToLotteryActivity();
			} else {
				handleBackAction();
			}
			// Every continue path ends with RESULT_OK and closes this screen.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.checkOrderBtn:
			// Chase orders open the chase query screen directly, without a loading dialog or
			// request.
			if (chaseTurn) {
				Intent intent = new Intent(this, ZhuihaoQueryActivity.class);
				intent.putExtra("goldLottery", goldLottery);
				startActivity(intent);
			} else if (progressDialog == null) {
			    // 进度框存在时表示请求未结束，不重复请求
			    progressDialog = publicMethod.showLoadingDialog(mContext);
			    
			    if ("JoinActivity".equals(turnDirection)) {
			        openJoinDetail();
			    } else if ("puTongBet".equals(turnDirection)) {
			        lotteryService.registerCallback(this);
			        // orderId is passed both as the order and as the request tag;
			        // onOrderQueryResult forwards only replies whose cookieCode equals orderId.
			        lotteryService.requestBetResult(orderId, goldLottery, lotteryMoneyBuy, orderId);
			    }
			}
			break;
		case R.id.backFinishBtn:
			handleBackAction();
			setResult(RESULT_OK);
			finish();
			break;
		}
	}
	
	private void showRecommendDialog(final String recommendLotteryId) {
		// Runs after the dialog is shown, giving it a listener bound to this activity and the
		// recommended lottery id.
		recommendDialog.setCallback(new RecommendReasonListener(this, recommendLotteryId));
	}

	/**
	 * 提交推荐
	 */
	private void submitRecommend() {
		betPojo = numberBasket.getCurrentBet();
		// The raw AsyncTask receives this String[] as its whole varargs array, which is why
		// doInBackground can cast param to String[].
		new JdRecommendTask().execute(new String[]{""});
		// Disabled to block duplicate submissions; showRecommendResult enables it again only when
		// the server rejects the recommendation.
		recommendItem.setEnabled(false);
		PublicMethod.logKeyValue("betAndGiftPojo", "tBet_code =" + betPojo.getBet_code());
	}

	@Override
	public void onBetResultReturned(String orderId, ReturnBean returnBean) {

	}

	@Override
	public void onJoinDetailLoaded(JoinDetatilBean joinDetatilBean,String orderId) {

	}

	@Override
	public void onBatchCodeLoaded(CurrentBatchCodeBean currentBatchCodeBean, String orderId) {

	}

	@Override
	public void onCurrentBatchCodeLoaded(CurrentBatchCodeBean currentBatchCodeBean,
			int distanceLoadType, String orderId) {

	}

	@Override
	public void onRequestReturned(String lotno, ReturnBean returnBean, String orderId) {

	}

	@Override
	public void onPrizeInfoLoaded(List<PrizeInfoBean> prizeInfoBeanList, String title,
			String orderId) {

	}

	@Override
	public void errorCallBack(String source, String code, String message,
			String requestCode) {
		// Service errors are copied into a Bundle and posted through handler, so handling happens
		// in the handler's code rather than inside the service call.
		Message msg = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("message", message);
		bundle.putString("code", code);
		bundle.putString("requestCode", requestCode);
		msg.setData(bundle);
		msg.what = ERROR_MSG;
		msg.sendToTarget();
	}

	@Override
	public void updatePersonalInfo(ReturnBean returnBean,String orderId) {
		// Only replies tagged with userInfoTag, the tag used by requestUserInfo, are forwarded.
		if(orderId.equals(userInfoTag)){
			Message msg = handler.obtainMessage();
			msg.obj = returnBean;
			msg.what = PERSONAL_MSG;
			msg.sendToTarget();
		}
	}
	
	@Override
	public void onOrderQueryResult(ReturnBean returnBean, String cookieCode) {
		// Replies with an empty cookieCode, or one that does not equal orderId, are dropped.
		if (!TextUtils.isEmpty(cookieCode) && cookieCode.equals(orderId)) {
			Message msg = handler.obtainMessage();
			msg.obj = returnBean;
			msg.what = ORDER_MSG;
			msg.sendToTarget();
		}
	}
	
	/**
	 * Built in a field initializer, so it exists before onCreate registers any callback that could
	 * post to it.
	 */
	private Handler handler = new BetSuccessHandler(this);
    
    private void goToLotteryActivity() {
        try {
            // Empties the saved basket before the betting screen opens, so that screen does not
            // reload this bet's numbers.
            numberBasket.getBasketCopy().clear();
            numberBasket.saveBasket(numberBasket.getBasketCopy());
            
            Intent intent = new Intent();
            // The target activity comes from LotteryRegistry's class map for this lottery number;
            // any exception while starting it is only printed.
            Class<?> lotteryClass = lotteryManager.lotteryClasses.get(lotteryNo);
            intent.setClass(mContext, lotteryClass);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	private void handleBackAction() {
		if ("JoinActivity".equals(turnDirection)) {
		}
	}

	private void jumpToLotteryHome() {
		Intent intent = new Intent();
		if ("1001".equals(lotteryNo)) {// 双色球
			intent.setClass(this, Ssq.class);
		} else if ("2001".equals(lotteryNo)) {
			intent.setClass(this, Dlt.class);
		} else if (PublicMethod.isJczq(lotteryNo)) {
			intent.setClass(this, ZqMainActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private void goToGoldLottery() {
		// Football and basketball have fixed target screens, while other lotteries are looked up
		// in the registry.
		Intent intent = new Intent();
		if (PublicMethod.isJczq(lotteryNo)) {
			intent.setClass(this, ZqMainActivity.class);
		} else if(PublicMethod.isJclq(lotteryNo)){
			intent.setClass(this, BasketBallActivity.class);
		} else {
			Class<?> lotteryClass = lotteryManager.lotteryClasses.get(lotteryNo);
			intent.setClass(this, lotteryClass);
		}

		// The next screen is opened as a non-gold, cash bet, marked with isGoldForCash.
		intent.putExtra("goldLottery", false);
		intent.putExtra("isGoldForCash", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private void unregisterServices() {
		// Removes this activity from all three services it registered with in onCreate.
		lotteryService.unregisterCallback(this);
		joinService.unregisterCallback(this);
		userCenterService.unregisterCallback(this);
		lotteryService.release();
	}

	/**
	 * Forwards every field that describes this bet to the money-detail screen, then closes this
	 * one with RESULT_OK and unregisters the callbacks right away instead of waiting for
	 * onDestroy.
	 */
	final void openMoneyDetail(ReturnBean returnBeanGlobal) {
		Intent intent = new Intent();
		intent.setClass(this, MoneyDetailCommonActivity.class);
		intent.putExtra("ReturnBean", returnBeanGlobal);
		intent.putExtra("orderId", orderId);
		intent.putExtra("lotNo", lotteryNo);
		intent.putExtra("Batchcode", batchCode);
		intent.putExtra("turnDirection", turnDirection);
		intent.putExtra("goldLottery", goldLottery);
		intent.putExtra("isMachineSelection", machineSelection);
		intent.putExtra("isLotteryMoneyBuy", lotteryMoneyBuy);
		startActivity(intent);
		setResult(RESULT_OK);
		finish();
		unregisterServices();
	}

	private void openJoinDetail() {
		Intent intent = new Intent(this, JoinDetailActivity.class);
		intent.putExtra("lotno", lotteryNo);
		// The detail screen is told it was opened from "MoneyDetailActivity", not from this
		// activity.
		intent.putExtra("turnDirection", "MoneyDetailActivity");
		intent.putExtra("hemaiid", joinOrderId);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		setResult(RESULT_OK);
		finish();
	}
	
	/**
	 * Tag that links the user-info request in requestUserInfo to its reply in updatePersonalInfo.
	 */
	private String userInfoTag = "BetSuccessActivityUserInfo";
	  
	private void requestUserInfo() {
		// If no user number is stored, an empty string is sent.
		String userno = shellRW.getString("addInfo", "userno", "");
		userCenterService.requestUserInfo(userno, userInfoTag);
	}
	
	@Override
	public void onHeMaiInfoLoaded(List<HeMaiInfoBean> heMaiInfoBeanList, ReturnBean returnBean) {
	
	}

	@Override
	public void onReturnReceived(ReturnBean returnBeanData) {
	}
	
	/**
	 * Needs at least two strings: param[1] and param[0] are passed to updateRecommendReason in
	 * that order, together with the shared requestType field.
	 */
	class RecommendReasonTask extends AsyncTask{
		@Override
		protected Object doInBackground(Object... param) {
			return requestReason((String[])param);
		}
		@Override
		protected void onPostExecute(Object result) {
			showReasonResult((ReturnBean)result);
		}       
		
		protected ReturnBean requestReason(String... param){
			ReturnBean returnBean = null;
			try {
				// A network or parse exception is printed and leaves the result null;
				// showReasonResult then shows nothing.
				returnBean = JsonUtils.parseJson(httpCommonInterface.updateRecommendReason(betPojo.getUserno(), requestType, param[1], param[0]), ReturnBean.class);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return returnBean;
		}
		
		protected void showReasonResult(ReturnBean returnBean){
			super.onPostExecute(returnBean);
			if (returnBean != null) {
				// "0000" is the success code; any other code shows a failure toast with the
				// server's message.
				if ("0000".equals(returnBean.getErrorCode())) {
					ToastUtils.showToast(mContext, "评论成功，请在荐单详情中查看");
				} else {
					ToastUtils.showToast(mContext, "推荐理由失败:" + returnBean.getMessage());
				}
			}
		}
	};
	int requestType;
	/**
	 * 提交到服务器的JsonTask
	 */
	class JdRecommendTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... param) {
			return requestJdRecommend((String[])param);
		}

		@Override
		protected void onPostExecute(Object result) {
			showRecommendResult((JdReturnBean)result);
		}	    
		
		protected JdReturnBean requestJdRecommend(String... param){
				JdReturnBean returnBean = null;
				try {
					// Every argument except orderId and lotCategory comes from betPojo, which
					// submitRecommend refreshed just before starting the task.
					returnBean = JsonUtils.parseJson(httpCommonInterface.addJiandanOrder(betPojo.getUserno(), betPojo.getLotno(), betPojo.getBet_code(), betPojo.getLotmulti(), betPojo.getAmount(), betPojo.getOneBeiMoney(), betPojo.getPredictMoney(), orderId,lotCategory), JdReturnBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			return returnBean;
		}
		
		protected void showRecommendResult(JdReturnBean returnBean){
			super.onPostExecute(returnBean);
			// A null result, from a failed request or a failed parse, changes nothing, so the
			// recommend row stays disabled.
			if (returnBean != null) {
				if ("0000".equals(returnBean.getErrorCode())) {
					recommendText.setText("您已经成功荐单！");
					recommendText.setTextColor(getResources().getColor(R.color.gray_little_color));
					recommendClickIcon.setVisibility(View.GONE);
					ToastUtils.showToast(mContext, returnBean.getMessage());
					
					// The extra dialog opens only when getIsdashen() is 1 and getIsShowDialog() is
					// 0.
					if(1 == returnBean.getIsdashen() && returnBean.getIsShowDialog() == 0){
						recommendDialog = new RecommendDialog(BetSuccessActivity.this);
						recommendDialog.setCanceledOnTouchOutside(false);
						recommendDialog.show();
						showRecommendDialog(returnBean.getRecommendLotteryId());
					}
				} else {
						recommendItem.setEnabled(true);
					// Messages that already contain "荐单失败" are shown as they are; all others get
					// that prefix, so the phrase is not doubled.
					if(!TextUtils.isEmpty(returnBean.getMessage()) && returnBean.getMessage().contains("荐单失败")){
						ToastUtils.showToast(mContext, returnBean.getMessage());
					}else{
						ToastUtils.showToast(mContext, "荐单失败:" + returnBean.getMessage());
					}
				}
			}
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always closes this screen with RESULT_OK, matching the back button in onClick.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
		}
		// The key event is still passed to the superclass after finish().
		return super.onKeyDown(keyCode, event);
	}
	
}
