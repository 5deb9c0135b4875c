/*
 * Withdrawal screen. It shows the withdrawable balance and bound card from the cached UserBean,
 * checks the amount the user enters, then opens a pay-password dialog to confirm. On creation it
 * registers with QmcSystemService and RechargeService and requests two text properties: the
 * withdrawal description and a bank notice. Replies matching either request code go to
 * ResponseHandler, and errorCode_SUCCESS stores the texts that the explanation and notice popups
 * later show. Replies from requestProperty reach onRequestSuccess or errorCallBack, which pass
 * them to WithdrawResultHandler as messages. A different card can be picked through
 * ChangeBankCardActivity; the result comes back in onActivityResult.
 */
package com.briderel.activity.usercenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.usercenter.account.BindPayInfoActivity;
import com.briderel.activity.usercenter.account.BindPayPwdActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.BindBankPopWindow;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.PayPwdDialog;
import com.briderel.controller.service.QmcSystemService;
import com.briderel.controller.service.RechargeService;
import com.briderel.model.BaseBean;
import com.briderel.model.BindCardBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import callbacks.AnalysisCallback2;
import callbacks.RechargeCallback;
import callbacks.RequestCallback;
import app.dialogs.ToastUtils;
import prefs.ShellRW;
import presenter.ErrorCallback;
import presenter.ResponseHandler;

import java.text.DecimalFormat;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 提款页面
 *
 */
public class WithdrawMoneyActivity extends QmcBaseActivity implements
		View.OnClickListener, ErrorCallback, RequestCallback, RechargeCallback, AnalysisCallback2 {
	/**
	 * Values of Message.what sent to WithdrawResultHandler. A success message carries the
	 * ReturnBean in obj; an error message carries a Bundle with "message" and "code".
	 */
	private static final int MSG_SUCCESS = 0;
	private static final int MSG_ERROR = 1;

	/**
	 * Card returned by ChangeBankCardActivity; once set, its number and name replace bankNo and
	 * bankName.
	 */
	private BindCardBean selectedBindCard;
	@InjectView(R.id.container)
	private LinearLayout container;
	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@Inject
	private BindBankPopWindow bindBankPopWindow;
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageView;
	@Inject
	CommonPopWindow commonPopWindow;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.text_drawBalance_value)
	TextView drawBalanceValue;//可提现余额
	@InjectView(R.id.bindBankLayout)
	private RelativeLayout bindBankLayout;//绑定银行卡的布局
	@InjectView(R.id.text_bank_value)
	private TextView bankValueText;//已绑定的银行卡名称
	@InjectView(R.id.edit_withdrawal_num)
	EditText withdrawalNumEdit;//提款的金额
	@InjectView(R.id.btn_confirm)
	TextView confirmButton;//确认

	@InjectView(R.id.textExplain)
	private LinearLayout explainLayout;//提现说明布局
	@InjectView(R.id.imgClearAmount)
	ImageView clearAmountImage;//清除已输入的金额
	@InjectView(R.id.bankCardNotify)
	private LinearLayout bankCardNotifyLayout;//银行维护通告
	@Inject
	PublicMethod publicMethod;//方法集
	@Inject
	private QmcActivityManager qmcActivityManager;//页面切换    销毁
	@Inject
	private QmcSystemService qmcSystemService;//各种提示文字
	@Inject
	RechargeService rechargeService;//充值
	@Inject private ShellRW shellRW;
	@Inject
	UserBean userBean;//用户信息
	@Inject
	UserUtils userUtils;
	/**
	 * Text of the amount field, captured at the start of each submit attempt.
	 */
	String withdrawalMoney;
	String balance;
	String drawBalance;
	/**
	 * Last four digits kept as a side effect of formatBankNo.
	 */
	private String bankNoTail;//银行卡尾号
	PayPwdDialog payPwdDialog = null;//支付密码弹框
	ProgressDialog progressDialog = null;
	/**
	 * Built around this activity, so parsed replies come back through its ErrorCallback methods.
	 */
	private ResponseHandler responseHandler = new ResponseHandler(this);
	private String withdrawTips;//提款说明的内容
	/**
	 * Also serves as the request code, so a reply is matched to its request by comparing against
	 * this string.
	 */
	private String withdrawDesCode = "WITHDRAW_DESCRIPTION_CODE";//各种提示内容
	private String bankCardDesCode = "withdraw_bankcard_description";//银行卡说明
	private String bankNotice;//银行维护通告
    /**
     * Pattern "0.00" always gives two decimals: 12.5 is shown as "12.50" and 3 as "3.00".
     */
    DecimalFormat amountFormat;// 金额保留两位小数
	/**
	 * Set to true just before submitWithdrawal writes the formatted amount back into the edit
	 * field.
	 */
	boolean amountFormatted = false;
	String bankNo;
	String bankName;

    /**
     * Receives messages from onRequestSuccess and errorCallBack, so those replies are handled on
     * the thread that owns this handler.
     */
    private Handler handler = new WithdrawResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_withdrawal);
		//各种提示文字
		withdrawTips = getResources().getString(R.string.with_draw_tips);
		// Views and user data are set up before the callbacks register and the property requests
		// go out, so a reply never arrives before the views exist.
		initViews();
		qmcActivityManager.addActivity(this);
		registerCallbacks();
		rechargeService.addRechargeCallback((RechargeCallback) this);
		// RechargeService is released in onDestroy, after this callback is removed.
		rechargeService.addCallback(this);
	}

	/**
	 * 注册
	 */
	private void registerCallbacks() {
		qmcSystemService.addRequestCallback((RequestCallback) this);
		//各种提示文字
		qmcSystemService.requestProperty("withdrawDes", withdrawDesCode);
		//银行维护通告
		qmcSystemService.requestProperty("bankCardNotify", bankCardDesCode);
	}

	private void initViews() {
		amountFormat = new DecimalFormat("0.00");// 金额保留两位小数
		userBean = userUtils.getUserBean();
		try {
			topImageView.setVisibility(View.GONE);
			topSelectButton.setText("\u5956\u91d1\u589e\u503c");
			topSelectButton.setOnClickListener(this);

			topCenterLayout.setVisibility(View.VISIBLE);
			topCenterTitle.setVisibility(View.VISIBLE);
			topTitleText.setVisibility(View.GONE);
			topCenterTitle.setText("\u6211\u8981\u63d0\u6b3e");
			SpannableString ss = new SpannableString("\u8bf7\u8f93\u5165\u60a8\u8981\u63d0\u73b0\u7684\u91d1\u989d");
			// AbsoluteSizeSpan with dip set to true fixes the hint at 14dp across the whole hint,
			// whatever the field's text size.
			ss.setSpan(new AbsoluteSizeSpan(14, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			withdrawalNumEdit.setHint(new SpannedString(ss));

			// Without account data, balance, drawBalance, bankNo and bankName stay null, so
			// submitWithdrawal later stops at its first bank check.
			if (userBean != null && userBean.getUserAccountBean() != null) {
				balance = userBean.getUserAccountBean().getBalance();
				drawBalance = userBean.getUserAccountBean().getDrawBalance();
				drawBalanceValue.setText(drawBalance);

				bankNo = getBankNo2();
				bankName = userBean.getUserAccountBean().getBankName();
				// Card shown as name plus the last four digits in brackets; a number ending in
				// 7890 shows as the bank name followed by "(7890)".
				bankValueText.setText(bankName + formatBankNo(bankNo));
			}
			setClickListeners();

			// Both listeners are given this activity so they can reach its fields.
			withdrawalNumEdit.addTextChangedListener(new WithdrawAmountWatcher(this));
			withdrawalNumEdit.setOnFocusChangeListener(new WithdrawFocusListener(this));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 点击事件
	 */
	private void setClickListeners(){
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);//确认
		explainLayout.setOnClickListener(this);//提现说明的会话框
		bindBankLayout.setOnClickListener(this);
		clearAmountImage.setOnClickListener(this);
		bankCardNotifyLayout.setOnClickListener(this);
	}

	public void back(View v) {
		finish();
	}

	/**
	 * 确认提款
	 */
	public void submitWithdrawal() {
        // Checks run in order and only the first failure is reported. The password dialog opens
        // only if every check passes.
        PublicMethod.hideKeyboard(withdrawalNumEdit);
		withdrawalMoney = withdrawalNumEdit.getText().toString();// 提款金额
		//是否添加安全信息,是否绑定过支付密码
		String hasPayPwd = shellRW.getString("addInfo", "hasPayPwd", "");
		if (TextUtils.isEmpty(bankName)) {//未选择银行
			ToastUtils.showShortToast(WithdrawMoneyActivity.this, "\u8bf7\u9009\u62e9\u94f6\u884c");
		} else if (TextUtils.isEmpty(bankNo)) {//银行卡号为空
			ToastUtils.showShortToastRes(WithdrawMoneyActivity.this, R.string.bank_num_isempty_warning);
		} else if (bankNo.length() < 14 || bankNo.length() > 20) {//银行卡号合法性判断
			ToastUtils.showShortToast(WithdrawMoneyActivity.this, "\u5361\u53f7\u6709\u8bef");
		} else if (TextUtils.isEmpty(withdrawalMoney)) {//提款金额为空
			ToastUtils.showShortToastRes(WithdrawMoneyActivity.this, R.string.null_withdrawal_money);
		} else if (Double.parseDouble(withdrawalMoney) <= 0) {//金额必须要大于0
			ToastUtils.showShortToastRes(WithdrawMoneyActivity.this,  R.string.withdrawal_money_less);
		} else if (Double.parseDouble(withdrawalMoney) > Double.parseDouble(drawBalanceValue.getText().toString())) {//超出可提现余额
			ToastUtils
					.showShortToastRes(this, R.string.over_balance);
		} else if (!"1".equals(hasPayPwd)) {//未绑定支付密码
            showNoticePopup("\u63d0\u793a", "\u4e3a\u4fdd\u8bc1\u60a8\u8d26\u6237\u7684\u5b89\u5168\u6027\uff0c\u8bf7\u5148\u7ed1\u5b9a\u652f\u4ed8\u5bc6\u7801\u3002");
		} else {
            // Made unclickable before the password dialog opens, so repeated taps cannot open
            // another dialog.
            confirmButton.setClickable(false);
			confirmWithdrawal();
		}

        //格式化用户输入的金额
        if (!TextUtils.isEmpty(withdrawalNumEdit.getText().toString())) {
            clearAmountImage.setVisibility(View.GONE);
            Double amount = Double.parseDouble(withdrawalNumEdit.getText().toString());
            if (withdrawalNumEdit.getText().toString().length() <= 13) {
                amountFormatted = true;
                withdrawalNumEdit.setText(amountFormat.format(amount));
            }
        }
	}

	//取读UserBean中的银行卡号
	private String getBankNo2() {
		// Assumes getUserAccountBean is non-null; initViews checks that before calling it.
		return userBean.getUserAccountBean().getBankNo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode first, so the custom result 1000 from the card picker is handled
		// apart from RESULT_OK.
		switch (resultCode){
			case RESULT_OK:
				// 1001 is the request used for BonusIncreasedActivity; a successful return there
				// closes this screen as well.
				if (requestCode == 1001) {
					finish();
				} else if (requestCode == 1002) {
					// Reloads the cached user so later reads see the updated account.
					userBean = userUtils.getUserBean();
					ToastUtils.showToast(this, "\u5b89\u5168\u652f\u4ed8\u4fe1\u606f\u5b8c\u5584\u6210\u529f!");
				}
				break;
			case 1000:
				// Needs both result and request code 1000 plus non-null data. The chosen card then
				// replaces bankNo and bankName, which submitWithdrawal checks.
				if (requestCode == 1000 && data != null) {
					selectedBindCard = (BindCardBean) data.getSerializableExtra("bindCardBean");
					if (null != selectedBindCard) {
						bankNo = selectedBindCard.getBankNo();
						bankName = selectedBindCard.getBankName();
						bankValueText.setText(bankName + formatBankNo(bankNo));
					}
				}
				break;
			default:
				break;
		}

	}

	@Override
	public void onClick(View v) {
		// Catches exceptions from any branch, including number parsing during submit, so a bad tap
		// does not crash the screen.
		try {
			switch (v.getId()) {
				case R.id.backFinishBtn:
					back(v);
					break;
				case R.id.topSelectBtn:
					Intent intent = new Intent(this, BonusIncreasedActivity.class);
					intent.putExtra("userNo", userBean.getUserno());
					startActivityForResult(intent, 1001);
					break;
				case R.id.btn_confirm:
					submitWithdrawal();

					// Logged on every confirm tap, including taps that fail the checks.
					StatisticsUtil.onEvent(this, "withdraw_confirm");
					break;
				case R.id.bindBankLayout:
					openBindBankCard();
					bindBankPending = false;
					break;
				case R.id.imgClearAmount://清除输入的金额
					withdrawalNumEdit.setText("");
					break;
				case R.id.bankCardNotify://银行维护通告的会话框
					showAlertPopup("\u94f6\u884c\u7ef4\u62a4\u516c\u544a", bankNotice,false,"\u786e\u5b9a","");
					break;
				case R.id.textExplain:
					showAlertPopup("\u63d0\u73b0\u8bf4\u660e", withdrawTips, false,"\u786e\u5b9a","");
					break;
				default:
					break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private boolean bindBankPending = false;


    @Override
    public void onRequestSuccess(ReturnBean responseObj) {
        Message msg = handler.obtainMessage();
        msg.obj = responseObj;
        msg.what = MSG_SUCCESS;
        msg.sendToTarget();
    }

    @Override
    public void errorCallBack(String requestType, String errorCode, String message, String errorId) {
        // Only message and error code go into the bundle; requestType and errorId are not
        // forwarded.
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("message", message);
        data.putString("code", errorCode);
        msg.setData(data);
        msg.what = MSG_ERROR;
        msg.sendToTarget();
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
	protected void onDestroy() {
		super.onDestroy();
		// Callbacks are removed before the service is released, so no reply reaches this activity
		// after teardown.
		rechargeService.removeCallback(this);
        rechargeService.release();
		qmcSystemService.unregisterCallback(this);
		qmcActivityManager.removeActivity(this);

	}

	@Override
	public void onPartialResult(ReturnBean bean, String requestCode) {
	}


	@Override
	public void errorCode_SUCCESS(BaseBean bean,String requestCode) {
		try{
			if(withdrawDesCode.equals(requestCode)){
				// Reads "value" from the result JSON; an empty value keeps the description loaded
				// from resources in onCreate.
				String value = JsonUtils.getValue("value", ((ReturnBean) bean).getResult());
				if (!TextUtils.isEmpty(value)) {
					withdrawTips = value;
				}
			}else if(bankCardDesCode.equals(requestCode)){
				String value = JsonUtils.getValue("value", ((ReturnBean) bean).getResult());
				// Spaces are stripped first, so a notice of only spaces hides the notice bar just
				// like an empty one.
				if (!TextUtils.isEmpty(value.replace(" ",""))) {
					bankNotice = value;
					bankCardNotifyLayout.setVisibility(View.VISIBLE);
				}else{
					bankCardNotifyLayout.setVisibility(View.GONE);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> bean,String requestCode) {
	}

	@Override
	public void errorCode_ERROR(String type, String errorCode, String message, String errorId) {
	}

	@Override
	public Context getContext() {
		return null;
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSingleResult(ReturnBean bean, String requestCode) {
		// Only replies to the two property requests go on to ResponseHandler; all others are
		// ignored.
		if(withdrawDesCode.equals(requestCode) || bankCardDesCode.equals(requestCode)){
			responseHandler.handleResponse(bean, requestCode, "single");
		}
	}

	//选择新的银行卡
	private void openBindBankCard() {
		// The card passed to the picker always comes from the account data, not from a card chosen
		// earlier.
		Intent intent = new Intent(this, ChangeBankCardActivity.class);
		BindCardBean defBindCard = new BindCardBean();
		defBindCard.setBankUserName(userBean.getUserAccountBean().getBankUserName());
		defBindCard.setBankNo(userBean.getUserAccountBean().getBankNo());
		defBindCard.setBankName(userBean.getUserAccountBean().getBankName());
		intent.putExtra("bindCardBean", defBindCard);
		this.startActivityForResult(intent, 1000);
	}


		private String formatBankNo(String bankno) {
		try{
			// A number longer than four characters is cut to its last four, so "6222021234567890"
			// becomes "(7890)". Anything shorter is bracketed whole, so "123" becomes "(123)" and
			// "" becomes "()".
			if (!TextUtils.isEmpty(bankno) && bankno.length() > 4) {
				bankNoTail = bankno.substring(bankno.length() - 4, bankno.length());
				bankno = "(" + bankNoTail + ")";
			} else {
				bankno = "(" + bankno + ")";
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return bankno;
	}


    /**
     * android手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try{
                    // The back key closes an open popup first; only when none is showing does it
                    // close the screen.
                    if (commonPopWindow != null && commonPopWindow.isShowing()) {
                        commonPopWindow.dismiss();
                    }else {
                        finish();
                    }
                    break;
                }catch(Exception e){
                	e.printStackTrace();
                }
		}
		return false;
	}


	/**
	 * 提现说明/银行维护公告的会话框
	 * @param title		标题
	 * @param message	内容
	 * @param cancelable	是否可取消
	 * @param oktxt		确定按钮的文字
	 * @param cancelTxt		取消按钮的文字
	 */
	private void showAlertPopup(String title,String message,boolean cancelable,String oktxt,String cancelTxt){
		//如果会话框处于打开状态,则先关闭在打开
		if(commonPopWindow.isShowing()){
			commonPopWindow.dismiss();
		}
		// The texts are set after showAt, and updateView then refreshes the shown popup with them.
		commonPopWindow.setCancelable(cancelable);
		commonPopWindow.setContent(title, message);
		commonPopWindow.showAt(container);
		commonPopWindow.setConfirmText(oktxt);
		commonPopWindow.setCancelText(cancelTxt);
		commonPopWindow.updateView();
		// A new listener is attached on each call, replacing the previous one.
		commonPopWindow.setPopWindowListener(new WithdrawPopupListener(this));
	}

	/**
	 * 弹出支付密码输入框
	 */

	private void confirmWithdrawal() {
		try {
			userBean.getUserAccountBean().getBalance();
			payPwdDialog = new PayPwdDialog(this);
			payPwdDialog.show();
			// The amount field's text plus a suffix is shown as the amount; the other three
			// arguments are left empty.
			payPwdDialog.setAmount(withdrawalNumEdit.getText().toString() + "\u5143", "", "", "");
			payPwdDialog.showDefaultPrompt();
			payPwdDialog.onStatusChanged(0);
			payPwdDialog.setCallback(new WithdrawPasswordCallback(this));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

    private void showNoticePopup(String title, String message) {
        // Single-button, cancelable popup; its listener is WithdrawConfirmListener rather than the
        // one used by showAlertPopup.
        commonPopWindow.setCancelable(true);
        commonPopWindow.setSingleButton(true);
        commonPopWindow.setContent(title, message);
        commonPopWindow.showAt(container);
        commonPopWindow.setPopWindowListener(new WithdrawConfirmListener(this));
    }


    /**
     * 跳到绑定支付密码的页面
     */
    final void openBindPayPage() {
        // Reads the user fresh from userUtils. A non-empty safe question leads to
        // BindPayPwdActivity with an initFlag extra; otherwise the user goes to
        // BindPayInfoActivity.
        if (!TextUtils.isEmpty(userUtils.getUserBean().getUserAccountBean().getSafeQuestion())) {
            Intent intent = new Intent(this, BindPayPwdActivity.class);
            intent.putExtra("initFlag", "betBindPayPassword");
            startActivity(intent);
        } else {
            startActivity(new Intent(this, BindPayInfoActivity.class));
        }
    }

}
