/*
 * Shows the user's bonus total and withdrawable cash, and converts an entered cash amount into
 * bonus through a background request. On creation it registers itself as callback with
 * MarketingService and BonusIncreasedService, and asks for a marketing notice. It then either
 * loads the balances or first opens UserLoginActivity under request code 1001 when no user is
 * logged in. Service results come back tagged with the string in bonusIncreasedCenter or
 * moneyRequest and are passed to resultHandler, and errorCode_SUCCESS tells them apart by that tag
 * to show the notice or the balances. A successful conversion opens TransformSuccessActivity under
 * request code 101, and onActivityResult then either refreshes the balances or closes this screen.
 */
package com.briderel.activity.usercenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.ToastUtils;
import app.http.LotteryApi;

import callbacks.AnalysisCallback2;
import callbacks.BonusDetailCallback;
import callbacks.MarketingCallback;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.usercenter.account.TransformDetailActivity;
import com.briderel.activity.usercenter.account.TransformSuccessActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.ScrollTextViewLayout;
import com.briderel.controller.service.BonusIncreasedService;
import com.briderel.controller.service.MarketingService;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentMoneyBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.List;

import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;

import roboguice.inject.InjectView;

/**
 * 红利 - 奖金增值
 */
public class BonusIncreasedActivity extends QmcBaseActivity implements
		OnClickListener, ErrorCallback, MarketingCallback, BonusDetailCallback, AnalysisCallback2 {

	/**
	 * Shared by the balance request and TransformTask, and handed to qmcErrorHandler in
	 * errorCallBack.
	 */
	protected ProgressDialog progressDialog;

	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@Inject
	private BonusIncreasedService bonusIncreasedService;
	@InjectView(R.id.topImageViewUp)
	private ImageView topArrow;
	@InjectView(R.id.topSelectBtn)
	private TextView selectButton;
	@InjectView(R.id.topTitleText)
	private TextView titleText;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout centerLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView centerTitle;
	@InjectView(R.id.messageShowText)
	private ScrollTextViewLayout messageShowLayout;
	@Inject
	LotteryApi httpCommonInterfance;

	@InjectView(R.id.holdBonusShow)
	private TextView holdBonusText;
	@InjectView(R.id.holdCashShow)
	private TextView holdCashText;
	@InjectView(R.id.investment)
	EditText investmentEdit;
	@InjectView(R.id.bonusMessageShow)
	TextView bonusMessageText;
	@InjectView(R.id.btn_transform)
	private TextView transformButton;
	
	@Inject
	private MarketingService marketingService;
	
	@InjectView(R.id.text_right)
	private TextView rightText;

	// 清空编辑框
	@InjectView(R.id.imgClearBonusIncreaseAmount)
	ImageView clearAmountBtn;

	private String userNo; // 用户ID

	@Inject
	private PublicMethod publicMethod;
	@Inject
	private QmcActivityManager qmcActivityManager;
	@Inject
	protected QmcErrorHandler qmcErrorHandler;

	private BaseBean baseResult; // 封装消息实体
	private CurrentMoneyBean currentMoney;
	@Inject
	private UserUtils userUtils ;
	
	/**
	 * Read from the intent and passed unchanged to TransformSuccessActivity.
	 */
	private boolean actionTurn;

	/**
	 * Built with this activity; onMarketingSuccess and onCurrentMoneyResult pass results to it
	 * together with their tag.
	 */
	private ResponseHandler resultHandler = new ResponseHandler(this);

	/**
	 * Request tags: the same strings are sent with each service request and compared in the
	 * callbacks, so a result carrying another tag is ignored.
	 */
	private String bonusIncreasedCenter = "bonusIncreasedCenter";
	private String moneyRequest = "moneyRequest";
	
	private String emptyValue = "";
	
    /**
     * Set by calculateBonus and sent by TransformTask as the bonus amount; stays empty until
     * calculateBonus runs.
     */
    String bonusAmount = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bonus_increased_activity_layout);
		qmcActivityManager.addActivity(this);
		// Callbacks are registered before the requests below are sent.
		marketingService.setMarketingCallback((MarketingCallback) this);
		bonusIncreasedService.setBonusDetailCallback((BonusDetailCallback) this);
		bonusIncreasedService.addCallback(this);

		readActionTurn();
		initViews();
		
		requestMarketing();
		checkLoginAndLoad();

	}

	/**
	 * 添加活动公告
	 */
	private void requestMarketing() {
		// The tag returned with the result lets onMarketingSuccess and errorCode_SUCCESS pick out
		// this notice.
		marketingService.requestMarketInfo(bonusIncreasedCenter, "5");
	}

	private void readActionTurn() {
		actionTurn = this.getIntent().getBooleanExtra("actionTurn", false);		
	}

	private void checkLoginAndLoad() {
		// When not logged in, the balances are loaded only after login returns RESULT_OK under
		// 1001 in onActivityResult.
		if(!userUtils.isLogin()){
			Intent intent = new Intent(BonusIncreasedActivity.this,
					UserLoginActivity.class);
			startActivityForResult(intent, 1001);
		} else {
			requestMoneyInfo();
		}
	}

	/**
	 * Also called after a successful conversion and after login, so userNo is reread each time;
	 * the loading dialog shown here is dismissed in showMoney.
	 */
	private void requestMoneyInfo() {
		userNo = userUtils.getUserBean().getUserno();
		progressDialog = publicMethod.showLoadingDialog(this);
		bonusIncreasedService.requestCurrentMoney(moneyRequest, userNo);
	}

	private void initViews() {
		topArrow.setVisibility(View.GONE);
		centerLayout.setVisibility(View.VISIBLE);
		centerTitle.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.GONE);
		centerTitle.setText("奖金增值");
		selectButton.setText("明细");
		

		bindListeners();
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		transformButton.setOnClickListener(this);
		selectButton.setOnClickListener(this);

		clearAmountBtn.setOnClickListener(this);

		investmentEdit
				.addTextChangedListener(new BonusAmountWatcher(this));
	}

	/**
	 * Scales the amount by 100 times the rate, truncates to whole cents and divides back. For
	 * example, 1000 gives 100400, then 1004.0, formatted to two decimals. Amounts from 100 to 999
	 * use 100.3, from 1000 to 4999 use 100.4, and 5000 and up use 100.5; below 100 the bonus stays
	 * 0.
	 */
	void calculateBonus(int amount) {
		double bonus = 0;
		if (amount >= 100 && amount <= 999) {
			bonus = amount * 100.3;

		} else if (amount >= 1000 && amount <= 4999) {
			bonus = amount * 100.4;
		} else if (amount >= 5000) {
			bonus = amount * 100.5;
		}
		// The int cast drops any fraction of a cent rather than rounding.
		bonusAmount = PublicMethod.formatTwoDecimals((((int) bonus) / (double) 100));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.backFinishBtn:
                BonusIncreasedActivity.this.finish();
                break;
            case R.id.topSelectBtn:
                openDetail();
                break;
            case R.id.imgClearBonusIncreaseAmount:
                investmentEdit.setText("");
                bonusMessageText.setText("每一笔增值就离梦想更近一步");
                break;
            case R.id.btn_transform:
                submitTransform();
                break;
		}

	}

	/**
	 * Checks in order: empty input, under 100, more than the cash balance, then network. Only when
	 * all pass is the dialog shown and TransformTask started.
	 */
	private void submitTransform() {
		if (TextUtils.isEmpty(investmentEdit.getText().toString())) {
			ToastUtils.showWarning(BonusIncreasedActivity.this, "请输入金额！");
		} else if (Integer.valueOf(investmentEdit.getText().toString()) < 100) {
			ToastUtils.showWarning(BonusIncreasedActivity.this, "输入金额不得少于100元！");
		} else if (Double
				.valueOf(investmentEdit.getText().toString()) > Double
				.valueOf(holdCashText.getText().toString())) {
			ToastUtils.showWarning(BonusIncreasedActivity.this, "现金余额不足！");
		} else {
			if (!PublicMethod.isNetworkAvailable(BonusIncreasedActivity.this)) {
				ToastUtils.showWarning(BonusIncreasedActivity.this, "网络不可用");
			} else {
				progressDialog = publicMethod.showLoadingDialog(this);
				new TransformTask().execute(new String[] { "" });
			}
		}
	}

	class TransformTask extends AsyncTask<String, Integer, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			ReturnBean returnBean = null;
			// Sends the user number, the raw amount text and the bonusAmount computed earlier.
			String resultJson = httpCommonInterfance.addPrize(userNo,
					investmentEdit.getText().toString(), bonusAmount);

			if (resultJson != null && !"".equals(resultJson)) {
				returnBean = JsonUtils.fromJson(resultJson,
						ReturnBean.class);
			} else {
				returnBean = new ReturnBean();
			}

			return returnBean;

		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			super.onPostExecute(result);
			// Dismissed before any branch, so the dialog closes whatever the outcome.
			publicMethod.dismissDialog(progressDialog);
			if ("0000".equals(result.getErrorCode())) {
				// On success the result body is parsed as a CurrentMoneyBean, and its incomeAmt is
				// passed on as the gains extra.
				CurrentMoneyBean currentMoney = JsonUtils.fromJson(result.getResult()
						.toString(), CurrentMoneyBean.class);
				String added = currentMoney.getIncomeAmt();

				Intent intent = new Intent(getApplicationContext(),
						TransformSuccessActivity.class);
				intent.putExtra("gains", added);
				intent.putExtra("actionTurn", actionTurn);
				BonusIncreasedActivity.this.startActivityForResult(intent, 101);
				StatisticsUtil.onEvent(BonusIncreasedActivity.this, "LJ_chengg");
			} else if ("9999".equals(result.getErrorCode())) {
				ToastUtils.showMessage(BonusIncreasedActivity.this, "请求异常");
			} else if("1005".equals(result.getErrorCode())){
				PublicMethod.handleErrorCode(BonusIncreasedActivity.this, result.getErrorCode(), result.getMessage());
			} else {
				if (!TextUtils.isEmpty(result.getMessage())) {
					ToastUtils.showMessage(BonusIncreasedActivity.this,
							result.getMessage());
				} else {
					ToastUtils.showMessage(BonusIncreasedActivity.this, "现金增值失败");
				}
			}
		}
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 101) {
				investmentEdit.setText("");
				bonusMessageText.setText("每一笔增值就离梦想更近一步");
				requestMoneyInfo();
			}else if(requestCode == 1001){
				requestMoneyInfo();
			}
		} else if (resultCode == RESULT_CANCELED){
			if (requestCode == 101) {
				setResult(RESULT_OK);
				this.finish();
			}
			if(requestCode == 1001){
				this.finish();
			}
		}
		
	}

	// 奖金增值明细
	private void openDetail() {
		// Passes the shown bonus text and the user number to the detail screen.
		Intent intent = new Intent(getApplicationContext(), TransformDetailActivity.class);
		intent.putExtra("currentBonus", holdBonusText.getText().toString());
		intent.putExtra("userNo", userNo);
		this.startActivity(intent);
	}

	@Override
	public void onMarketingResult(List<MarketBean> marketBeanList, String title) {
		
	}

	@Override
	public void onMarketingSuccess(ReturnBean returnBean, String titleInfo) {
		// Only results tagged with this screen's marketing tag are handled.
		if(bonusIncreasedCenter.equals(titleInfo)){
			resultHandler.handleResult(returnBean, titleInfo, "single");
		}
	}

	@Override
	public void onCurrentMoneyResult(ReturnBean returnBean, String titleInfo) {
		if(moneyRequest.equals(titleInfo)){
			resultHandler.handleResult(returnBean, titleInfo, "single");
		}
	}

	@Override
	public void onBonusIncreasedResult(ReturnBean returnBean, String titleInfo) {
		
	}

	@Override
	public void errorCallBack(String method, String errorCode, String message,
			String code) {
		// The handler gets the current dialog and this context before handling the error.
		qmcErrorHandler.setProgressDialog(progressDialog);
		qmcErrorHandler.setContext((Context) this);
		qmcErrorHandler.handleError(method, errorCode, message, code);
		
	}

	@Override
	public void errorCode_SUCCESS(BaseBean baseResult, String title) {
		// Dispatches by tag; any exception while parsing or showing is printed and not rethrown.
		try{
			if(bonusIncreasedCenter.equals(title)){
				publicMethod.showMarketMessage(baseResult,messageShowLayout);	
			}else if(moneyRequest.equals(title)){
				// The result body is parsed into a CurrentMoneyBean, kept in currentMoney and
				// shown.
				this.currentMoney = JsonUtils.fromJson(((ReturnBean) baseResult).getResult().toString(),CurrentMoneyBean.class);
				this.showMoney(this.currentMoney);
			}
		}catch(Exception e){
			e.printStackTrace();
		}		
	}

	/**
	 * Dismisses the dialog first; the views are left unchanged when the bean is null.
	 */
	private void showMoney(CurrentMoneyBean currentMoney) {
		publicMethod.dismissDialog(progressDialog);
		if (currentMoney != null) {
			holdBonusText.setText(currentMoney.getTotalIncomeAmt() + "元彩金");
			holdCashText.setText(currentMoney.getDrawBalance());
		}
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> baseResultList, String title) {
		
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void errorCode_ERROR(String method, String errorCode, String message,
			String code) {
		
	}

}
