/*
 * Confirmation screen after a withdrawal. It shows the withdrawn amount, account balance and
 * withdrawable balance, each passed as an intent extra with a fixed suffix appended. On creation
 * it requests one description property from QmcSystemService. A reply matching withdrawOkCode goes
 * through ResponseHandler to errorCode_SUCCESS, which writes the text into
 * rechargeDescriptionText. Both the back button and the return button simply finish the activity.
 */
package com.briderel.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.controller.service.QmcSystemService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import callbacks.RequestCallback;
import presenter.ErrorCallback;
import presenter.ResponseHandler;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 提款成功页
 *
 */
public class WithdrawMoneySuccessActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, RequestCallback{



	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageView;//右上角的图片
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;//右上角选项
	@InjectView(R.id.textWithdrawalSuccessValue)
	private TextView withdrawalValueText;//提款成功页 提款金额
	@InjectView(R.id.textBalanceSuccessValue)
	private TextView balanceValueText;//账户余额

	@InjectView(R.id.textDrawBalanceSuccessValue)
	private TextView drawBalanceValueText;//可提现余额
	@InjectView(R.id.rebackPersonalCenterBtn)
	private TextView rebackButton;//返回账户总览
	@InjectView(R.id.rechargeDescription)
	TextView rechargeDescriptionText;
	
	/**
	 * Raw extra strings, shown as they arrive without any number formatting.
	 */
	private String withdrawalMoney;//提款金额
	private String balance;//账户余额
	private String drawBalance;//可提现余额
	@Inject
	private QmcActivityManager qmcActivityManager;

	@Inject
	private QmcSystemService qmcSystemService;//各种提示文字
	private ResponseHandler responseHandler = new ResponseHandler(this);
	/**
	 * Sent as the request code and compared against each reply to pick out the description.
	 */
	private String withdrawOkCode = "WITHDRAW_OK_DESCRIPTION_CODE";
	private String descText = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_withdrawal_success);
		// Extras must load before initViews, which writes them into the text views.
		loadIntentExtras();
		initViews();
		registerCallbacks();
		qmcActivityManager.addActivity(this);
	}


	/**
	 * 注册
	 */
	private void registerCallbacks() {
		// Registering before requesting ensures the callback is in place when the reply arrives.
		qmcSystemService.addRequestCallback((RequestCallback)this);
		qmcSystemService.requestProperty("withdrawOkDes", withdrawOkCode);
	}

	private void initViews(){
		topImageView.setVisibility(View.GONE);
		topSelectButton.setVisibility(View.GONE);
		topTitleText.setText("\u63d0\u6b3e\u8be6\u60c5");
		backButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		rebackButton.setOnClickListener(this);
		// A missing extra shows as the text "null" followed by the suffix, since string
		// concatenation turns null into "null".
		withdrawalValueText.setText(withdrawalMoney+"\u5143");
		balanceValueText.setText(balance+"\u5143");
		drawBalanceValueText.setText(drawBalance+"\u5143");
	}

	/**
	 * 获取打包的Extras
	 */
	private void loadIntentExtras(){
		Intent intent = getIntent();
		withdrawalMoney = intent.getStringExtra("withdrawalMoney");
		balance = intent.getStringExtra("balance");
		drawBalance = intent.getStringExtra("drawBalance");
	}

	public void back(){
		WithdrawMoneySuccessActivity.this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both buttons lead to the same finish call.
		case R.id.backFinishBtn:
			back();
			break;
		case R.id.rebackPersonalCenterBtn:
			back();
			break;
		}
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
		// Undoes the addActivity call made in onCreate.
		qmcActivityManager.removeActivity(this);
	}

	@Override
	public void errorCode_SUCCESS(BaseBean bean, String requestCode) {
		try{
			// Only the description reply is handled. An empty value leaves the view's layout text
			// in place; otherwise the text is set and SuccessTitleRunnable is posted to run on the
			// view's queue after the update.
			if(withdrawOkCode.equals(requestCode)){
				String value = JsonUtils.getValue("value", ((ReturnBean) bean).getResult());
				if (!TextUtils.isEmpty(value)) {
					rechargeDescriptionText.setText(value);
					rechargeDescriptionText.post(new SuccessTitleRunnable(this));
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> beanList, String requestCode) {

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
		// Replies with other request codes are ignored before reaching ResponseHandler.
		if(withdrawOkCode.equals(requestCode)){
			responseHandler.handleResponse(bean, requestCode, "single");
		}
	}

}
