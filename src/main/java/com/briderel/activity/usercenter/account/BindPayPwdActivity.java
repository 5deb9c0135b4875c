/*
 * Screen for binding, changing or recovering the payment password. The mode comes from the
 * "initFlag" string extra, which onCreate reads once before initTitle uses it. initTitle sets the
 * title, the field labels and which rows are visible for each of four flag values, then reloads
 * the user and wires the listeners. submitPayPassword validates the inputs and starts the task
 * that matches the flag: BindPayPasswordTask for "bindPayPassword" and "betBindPayPassword",
 * UpdatePayPasswordTask for "updatePayPassword", and ForgetPayPasswordTask for
 * "forgetPayPassword". Each task reads the userno plus the payPassword and oldPassword fields set
 * during validation, and dismisses the loading dialog when it finishes.
 */
package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.ToastUtils;
import app.http.LotteryApi;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.CheckUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

public class BindPayPwdActivity extends QmcBaseActivity implements View.OnClickListener {
	
	@InjectView(R.id.backFinishBtn)
	private Button backFinishButton;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@Inject
	private CommonPopWindow commonPopWindow;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageViewUp;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	
	@InjectView(R.id.btn_confirm)
	private TextView confirmButton;
	/**
	 * Anchor view for the popup in showBindSuccessPopup.
	 */
	@InjectView(R.id.container)
	private LinearLayout container;
	
	@Inject
	private LotteryApi httpCommonInterfance;

	/**
	 * Among the four flags, this row stays visible only for "updatePayPassword", which is also the
	 * only mode that reads it.
	 */
	@InjectView(R.id.oldPayPasswordLayout)
	private RelativeLayout oldPayPasswordLayout;
	@InjectView(R.id.editOldPayPassword)
	EditText editOldPayPassword;

	@InjectView(R.id.textPayPassword)
	private TextView textPayPassword;
	@InjectView(R.id.editPayPassword)
	EditText editPayPassword;

	@InjectView(R.id.textPayPasswordConfirm)
	private TextView textPayPasswordConfirm;
	@InjectView(R.id.editPayPasswordConfirm)
	EditText editPayPasswordConfirm;

	/**
	 * Hidden only in "forgetPayPassword" mode, where the link would lead back to recovery.
	 */
	@InjectView(R.id.forgetPayPasswordLayout)
	private RelativeLayout forgetPayPasswordLayout;
	@InjectView(R.id.forgetPayPassword)
	private TextView forgetPayPassword;
	@Inject
	private PublicMethod publicMethod;
	private ProgressDialog progressDialog;
	@Inject
	private QmcActivityManager qmcActivityManager;

	/**
	 * Set only in "updatePayPassword" mode, where UpdatePayPasswordTask sends it.
	 */
	private String oldPassword;
	private String payPassword;
	private String emptyText;
	/**
	 * Null when the extra is missing. In that case no branch in initTitle matches and the layout
	 * keeps its defaults.
	 */
	private String initFlag;
	@Inject
	UserBean userBean;
	@Inject
	UserUtils userUtils;
	@InjectView(R.id.imgClearOldPayPassWord)
	ImageView clearOldPayPasswordImage;
	@InjectView(R.id.imgClearPayPassWord)
	ImageView clearPayPasswordImage;
	@InjectView(R.id.imgClearPayPasswordConfirm)
	ImageView clearPayPasswordConfirmImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.personal_personal_info_paypw);
		
		// Must run before initTitle, which chooses labels and visibility from the flag.
		loadInitFlag();
		initTitle();
		qmcActivityManager.addActivity(this);

	}

	private void loadInitFlag() {
		initFlag = getIntent().getStringExtra("initFlag");
	}

	private void initTitle() {

		topImageViewUp.setVisibility(View.GONE);
		topSelectButton.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		// The default title is set first, so any flag outside the four branches still gets a
		// title.
		topCenterTitle.setText("绑定支付密码");
		// "bindPayPassword" and "betBindPayPassword" give identical screens and differ only in how
		// callers open it.
		if ("bindPayPassword".equals(initFlag)) {
			topCenterTitle.setText("绑定支付密码");
			oldPayPasswordLayout.setVisibility(View.GONE);
			textPayPassword.setText("支付密码：");
			textPayPasswordConfirm.setText("确定支付密码：");
		}else if ("betBindPayPassword".equals(initFlag)) {
			topCenterTitle.setText("绑定支付密码");			
			oldPayPasswordLayout.setVisibility(View.GONE);
			textPayPassword.setText("支付密码：");
			textPayPasswordConfirm.setText("确定支付密码：");
		} else if ("updatePayPassword".equals(initFlag)) {
			topCenterTitle.setText("修改支付密码");
			textPayPassword.setText("新密码：");
			textPayPasswordConfirm.setText("确定密码：");
		} else if ("forgetPayPassword".equals(initFlag)) {
			forgetPayPasswordLayout.setVisibility(View.GONE);
			topCenterTitle.setText("找回支付密码");			
			oldPayPasswordLayout.setVisibility(View.GONE);
			textPayPassword.setText("新密码：");
			textPayPasswordConfirm.setText("确定密码：");
		}
		// Reloads the stored user that the validation and the tasks read.
		userBean = userUtils.getUserBean();
		bindListeners();
	}

	private void bindListeners() {
		backFinishButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		clearOldPayPasswordImage.setOnClickListener(this);
		clearPayPasswordImage.setOnClickListener(this);
		clearPayPasswordConfirmImage.setOnClickListener(this);
		forgetPayPassword.setOnClickListener(this);
		
		editOldPayPassword.addTextChangedListener(new OldPayPasswordTextWatcher(this));
		editOldPayPassword.setOnFocusChangeListener(new OldPayPasswordFocusListener(this));
		editPayPassword.addTextChangedListener(new PayPasswordTextWatcher(this));
		editPayPassword.setOnFocusChangeListener(new PayPasswordFocusListener(this));
		editPayPasswordConfirm.addTextChangedListener(new PayPasswordConfirmTextWatcher(this));
		editPayPasswordConfirm.setOnFocusChangeListener(new PayPasswordConfirmFocusListener(this));
	}

	public void back() {
		finish();
	}

	public void submitPayPassword() {

		payPassword = editPayPassword.getText().toString();
		// In update mode the old password is checked first with CheckUtil.checkPayPassword against
		// the bounds 6 and 16, and a failure returns before the new password is looked at.
		if ("updatePayPassword".equals(initFlag)) {
			oldPassword = editOldPayPassword.getText().toString();
			if (!CheckUtil.checkPayPassword(oldPassword, 6, 16)) {
				ToastUtils.showToast(this, R.string.pay_password_invalid_warning);
				return;
			}

		}
		// The checks on the new password run in order: mixed 6 to 16, different from the login
		// password, confirmation present, confirmation matching, then the comparison with the
		// account's hasPayPwd value.
		if (!CheckUtil.checkMixedPassword(payPassword, 6, 16)) {
					ToastUtils.showToast(this, R.string.password_mix_invalid_warning);
		} else if (userBean != null && payPassword.equals(userBean.getPassword())) {//支付密码不能与登录密码相同
					ToastUtils.showToast(this, R.string.pay_password_same_as_password);
		} else if ("".equals(editPayPasswordConfirm.getText().toString())) {
					ToastUtils.showToast(this, R.string.confirm_password_null);
		} else if (!isPasswordMatched()) {
					// Unlike the pay-info screen, a mismatch only shows a toast and keeps both
					// fields as typed.
					ToastUtils.showToast(this, R.string.password_diff_warning);
		} else if (isPasswordMatched() && userBean != null
						&& payPassword.equals(userBean.getUserAccountBean().getHasPayPwd())) {
					ToastUtils.showToast(this, R.string.password_same_as_oldPassword);
		} else{
					// The dialog is shown before the flag picks the task, and each task's
					// onPostExecute dismisses it.
					progressDialog =publicMethod.showLoadingDialog(this);
					if ("bindPayPassword".equals(initFlag)) {
							new BindPayPasswordTask().execute("");
					}else if ("betBindPayPassword".equals(initFlag)) {
							new BindPayPasswordTask().execute("");
					} else if ("updatePayPassword".equals(initFlag)) {
							new UpdatePayPasswordTask().execute("");
					}else if ("forgetPayPassword".equals(initFlag)) {
							new ForgetPayPasswordTask().execute("");
					}
		} 

	}

	/**
	 * 判断两次输入密码是否一致
	 */
	private boolean isPasswordMatched() {
		// Both sides are trimmed, so trailing spaces don't cause a mismatch, though the untrimmed
		// payPassword is what gets sent.
		String password = editPayPassword.getText().toString().trim();
		String confirmPassword = editPayPasswordConfirm.getText().toString().trim();
		return password.equals(confirmPassword);
	}

	private void openForgetQuestion() {
		// Opens BindQuestionActivity with "isforgetpwd" true, so recovery goes through the
		// security question.
		Intent intent = new Intent();
		intent.setClass(this, BindQuestionActivity.class);
		intent.putExtra("isforgetpwd", true);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backFinishBtn:
			PublicMethod.hideKeyboard(v);
			back();
			break;
		case R.id.btn_confirm:
			PublicMethod.hideKeyboard(v);
			submitPayPassword();
			break;
		case R.id.imgClearPayPasswordConfirm:
			editPayPasswordConfirm.setText(emptyText);
			break;
		case R.id.imgClearOldPayPassWord:
			editOldPayPassword.setText(emptyText);
			break;
		case R.id.imgClearPayPassWord:
			editPayPassword.setText(emptyText);
			break;
		case R.id.forgetPayPassword:
			openForgetQuestion();
			// Finishes after starting the question screen, so pressing back there does not return
			// here.
			finish();
			break;
		default:
			break;
		}
	}

	class ForgetPayPasswordTask extends AsyncTask<String, String, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			ReturnBean returnBean = null;
			String userNo = "";
			if (userBean != null) {
				userNo = userBean.getUserno();
			}

			String loginResult = httpCommonInterfance.modifyPayPassword(userNo, payPassword);
			if (loginResult != null && !"".equals(loginResult)) {
				returnBean = JsonUtils.fromJson(loginResult, ReturnBean.class);
			} else {
				returnBean = new ReturnBean();
			}
			return returnBean;
		}

		protected void onPostExecute(ReturnBean returnBean) {
			if ("0000".equals(returnBean.getErrorCode())) {
				// On success it finishes without calling setResult, so the caller gets the default
				// RESULT_CANCELED.
				ToastUtils.showToast(BindPayPwdActivity.this, returnBean.getMessage(), 0);
				finish();
			} else {
				ToastUtils.showToast(BindPayPwdActivity.this, returnBean.getMessage());
			}
			publicMethod.dismissDialog(progressDialog);
		}
	}

	class UpdatePayPasswordTask extends AsyncTask<String, String, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			ReturnBean returnBean = null;
			String userNo = "";
			if (userBean != null) {
				userNo = userBean.getUserno();
			}
			// Sends the old password together with the new one, so the server can verify the
			// current password.
			String loginResult = httpCommonInterfance.resetPayPassword(userNo, oldPassword, payPassword);
			if (loginResult != null && !"".equals(loginResult)) {
				returnBean = JsonUtils.fromJson(loginResult, ReturnBean.class);
			} else {
				returnBean = new ReturnBean();
			}
			return returnBean;
		}

		protected void onPostExecute(ReturnBean returnBean) {
			if ("0000".equals(returnBean.getErrorCode())) {
				ToastUtils.showMessage(BindPayPwdActivity.this, returnBean.getMessage());
				// Also finishes without a result, so callers can't tell from the result code that
				// the change succeeded.
				finish();
			} else {
				ToastUtils.showToast(BindPayPwdActivity.this, returnBean.getMessage());
			}
			publicMethod.dismissDialog(progressDialog);
		}
	}

	class BindPayPasswordTask extends AsyncTask<String, String, ReturnBean> {
		@Override
		protected ReturnBean doInBackground(String... params) {
			ReturnBean returnBean = null;
			String userNo = "";
			if (userBean != null) {
				userNo = userBean.getUserno();
			}
			// Sends the userno and the new password through setPayPasswordSimple, with no security
			// question.
			String loginResult = httpCommonInterfance.setPayPasswordSimple(userNo, payPassword);
			if (loginResult != null && !"".equals(loginResult)) {
				returnBean = JsonUtils.fromJson(loginResult, ReturnBean.class);
			} else {
				returnBean = new ReturnBean();
			}
			return returnBean;
		}

		protected void onPostExecute(ReturnBean returnBean) {
			if ("0000".equals(returnBean.getErrorCode())) {
				// Marks the cached account with "1" and saves it, then returns the same
				// "hasPayPwd" extra with RESULT_OK, matching BindPayInfoActivity apart from the
				// question.
				userBean.getUserAccountBean().setHasPayPwd("1");
				userUtils.saveUserBean(userBean);
				Intent intent = new Intent();
				intent.putExtra("hasPayPwd", "1");
				setResult(RESULT_OK, intent);
				finish();
			} else {
				// Other codes toast the server message and keep the screen open for another try.
				ToastUtils.showToast(BindPayPwdActivity.this, returnBean.getMessage());
			}
			publicMethod.dismissDialog(progressDialog);
		}
	}

	public void showBindSuccessPopup(){
		// Single-button popup with an empty title, closed by touching outside. Its listener is
		// attached after show.
		commonPopWindow.setSingleButtonMode(true);
		commonPopWindow.setTouchOutsideDismiss(true);
		commonPopWindow.setTitleAndContent("", "绑定成功");
		commonPopWindow.show(container);
		commonPopWindow.setPopWindowListener(new BindSuccessListener(this));		
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Starts the analytics session that onPause closes.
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
		// Unregisters the screen that onCreate added to the activity manager.
		qmcActivityManager.removeActivity(this);
	}

}
