/*
 * Login screen that sends the account, the password and a picture check code together with the
 * server key of that picture, and on success stores the user and closes itself. CheckCodeLoadTask
 * fetches a picture and its key into keyString. LoginTask sends the fields snapshotted by
 * loginCheck along with that key. Every failed login fetches a new picture, so each attempt pairs
 * the typed code with the latest key. Preferences under "addInfo" keep the auto_login choice and
 * the last account between visits.
 */
package com.briderel.activity.common.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.contansts.AppConstants;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import app.http.LotteryApi;
import prefs.ShellRW;

import roboguice.inject.InjectView;

/**
 * 用户登录: account name, password and the picture check code. On success the user is saved,
 * the account name remembered, and every login screen closed. Opened with isLoginErrorFlag when a
 * request found the session ended, which shows a notice first.
 */
public class UserLoginActivity extends QmcBaseActivity implements View.OnClickListener {

	@InjectView(R.id.btn_back)
	private Button btn_back;
	@InjectView(R.id.btn_login)
	private TextView btn_login;
	@InjectView(R.id.btn_register)
	private TextView btn_register;
	@InjectView(R.id.editUsername)
	EditText accountEdit;
	@InjectView(R.id.editPassword)
	EditText passwordEdit;
	@InjectView(R.id.editCheckCode)
	private EditText editCheckCode;
	@InjectView(R.id.checkCodeBtn)
	private ImageView checkCodeBtn;
	@InjectView(R.id.imgClearUsername)
	ImageView clearAccountImage;
	@InjectView(R.id.imgClearPassword)
	ImageView clearPasswordImage;
	@InjectView(R.id.showPwdBtn)
	private ImageView showPwdBtn;
	@InjectView(R.id.btn_check_off)
	CheckBox autoLoginCheck;
	@InjectView(R.id.textFindBackPssword)
	private TextView textFindBackPssword;
	@InjectView(R.id.container)
	private RelativeLayout container;

	@Inject
	private Context context;
	@Inject
	LotteryApi httpCommonInterfance;
	@Inject
	private PublicMethod publicMethod;
	@Inject
	private QmcActivityManager qmcActivityManager;
	@Inject
	private CommonPopWindow commonPopWindow;
	@Inject
	ShellRW shelw;
	@Inject
	private UserBean userBean;
	@Inject
	private UserUtils userUtils;

	/**
	 * Set by loginCheck just before LoginTask starts, and closed in LoginTask.onPostExecute
	 * through dismissProgress.
	 */
	private ProgressDialog progressDialog;
	/**
	 * false keeps the password masked; each press of showPwdBtn flips it.
	 */
	private boolean pwdVisible = false;
	/**
	 * userName, userPwd and inputCode are trimmed snapshots taken by loginCheck, so the request
	 * and the saved user use the text as it was at the moment of the press, even if the fields
	 * change while the task runs.
	 */
	private String userName = "";
	private String userPwd = "";
	private String inputCode = "";
	/** Server key of the check code picture on screen. */
	private String keyString = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.login_user);
			btn_back.setOnClickListener(this);
			btn_login.setOnClickListener(this);
			btn_register.setOnClickListener(this);
			clearAccountImage.setOnClickListener(this);
			clearPasswordImage.setOnClickListener(this);
			showPwdBtn.setOnClickListener(this);
			checkCodeBtn.setOnClickListener(this);
			textFindBackPssword.setOnClickListener(this);
			accountEdit.setOnFocusChangeListener(new UserLoginAccountClearFocusListener(this));
			passwordEdit.setOnFocusChangeListener(new UserLoginPasswordClearFocusListener(this));
			editCheckCode.setOnFocusChangeListener(new UserLoginFocusHideListener(this));
			// With no stored value the box starts checked.
			autoLoginCheck.setChecked(shelw.getBoolean("addInfo", "auto_login", true));
			autoLoginCheck.setOnCheckedChangeListener(new UserLoginAutoLoginListener(this));
			// Prefills the account stored by the last successful login, or leaves the field empty.
			accountEdit.setText(shelw.getString("addInfo", "Account", ""));
			qmcActivityManager.addActivity(this);
			qmcActivityManager.addLoginActivity(this);
			// A picture and its key are requested on every creation, before any login can be
			// pressed.
			refreshCheckCode();
			// Without isLoginErrorFlag in the intent the screen opens with no notice.
			if (getIntent().getBooleanExtra("isLoginErrorFlag", false)) {
				commonPopWindow.setContent("温馨提示", "登录已失效，请重新登录");
				commonPopWindow.setConfirmListener(new UserLoginDialogListener(this));
				commonPopWindow.showAt(container);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_login:
				loginCheck();
				break;
			case R.id.btn_register:
				startActivity(new Intent(context, RegisterActivity.class));
				break;
			case R.id.imgClearUsername:
				accountEdit.setText("");
				break;
			case R.id.imgClearPassword:
				passwordEdit.setText("");
				break;
			case R.id.showPwdBtn:
				pwdVisible = !pwdVisible;
				passwordEdit.setTransformationMethod(pwdVisible ? HideReturnsTransformationMethod.getInstance()
						: PasswordTransformationMethod.getInstance());
				// Puts the cursor back at the end of the text after the transformation method is
				// swapped.
				passwordEdit.setSelection(passwordEdit.getText().length());
				break;
			case R.id.checkCodeBtn:
				// A tap on the picture fetches a new one and empties the code field.
				refreshCheckCode();
				break;
			case R.id.textFindBackPssword:
				startActivity(new Intent(context, FindBackPasswordActivity.class));
				break;
			default:
				break;
		}
	}

	/**
	 * OK on the session notice: the old account is cleared from the fields so a new login starts
	 * clean.
	 */
	void handleDialogConfirm() {
		// Only the password is cleared and focused; the account text stays as it was.
		passwordEdit.setText("");
		passwordEdit.requestFocus();
	}

	private void loginCheck() {
		userName = accountEdit.getText().toString().trim();
		userPwd = passwordEdit.getText().toString().trim();
		inputCode = editCheckCode.getText().toString().trim();
		// Checks run in the order account, password, code, and only the first empty one is
		// reported; e.g. an empty account and an empty code show only the account warning.
		if (TextUtils.isEmpty(userName)) {
			showTips(getResources().getString(R.string.login_username_isempty_warning));
		} else if (TextUtils.isEmpty(userPwd)) {
			showTips(getResources().getString(R.string.register_password_isempty_warning));
		} else if (TextUtils.isEmpty(inputCode)) {
			showTips(getResources().getString(R.string.check_code_null));
		} else {
			// The dialog stays up until LoginTask reaches onPostExecute.
			progressDialog = publicMethod.showLoadingDialog(context);
			new LoginTask().execute("");
		}
	}

	private void showTips(String tip) {
		commonPopWindow.setContent("温馨提示", tip);
		commonPopWindow.showAt(container);
	}

	/** A new picture makes the typed code invalid, so the field is cleared. */
	private void refreshCheckCode() {
		editCheckCode.setText("");
		new CheckCodeLoadTask().execute("");
	}

	private void dismissProgress() {
		// A screen that is already finishing skips the dismissal.
		if (!isFinishing()) {
			publicMethod.dismissDialog(progressDialog);
		}
	}

	class LoginTask extends AsyncTask<String, Integer, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			// Auto-login is sent as "1" or "0", taken from the box's state when the task runs.
			String isAutoLogin = autoLoginCheck.isChecked() ? "1" : "0";
			String obj = httpCommonInterfance.loginByCode(userName, userPwd, isAutoLogin, keyString, inputCode);
			// An empty response is replaced by a fresh ReturnBean instead of being parsed.
			return TextUtils.isEmpty(obj) ? new ReturnBean() : JsonUtils.parseObject(obj, ReturnBean.class);
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			dismissProgress();
			// Only the error code "0000" counts as success; any other code, including a null one,
			// takes the failure branch.
			if ("0000".equals(result.getErrorCode())) {
				userBean = JsonUtils.parseObject(result.getResult(), UserBean.class);
				// The typed name and password are written onto the parsed user before it is saved.
				userBean.setUserName(userName);
				userBean.setPassword(userPwd);
				// The access token becomes the shared AppConstants.loginUserId.
				AppConstants.loginUserId = userBean.getAccessToken();
				shelw.putBoolean("addInfo", "auto_login", autoLoginCheck.isChecked());
				shelw.putString("addInfo", "Account", userName);
				userUtils.saveUser(userBean);
				// RESULT_OK tells a screen that started this one for a result that the login went
				// through.
				setResult(RESULT_OK);
				qmcActivityManager.finishLoginActivities();
				finish();
			} else {
				// A new picture is fetched so the next attempt needs a new code; a fixed message
				// is shown when the server sends none.
				refreshCheckCode();
				showTips(TextUtils.isEmpty(result.getMessage()) ? "登录失败，请稍后重试" : result.getMessage());
			}
		}
	}

	class CheckCodeLoadTask extends AsyncTask<String, Integer, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			try {
				// Any exception, including one from the network call, turns into a null result.
				return JsonUtils.parseObject(httpCommonInterfance.getValidateCode(), ReturnBean.class);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			// A null result leaves the old picture and keyString in place.
			if (result == null) {
				return;
			}
			try {
				// The key is taken even when the error code is not "0000", so keyString always
				// follows the latest response.
				keyString = JsonUtils.getString("key", result.getResult());
				if ("0000".equals(result.getErrorCode())) {
					// The picture arrives as base64 under "image" in the result.
					checkCodeBtn.setImageBitmap(publicMethod.base64ToBitmap(JsonUtils.getString("image", result.getResult())));
				} else {
					// On an error code, a bundled error picture replaces the old one.
					Bitmap errBitmap = publicMethod.getBitmapFromResource(UserLoginActivity.this, R.drawable.error_check_code_img);
					checkCodeBtn.setImageBitmap(errBitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
