/*
 * Lets the user turn three push flags on or off, each shown as a checkbox and kept as a boolean
 * under the "addInfo" group of the injected ShellRW store. onCreate reads the stored flags into
 * the checkboxes; tapping a row flips its checkbox, writes the new value at once and logs a
 * StatisticsUtil event. The save button runs SavePushSettingsTask, which shows a loading dialog,
 * calls LotteryApi.savePushSetting off the UI thread and parses the reply as a ReturnBean. A
 * "0000" error code closes the page; other codes go to PublicMethod.handleErrorCode or a toast.
 */
package com.briderel.activity.setting;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;
import prefs.ShellRW;

import roboguice.inject.InjectView;

/***
 * 推送提醒设置，勾选状态保存在本地
 */

public class PushActivity extends QmcBaseActivity implements View.OnClickListener {

    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;

    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;

    @InjectView(R.id.topImageViewUp)
    private ImageView topImageView;

    @InjectView(R.id.topTitleText)
    private TextView topTitleView;

    @InjectView(R.id.SsqCheckBox)
    private CheckBox ssqCheckBox;

    @InjectView(R.id.lottoCheckBox)
    private CheckBox lottoCheckBox;

    @InjectView(R.id.activityCheckBox)
    private CheckBox activityCheckBox;

    @InjectView(R.id.ssqLayout)
    private RelativeLayout ssqLayout;

    @Inject
    private LotteryApi httpCommonInterfance;

    @InjectView(R.id.lottoLayout)
    private RelativeLayout lottoLayout;
    @InjectView(R.id.activityLayout)
    private RelativeLayout activityLayout;

    @InjectView(R.id.saveSettings)
    private Button saveSettingsButton;

    /**
     * Shared by both AsyncTask classes: each sets it in onPreExecute and dismisses it later, so it
     * always refers to the dialog shown most recently.
     */
    private ProgressDialog progressDialog;

    @Inject
    private PublicMethod publicMethod;

    /**************注入****************/
    @Inject
    private QmcActivityManager qmcActivityManager;

    @Inject
    private ShellRW shelw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_push);
        initViews();
        // Runs after initViews so the checkboxes show the stored state before the user can touch
        // them.
        loadPushSettings();

        /**********activity入栈***************/
        qmcActivityManager.addActivity(this);
    }

    private void initViews() {
        topSelectButton.setVisibility(View.GONE);
        topImageView.setVisibility(View.GONE);
        topTitleView.setText("推送提醒");

        setClickListeners();
    }

    /**
     * 添加click监听器
     */
    private void setClickListeners() {
        backFinishButton.setOnClickListener(this);
        ssqLayout.setOnClickListener(this);
        lottoLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        saveSettingsButton.setOnClickListener(this);

    }

    /**
     * 结束当前页面，直接调用 <p>
     * {@link #finish()}
     */
    public void back() {
        finish();
    }

    /**
     * Reads the checkbox, sets the opposite state and stores that same value, so the checkbox and
     * the stored flag stay equal; for example, a checked box becomes unchecked and false is
     * stored.
     */
    public void toggleSsqPush() {
        if (ssqCheckBox.isChecked()) {
            ssqCheckBox.setChecked(false);
            shelw.putBoolean("addInfo", "ssqPush", false);
        } else {
            ssqCheckBox.setChecked(true);
            shelw.putBoolean("addInfo", "ssqPush", true);
        }
    }

    /**
     * Same flip-and-store steps as toggleSsqPush, using lottoCheckBox and the "lottoPush" key.
     */
    public void toggleLottoPush() {
        if (lottoCheckBox.isChecked()) {
            lottoCheckBox.setChecked(false);
            shelw.putBoolean("addInfo", "lottoPush", false);
        } else {
            lottoCheckBox.setChecked(true);
            shelw.putBoolean("addInfo", "lottoPush", true);
        }
    }

    /**
     * Same flip-and-store steps, using activityCheckBox and the "activityPush" key.
     */
    public void toggleActivityPush() {
        if (activityCheckBox.isChecked()) {
            activityCheckBox.setChecked(false);
            shelw.putBoolean("addInfo", "activityPush", false);
        } else {
            activityCheckBox.setChecked(true);
            shelw.putBoolean("addInfo", "activityPush", true);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Row taps flip and store first and log afterwards; the save button logs the same
            // "push_return" event as the back button.
            case R.id.backFinishBtn://返回按钮
                StatisticsUtil.onEvent(this, "push_return");
                back();
                break;
            case R.id.ssqLayout://双色球
                toggleSsqPush();
                StatisticsUtil.onEvent(this, "push_DC");
                break;
            case R.id.lottoLayout://大乐透
                toggleLottoPush();
                StatisticsUtil.onEvent(this, "push_BL");
                break;
            case R.id.activityLayout://活动
                toggleActivityPush();
                StatisticsUtil.onEvent(this, "push_activity");
                break;

            case R.id.saveSettings:
                savePushSettings();
                StatisticsUtil.onEvent(this, "push_return");
                break;
            default:
                break;
        }
    }

    /**
     * 保存设置
     */
    private void savePushSettings() {
        // AsyncTask.execute shows the dialog on the UI thread, then runs the network call on a
        // background thread.
        SavePushSettingsTask task = new SavePushSettingsTask();
        task.execute("");
    }

    /**
     * 查询是否设置过推送
     */
    private void queryPushSettings() {
        QueryPushSettingsTask task = new QueryPushSettingsTask();
        task.execute("");
    }

    /**
     * 加载本地保存
     */
    private void loadPushSettings() {
        // A flag that was never stored reads as false, so on first use all three boxes are
        // unchecked.
        ssqCheckBox.setChecked(shelw.getBoolean("addInfo", "ssqPush", false));
        lottoCheckBox.setChecked(shelw.getBoolean("addInfo", "lottoPush", false));
        activityCheckBox.setChecked(shelw.getBoolean("addInfo", "activityPush", false));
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

        /**********ACTIVITY出栈***************/
        qmcActivityManager.removeActivity(this);

        super.onDestroy();
    }

    /**
     * 查询推送设置命令执行类
     */
    private class QueryPushSettingsTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            //打开进度条
            progressDialog = publicMethod.showLoadingDialog(PushActivity.this);
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchInBackground(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleQueryResult(result);
        }

        /**
         * Returns "" when the call throws, so handleQueryResult just closes the dialog.
         */
        protected String fetchInBackground(String... params) {
            String queryPushResult = "";

            try {
                queryPushResult = httpCommonInterfance.getPushMessage("");
            } catch (Exception ex) {
                ex.printStackTrace();
                publicMethod.dismissDialog(progressDialog);
            }
            return queryPushResult;
        }

        protected void handleQueryResult(String result) {
            if (!TextUtils.isEmpty(result)) {
            }

            // The dialog is closed whatever the result.
            publicMethod.dismissDialog(progressDialog);
        }

    }

    /**
     * 保存设置命令执行类
     */
    private class SavePushSettingsTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            //打开进度条
            progressDialog = publicMethod.showLoadingDialog(PushActivity.this);
        }

        @Override
        protected String doInBackground(String... params) {
            return submitInBackground(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleSaveResult(result);
        }

        /**
         * An empty reply skips parsing. Otherwise a ReturnBean with code "0000" finishes the page.
         * Any other code goes to PublicMethod.handleErrorCode, and its message is shown as a toast
         * only when that call returns false. A parse failure is printed and no message is shown.
         */
        protected void handleSaveResult(String result) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    ReturnBean returnBean = JsonUtils.fromJson(result, ReturnBean.class);

                    if (returnBean != null) {
                        // Calling equals on the literal avoids a NullPointerException when
                        // getErrorCode returns null.
                        if ("0000".equals(returnBean.getErrorCode())) {
                            finish();
                        } else {
                            if (!PublicMethod.handleErrorCode(PushActivity.this,
                                returnBean.getErrorCode(), returnBean.getMessage())) {
                                ToastUtils.showToast(PushActivity.this, returnBean.getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Runs on every path, including after finish() and after a parse failure.
            publicMethod.dismissDialog(progressDialog);
        }


        /**
         * Returns "" when savePushSetting throws, so handleSaveResult skips parsing and only
         * closes the dialog.
         */
        protected String submitInBackground(String... params) {
            String pushResult = "";

            try {
                pushResult = httpCommonInterfance.savePushSetting("");

            } catch (Exception ex) {
                ex.printStackTrace();
                publicMethod.dismissDialog(progressDialog);
            }
            return pushResult;
        }

    }
}
