/*
 * Shows the payment settings menu with two entries: setting a payment password and the
 * password-free setting. The activity registers itself with the shared activity manager when
 * created and removes itself when destroyed. The password entry forwards the initFlag extra this
 * screen was launched with. The password-free entry first checks for a logged-in user and sends
 * the user to login when there is none.
 */
package com.briderel.activity.usercenter.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.setting.FreeSecretSettingActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.model.UserBean;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

/**
 * 支付设置
 * */
public class PaymentSettingsActivity extends QmcBaseActivity implements OnClickListener {

	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageUp;
	
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectText;
	
	@InjectView(R.id.btn_payment_password)
	private RelativeLayout paymentPasswordButton;

	@InjectView(R.id.btn_small_dense_free)
	private RelativeLayout freeSecretButton;

	/**
	 * Copied from the launching intent and passed unchanged to BindPayPwdActivity; null when the
	 * extra is absent.
	 */
	private String initFlag;

	@Inject
	private QmcActivityManager qmcActivityManager;

	@Inject
	private UserBean userBean;

	@Inject
	private UserUtils userUtils;

	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.personal_payment_settings);
		readInitFlag();
		initTopBar();
		
		// Paired with removeActivity in onDestroy.
		qmcActivityManager.addActivity(this);
	}


	/**
	 * topbar的显示和处理
	 */
	private void initTopBar(){
		// Hides the default title and selector and shows the centered title instead, then binds
		// the click listeners.
		topImageUp.setVisibility(View.GONE);
		topSelectText.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		topCenterTitle.setText("支付设置");
		bindClickListeners();
	}
	
	/**
	 * 监听注册
	 */
	private void bindClickListeners(){
		backButton.setOnClickListener(this);
		paymentPasswordButton.setOnClickListener(this);
		freeSecretButton.setOnClickListener(this);
	}
	
	/**
	 * 读取Intent传值
	 */
	private void readInitFlag() {
		Intent intent = getIntent();
		initFlag = intent.getStringExtra("initFlag");
	}
	
	/***
	 * 返回
	 */
	public void back(){
		finish();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backFinishBtn:
			back();
			break;
		// Opens the password screen for result with request code 103, carrying initFlag.
		case R.id.btn_payment_password:
			Intent intent = new Intent(PaymentSettingsActivity.this,BindPayPwdActivity.class);
			intent.putExtra("initFlag", initFlag);
			startActivityForResult(intent, 103);
			break;
		case R.id.btn_small_dense_free:
			goFreeSecretSettings();
			break;
		default:
			break;
		}
	}

	/**
	 * Reloads the user from userUtils, replacing the injected bean. With no user, the login screen
	 * opens for result with request code 1002; otherwise the password-free settings open without
	 * waiting for a result.
	 */
	private void goFreeSecretSettings() {
		Intent intent = new Intent();
		userBean = userUtils.getUserBean();
		if (userBean == null) {
			intent.setClass(this, UserLoginActivity.class);
			startActivityForResult(intent, 1002);
		} else {
			intent.setClass(this, FreeSecretSettingActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		qmcActivityManager.removeActivity(this);
	}
}
