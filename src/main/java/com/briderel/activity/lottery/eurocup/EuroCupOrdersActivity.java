/*
 * Confirms and submits a Euro Cup bet order. On creation it takes the shared bet object from
 * NumberBasket, reads the play type, lottery number and batch code from the launching Intent, and
 * builds a single- or multi-bet list adapter over the selected matches. BetCalculator turns the
 * selections and the multiple field into a bet count, bet code and amount. The OK button checks
 * login and limits, then either warns about binding a pay password, shows the pay-password panel
 * with a balance lookup, or places the bet at once. Server replies come back through the callback
 * methods and are told apart by their request tag.
 */
package com.briderel.activity.lottery.eurocup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callbacks.AnalysisCallback2;
import callbacks.LotteryCallback;
import callbacks.UserCenterCallback;

import com.google.inject.Inject;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.activity.usercenter.account.BindPayInfoActivity;
import com.briderel.activity.usercenter.account.BindPayPwdActivity;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.ConfirmPayPwdLayout;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.LotteryBetSitesBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.BetSitesPopup;
import app.dialogs.ToastUtils;

import app.http.LotteryApi;

import java.util.List;

import prefs.ShellRW;

import presenter.ErrorCallback;
import presenter.ResponseHandler;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * Lottery callbacks are registered only between onResume and onPause, while the user-center
 * callback stays registered from onCreate until onDestroy.
 */
public class EuroCupOrdersActivity extends RoboActivity implements View.OnClickListener,ErrorCallback,BetSitesPopup.SiteSelectCallback,LotteryCallback ,UserCenterCallback,AnalysisCallback2 {

	/**
	 * Set when a request starts and set back to null when its reply is handled; requestBetSites
	 * treats a non-null value as a request already in flight.
	 */
	ProgressDialog progressDialog;
	private String batchCode;
	/**
	 * Created in onCreate before initViews, because initBetView hands it the adapter, info text
	 * and multiple field.
	 */
	BetCalculator betCalculator;
	// 投注信息实体类属性
	private List<EuroCupInfoBean> infoBeanList;
	BetSitesPopup popupDialog;
	/**
	 * Shared bet object taken from NumberBasket. readIntent sets its lottery-money flag,
	 * fillBetParams rewrites its order fields before every request, and the coupon views read from
	 * it.
	 */
	public BetAndGiftPojo betPojo ;

	@InjectView(R.id.buy_jc_older_main_layout)
	public RelativeLayout mainLayout;

	@InjectView(R.id.topImageViewUp)
	private ImageView topImageView;
	@Inject
	private CommonPopWindow commonPopWindow;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectBtn;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;

	@InjectView(R.id.buy_jc_older_info)
	private TextView infoText;

	@Inject
	private LotteryApi httpCommonInterfance;

	@InjectView(R.id.buy_jc_older_beishu_edit)
	EditText multipleEdit;

	// 3、添加比赛 4、清空列表
	@InjectView(R.id.buy_jc_older_add_team)
	private LinearLayout addTeamLayout;
	@InjectView(R.id.buy_jc_older_delete_team)
	private LinearLayout deleteTeamLayout;

	@InjectView(R.id.buy_jc_older_guoguan)
	private LinearLayout guoguanLayout;
	@Inject
	private LotteryRegistry lotteryManager;
	@Inject
	private LotteryService lotteryService;

	@InjectView(R.id.buy_jc_older_show_guoguan_layout)
	private RelativeLayout showGuoguanLayout;

	@Inject
	private EuroCupAddViewMiss mEuroCupAddViewMiss;

	@InjectView(R.id.beishuLayout)
	private RelativeLayout beishuLayout;

	@Inject
	private NumberBasket numberBasket;
	@InjectView(R.id.buy_jc_older_play_select_layout)
	private LinearLayout playSelectLayout;
	@InjectView(R.id.buy_jc_older_guoguan_text)
	private TextView guoguanText;
	@Inject
	PublicMethod publicMethod;

	@Inject
	private QmcActivityManager qmcActivityManager;

	@InjectView(R.id.buy_jc_older_guoguan_icon)
	private ImageView guoguanIcon;
	@InjectView(R.id.buy_jc_older_team_listview)
	private ListView teamListView;
	@InjectView(R.id.buy_jc_older_ok_btn)
	private Button okButton;
	@Inject
	private ShellRW shellRW;
	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@InjectView(R.id.buy_jc_prize_optimization_btn)
	private Button prizeOptimizeButton;

	@Inject
	private UserBean userBean;

	@Inject
	private UserCenterService userCenterService;

	@Inject
	private UserUtils userUtils;

	//支付密码布局
	ConfirmPayPwdLayout payPwdLayout;

	@InjectView(R.id.emptyView)
	private View emptyView;

	@InjectView(R.id.couponLayout)
	private LinearLayout couponLayout;

	@InjectView(R.id.couponMessage)
	private TextView couponMessage;

	Context context = this;

	@InjectView(R.id.lotteryBetSites)
	ImageView lotteryBetSitesIcon;

	/**
	 * Two slots indexed by playIndex: initAdapter puts a SingleBetAdapter in slot 0 or a
	 * MultiBetAdapter in slot 1, and only the slot for the current play is filled.
	 */
	private BetAdapter[] betAdapters = new BetAdapter[2];
	private int playIndex = 0;
	private String currentLotNo = "";

	private boolean enabled = true;
	/**
	 * updatePersonalInfo and onOrderResult hand their replies to this handler together with the
	 * request tag.
	 */
	private ResponseHandler infoUpdater = new ResponseHandler(this);
	String userNo = "";

	private View currentView = null;

	/**
	 * Set just before each confirm popup: true before the clear-all question, false before the
	 * keep-current-bet question, so both questions can share one popup.
	 */
	boolean keepBetFlag = true;

	//投注总金额除以100
	private long totalMoney = 0 ;

	private String lotNo = "";

	/**
	 * Orders below this total skip the pay-password step. checkAndSubmit replaces it with the
	 * stored "currentFreeSetting" value, which defaults to "50", on every submit.
	 */
	private long freeLimit = 600l;

	String encPassword = "";

	/**
	 * This tag marks the user-info request; errorCode_SUCCESS compares the reply's tag with it to
	 * choose between a balance refresh and a bet success.
	 */
	private String userInfoTag = "EuroCupOrdersActivityUserInfo";

	private String betInfoRequestTag = "JCZQBetInfoRequestCoed";

	private String betSitesRequestTag = "JCZQBetSitesInfoRequestCoed";

	/**
	 * placeBet sends a request only while this is true.
	 */
	private boolean submitEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.buy_jc_myolder_layout);
		// The order of these steps matters. betPojo must be read before readIntent writes the
		// lottery-money flag onto it, and betCalculator and infoBeanList must exist before
		// initViews uses them. An exception stops the remaining steps and is only printed.
		try {
			betPojo = numberBasket.getBetPojo();
			loadUserNo();
			readIntent();
			betCalculator = new BetCalculator();
			infoBeanList = mEuroCupAddViewMiss.getInfoBeanList();
			initViews();
			initClickListeners();
			updateCouponView();
			initBetSites();

			// Removed again in onDestroy.
			userCenterService.addUserCenterCallback((UserCenterCallback) this);

			qmcActivityManager.addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void readIntent() {
		Intent intent = this.getIntent();
		// The default of 0 selects the single-bet adapter in initAdapter.
		this.playIndex = intent.getIntExtra("PlayIndex", 0);// 记录投注区所显示的玩法

		this.lotNo = intent.getStringExtra("lotNo");
		this.batchCode = intent.getStringExtra("batchCode");
		// The lottery number in currentLotNo is the one sent with the order and passed to the
		// success screen.
		this.currentLotNo = this.lotNo;

		boolean isLotteryMoneyBuy = intent.getBooleanExtra("isLotteryMoneyBuy",false);
		betPojo.setLotteryMoneyBuy(isLotteryMoneyBuy);
	}

	private void updateCouponView(){
		// With a coupon message, the coupon row is shown and the top select button is hidden;
		// without one, the row is hidden.
		if(TextUtils.isEmpty(betPojo.getCouponMessage())){
			couponLayout.setVisibility(View.GONE);
		}else{
			topSelectBtn.setVisibility(View.GONE);
			couponLayout.setVisibility(View.VISIBLE);
			couponMessage.setText(betPojo.getCouponMessage());
		}
	}


	private void loadUserNo() {
		userNo = shellRW.getString("addInfo",
				"userno", "");
	}

	private void initViews() {
		initTopBar();
		initAdapter();
		initMultipleText();
		initGuoguanText();
		initBetView();
		initMultipleWatcher();
		beishuLayout.setOnClickListener(new OutsideClickListener(this));
		payPwdLayout = (ConfirmPayPwdLayout)findViewById(R.id.confirmPayPwdLayout);
	}

	private void initMultipleText() {
		//即开型红包默认倍数
		if(betPojo.isLotteryMoneyBuy()){
			// Lottery-money buys start at multiple 1 and other buys at 5. The text watcher is
			// added later in initViews, so this first value does not pass through it.
			multipleEdit.setText("1");
		}else{
			multipleEdit.setText("5");
		}
	}

	private void initBetView() {
		// Must run after initAdapter, since it takes the adapter for the current playIndex.
		betCalculator.init(this, this.infoBeanList,
				this.lotNo, true, betAdapters[playIndex],
				infoText, multipleEdit);
	}

	private void initTopBar() {
		topImageView.setVisibility(View.GONE);
		topTitleText.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setText("2016欧洲杯");
		topSelectBtn.setVisibility(View.GONE);
		prizeOptimizeButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
	}

	private void initAdapter() {
		try {
			// A playIndex other than 0 or 1 creates no adapter.
			switch (playIndex) {
			case 0:
				betAdapters[playIndex] = new SingleBetAdapter(
						context, infoBeanList,mEuroCupAddViewMiss);
				break;
			case 1:
				betAdapters[playIndex] = new MultiBetAdapter(
						context, infoBeanList,mEuroCupAddViewMiss);
				break;
			default:
				break;
			}
			teamListView.setAdapter(betAdapters[playIndex]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initGuoguanText() {
		guoguanIcon.setVisibility(View.GONE);
		showGuoguanLayout.setClickable(false);
		// ------ 默认单关--------------------------------------
		String preText = "过关方式:  ";
		String defaultText = "仅支持单关";
		String guoguanTextStr = preText + defaultText;
		setColoredText(guoguanText, preText.length(),
				preText.length() + defaultText.length(), guoguanTextStr,
				getResources().getColor(R.color.red));
	}

	private void initClickListeners() {
		addTeamLayout.setOnClickListener(this);
		deleteTeamLayout.setOnClickListener(this);
		okButton.setOnClickListener(this);
		showGuoguanLayout.setOnClickListener(this);
		emptyView.setOnClickListener(this);
		// For lottery-money buys the prize optimisation button is hidden and gets no listener.
		if(betPojo.isLotteryMoneyBuy()){
			prizeOptimizeButton.setVisibility(View.GONE);
		}else{
			prizeOptimizeButton.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View clickedView) {
		try {
			switch (clickedView.getId()) {
				case R.id.backFinishBtn:
					PublicMethod.hideKeyboard(clickedView);
					handleBackPress();
					break;
				// Checks run in this order: login, bet count against the stored "jczqBetNumLimit"
				// (default 1000, skipped for lottery-money buys), total amount over 200000, and
				// finally a non-empty bet code with at least one selected match. The first failing
				// check shows a toast and stops.
				case R.id.buy_jc_older_ok_btn:
					PublicMethod.hideKeyboard(clickedView);
					if (userUtils.isLogin()) {
						int jczqBetNumLimit = shellRW.getInt(
								"addInfo",
								"jczqBetNumLimit", 1000);
						if (betCalculator.getBetCount() > jczqBetNumLimit && !betPojo.isLotteryMoneyBuy()) {
							ToastUtils.showToast(context,
									"为确保出票成功，单笔注数需≤" + jczqBetNumLimit + "注");
							break;
						}
						if (betCalculator.getTotalAmount() > 200000) {
							ToastUtils.showToastRes(context,
									R.string.join_max_amount);
							break;
						}
						if (hasBetCode() && betAdapters[playIndex].getSelectedCount() != 0) {
							checkAndSubmit();
						} else {
							ToastUtils.showToast(context, "请选择比赛！");
						}
					} else {
						// Request code 1001 makes onActivityResult reload the user number and
						// request user info after a successful login.
						userUtils.gotoLogin(context, 1001);
					}
					break;
				case R.id.buy_jc_older_add_team:
					// Returns to the previous screen to pick more matches; the adapter is
					// refreshed before finishing.
					refreshAdapter();
					finish();
					break;
				case R.id.buy_jc_older_delete_team: // 清空所有
					// Does nothing when there are no selections; otherwise asks for confirmation
					// before clearing.
					if (betAdapters[playIndex].getSelectedCount() > 0) {
						keepBetFlag = true;
						showConfirmPopup(getResources().getString(R.string.toast_touzhu_title),
								getResources().getString(R.string.buy_alert_clean));
					}
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean hasBetCode() {
		// The calculator returns an empty string when there is nothing to bet.
		return !"".equals(betCalculator.getBetCode());
	}

	private void checkAndSubmit() {
		try {
			// The stored value is parsed on each submit; a non-numeric value throws, and the catch
			// below ends the submit without sending.
			if (shellRW.getString("freeSecret", "currentFreeSetting","50") != null){
				freeLimit = Long.valueOf(shellRW.getString("freeSecret","currentFreeSetting","50"));
			}
			userNo = shellRW.getString("addInfo",
					"userno", "");
			String hasPayPwd = shellRW.getString("addInfo",
					"hasPayPwd", "");
			if (!userUtils.isLogin()) {
				Intent intent = new Intent(this,
						UserLoginActivity.class);
				startActivityForResult(intent, 1001);
			} else if (!"1".equals(hasPayPwd)
					&& calcTotalAmount()>=freeLimit) {
				showAlertPopup("提示","为保证您账户的安全性，请先绑定支付密码。");
				return;
			} else if (!isBelowFreeLimit()) {
				// A total at or above freeLimit with a pay password set opens the password panel.
				// The balance shown in it is then refreshed: lottery-money buys query it directly,
				// other buys request user info, whose reply comes back under userInfoTag.
				showPayPwdLayout();
				if(betPojo.isLotteryMoneyBuy()){
					queryBalance(userNo);
				}else{
					requestUserInfo(userNo);
				}
			} else {
				placeBet(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With hasPassword true, the encrypted password is added to the order. The reply returns under
	 * betInfoRequestTag and is handled in errorCode_SUCCESS.
	 */
	private void placeBet(boolean hasPassword) {
		if (submitEnabled) {
			progressDialog = publicMethod.showLoadingDialog(context);
			fillBetParams(hasPassword);
			lotteryService.requestBet(betPojo, false,
					betInfoRequestTag);
		}
	}

	private void showPayPwdLayout(){
		try {
			// Shows the cached balance first, or "--元" when it is empty; refreshBalance or
			// BalanceQueryTask overwrite it once the reply arrives. A new confirm listener is
			// attached on every call.
			String balance = userBean.getUserAccountBean().getBalance();
			payPwdLayout.setVisibility(View.VISIBLE);
			payPwdLayout.setOrdermessage(calcTotalAmount()+"","", TextUtils.isEmpty(balance)?"--元":balance+"元", "");
			payPwdLayout.setBatchCodeShowState(View.GONE);
			payPwdLayout.addConfirmListener(new HelpCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updatePersonalInfo(ReturnBean returnBean, String tag) {
		infoUpdater.handleResponse(returnBean, tag, "single");
	}

	private void requestUserInfo(String userNo) {
		userCenterService.requestUserInfo(userNo, userInfoTag);
	}

	private void refreshBalance(ReturnBean returnBean) {
		try {
			String balance="";
			// Parses the reply into a UserAccountBean, stores it on the user bean and saves that
			// bean. When no user bean is available the panel shows "0.00元".
			userBean = userUtils.getUserBean();
			if ((userBean != null)) {
				UserAccountBean userAccountBean = JsonUtils.parseObject(
						returnBean.getResult(), UserAccountBean.class);
				userBean.setUserAccountBean(userAccountBean);
				userUtils.saveUserBean(userBean);

				balance = userBean.getUserAccountBean().getBalance();
			}
			payPwdLayout.setOrdermessage(calcTotalAmount()+"元", "",TextUtils.isEmpty(balance)?"0.00元":balance+"元", "");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void queryBalance(String userNo){
		new BalanceQueryTask().execute(userNo);
	}

	private boolean isBelowFreeLimit() {
		return calcTotalAmount() < freeLimit;
	}

	private long calcTotalAmount() {
		// Total = multiple × bet count × 2. For example, multiple 5 with 3 bets gives 30. Any
		// exception leaves the total at 0.
		long totalAmount = 0l;
		try {
			long betCount = betCalculator.getBetCount();
			totalAmount = getMultiple() * betCount * 2;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalAmount;
	}

	private void showAlertPopup(String title, String text) {
		// Shows a one-button popup; AlertPopupListener handles the press.
		commonPopWindow.setCancelable(true);
		commonPopWindow.setSingleButton(true);
		commonPopWindow.setTitleAndContent(title, text);
		commonPopWindow.showAtParent(mainLayout);
		commonPopWindow.setPopWindowListener(new AlertPopupListener(this));
	}

	final void gotoBindPayInfo() {
		// Users who have a safety question go straight to setting the pay password, marked with
		// initFlag "betBindPayPassword"; the others are sent to bind pay info first.
		if (!TextUtils.isEmpty(userUtils.getUserBean().getUserAccountBean().getSafeQuestion())) {
			Intent intent = new Intent(this, BindPayPwdActivity.class);
			intent.putExtra("initFlag", "betBindPayPassword");
			startActivity(intent);
		} else {
			startActivity(new Intent(context, BindPayInfoActivity.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled. Request codes 1000 (recharge from gotoRecharge) and
		// 1005 clear the bet and close this screen. Code 1001 (login) reloads the user number and
		// fetches user info. Any other code only reloads the user number.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1000
					|| requestCode == 1005) {
				clearBetData();
				resetBetCalculator();
				finish();
			} else if (requestCode == 1001) {
				loadUserNo();
				requestUserInfo(userNo);
			} else {
				loadUserNo();
			}
		}
	}

	final void clearBetData() {
		try {
			if (this.infoBeanList != null) {
				// Each bean is marked unselected before the list is emptied, so any other holder
				// of these bean objects sees them cleared.
				for (EuroCupInfoBean eur : this.infoBeanList) {
					eur.setIsSelected(false);
				}
				this.infoBeanList.clear();
			}
			if (betAdapters[playIndex] != null) {
				betAdapters[playIndex].notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		userCenterService.removeUserCenterCallback(this);
		qmcActivityManager.removeActivity(this);
	}

	public int getMinBetCount() {// 最少投注注数
		return 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the bet-site popup when it is showing; otherwise it goes through
		// handleBackPress. The key event is always consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((popupDialog != null) && popupDialog.isShowing()) {
				popupDialog.dismiss();
			} else {
				keepBetFlag = false;
				handleBackPress();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showKeepBetDialog() {
		keepBetFlag = false;
		showConfirmPopup(getResources().getString(R.string.toast_touzhu_title),
				"是否保留当前投注?");
	}

	private void handleBackPress() {
		try {
			// With selections, a showing popup is dismissed and otherwise the keep-bet question is
			// asked. With no selections, the bet is cleared and reset and the screen closes
			// straight away.
			if ((betAdapters[playIndex] != null)
					&& (betAdapters[playIndex].getSelectedCount() > 0)) {
				if (commonPopWindow.getPopupWindow() == null) {
					showKeepBetDialog();
				} else if (commonPopWindow.getPopupWindow().isShowing()) {
					commonPopWindow.dismiss();
				} else {
					showKeepBetDialog();
				}
			} else {
				clearBetData();
				resetBetCalculator();
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void refreshAdapter() {
		try {
			if (betAdapters[playIndex] != null) {
				betAdapters[playIndex].notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initMultipleWatcher() {
		try {
			multipleEdit.addTextChangedListener(new MultipleTextWatcher(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	private void goToBetSuccess(ReturnBean returnBean) {
		Intent intent = new Intent(context, BetSuccessActivity.class);
		intent.putExtra("Batchcode", betPojo.getBatchcode());
		intent.putExtra("Lotno", currentLotNo);
		// The order id and order message are read from the reply's JSON result.
		String orderId = JsonUtils.getValue("id", returnBean.getResult());
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderMessage", JsonUtils.getValue(
				"orderMessage", returnBean.getResult()));
		intent.putExtra("turnDirection", "puTongBet");
		intent.putExtra("isLotteryMoneyBuy",betPojo.isLotteryMoneyBuy());

		intent.setClass(context, BetSuccessActivity.class);
		startActivity(intent);
	}

	private void fillBetParams(boolean hasPassword) {
		// Reloads the stored user number if it has not been loaded yet.
		if (TextUtils.isEmpty(userNo)) {
			loadUserNo();
		}
		betPojo.setUserno(userNo);
		betPojo.setLotno(currentLotNo);
		betPojo.setBettype("bet");
		betPojo.setLotmulti(getMultiple() + "");
		betPojo.setPredictMoney(betCalculator.getPredictMoney());
		betPojo.setBet_code(betCalculator.getBetCode());
		totalMoney = betCalculator.getTotalAmount();
		// Sent multiplied by 100; the one-multiple amount uses bet count × 200. For example, 3
		// bets gives "600". The order is always sent as a single batch with no prize optimisation.
		betPojo.setAmount(totalMoney * 100 + "");
		betPojo.setIsSellWays("1");
		betPojo.setBatchnum("1");
		betPojo.setOneBeiMoney(betCalculator.getBetCount() * 200 + "");
		betPojo.setPrizeOptimizeType("0");
		betPojo.setBatchcode(batchCode);

		if (hasPassword) {
			betPojo.setEncPassword(encPassword);
		}
	}

	private int getMultiple() {
		int multiple = 1;
		try {
			// Falls back to 1 when the field cannot be parsed, for example when it is empty.
			multiple = Integer.valueOf(PublicMethod
					.toNumberString(multipleEdit.getText().toString().trim()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return multiple;
	}

	protected void resetBetCalculator() {
		try {
			betCalculator.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void errorCode_SUCCESS(BaseBean bean, String xmlRecord) {
		// The loading dialog is closed first. A reply tagged userInfoTag only refreshes the
		// balance; any other ReturnBean is treated as a placed bet, so the selections are cleared
		// and the success screen is opened before this screen finishes.
		publicMethod.dismissDialog(progressDialog);
		progressDialog = null;
		if(userInfoTag.equals(xmlRecord)){
			refreshBalance((ReturnBean)bean);
		}else if (bean instanceof ReturnBean) {
			ReturnBean returnBean = (ReturnBean) bean;
			clearBetData();
			resetBetCalculator();
			goToBetSuccess(returnBean);
			finish();
		}
	}

	@Override
	public void errorCode_ERROR(String message, String errorCode,
			String responseText, String xmlRecord) {

	}

	/**
	 * 初始化富文本
	 */
	public SpannableString buildPassRuleText() {
		// The red span covers only "(必选)", which starts right after "过关方式:".
		SpannableString passRuleText = null;
		String normalPartOne = "过关方式:";
		String redPartTwo = "(必选)";
		String passRuleStr = normalPartOne + redPartTwo;
		passRuleText = new SpannableString(passRuleStr);
		ForegroundColorSpan span = new ForegroundColorSpan(getResources()
				.getColor(R.color.red));
		passRuleText.setSpan(span, normalPartOne.length(), passRuleStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return passRuleText;
	}

	/**
	 * 过关方式字体显示
	 *
	 * @param templateTextView
	 * @param start
	 * @param end
	 * @param what
	 * @param color
	 */
	public void setColoredText(TextView templateTextView, int start, int end,
			String what, int color) {
		// The colour span covers characters from start up to, but not including, end. The text is
		// set as an editable buffer.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(what);
		builder.setSpan(new ForegroundColorSpan(color), start, end,
				Spannable.SPAN_COMPOSING);
		templateTextView.setText(builder, TextView.BufferType.EDITABLE);
	}

	private void showConfirmPopup(String title, String contentString) {
		commonPopWindow.setCancelable(true);
		// Yes/no popup whose answer goes to AnswerTextWatcher; keepBetFlag tells which question is
		// being asked.
		commonPopWindow.setTitleAndContent(title, contentString);
		commonPopWindow.showAtParent(mainLayout);
		commonPopWindow.setConfirmText("是");
		commonPopWindow.setCancelText("否");
		commonPopWindow.setPopWindowListener(new AnswerTextWatcher(this));
	}



	@Override
	public void onBatchCodeResult(CurrentBatchCodeBean currentBatchCodeBean, int lotnoPosition,
			String tag) {

	}

	@Override
	public void onOrderResult(String orderList, ReturnBean returnBean, String tag) {
		infoUpdater.handleResponse(returnBean, tag, "single");
	}

	@Override
	public void onCurrentBatchCode(CurrentBatchCodeBean currentBatchCodeBean, String tag) {

	}

	@Override
	public void onPrizeInfoResult(List<PrizeInfoBean> beans, String statisticsModel, String key) {

	}

	@Override
	public void onReturnResult(ReturnBean returnBean, String tag) {

	}

	@Override
	public void onRequestResult(String tag, ReturnBean returnBean) {

	}

	@Override
	public void errorCallBack(String errorCode, String message, String tag,String response) {
		// Error handling is posted to the UI thread because this callback may arrive off it; the
		// tag is passed twice.
		runOnUiThread(new QuestionSelectListener(this,message,tag,tag));
	}

	/**
	 * 充值
	 */
	final void gotoRecharge(String hintMessage) {
		Intent intent = new Intent(this, RechargeActivity.class);
		// A coupon lowers the order amount shown on the recharge screen. For example, totalMoney
		// 30 with a coupon of 5 shows "25元". Request code 1000 makes a successful recharge close
		// this screen.
		if(publicMethod.hasCoupon(betPojo)){
			totalMoney -= (long) betPojo.getArgument();
			intent.putExtra("couponAmount",betPojo.getArgument()+"元");
		}
		intent.putExtra("orderAmount", totalMoney+"元");
		intent.putExtra("isDirectionPay", true);
		startActivityForResult(intent, 1000);
		ToastUtils.showMessage(this, hintMessage);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removing the callback and cancelling pending requests keeps replies from arriving while
		// the screen is paused.
		lotteryService.removeLotteryCallback(this);
		lotteryService.cancelRequests();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		lotteryService.addLotteryCallback((LotteryCallback) this);
		lotteryService.addAnalysisCallback(this);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onSelect(String lotno) {
		// Called with the lottery number chosen in the bet-site popup.
		requestBetSites(lotno);
	}

	private void requestBetSites(String lotno) {
		try {
			// The null check stops a second bet-site request while one is in flight. The order
			// fields are filled without a password before sending.
			if(progressDialog==null){
				progressDialog = publicMethod.showLoadingDialog(context);
				fillBetParams(false);
				lotteryService.requestBetSites(betPojo, lotno, betSitesRequestTag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initBetSites(){
		try {
			// Runs only when AppConstants.isPreview is set, the user is logged in and the buy is
			// not a lottery-money buy. The icon becomes visible when the cached site list parses
			// to at least one entry, and the click listener is attached whenever the cached string
			// is non-empty.
			if(AppConstants.isPreview && userUtils.isLogin() && !betPojo.isLotteryMoneyBuy()){
				String lotteryBetSitesList = shellRW.getPreferences("lotterybetsites").getString("lotterybetsiteslist", "");
				if(!TextUtils.isEmpty(lotteryBetSitesList)){
					List<LotteryBetSitesBean> betSitesList =JsonUtils.parseArray(lotteryBetSitesList, LotteryBetSitesBean.class);
					if(userUtils.isLogin()&&betSitesList!=null&&betSitesList.size()>0){
						lotteryBetSitesIcon.setVisibility(View.VISIBLE);
					}
					lotteryBetSitesIcon.setOnClickListener(new CustomRateWatcher(this,betSitesList));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the balance off the UI thread and shows it in the pay-password panel.
	 */
	class BalanceQueryTask extends AsyncTask<String,Object,ReturnBean>{

		@Override
		protected ReturnBean doInBackground(String... params) {
			return requestBalance(params);
		}

		@Override
		protected void onPostExecute(ReturnBean returnBean) {
			showBalance(returnBean);
		}

		protected ReturnBean requestBalance(String... params){
			return JsonUtils.parseObject(httpCommonInterfance.getBalance(params[0]),ReturnBean.class);
		}

		protected void showBalance(ReturnBean returnBean){
			publicMethod.dismissDialog(progressDialog);
			progressDialog = null;

			// Error code "0000" means success. The balance is divided by 100 for display, so
			// "1250" is shown as "12.5元"; an empty balance shows "0.00元". Any other code shows the
			// server message.
			if("0000".equals(returnBean.getErrorCode())){
				String balance = JsonUtils.getValue("balance",returnBean.getResult());
				payPwdLayout.setOrdermessage(calcTotalAmount()+"元","",TextUtils.isEmpty(balance)?"0.00元":(Double.valueOf(balance)/100d)+"元","");
			}else{
				ToastUtils.showMessage(context,returnBean.getMessage());
			}
		}
	}

	/**
	 * Sends params[0] and params[1] to the pay-password check in the background.
	 */
	class PayPwdVerifyTask extends AsyncTask<String,Object,String>{

		@Override
		protected String doInBackground(String... params) {
			return requestVerify(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleVerifyResult(result);
		}

		protected String requestVerify(String... params){
			return httpCommonInterfance.verifyPayPassword(params[0],params[1]);
		}

		protected void handleVerifyResult(String result){
			ReturnBean returnBean = JsonUtils.parseObject(result,ReturnBean.class);
			// On success, records that the password was verified together with the time, then
			// places the bet with the password. Either way the loading dialog is closed first.
			if ("0000".equals(returnBean.getErrorCode())) {
				shellRW.putBoolean("addInfo", "veryPayPassword", true);
				shellRW.putString("addInfo", "payPassWordTime", System.currentTimeMillis()+"");
				publicMethod.dismissDialog(progressDialog);
				progressDialog = null;
				placeBet(true);
			} else {
				publicMethod.dismissDialog(progressDialog);
				progressDialog = null;
				ToastUtils.showMessage(context, returnBean.getMessage());
			}
		}
	}


	/**
	 * List replies are not handled on this screen.
	 */
	@Override
	public void errorCode_SUCCESS(List<BaseBean> baseBeanList, String xmlData) {

	}
}
