/*
 * Lets the signed-in user change their nickname by validating the typed text, comparing it with
 * the stored nickname and sending it to the server on a background task. onCreate inflates the
 * layout and registers the screen with the shared activity manager, and onDestroy removes it.
 * submitNickName stores the text in newNickName, and NickNameUpdateTask reads that field both for
 * the request and for updating the cached UserBean. When the error code is "0000", the new name is
 * saved through UserUtils and returned to the caller with RESULT_OK.
 */
package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.ToastUtils;
import app.http.LotteryApi;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.CheckUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

/**
 * 用户中心昵称设置
 */
public class BindNickNameActivity extends QmcBaseActivity implements
		View.OnClickListener {
	@InjectView(R.id.backFinishBtn)
	private Button backFinishButton;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageViewUp;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;

	@InjectView(R.id.nickNameEditText)
	EditText nickNameEditText;
	@InjectView(R.id.imgClearNickName)
	ImageView clearNickNameImage;
	
	@InjectView(R.id.confirmNickName)
	private TextView confirmNickNameView;
	@Inject
	LotteryApi httpCommonInterfance;
	private ProgressDialog progressDialog; 
	@Inject
	private PublicMethod publicMethod;
	@Inject
	private UserBean userBean;
	@Inject
	private UserUtils userUtils;

	/**
	 * Written by submitNickName before the task starts and read by NickNameUpdateTask on both
	 * threads, so it must be set before execute.
	 */
	private String newNickName = "";
	private String emptyText = "";
	
	@Inject
	private QmcActivityManager qmcActivityManager;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_bind_nick_name);

		initViews();
		// Paired with removeActivity in onDestroy, so the manager only holds screens that are
		// still alive.
		qmcActivityManager.addActivity(this);
	}

	private void initViews() {

		topImageViewUp.setVisibility(View.GONE);
		topSelectButton.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		topCenterTitle.setText("修改昵称");
		backFinishButton.setOnClickListener(this);
		confirmNickNameView.setOnClickListener(this);
		clearNickNameImage.setOnClickListener(this);
		nickNameEditText.addTextChangedListener(new NickNameTextWatcher(this));
	}

	private void submitNickName(View v) {
		newNickName = nickNameEditText.getText().toString();
		// Reloads the user from UserUtils on every submit, so the comparison and the request use
		// the stored account and not the injected instance.
		userBean = userUtils.getUserBean();
		// checkNickName applies the bounds 4 and 12, and the trimmed emptiness test rejects input
		// made only of spaces whatever checkNickName decides.
		if (CheckUtil.checkNickName(newNickName, 4, 12) && !TextUtils.isEmpty(newNickName.trim())) {
			
			// The comparison is exact, so "abcd" against a stored "abcd" shows a toast and sends
			// nothing, while "abcd " counts as a new name.
			if(userBean.getUserAccountBean().getNickName().equals(newNickName)){
				ToastUtils.showToast(this,R.string.newNickName_equals_oldNickName);
				return;
			}
			// The dialog is shown before the task starts and is dismissed in onPostExecute on
			// every path.
			progressDialog =publicMethod.showLoadingDialog(this);
			if (userBean != null) {
				new NickNameUpdateTask().execute("");
				// Hides the keyboard only after the request has been started.
				PublicMethod.hideKeyboard(v);
			}
		} else {
			ToastUtils.showToast(this,R.string.nickName_invalid_warning);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.backFinishBtn:
			PublicMethod.hideKeyboard(v);
			finish();
			break;
		case R.id.imgClearNickName:
			// Setting the text also notifies the text watcher added in initViews.
			nickNameEditText.setText(emptyText);
			break;
		case R.id.confirmNickName:
			submitNickName(v);
			break;
		default:
			break;
		}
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
		qmcActivityManager.removeActivity(this);
	}

	class NickNameUpdateTask extends AsyncTask<String, String, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			// Runs off the UI thread: it sends the userno with newNickName and parses the raw
			// reply into a ReturnBean.
			ReturnBean returnBean = null;

			String loginResult = httpCommonInterfance.modifyNickName(
					userBean.getUserno(), newNickName);
			returnBean = JsonUtils.fromJson(loginResult,ReturnBean.class);
			return returnBean;
		}

		protected void onPostExecute(ReturnBean returnBean) {
			// If the reply could not be parsed, the dialog is closed with no message and the
			// screen stays open.
			if (returnBean == null) {
				publicMethod.dismissDialog(progressDialog);
				return;
			}
			if ("0000".equals(returnBean.getErrorCode())) {
				// Updates the cached account before saving it, so other screens that read
				// UserUtils see the new name.
				userBean.getUserAccountBean().setNickName(newNickName);
				userUtils.saveUserBean(userBean);
				ToastUtils.showMessage(BindNickNameActivity.this, returnBean.getMessage());
				Intent intent = new Intent();
				// The caller receives the name under the key "nickname".
				intent.putExtra("nickname", nickNameEditText.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
			} else if(!PublicMethod.handleErrorCode(BindNickNameActivity.this, returnBean.getErrorCode(),returnBean.getMessage())){
				ToastUtils.showMessage(BindNickNameActivity.this, returnBean.getMessage());
			}
			
			publicMethod.dismissDialog(progressDialog);
		}
	}
}
