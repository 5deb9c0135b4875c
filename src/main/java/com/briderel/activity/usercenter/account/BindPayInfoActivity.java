/*
 * Collects a payment password, its confirmation, a security question and an answer, checks them
 * locally and sends all of them in one request. initViews fills the question list from a string
 * array resource, shows the first entry, reloads the user from UserUtils and wires the listeners.
 * The picker popup changes the selected question through QuestionSelectListener. submitPayInfo
 * copies the inputs into the question, answer and payPassword fields, runs its checks in order and
 * only then starts PayInfoBindTask, which reads those fields. When the error code is "0000", the
 * cached account is marked as having a payment password, its safety question is stored, and both
 * values go back to the caller with RESULT_OK.
 */
package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.briderel.component.QuestionPickerWindow;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.CheckUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 支付密码及安全问题设置
 */

public class BindPayInfoActivity extends QmcBaseActivity implements
        View.OnClickListener {
    /**
     * Shown only when the screen is opened with the boolean extra "fromWithDrawMoney" set to true.
     */
    @InjectView(R.id.promptTextView)
    TextView promptTextView;

    /**
     * Popup that lists the questions, anchored to questionLayout each time it opens.
     */
    @Inject
    private QuestionPickerWindow bindWindow;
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
    @Inject
    private LotteryApi httpCommonInterfance;
    @InjectView(R.id.editPayPassword)
    EditText payPasswordEditText;
    @InjectView(R.id.editPayPasswordConfirm)
    EditText payPasswordConfirmEditText;

    @InjectView(R.id.questionLayout)
    private RelativeLayout questionLayout;
    @InjectView(R.id.personSelecteQuestion)
    TextView selectedQuestionTextView;
    @InjectView(R.id.editAnswer)
    EditText answerEditText;

    @InjectView(R.id.btn_confirm)
    private Button confirmButton;
    @Inject
    private PublicMethod publicMethod;
    private ProgressDialog progressDialog;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @InjectView(R.id.imgClearAnswer)
    ImageView clearAnswerImage;
    @InjectView(R.id.imgClearPayPassword)
    ImageView clearPayPasswordImage;
    @InjectView(R.id.imgClearPayPasswordConfirm)
    ImageView clearPayPasswordConfirmImage;
    @Inject
    UserBean userBean;
    @Inject
    UserUtils userUtils;
    /**
     * Replaced in initViews by the list from Arrays.asList, which is fixed-size, so entries can be
     * read or set but not added or removed.
     */
    List<String> questions = new ArrayList<String>();
    /**
     * The question, answer and payPassword fields are set in submitPayInfo before the task starts,
     * and the task and onPostExecute read them instead of the views.
     */
    private String question;
    private String answer;
    private String payPassword;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_personal_info_payinfo);
        initViews();
        qmcActivityManager.addActivity(this);
    }

    private void initViews() {

        selectedQuestionTextView.setSelected(true);
        Intent fromWithDrawMoneyIntent = getIntent();
        // getBooleanExtra falls back to false, so callers that omit the extra get the prompt
        // hidden.
        if (fromWithDrawMoneyIntent.getBooleanExtra("fromWithDrawMoney", false)) {
            promptTextView.setVisibility(View.VISIBLE);
        } else {
            promptTextView.setVisibility(View.GONE);
        }


        // Each input field gets its own text watcher and focus listener, each built with this
        // activity.
        answerEditText.addTextChangedListener(new AnswerTextWatcher(this));
        answerEditText.setOnFocusChangeListener(new AnswerFocusListener(
                this));

        payPasswordEditText.addTextChangedListener(new PayInfoPasswordTextWatcher(this));
        payPasswordEditText.setOnFocusChangeListener(new PayInfoPasswordFocusListener(this));
        payPasswordConfirmEditText.addTextChangedListener(new PayInfoPasswordConfirmTextWatcher(this));
        payPasswordConfirmEditText.setOnFocusChangeListener(new PayInfoPasswordConfirmFocusListener(this));

        topImageViewUp.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);
        topCenterTitle.setText("安全设置");

        // Precondition: the resource array needs at least one entry, because get(0) below supplies
        // the default question.
        questions = Arrays.asList(getResources().getStringArray(
                R.array.person_center_bind_question));
        selectedQuestionTextView.setText(questions.get(0));
        // Replaces the injected bean with the stored user, whose login password submitPayInfo
        // compares against.
        userBean = userUtils.getUserBean();
        bindClickListeners();
    }


    private void bindClickListeners() {
        backFinishButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        questionLayout.setOnClickListener(this);

        clearAnswerImage.setOnClickListener(this);
        clearPayPasswordImage.setOnClickListener(this);
        clearPayPasswordConfirmImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.backFinishBtn:
                PublicMethod.hideKeyboard(v);
                finish();
                break;
            case R.id.btn_confirm:
                PublicMethod.hideKeyboard(v);
                submitPayInfo();
                break;
            case R.id.questionLayout:
                PublicMethod.hideKeyboard(v);
                showQuestionPicker();
                break;
            case R.id.imgClearAnswer:
                answerEditText.setText("");
                break;
            case R.id.imgClearPayPassword:
                payPasswordEditText.setText("");
                break;
            case R.id.imgClearPayPasswordConfirm:
                payPasswordConfirmEditText.setText("");
                break;
            default:
                break;
        }
    }

    private void showQuestionPicker() {
        // The listener is attached again on every opening, after show is called.
        bindWindow.show(questionLayout, questions);
        bindWindow
                .setOnQuestionSelectListener(new QuestionSelectListener(this));
    }

    /**
     * The checks run in order, and the first failure shows its own message and stops. Example: a
     * password "abc123" with the confirmation "abc124" passes the mixed check, the login-password
     * check and the non-empty check, then fails the match. Both fields are cleared and the red
     * hint replaces a toast.
     */
    private void submitPayInfo() {
        question = selectedQuestionTextView.getText().toString();
        answer = answerEditText.getText().toString();
        payPassword = payPasswordEditText.getText().toString();
        // Requires a mixed password between 6 and 16 as judged by CheckUtil.checkMixedPassword.
        if (!CheckUtil.checkMixedPassword(payPassword, 6, 16)) {
            ToastUtils.showToast(this, R.string.password_mix_invalid_warning);
        } else if (userBean != null && payPassword.equals(userBean.getPassword())) {//支付密码不能与登录密码相同
            ToastUtils.showToast(this, R.string.pay_password_same_as_password);
        } else if ("".equals(payPasswordConfirmEditText.getText().toString())) {
            ToastUtils.showToast(this, R.string.confirm_password_null);
        } else if (!isPasswordConfirmed()) {
            // On a mismatch, both password fields are emptied so the user retypes both, and the
            // warning is shown as the confirmation field's hint.
            payPasswordEditText.setText("");
            payPasswordConfirmEditText.setText("");
            payPasswordConfirmEditText.setHintTextColor(Color.RED);
            payPasswordConfirmEditText.setHint(R.string.password_diff_warning);

        } else if (isAnswerFilled()) {
            progressDialog = publicMethod.showLoadingDialog(this);
            new PayInfoBindTask().execute("");
        }
    }

    /**
     * TextUtils.isEmpty is true for null or zero length, so an answer of only spaces counts as
     * filled.
     */
    private boolean isAnswerFilled()

    {

        boolean areFilled = true;

        if (TextUtils.isEmpty(answer))

        {

            areFilled = false;

            ToastUtils.showToast(this, R.string.bind_question_answer_isempty_warning);
        }

        return areFilled;
    }

    private boolean isPasswordConfirmed() {
        // Both sides are trimmed before comparing, so "abc123 " matches "abc123", but the
        // untrimmed payPassword is what gets checked and sent.
        String password = payPasswordEditText.getText().toString().trim();
        String confirmPassword = payPasswordConfirmEditText.getText().toString().trim();
        boolean result = password.equals(confirmPassword);
        return result;
    }


    @Override
    protected void onResume() {
        super.onResume();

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

    class PayInfoBindTask extends AsyncTask<String, String, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            ReturnBean returnBean = null;
            // Falls back to an empty userno when no user is loaded, and the request is still sent.
            String userNo = "";
            if (userBean != null) {
                userNo = userBean.getUserno();
            }


            String loginResult = httpCommonInterfance.setPayPassword(userNo, payPassword, question, answer);
            // A null or empty reply is replaced by a new ReturnBean instead of being parsed.
            if (loginResult != null && !"".equals(loginResult)) {
                returnBean = JsonUtils.fromJson(loginResult, ReturnBean.class);
            } else {
                returnBean = new ReturnBean();
            }
            return returnBean;
        }

        protected void onPostExecute(ReturnBean returnBean) {
            if ("0000".equals(returnBean.getErrorCode())) {
                // The flag is stored as the string "1", and the same value is returned under
                // "hasPayPwd" along with "question".
                userBean.getUserAccountBean().setHasPayPwd("1");
                userBean.getUserAccountBean().setSafeQuestion(question);
                userUtils.saveUserBean(userBean);
                Intent intent = new Intent();
                intent.putExtra("hasPayPwd", "1");
                intent.putExtra("question", question);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Any other code toasts the server message and leaves the screen open so the user
                // can retry.
                ToastUtils.showToast(BindPayInfoActivity.this,
                        returnBean.getMessage());
            }
            // Runs on both branches, so the dialog is dismissed even after finish has been called.
            publicMethod.dismissDialog(progressDialog);
        }
    }
}
