/*
 * Shows the result of a withdrawal: the amount, balance and withdrawable balance passed in as
 * intent extras, plus a description text fetched from QmcSystemService. onCreate reads the extras
 * before setupViews writes them into the labels, then requests the "withdrawOkDes" text tagged
 * with descriptionCode. onServiceSuccess forwards a matching reply to the presenter, and
 * errorCode_SUCCESS writes the reply's "value" into rechargeDescriptionText. Both the back button
 * and the return button only finish the screen.
 */
package com.talnotec.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.umeng.analytics.MobclickAgent;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.controller.service.QmcSystemService;
import com.talnotec.information.R;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import presenter.PersonalInfoCallback;
import presenter.PersonalInfoListener;
import callback.ServiceCallback;

import java.util.List;

import roboguice.inject.InjectView;

public class WithdrawMoneySuccessActivity extends QmcBaseActivity implements
        View.OnClickListener,PersonalInfoListener, ServiceCallback {

    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageView;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;
    @InjectView(R.id.textWithdrawalSuccessValue)
    private TextView withdrawalMoneyText;
    @InjectView(R.id.textBalanceSuccessValue)
    private TextView balanceText;
    @InjectView(R.id.textDrawBalanceSuccessValue)
    private TextView drawBalanceText;
    @InjectView(R.id.rebackPersonalCenterBtn)
    private TextView rebackButton;
    @InjectView(R.id.rechargeDescription)
    TextView rechargeDescriptionText;

    private String withdrawalMoney;
    private String balance;
    private String drawBalance;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    private QmcSystemService qmcSystemService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_withdrawal_success);
        // The extras are read first because setupViews puts them into the labels.
        loadExtras();
        setupViews();
        requestDescription();
        qmcActivityManager.addActivity(this);
    }

    private void requestDescription() {
        // descriptionCode is declared at the end of the class but is already set here, because
        // field initializers run before onCreate.
        qmcSystemService.addListener((ServiceCallback) this);
        qmcSystemService.getSystemInfo("withdrawOkDes", descriptionCode);
    }

    private void setupViews() {
        topImageView.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);
        topTitleText.setText("提款详情");
        backFinishButton.setOnClickListener(this);
        backFinishButton.setOnClickListener(this);
        rebackButton.setOnClickListener(this);

        // A missing extra is null, and string concatenation then shows it as "null元".
        withdrawalMoneyText.setText(withdrawalMoney + "元");
        balanceText.setText(balance + "元");
        drawBalanceText.setText(drawBalance + "元");
    }

    private void loadExtras() {
        Intent intent = getIntent();
        // The values stay as strings and are shown as passed, with no number formatting applied
        // here.
        withdrawalMoney = intent.getStringExtra("withdrawalMoney");
        balance = intent.getStringExtra("balance");
        drawBalance = intent.getStringExtra("drawBalance");
    }

    //返回
    public void back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回关闭
            case R.id.backFinishBtn:
                back();
                break;
            // The return button behaves like back and only closes this screen.
            case R.id.rebackPersonalCenterBtn:
                back();
                break;
            default:
                break;
        }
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
        // Removes the entry that onCreate added to the manager.
        qmcActivityManager.removeActivity(this);
    }

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String code) {
        try{
            // Reads the "value" key from the JSON result; an empty value keeps the layout's text,
            // and any exception, such as from a bean that is not a ReturnBean, is caught and
            // printed.
            if (descriptionCode.equals(code)) {
                String resultString = JsonUtils.getValue("value",
                        ((ReturnBean) bean).getResult());
                if (!TextUtils.isEmpty(resultString)) {
                    rechargeDescriptionText.setText(resultString);
                    // The runnable is queued on the view's message queue, so it runs after the new
                    // text has been set.
                    rechargeDescriptionText.post(new DescriptionPostRunnable(WithdrawMoneySuccessActivity.this));
                } } }catch(Exception ex){
            ex.printStackTrace();}

    }

    @Override
    public void onServiceComplete() {
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String code) {
    }

    @Override
    public void errorCode_ERROR(String error) {
    }

    @Override
    public void onServiceSuccess(ReturnBean bean, String code) {
        // Replies carrying any other code are ignored.
        if (descriptionCode.equals(code)) {
            presenter.parseResult(bean, code, "single");
		}
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Created along with the activity instance, with this activity passed in, so it exists before
     * any service reply arrives.
     */
    private PersonalInfoCallback presenter = new PersonalInfoCallback(this);

    private String descriptionCode = "WITHDRAW_OK_DESCRIPTION_CODE";
	private String rechargeDescription = "";
}
