package com.briderel.activity.setting;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import app.http.LotteryApi;
import prefs.ShellRW;

import roboguice.inject.InjectView;

/**
 * 免密设置: up to which amount of one order (in yuan) no pay password is asked for. The choice is
 * kept under freeSecret/currentFreeSetting, where the order screens read it; the server's current
 * amount is shown first.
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

	private RadioGroup amountGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_secret_setting_layout);
		topCenterTitle.setText("免密设置");
		backFinishBtn.setOnClickListener(this);
		amountGroup = new RadioGroup(this);
		for (int i = 0; i < AMOUNTS.length; i++) {
			RadioButton button = new RadioButton(this);
			button.setId(i + 1);
			button.setText(AMOUNTS[i] == 0 ? "每次支付都需要密码" : AMOUNTS[i] + "元以下免密");
			amountGroup.addView(button);
		}
		settingMainLayout.addView(amountGroup);
		showAmount(rwSharedPreferences.getString("freeSecret", "currentFreeSetting", "50"));
		amountGroup.setOnCheckedChangeListener(this);
		UserBean user = userUtils.getUserBean();
		if (user != null && !TextUtils.isEmpty(user.getUserno())) {
			new FreeAmountTask().execute(user.getUserno());
		}
	}

	private void showAmount(String yuan) {
		for (int i = 0; i < AMOUNTS.length; i++) {
			if (String.valueOf(AMOUNTS[i]).equals(yuan)) {
				amountGroup.check(i + 1);
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId >= 1 && checkedId <= AMOUNTS.length) {
			rwSharedPreferences.putString("freeSecret", "currentFreeSetting", String.valueOf(AMOUNTS[checkedId - 1]));
		}
	}

	@Override
	public void onClick(View v) {
		finish();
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
				String freeAmt = JsonUtils.getString(AppConstants.freePwdAmtCashKey, result.getResult());
				if (!TextUtils.isEmpty(freeAmt)) {
					showAmount(String.valueOf(Integer.valueOf(freeAmt) / 100));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
