/*
 * Settings screen for the no-password payment limit. onCreate builds one radio button per amount
 * and shows the stored amount; only then does it attach the change listener and start
 * FreeAmountTask to fetch the server's value. A choice that differs from savedAmount opens a
 * password dialog, and its OK button runs SaveAmountTask. Every outcome ends in showAmount, which
 * sets savedAmount, the stored preference and the checked button together. Both tasks make their
 * network call in doInBackground and touch views only in onPostExecute.
 */
package com.briderel.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.contansts.AppConstants;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import prefs.ShellRW;

import roboguice.inject.InjectView;

/**
 * 免密设置: up to which amount of one order (in yuan) no pay password is asked for. The server's
 * amount is shown; a new choice is sent to the server with the pay password, and once the server
 * took it, it is kept under freeSecret/currentFreeSetting, where the order screens read it (the
 * start and login screens copy the server's amount there too).
 */
public class FreeSecretSettingActivity extends QmcBaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	/** The amounts on offer, in yuan; 0 asks for the password on every order. */
	private static final int[] AMOUNTS = new int[] {0, 50, 100, 200, 500};

	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.settingMainLayout)
	private LinearLayout settingMainLayout;

	@Inject
	private LotteryApi httpCommonInterfance;
	@Inject
	private ShellRW rwSharedPreferences;
	@Inject
	private UserUtils userUtils;

	/**
	 * Built in code in onCreate; the id of each button is its index in AMOUNTS plus one.
	 */
	private RadioGroup amountGroup;
	/** The amount (yuan) the server holds, as last shown; a choice that differs needs the pay password. */
	private String savedAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_secret_setting_layout);
		topCenterTitle.setText("免密设置");
		backFinishBtn.setOnClickListener(this);
		amountGroup = new RadioGroup(this);
		for (int i = 0; i < AMOUNTS.length; i++) {
			RadioButton button = new RadioButton(this);
			// Ids count from 1, so none equals -1, the id a RadioGroup reports when nothing is
			// checked; id i+1 stands for AMOUNTS[i], so id 3 is 100 yuan.
			button.setId(i + 1);
			button.setText(AMOUNTS[i] == 0 ? "每次支付都需要密码" : AMOUNTS[i] + "元以下免密");
			amountGroup.addView(button);
		}
		settingMainLayout.addView(amountGroup);
		// Runs before the listener is attached, so checking the stored amount opens no dialog; 50
		// is used when nothing is stored yet.
		showAmount(rwSharedPreferences.getString("freeSecret", "currentFreeSetting", "50"));
		amountGroup.setOnCheckedChangeListener(this);
		UserBean user = userUtils.getUserBean();
		// Without a user number the server is not asked, and the stored amount stays on screen.
		if (user != null && !TextUtils.isEmpty(user.getUserno())) {
			new FreeAmountTask().execute(user.getUserno());
		}
	}

	/** Shows the amount the server holds and keeps it where the order screens read it. */
	private void showAmount(String yuan) {
		// savedAmount is set before the check below, so the onCheckedChanged that check triggers
		// sees an equal amount and returns without a dialog.
		savedAmount = yuan;
		rwSharedPreferences.putString("freeSecret", "currentFreeSetting", yuan);
		for (int i = 0; i < AMOUNTS.length; i++) {
			// An amount that matches no entry in AMOUNTS is still saved and stored, but it checks
			// no button and leaves the current check as it is.
			if (String.valueOf(AMOUNTS[i]).equals(yuan)) {
				amountGroup.check(i + 1);
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ignores ids outside 1..AMOUNTS.length, such as -1 from a cleared group.
		if (checkedId < 1 || checkedId > AMOUNTS.length) {
			return;
		}
		final String yuan = String.valueOf(AMOUNTS[checkedId - 1]);
		// Checking the server's own amount again, as showAmount does, needs no password.
		if (yuan.equals(savedAmount)) {
			return;
		}
		final EditText passwordEdit = new EditText(this);
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// The dialog cannot be cancelled, so either OK or cancel always runs; until then the group
		// shows the new choice.
		new AlertDialog.Builder(this).setTitle("请输入支付密码").setView(passwordEdit).setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The amount was fixed when the dialog opened; the typed password is not
						// checked here.
						new SaveAmountTask().execute(yuan, passwordEdit.getText().toString());
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel puts the check back on the server's amount.
						showAmount(savedAmount);
					}
				}).show();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	/** Sends the chosen amount (yuan, sent in fen) with the pay password; the server checks the password. */
	class SaveAmountTask extends AsyncTask<String, Integer, ReturnBean> {

		/**
		 * Kept from the first parameter so that onPostExecute can show the amount that was sent.
		 */
		private String yuan;

		@Override
		protected ReturnBean doInBackground(String... params) {
			yuan = params[0];
			try {
				// Yuan become fen by multiplying by 100, so 200 yuan is sent as 20000; the
				// password goes through encryptPassword first.
				return JsonUtils.parseObject(httpCommonInterfance.sendPasswordAmount(userUtils.getUserBean().getUserno(),
						PublicMethod.encryptPassword(params[1]), String.valueOf(Integer.parseInt(yuan) * 100), "setFreePwdAmt"),
						ReturnBean.class);
			} catch (Exception e) {
				// Any failure, such as no logged-in user or a failed request, comes back as null.
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			// 0000 is the success code, and only then is the new amount shown and stored.
			if (result != null && "0000".equals(result.getErrorCode())) {
				ToastUtils.showToast(FreeSecretSettingActivity.this, "免密金额已设置");
				showAmount(yuan);
			} else {
				ToastUtils.showToast(FreeSecretSettingActivity.this, result == null ? "网络异常，请稍后重试" : result.getMessage());
				// On failure the check returns to the previous amount, and savedAmount stays as it
				// was.
				showAmount(savedAmount);
			}
		}
	}

	/** Reads the server's amount (in fen) and shows it, as long as it is one on offer. */
	class FreeAmountTask extends AsyncTask<String, Integer, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			try {
				return JsonUtils.parseObject(httpCommonInterfance.getFreePwdAmount(params[0]), ReturnBean.class);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			if (result == null || !"0000".equals(result.getErrorCode())) {
				return;
			}
			try {
				// The amount is read from result under the key AppConstants.freePwdAmtCashKey.
				String freeAmt = JsonUtils.getString(AppConstants.freePwdAmtCashKey, result.getResult());
				if (!TextUtils.isEmpty(freeAmt)) {
					// Fen become yuan by integer division, so 10000 becomes 100 and 12345 becomes
					// 123; a result that is not in AMOUNTS checks no button.
					showAmount(String.valueOf(Integer.valueOf(freeAmt) / 100));
				}
			} catch (Exception e) {
				// A value that is not a number throws in valueOf and is dropped here, so the
				// stored amount stays.
				e.printStackTrace();
			}
		}
	}
}
