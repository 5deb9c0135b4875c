/*
 * Collects a real name, an 18-character ID number, a bank and a card number, prefilling them from
 * the stored user account, then checks them and sends them to the server on a background task. The
 * boolean intent extra isWithdraw picks both the screen title and what happens after a successful
 * bind: it either opens WithdrawMoneyActivity or hands the values back to the caller as a
 * RESULT_OK intent. submitBindInfo copies the field texts into instance fields that validateInput
 * and BindInfoTask then read. On success the same values are written into the cached UserBean and
 * saved through UserUtils.
 */
package com.briderel.activity.usercenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.briderel.component.BindBankPopWindow;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.CheckUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

public class BindUserInfoActivity extends QmcBaseActivity implements OnClickListener{
	private ProgressDialog progressDialog;
	/**
	 * Filled from the views only in submitBindInfo; BindInfoTask reads these fields on its worker
	 * thread and again in onPostExecute, so they must be set before the task starts.
	 */
	private String realName, certId, bankName, bankNum;

	@Inject
	private BindBankPopWindow bindBankPopWindow; // 银行选择
	private boolean bankPopShown;

	/**
	 * Read once from the intent in readIntentExtras; false when the extra is absent.
	 */
	private boolean isWithdraw;

	@Inject
	private PublicMethod publicMethod;
	@Inject
	private LotteryApi httpCommonInterfance;
	@Inject
	private QmcActivityManager qmcActivityManager;
	@Inject
	private UserBean userBean;
	@Inject
	private UserUtils userUtils;

	@InjectView(R.id.container)
	private LinearLayout containerLayout;
	@InjectView(R.id.topTitleText)
	private TextView titleText;
	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout centerLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView centerTitle;
	@InjectView(R.id.topImageViewUp)
	private ImageView topArrow;
	@InjectView(R.id.topSelectBtn)
	private TextView selectButton;

	@InjectView(R.id.bindBankLayout)
	private RelativeLayout bindBankLayout;
	@InjectView(R.id.bindBankText)
	private TextView bindBankText;

	@InjectView(R.id.editRealName)
	EditText realNameEdit;
	@InjectView(R.id.imgClearRealName)
	ImageView clearRealNameBtn;
	@InjectView(R.id.editCertId)
	EditText certIdEdit;
	@InjectView(R.id.imgClearCertId)
	ImageView clearCertIdBtn;
	@InjectView(R.id.editBankNum)
	EditText bankNumEdit;
	@InjectView(R.id.imgClearBankNum)
	ImageView clearBankNumBtn;

	@InjectView(R.id.btnConfirm)
	private TextView confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_personal_info_userinfo);

		// Must run before initViews, which uses isWithdraw to choose the title.
		readIntentExtras();
		initViews();

		qmcActivityManager.addActivity(this);
	}

	private void initViews() {
		topArrow.setVisibility(View.GONE);
		selectButton.setVisibility(View.GONE);
		centerLayout.setVisibility(View.VISIBLE);
		centerTitle.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.GONE);

		if (isWithdraw) {
			centerTitle.setText("提现信息");
		} else {
			centerTitle.setText("实名认证");
		}

		// Replaces the injected bean with the one UserUtils holds; BindInfoTask later takes the
		// user number from it and writes the new account details back into it.
		userBean = userUtils.getUserBean();
		// The ID number is prefilled only when a name is stored; bank name and card number are
		// checked separately below.
		if (!TextUtils.isEmpty(userBean.getUserAccountBean().getName())) {
			realNameEdit.setText(userBean.getUserAccountBean().getName());
			// Puts the cursor after the prefilled name; any exception here is printed and the
			// remaining prefill still runs.
			try {
				realNameEdit.setSelection(userBean.getUserAccountBean()
						.getName().length());
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			certIdEdit.setText(userBean.getUserAccountBean().getCertId());
		}
		if (!TextUtils.isEmpty(userBean.getUserAccountBean().getBankName())) {
			bindBankText.setText(userBean.getUserAccountBean().getBankName());
			bankNumEdit.setText(userBean.getUserAccountBean().getBankNo());
		}
		bindListeners();
	}

	private void readIntentExtras() {
		isWithdraw = this.getIntent().getBooleanExtra("isWithdraw", false);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		bindBankLayout.setOnClickListener(this);

		clearRealNameBtn.setOnClickListener(this);
		clearCertIdBtn.setOnClickListener(this);
		clearBankNumBtn.setOnClickListener(this);

		realNameEdit.addTextChangedListener(new BindableClassesDatabase(this));
		realNameEdit.setOnFocusChangeListener(new BindUserFocusListener(this));

		certIdEdit.addTextChangedListener(new BindCertIdWatcher(this));
		certIdEdit.setOnFocusChangeListener(new BindCardFocusListener(this));

		bankNumEdit.addTextChangedListener(new BindBankNumWatcher(this));
		bankNumEdit.setOnFocusChangeListener(new BindPhoneFocusListener(this));
	}

	private void back() {
		this.finish();
	}

	private void submitBindInfo() {
		realName = realNameEdit.getText().toString();
		certId = certIdEdit.getText().toString();
		bankNum = bankNumEdit.getText().toString();
		bankName = bindBankText.getText().toString();

		// Every uppercase X becomes lowercase x before validation, so checkIdCard, the server and
		// the saved account all see the lowercase form.
		if (certId.contains("X")) {
			certId = certId.replace("X", "x");
		}

		if (validateInput()) {
			progressDialog = publicMethod.showLoadingDialog(this);
			new BindInfoTask().execute(new String[] { "" });
		}
	}

	/**
	 * Checks run in order and only the first failure is shown as a warning. For example, an ID of
	 * 17 characters passes both name checks and the empty check, then stops at the length check.
	 * Returns true only when every check passes.
	 */
	private boolean validateInput() {
		boolean flag = false;
		if (TextUtils.isEmpty(realName)) {
			ToastUtils.showWarningRes(BindUserInfoActivity.this,
					R.string.person_realname_isempty_warning);
		} else if (!CheckUtil.isValidRealName(realName)) {
			ToastUtils.showWarningRes(BindUserInfoActivity.this,
					R.string.person_realname_isnoright_warning);
		} else if (TextUtils.isEmpty(certId)) {
			ToastUtils.showWarningRes(BindUserInfoActivity.this,
					R.string.person_idcard_isempty_warning);
		} else if (certId.length() != 18) {
			ToastUtils.showWarningRes(BindUserInfoActivity.this,
					R.string.person_idcard_illegal_length);
		} else if (!"YES".equals(CheckUtil.checkIdCard(certId))) {
			ToastUtils.showWarning(BindUserInfoActivity.this, CheckUtil.checkIdCard(certId));
		} else if (TextUtils.isEmpty(bankNum)) {
			ToastUtils.showWarningRes(BindUserInfoActivity.this,
					R.string.bank_num_isempty_warning);
		} else if (bankNum.length() < 14 || bankNum.length() > 20) {
			ToastUtils.showWarning(BindUserInfoActivity.this, "卡号有误");
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backFinishBtn:
				PublicMethod.hideKeyboard(v);
				back();
				break;
			case R.id.btnConfirm:
				PublicMethod.hideKeyboard(v);
				submitBindInfo();
				break;
			case R.id.imgClearRealName:
				realNameEdit.setText("");
				break;
			case R.id.imgClearCertId:
				certIdEdit.setText("");
				break;
			case R.id.bindBankLayout:
				PublicMethod.hideKeyboard(v);
				showBankPicker(bindBankText, containerLayout);
				bankPopShown = false;
				break;
			case R.id.imgClearBankNum:
				bankNumEdit.setText("");
				break;
		}

	}

	// 弹出银行列表的方法
	private void showBankPicker(TextView bankText, View container) {
		// Returns at once while the picker is already open, so repeated taps do not reopen it.
		if (bindBankPopWindow.isShowing())
			return;

		String curBank = bankText.getText().toString();
		bindBankPopWindow.showPopWindow(container, curBank);
		// The listener is given bankText; submitBindInfo later reads the bank name back from that
		// same view.
		bindBankPopWindow.setOnBankSelectedListener(new BindTextSetter(this, bankText));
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
		qmcActivityManager.removeActivity(this);
	}

	class BindInfoTask extends AsyncTask<String, Integer, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {

			ReturnBean returnBean = null;

			String nameString = "";
			// When no user bean is available the request is sent with an empty user number.
			if (userBean != null) {
				nameString = userBean.getUserno();
			}

			String resultJson = httpCommonInterfance.bindCertIdBankCard(
					nameString, bankName, bankNum, realName, certId);

			// A null or empty response becomes a blank ReturnBean, so onPostExecute always
			// receives a non-null bean.
			if (resultJson != null && !"".equals(resultJson)) {
				returnBean = JsonUtils.fromJson(resultJson, ReturnBean.class);
			} else {
				returnBean = new ReturnBean();
			}

			return returnBean;
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			if ("0000".equals(result.getErrorCode())) {
				ToastUtils.showMessage(BindUserInfoActivity.this, result.getMessage());

				// Caches the bound details on the account and persists them, so they are stored
				// without a new request.
				if (userBean != null) {
					userBean.getUserAccountBean().setCertId(certId);
					userBean.getUserAccountBean().setBankName(bankName);
					userBean.getUserAccountBean().setBankNo(bankNum);
					userBean.getUserAccountBean().setBankUserName(realName);
					userUtils.saveUserBean(userBean);
				}
				if (isWithdraw) {
					Intent intent = new Intent(BindUserInfoActivity.this,
							WithdrawMoneyActivity.class);
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent();
					intent.putExtra("bank", bankName);
					intent.putExtra("bankNum", bankNum);
					intent.putExtra("realName", realName);
					intent.putExtra("certId", certId);
					setResult(RESULT_OK, intent);
					finish();
				}
			} else {
				// The generic handler gets the first chance at the error code; only when it
				// returns false is the server message shown as a warning.
				if (!PublicMethod.handleErrorCode(BindUserInfoActivity.this,
						result.getErrorCode(), result.getMessage())) {
					ToastUtils.showWarning(BindUserInfoActivity.this, result.getMessage());
				}
			}
			// Runs on every branch, including after finish(), so the loading dialog opened in
			// submitBindInfo is always dismissed.
			publicMethod.dismissDialog(progressDialog);
		}
	}

}
