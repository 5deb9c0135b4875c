/*
 * Binds a mobile number to the user's account in two steps, sending a verification code and then
 * confirming it, and can carry on into a recharge. The code button checks the number, runs
 * SendVerifyCodeTask and, on success, starts a 60-second countdown in CommonService; the service
 * reports back through onUpdateDownCountTime, which passes each value to a Handler. Confirm runs
 * BindPhoneTask. On error code "0000" it writes the number into the user bean and preferences. It
 * then returns the number as the result or, when turnType is "recharge", goes to real-name
 * verification or starts RechargeTask with the amount and payment options taken from the intent.
 * Marketing content is requested at start and shown through ResponseHandler callbacks, and every
 * service listener is removed in onDestroy.
 */
package com.briderel.activity.usercenter.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.controller.service.CommonService;
import com.briderel.controller.service.MarketingService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.model.recharge.RechargeDataBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.CheckUtil;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.CountDownListener;
import callbacks.MarketingCallback;
import presenter.ErrorCallback;
import presenter.ResponseHandler;
import prefs.ShellRW;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 绑定手机号
 */
public class BindingPhoneActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, MarketingCallback,
		 CountDownListener, AnalysisCallback2 {
	
	/**
	 * Handler message code for a countdown value that is not -1.
	 */
	private static final int MSG_COUNTDOWN_TICK = 2;
	
	/**
	 * Handler message code sent when the countdown reports -1.
	 */
	private static final int MSG_COUNTDOWN_END = 1;
	
	/**
	 * CommonService is shared, so countdown callbacks are acted on only when they carry this tag.
	 */
	private String countDownTag = "BindingPhoneActivity";
	
	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageViewUp;
	
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectBtn;
	
	@InjectView(R.id.btn_confirm)
	private TextView confirmButton;
	
	@InjectView(R.id.editPhone)
	EditText phoneEdit;
	
	@InjectView(R.id.btnYanZhengMa)
	TextView getCodeButton;
	
	@InjectView(R.id.edit_code)
	private EditText codeEdit;
	
	@InjectView(R.id.textCountDown)
	TextView countDownText;
	
	@InjectView(R.id.countdownLayout)
	LinearLayout countdownLayout;
	
	@InjectView(R.id.textResend)
	private TextView resendText;
	
	@InjectView(R.id.marketImage)
	private ImageView marketImage;
	
	@InjectView(R.id.marketText)
	private TextView marketText;
	
	@InjectView(R.id.imgClearPhoneNum)
	ImageView clearPhoneImage;
	
	@Inject
	private PublicMethod publicMethod;
	
	@Inject
	private QmcActivityManager qmcActivityManager;
	
	@Inject
	private LotteryApi httpCommonInterfance;
	
	@Inject
	private CommonService commonService;
	
	@Inject
	private MarketingService marketingService;
	
	@Inject
	private UserBean userBean;
	
	@Inject
	private UserUtils userUtils;
	
	@Inject
	private ShellRW rwPreferences;
	
	@Inject
	private RechargeTypeConfig rechargeTypeManger;
	
	@Inject
	private NumberBasket numberBasket;
	
	private ProgressDialog progressDialog;
	
	/**
	 * Set as a side effect of isPhoneValid, which trims the input; both network tasks read this
	 * field rather than the edit box.
	 */
	private String phoneNumber;
	
	private String verifyCode;
	
	/**
	 * From the intent; when true the recharge also submits the bet held in NumberBasket.
	 */
	private boolean isDirectionPay = false;
	
	private String payType = "";
	
	/**
	 * From the intent; the value "recharge" makes a successful bind continue into real-name
	 * verification or a recharge.
	 */
	private String turnType = "";
	
	private BetAndGiftPojo betAndGiftPojo;
	
	/**
	 * Marketing results are filtered by this tag in onMarketListLoaded.
	 */
	private String marketTag = "BindingPhoneActivity";
	
	/**
	 * Built with this activity as its callback, so handled marketing lists come back through
	 * errorCode_SUCCESS(List, String).
	 */
	protected ResponseHandler marketPresenter = new ResponseHandler(this);
	
	/**
	 * Recharge amount from the intent, 0 when absent, passed on to verification and to the
	 * recharge request.
	 */
	private int chargeAmount;
	
	private boolean isGoldLottery = false;
	
	private String goldExchangeAmount = "";
	
	private String couponId = "";
	
	private String rechargeChannel = "";
	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Views must be in place before initView touches them; marketing is then requested, and
		// the activity is registered with the manager.
		setContentView(R.layout.personal_personal_info_phone);
		
		initView();
		loadMarketing();
		qmcActivityManager.addActivity(this);
		
	}
	
	private void loadMarketing() {
		
		marketingService.addMarketingListener((MarketingCallback) this);
		marketingService.requestMarketInfo(marketTag, "7");
	}
	
	private void initView() {
		
		topImageViewUp.setVisibility(View.GONE);
		topSelectBtn.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		
		topCenterTitle.setText("绑定手机号");
		
		countDownText.setVisibility(View.GONE);
		userBean = userUtils.getUserBean();
		
		// getStringExtra returns null for an absent key, so the "" defaults of the string fields
		// below can become null.
		chargeAmount = getIntent().getIntExtra("chargeAmount", 0);
		isDirectionPay = getIntent().getBooleanExtra("isDirectionPay", false);
		payType = getIntent().getStringExtra("payType");
		turnType = getIntent().getStringExtra("turnType");
		goldExchangeAmount = getIntent().getStringExtra("goldExchangeAmount");
		isGoldLottery = getIntent().getBooleanExtra("goldLottery", false);
		couponId = getIntent().getStringExtra("couponId");
		rechargeChannel = getIntent().getStringExtra("rechargeChannel");
		
		bindListeners();
		
	}
	
	private void bindListeners() {
		
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		// The countdown area also acts as the resend button once a code has been sent.
		countdownLayout.setOnClickListener(this);
		clearPhoneImage.setOnClickListener(this);
		
		phoneEdit.addTextChangedListener(new CustomRateWatcher(this));
		phoneEdit.setOnFocusChangeListener(new BindPasswordCallback(this));
		
	}
	
	public void back() {
		
		finish();
	}
	
	/**
	 * isPhoneValid runs first because it refreshes phoneNumber, which BindPhoneTask then sends.
	 */
	public void bindPhone() {
		
		verifyCode = codeEdit.getText().toString();
		
		if (!isPhoneValid()) {
			ToastUtils.showErrorRes(this, R.string.phone_number_invalid_warning);
		} else if (verifyCode == null || "".equals(verifyCode)) {
			ToastUtils.showErrorRes(this, R.string.null_vetify_code);
		} else {
			// Confirm stays disabled while the request is in flight and is enabled again only on a
			// failed bind.
			confirmButton.setClickable(false);
			progressDialog = publicMethod.showLoadingDialog(this);
			new BindPhoneTask().execute("");
		}
	}
	
	/**
	 * Re-reads the stored user; only the flag value "1" counts as real-name checked.
	 */
	private boolean isRealNameChecked() {
		
		userBean = userUtils.getUserBean();
		return (userBean != null && userBean.getUserAccountBean() != null && "1".equals(userBean.getUserAccountBean().getIsNameCheck()));
	}
	
	/**
	 * Forwards the amount, direct-pay flag and pay type so the verification screen can go on to
	 * the recharge.
	 */
	private void goToRealNameVerify(int requestCode) {
		
		Intent intent = new Intent();
		intent.setClass(BindingPhoneActivity.this, VerifiedRealNameActivity.class);
		intent.putExtra("chargeAmount", chargeAmount);
		intent.putExtra("isDirectionPay", isDirectionPay);
		intent.putExtra("payType", payType);
		startActivityForResult(intent, requestCode);
		finish();
	}
	
	private void startRecharge() {
		
		new RechargeTask().execute("");
	}
	
	class RechargeTask extends AsyncTask<String, Void, ReturnBean> {
		
		@Override
		protected ReturnBean doInBackground(String... arg0) {
			
			return requestRecharge(arg0);
		}
		
		@Override
		protected void onPostExecute(ReturnBean result) {
			
			onRechargeResult(result);
		}
		
		/**
		 * Returns null when the API or the user is missing, which onRechargeResult ignores.
		 */
		protected ReturnBean requestRecharge(String... arg0) {
			
			ReturnBean returnBean = null;
			String response = null;
			
			if (httpCommonInterfance != null && userBean != null) {
				
				// Direct pay submits the bet from NumberBasket together with the recharge; without
				// a bet nothing is sent.
				if (isDirectionPay) {
					betAndGiftPojo = numberBasket.getBetAndGiftPojo();
					if (betAndGiftPojo != null) {
						// the response of the direction pay request is parsed below
						response = httpCommonInterfance.submitBetWithRecharge(betAndGiftPojo,
								rechargeTypeManger,
								buildRechargeData(chargeAmount, "", userBean.getUserAccountBean().getName(), 
										userBean.getUserAccountBean().getCertId(), "",
										userBean.getUserAccountBean().getMobileId()));
					}
				} else {
					response = httpCommonInterfance.submitRecharge(rechargeTypeManger, 
							buildRechargeData(chargeAmount, "", 
									userBean.getUserAccountBean().getName(),
									userBean.getUserAccountBean().getCertId(), "",
									userBean.getUserAccountBean().getMobileId()));
				}
				
				returnBean = JsonUtils.fromJson(response, ReturnBean.class);
				
			}
			
			return returnBean;
			
		}
		
		protected void onRechargeResult(ReturnBean result) {
			
			super.onPostExecute(result);
			// The dialog is dismissed and cleared before the result is examined, so it closes even
			// when the result is null.
			publicMethod.dismissDialog(progressDialog);
			progressDialog = null;
			if (result != null) {
				if ("0000".equals(result.getErrorCode())) {
					PublicMethod.openPayPage(BindingPhoneActivity.this,
							result,
							"银行卡大额支付",
							"ucfPay");
					finish();
				} else {
					ToastUtils.showToast(BindingPhoneActivity.this, result.getMessage());
				}
			}
		}
		
	}
	
	/**
	 * Collects the recharge fields in one bean; the amount is sent as text, for example 500
	 * becomes "500", and goldExchangeAmount fills both the gold charge amount and the direct
	 * charge amount.
	 */
	private RechargeDataBean buildRechargeData(int chargeAmount, String supportList, String name, String certId, String url, String mobileId) {
		
		RechargeDataBean rechargeData = new RechargeDataBean();
		rechargeData.setRechargeType(payType);
		rechargeData.setUserNo(userBean.getUserno());
		rechargeData.setAmount("" + chargeAmount);
		rechargeData.setIsGoldLottery(isGoldLottery);
		rechargeData.setGoldChargeAmt(goldExchangeAmount);
		rechargeData.setSupportList(supportList);
		rechargeData.setName(name);
		rechargeData.setCertId(certId);
		rechargeData.setUrl(url);
		rechargeData.setMobileId(mobileId);
		rechargeData.setCouponId(couponId);
		rechargeData.setRechargeChannel(rechargeChannel);
		rechargeData.setDirectionChargeAmount(goldExchangeAmount);
		
		return rechargeData;
	}
	
	/**
	 * Shares the phone check with bindPhone; a valid number also updates phoneNumber before the
	 * task reads it.
	 */
	public void sendVerifyCode() {
		
		if (!isPhoneValid()) {
			ToastUtils.showErrorRes(this, R.string.phone_number_invalid_warning);
		} else {
			// Blocks repeat sends from the countdown area while the request runs; a failed send
			// unblocks it.
			countdownLayout.setClickable(false);
			progressDialog = publicMethod.showLoadingDialog(this);
			new SendVerifyCodeTask().execute("");
		}
		
	}
	
	private boolean isPhoneValid() {
		
		phoneNumber = phoneEdit.getText().toString().trim();
		
		return CheckUtil.isMobileNumber(phoneNumber);
		
	}
	
	/**
	 * 发送验证码
	 */
	class SendVerifyCodeTask extends AsyncTask<String, Void, ReturnBean> {
		
		@Override
		protected ReturnBean doInBackground(String... arg0) {
			
			return requestVerifyCode(arg0);
		}
		
		@Override
		protected void onPostExecute(ReturnBean result) {
			
			onVerifyCodeResult(result);
		}
		
		protected ReturnBean requestVerifyCode(String... arg0) {
			
			String userNo = "";
			if (null != userBean) {
				userNo = userBean.getUserno();
			}
			
			// The "securityCode" argument is passed unchanged as the type of code requested for
			// this phone number.
			String response = httpCommonInterfance.sendVerifyCode(phoneNumber, userNo, "securityCode");
			
			ReturnBean returnBean = null;
			if (response != null && !"".equals(response)) {
				returnBean = JsonUtils.fromJson(response, ReturnBean.class);
			} else {
				returnBean = new ReturnBean();
			}
			
			return returnBean;
		}
		
		protected void onVerifyCodeResult(ReturnBean returnBean) {
			
			// On success the get-code button is hidden and the countdown area takes its place.
			if ("0000".equals(returnBean.getErrorCode())) {
				
				countdownLayout.setVisibility(View.VISIBLE);
				countDownText.setVisibility(View.VISIBLE);
				resendText.setText("后重发");
				// The listener is added before the countdown starts, and the tag ties later ticks
				// to this screen.
				commonService.addCountDownListener(BindingPhoneActivity.this);
				commonService.setCountDownRunning(true);
				commonService.startCountDown(60L, countDownTag);
				getCodeButton.setVisibility(View.GONE);
				
			} else {
				ToastUtils.showError(BindingPhoneActivity.this, returnBean.getMessage());
				countdownLayout.setClickable(true);
			}
			
			publicMethod.dismissDialog(progressDialog);
			
		}
	}
	
	class BindPhoneTask extends AsyncTask<String, Void, ReturnBean> {
		
		@Override
		protected ReturnBean doInBackground(String... arg0) {
			
			return requestBind(arg0);
		}
		
		@Override
		protected void onPostExecute(ReturnBean result) {
			
			onBindResult(result);
		}
		
		protected ReturnBean requestBind(String... arg0) {
			
			String userNo = "";
			if (null != userBean) {
				userNo = userBean.getUserno();
			}
			
			// Sends the number, the user number and the typed code with the operation "bind".
			String response = httpCommonInterfance.bindMobile(phoneNumber, userNo, verifyCode, "bind");
			
			ReturnBean returnBean = null;
			if (response != null && !"".equals(response)) {
				returnBean = JsonUtils.fromJson(response, ReturnBean.class);
			} else {
				returnBean = new ReturnBean();
			}
			
			return returnBean;
		}
		
		protected void onBindResult(ReturnBean returnBean) {
			
			if ("0000".equals(returnBean.getErrorCode())) {
				
				ToastUtils.showToast(BindingPhoneActivity.this, returnBean.getMessage());
				
				if (null != userBean) {
					// Updates the cached account and also writes the number to preferences under
					// group "addInfo", key "mobileid".
					userBean.getUserAccountBean().setMobileId(BindingPhoneActivity.this.phoneNumber);
					rwPreferences.putString("addInfo", "mobileid", BindingPhoneActivity.this.phoneNumber);
				}
				
				if (!TextUtils.isEmpty(turnType) && "recharge".equals(turnType)) {
					if (!isRealNameChecked()) {
						// 1003 is the request code passed to startActivityForResult for the
						// real-name screen.
						goToRealNameVerify(1003);
					} else {
						startRecharge();
					}
				} else {
					Intent intent = new Intent();
					intent.putExtra("phoneNumber", BindingPhoneActivity.this.phoneNumber);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
				
			} else {
				ToastUtils.showToast(BindingPhoneActivity.this, returnBean.getMessage());
				confirmButton.setClickable(true);
			}
			
			// Runs after any navigation above; when a recharge follows, RechargeTask dismisses
			// progressDialog again and sets it to null.
			publicMethod.dismissDialog(progressDialog);
			
		}
	}
	
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
			case R.id.backFinishBtn:
				PublicMethod.hideKeyboard(view);
				back();
				break;
			case R.id.btn_confirm:
				PublicMethod.hideKeyboard(view);
				bindPhone();
				break;
			case R.id.btnYanZhengMa:
				sendVerifyCode();
				break;
			// Tapping the countdown area sends a new code through the same path as the first
			// request.
			case R.id.countdownLayout:
				sendVerifyCode();
				break;
			case R.id.imgClearPhoneNum:
				phoneEdit.setText("");
				break;
		}
		
	}
	
	@Override
	public void onUpdateDownCountTime(long time, String tag) {
		
		// Only this screen's tag is handled. A time of -1 becomes MSG_COUNTDOWN_END and any other
		// value becomes MSG_COUNTDOWN_TICK, with the time in obj, so the handler does the view
		// work.
		if (countDownTag.equals(tag)) {
			Message message = handler.obtainMessage();
			message.obj = time;
			if (time == -1) {
				message.what = MSG_COUNTDOWN_END;
			} else {
				message.what = MSG_COUNTDOWN_TICK;
			}
			message.sendToTarget();
		}
		
	}
	
	/**
	 * Created when the activity is constructed, so it exists before any countdown callback can
	 * arrive.
	 */
	private Handler handler = new CountDownHandler(this);
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Stops this tag's countdown and detaches every listener so the shared services stop
		// calling into a destroyed activity.
		commonService.stopCountDown(countDownTag);
		commonService.removeCountDownListener(this);
		marketingService.removeMarketingListener(this);
		marketingService.release();
		qmcActivityManager.removeActivity(this);
	}
	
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
	
	@Override
	public void onMarketListLoaded(List<MarketBean> rechargeBeanList, String sign) {
		
		// Only lists requested with this screen's tag are passed on to the presenter.
		if (marketTag.equals(sign)) {
			marketPresenter.handleResponse(rechargeBeanList, "", "list");
		}
		
	}
	
	@Override
	public void onMarketResult(ReturnBean returnBean, String sign) {
		
	}
	
	@Override
	public void errorCallBack(String errorCode, String msg, String requestCode, String sign) {
		
	}
	
	@Override
	public void errorCode_SUCCESS(BaseBean baseBean, String sign) {
		
	}
	
	@Override
	public void errorCode_SUCCESS(List<BaseBean> listNeedJson, String sign) {
		
		// The raw List cast passes the BaseBean list to showMarketing, which fills the marketing
		// text and image.
		publicMethod.showMarketing(BindingPhoneActivity.this, (List) listNeedJson, marketText, marketImage);
		
	}
	
	@Override
	public void errorCode_ERROR(String errorCode, String msg, String des, String sign) {
		
	}
	
	/**
	 * Gives the presenter this activity as its context.
	 */
	@Override
	public Context getContext() {
		
		return this;
	}
	
}
