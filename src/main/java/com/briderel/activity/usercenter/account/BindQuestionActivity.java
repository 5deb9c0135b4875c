/*
 * Presents a screen that either binds a security question and answer to the account or, when the
 * intent extra "isforgetpwd" is true, checks an answer to the question already bound before a
 * payment-password reset. onCreate builds the views and picks the mode. The confirm button copies
 * the shown question and the typed answer into fields, rejects an empty answer, shows a loading
 * dialog and starts one of two AsyncTasks. Each task calls the server off the main thread, turns a
 * null or empty response into a new ReturnBean, and treats error code "0000" as success.
 */
package com.briderel.activity.usercenter.account;

import android.app.Activity;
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

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.QuestionPickerWindow;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;
import app.http.LotteryApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import roboguice.inject.InjectView;

public class BindQuestionActivity extends QmcBaseActivity
        implements View.OnClickListener
{

    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageViewUp;
    
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;
    
    @InjectView(R.id.btnConfirm)
    private TextView confirmButton;
    
    @InjectView(R.id.questionLayout)
    private RelativeLayout questionLayout;
    
    @InjectView(R.id.safePrompt)
    private TextView safePromptText;
    
    @InjectView(R.id.editAnswer)
    EditText answerEdit;
    
    @InjectView(R.id.personSelecteQuestion)
    TextView questionText;
    
    @InjectView(R.id.imgClearAnswer)
    ImageView clearAnswerImage;
    
    @Inject
    private QmcActivityManager qmcActivityManager;
    
    @Inject
    private QuestionPickerWindow bindWindow;
    
    @Inject
    private UserBean userBean;
    
    @Inject
    private LotteryApi httpCommonInterfance;
    
    private ProgressDialog progressDialog;
    
    @Inject
    private UserUtils userUtils;
    
    @Inject
    private PublicMethod publicMethod;
    
    /**
     * Question text captured on the UI thread just before a task starts and read by that task's
     * background call.
     */
    private String question;
    
    /**
     * Typed answer, captured together with question and sent unchanged by either task.
     */
    private String answer;
    
    /**
     * Selects the mode: false binds a new question, true verifies the bound one for a password
     * reset.
     */
    private boolean isForgetPwd = false;
    
    /**
     * Replaced in initData by a fixed-size list built from the string array resource, which also
     * feeds the picker.
     */
    List<String> questionList = new ArrayList<String>();
    
    /**
     * initViews must run before initData, because initData branches on the isForgetPwd flag that
     * initViews reads from the intent.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_personal_info_question);
        initViews();
        initData();
        // Registered with the shared activity manager and removed again in onDestroy.
        qmcActivityManager.addActivity(this);
        
    }
    
    private void initViews() {
        
        // 导航栏
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);
        
        // A missing extra defaults to false, which means binding mode.
        isForgetPwd = getIntent().getBooleanExtra("isforgetpwd", false);
        if (isForgetPwd) {
            topCenterTitle.setText("找回支付密码");
        }
        
    }
    
    private void initData() {
        
        answerEdit.addTextChangedListener(new AnswerTextWatcher(this));
        // Replaces the injected bean with the stored user, which may be null; the reset branch
        // below and both tasks check for that.
        userBean = userUtils.getUserBean();
        
        topImageViewUp.setVisibility(View.GONE);
        topSelectBtn.setVisibility(View.GONE);
        topCenterTitle.setText("安全问题");
        
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        clearAnswerImage.setOnClickListener(this);
        
        // The array must have at least one entry, since its first entry is shown straight away as
        // the default question.
        questionList = Arrays.asList(getResources().getStringArray(R.array.person_center_bind_question));
        questionText.setText(questionList.get(0));
        questionText.setSelected(true);
        
        // Only binding mode makes the question row clickable, so in reset mode the picker cannot
        // be opened and the question cannot change.
        if (!isForgetPwd) {
            questionLayout.setOnClickListener(this);
            safePromptText.setVisibility(View.VISIBLE);
            safePromptText.setText("注意：安全问题一经绑定，不可修改！");
            
        } else {
            
            // Without a user or account the default first question stays on screen.
            if (userBean == null || userBean.getUserAccountBean() == null) {
                return;
            }
            
            // An unbound account gets a placeholder in the question slot and the safety prompt is
            // shown.
            if (TextUtils.isEmpty(userBean.getUserAccountBean().getSafeQuestion())) {
                questionText.setText("您还没有绑定安全问题");
                safePromptText.setVisibility(View.VISIBLE);
            } else {
                questionText.setText(userBean.getUserAccountBean().getSafeQuestion());
            }
        }
        
    }
    
    private void back() {
        
        finish();
    }
    
    private void submitSafeQuestion() {
        
        // The question is read from the displayed text, so whatever the picker or initData last
        // put there is what gets sent.
        question = questionText.getText().toString();
        answer = answerEdit.getText().toString();
        
        if (validateAnswer()) {
            progressDialog = publicMethod.showLoadingDialog(this);
            new SaveSafeQuestionTask().execute("");
        }
        
    }
    
    private void verifyAnswerForReset() {
        
        question = questionText.getText().toString();
        answer = answerEdit.getText().toString();
        
        if (validateAnswer()) {
            progressDialog = publicMethod.showLoadingDialog(this);
            new CheckSafeAnswerTask().execute("");
        }
    }
    
    /**
     * Checks only for an empty answer: a single space passes, because TextUtils.isEmpty tests for
     * null or zero length and nothing is trimmed.
     */
    private boolean validateAnswer() {
        
        if (TextUtils.isEmpty(answer)) {
            ToastUtils.showErrorRes(BindQuestionActivity.this, R.string.bind_question_answer_isempty_warning);
        } else {
            return true;
        }
        
        return false;
    }
    
    public void onClick(View view) {
        
        switch (view.getId()) {
            case R.id.backFinishBtn:
                PublicMethod.hideKeyboard(view);
                back();
                break;
            case R.id.btnConfirm:
                // One confirm button serves both modes; the mode flag decides which task runs.
                if (isForgetPwd) {
                    verifyAnswerForReset();
                } else {
                    submitSafeQuestion();
                }
                break;
            case R.id.questionLayout:
                showQuestionPicker();
                break;
            case R.id.imgClearAnswer:
                answerEdit.setText("");
                break;
        }
        
    }
    
    private void showQuestionPicker() {
        
        // A new selection listener is attached on each opening; it is handed a reference to this
        // activity.
        bindWindow.show(questionLayout, questionList);
        bindWindow.setOnQuestionSelectedListener(new QuestionSelectListener(this));
    }
    
    /**
     * 回答安全问题
     */
    class CheckSafeAnswerTask extends AsyncTask<String, Void, ReturnBean> {
        
        @Override
        protected ReturnBean doInBackground(String... arg0) {
            
            return queryAnswer(arg0);
        }
        
        @Override
        protected void onPostExecute(ReturnBean result) {
            
            onCheckResult(result);
        }
        
        /**
         * Runs on the background thread; without a user the request is sent with an empty user
         * number.
         */
        protected ReturnBean queryAnswer(String... arg0) {
            
            String userNo = "";
            if(null != userBean) {
                userNo = userBean.getUserno();
            }
            
            String response = httpCommonInterfance.verifySafeQuestion(userNo, BindQuestionActivity.this.question, BindQuestionActivity.this.answer);
            
            ReturnBean returnBean = null;
            // A missing or empty response still yields a bean, so onCheckResult never receives
            // null from this path.
            if (response != null && !"".equals(response)) {
                returnBean = JsonUtils.fromJson(response, ReturnBean.class);
            } else {
                returnBean = new ReturnBean();
            }
            
            return returnBean;
        }
        
        protected void onCheckResult(ReturnBean returnBean) {
            
            // "0000" is the only code treated as success.
            if ("0000".equals(returnBean.getErrorCode())) {
                
                ToastUtils.showToast(BindQuestionActivity.this, returnBean.getMessage());
                
                Intent intent = new Intent();
                intent.setClass(BindQuestionActivity.this, BindPayPwdActivity.class);
                intent.putExtra("initFlag", "forgetPayPassword");
                startActivity(intent);
                // Finishing here means going back from the password screen does not return to this
                // one.
                finish();
                
            } else {
                ToastUtils.showError(BindQuestionActivity.this, returnBean.getMessage());
            }
            
            // The loading dialog is dismissed on both the success and the error branch.
            publicMethod.dismissDialog(progressDialog);
            
        }
    }
    
    class SaveSafeQuestionTask extends AsyncTask<String, Void, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... arg0) {
            
            return saveAnswer(arg0);
        }
        
        @Override
        protected void onPostExecute(ReturnBean result) {
            
            onSaveResult(result);
        }
        
        /**
         * Same request pattern as queryAnswer, but it stores the question and answer instead of
         * checking them.
         */
        protected ReturnBean saveAnswer(String... arg0) {
            
            String userNo = "";
            if(null != userBean) {
                userNo = userBean.getUserno();
            }
            
            String response = httpCommonInterfance.setSafeQuestion(userNo, BindQuestionActivity.this.question, BindQuestionActivity.this.answer);
            
            ReturnBean returnBean = null;
            if (response != null && !"".equals(response)) {
                returnBean = JsonUtils.fromJson(response, ReturnBean.class);
            } else {
                returnBean = new ReturnBean();
            }
            
            return returnBean;
        }
        
        protected void onSaveResult(ReturnBean returnBean) {
            
            if ("0000".equals(returnBean.getErrorCode())) {
                ToastUtils.showToast(BindQuestionActivity.this, returnBean.getMessage());
                
                // Updates the cached user and saves it, so later screens see the question as
                // bound.
                if(null != userBean) {
                    userBean.getUserAccountBean().setSafeQuestion(BindQuestionActivity.this.question);
                    userUtils.saveUserBean(userBean);
                }
                
                Intent intent = new Intent();
                // The chosen question goes back to the caller in the "question" extra along with
                // RESULT_OK.
                intent.putExtra("question", BindQuestionActivity.this.question);
                BindQuestionActivity.this.setResult(Activity.RESULT_OK, intent);
                BindQuestionActivity.this.finish();
            } else {
                
                // handleErrorCode returning false means it took no action for this code, so the
                // server message is shown instead.
                if (!PublicMethod.handleErrorCode(BindQuestionActivity.this, returnBean.getErrorCode(), returnBean.getMessage())) {
                    ToastUtils.showToast(BindQuestionActivity.this, returnBean.getMessage());
                }
            }
            
            publicMethod.dismissDialog(progressDialog);
            
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Session tracking for the analytics library is paired across onResume and onPause.
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        qmcActivityManager.removeActivity(this);
        
    }
}
