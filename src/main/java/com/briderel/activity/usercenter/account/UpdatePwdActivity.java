/*
 * Screen for changing the login password. onCreate registers the activity with the activity
 * manager and sets up the title bar, which in turn wires all listeners. Pressing confirm runs a
 * fixed chain of local checks against the stored user. Only if every check passes does it start
 * UpdatePasswordTask, which sends the user number, old password and new password off the UI
 * thread. On success the task stores the new password locally, returns it to the caller and closes
 * the screen. hasEmptyInput must run before the other checks because it captures the field values
 * that the later checks and the task read.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import prefs.ShellRW;
import roboguice.inject.InjectView;

/**
 * 修改登录密码
 *
 */
public class UpdatePwdActivity extends QmcBaseActivity implements View.OnClickListener {

    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.backFinishBtn)
    private Button backButton;//返回按钮
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageViewUp;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;
    @InjectView(R.id.btn_confirm)
    private TextView confirmButton;//确认按钮
    @InjectView(R.id.edit_former_password)
    EditText formerPasswordEdit;//原密码EditText
    @InjectView(R.id.edit_new_password)
    EditText newPasswordEdit;//新密码EditText
    @InjectView(R.id.edit_new_password_confirm)
    EditText confirmPasswordEdit;//再次输入密码EditText
    @InjectView(R.id.imgClearOldPassWord)
    ImageView clearFormerPasswordImage;
    @InjectView(R.id.imgClearNewPassWord)
    ImageView clearNewPasswordImage;
    @InjectView(R.id.imgClearNewPassWordAgain)
    ImageView clearConfirmPasswordImage;

    @Inject
    private LotteryApi httpCommonInterfance;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    private UserBean userBean;
    @Inject
    private UserUtils userUtils;
    @Inject
    private ShellRW shellRW;
    @Inject
    private PublicMethod publicMethod;
    /**
     * Shown just before the task starts and dismissed in handlePasswordResult whichever way the
     * request ends.
     */
    private ProgressDialog progressDialog;
    /**
     * formerPassword and newPassword are captured by hasEmptyInput; the background task sends
     * exactly these values, not the live field text.
     */
    private String formerPassword;
    private String newPassword;
    private String pendingPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_personal_info_password);
        // Balanced by removeActivity in onDestroy, so the manager only holds this screen while it
        // exists.
        qmcActivityManager.addActivity(this);

        initTitleBar();
    }

    /**
     * Hides the unused title bar parts and shows only the centred title; it also calls
     * bindListeners, so listeners get attached only because onCreate calls this method.
     */
    private void initTitleBar() {
        topImageViewUp.setVisibility(View.GONE);
        topSelectBtn.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);

        topCenterTitle.setText("修改登录密码");

        bindListeners();
    }

    private void bindListeners() {

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        clearFormerPasswordImage.setOnClickListener(this);
        clearNewPasswordImage.setOnClickListener(this);
        clearConfirmPasswordImage.setOnClickListener(this);

        // Each clear icon, watcher and focus listener is tied to one of the three fields; the
        // clear icons only empty their own field.
        formerPasswordEdit.addTextChangedListener(new FormerPasswordWatcher(this));//原密码EditText监听
        formerPasswordEdit.setOnFocusChangeListener(new FormerPasswordFocusListener(this));

        newPasswordEdit.addTextChangedListener(new NewPasswordWatcher(this));//新密码EditText监听
        newPasswordEdit.setOnFocusChangeListener(new NewPasswordFocusListener(this));

        confirmPasswordEdit.addTextChangedListener(new ConfirmPasswordWatcher(this));//新密码再次EditText监听
        confirmPasswordEdit.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));


    }

    //返回上一Activity。
    public void back() {
        finish();
    }


    /**
     * 新密码小于6,或不匹配，则提示错误，如果匹配，则发送请求
     *
     * @param v
     */
    public void confirm(View v) {
        // Reloads the saved user on every press, so the old-password check compares against the
        // latest stored password.
        userBean = userUtils.getCurrentUser();

        // Runs first because it fills formerPassword and newPassword; without it newPassword could
        // still be null when isConfirmMatch or the length check use it.
        if (hasEmptyInput()) {
            //密码框不能为空,提示请输入密码
            ToastUtils.showToast(UpdatePwdActivity.this, R.string.update_password_null_invalid_warning);
        } else if (!userBean.getPassword().equals(formerPasswordEdit.getText().toString())) {
            ToastUtils.showToast(UpdatePwdActivity.this, R.string.password_wrong);
        } else if (!isConfirmMatch()) {
            //密码输入不匹配
            ToastUtils.showToast(UpdatePwdActivity.this, R.string.password_diff_warning);
        } else if (!CheckUtil.isPasswordLengthValid(newPassword, 6, 16)) {
            //不是6-16位密码
            ToastUtils.showToast(UpdatePwdActivity.this, R.string.password_mix_invalid_warning);
        } else if (isConfirmMatch() && userBean.getPassword().equals(newPasswordEdit.getText().toString())) {
            //新旧密码一致
            ToastUtils.showToast(UpdatePwdActivity.this, R.string.password_same_as_oldPassword);
        } else {
            //向服务器发送更新密码请求
            progressDialog = publicMethod.showLoadingDialog(this);
            // The "" argument is never read; requestPasswordChange uses the captured fields
            // instead.
            new UpdatePasswordTask().execute("");
            PublicMethod.hideKeyboard(v);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.backFinishBtn:
                PublicMethod.hideKeyboard(v);
                back();
                break;
            case R.id.btn_confirm:
                confirm(v);
                break;
            case R.id.imgClearOldPassWord:
                formerPasswordEdit.setText("");
                break;
            case R.id.imgClearNewPassWord:
                newPasswordEdit.setText("");
                break;
            case R.id.imgClearNewPassWordAgain:
                confirmPasswordEdit.setText("");
                break;
        }
    }

    private boolean hasEmptyInput() {
        // Values are not trimmed, so a field holding only spaces counts as filled.
        formerPassword = formerPasswordEdit.getText().toString();
        newPassword = newPasswordEdit.getText().toString();
        return confirmPasswordEdit.getText().toString() == null
                || "".equals(confirmPasswordEdit.getText().toString())
                || formerPassword == null
                || "".equals(formerPassword)
                || newPassword == null
                || "".equals(newPassword);
    }

    private boolean isConfirmMatch() {
        // Exact, case-sensitive comparison with the confirm field read fresh, e.g. "Abc123"
        // against "abc123" does not match.
        return newPassword.equals(confirmPasswordEdit.getText().toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics page tracking; the onResume and onPause calls must stay paired.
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

    /**
     * doInBackground runs on a worker thread and onPostExecute on the UI thread, so all UI changes
     * stay in handlePasswordResult.
     */
    class UpdatePasswordTask extends AsyncTask<String, String, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            return requestPasswordChange(params); // Perform network transaction off the UI thread
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            handlePasswordResult(returnBean); // Take result of the transaction and update the UI
        }

        /**
         * 发送修改密码请求
         */
        protected ReturnBean requestPasswordChange(String... params) {
            // The result string is parsed into a ReturnBean, which handlePasswordResult then reads
            // without a null check.
            String returnString = httpCommonInterfance.resetPassword(userBean.getUserno(),
                    formerPassword, newPassword);
            return JsonUtils.fromJson(returnString, ReturnBean.class);
        }

        /**
         * 返回结果显示
         */
        protected void handlePasswordResult(ReturnBean returnBean) {
            // "0000" is the success code; any other code shows the server's message and leaves the
            // screen open so the user can retry.
            if ("0000".equals(returnBean.getErrorCode())) {
                // The local user is updated and saved so later checks on this device use the new
                // password.
                userBean.setPassword(newPassword);
                userUtils.saveUser(userBean);
                Intent intent = new Intent();
                // The new password goes back to the caller under the "password" extra, with
                // RESULT_OK.
                intent.putExtra("password", newPassword);
                setResult(RESULT_OK, intent);
                finish();
                // The toast is raised after finish() is requested; finish does not end this method
                // early.
                ToastUtils.showSuccessToast(UpdatePwdActivity.this, R.string.password_modifySuccess);
            } else {
                ToastUtils.showToast(UpdatePwdActivity.this, returnBean.getMessage());
            }
            // Dismissed in both branches, so the loading dialog never stays up after a response.
            publicMethod.dismissDialog(progressDialog);
        }
    }
}
