/*
 * Shows the result of an exchange between gold coins and account money, using the amount,
 * direction and entry flag passed in the launching intent. onCreate reads those extras and the
 * stored user number, fills the fixed texts, registers this activity as a listener on the
 * gold-config and user-center services, and sends two queries: a consumption query tagged
 * "ExchangeSuccessActivity" and a user-info query tagged with userInfoKey. Both replies are handed
 * with their tags to the shared ResponseHandler, and errorCode_SUCCESS uses the tag to send the
 * consumption reply to showExchangeAmount and the user-info reply to updateUserAccount. onDestroy
 * undoes the listener and activity-manager registrations made in onCreate.
 */
package com.briderel.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.gold.GoldLottery;
import com.briderel.activity.usercenter.account.PersonAccountDetailActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.controller.service.GoldConfigService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.UserConsumptionBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import java.text.DecimalFormat;
import java.util.List;

import callbacks.AnalysisCallback2;
import callbacks.GoldConfigCallback;
import callbacks.UserCenterCallback;
import app.http.LotteryApi;
import prefs.ShellRW;
import presenter.ErrorCallback;
import presenter.ResponseHandler;
import roboguice.inject.InjectView;

public class ExchangeSuccessActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, UserCenterCallback,
        GoldConfigCallback, AnalysisCallback2 {

    @InjectView(R.id.topTitleText)
    private TextView topTitleView;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageView;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectText;

    //兑换成功金额
    @InjectView(R.id.textExchangeSuccessValue)
    private TextView exchangeSuccessValue;
    //当前金币/金额label
    @InjectView(R.id.textCurrentExchangeBalance)
    private TextView currentBalanceLabel;
    //当前余额值
    @InjectView(R.id.textCurrentExchangeBalanceValue)
    private TextView currentBalanceValue;
    //返回按钮
    @InjectView(R.id.btnBackToPersonal)
    private Button backToPersonalButton;
    @InjectView(R.id.exchangeAmountLayout)
    private RelativeLayout exchangeAmountLayout;
    @InjectView(R.id.exchangeAmountValue)
    private TextView exchangeAmountValue;

    @Inject
    private GoldConfigService goldConfigService;
    @Inject
    private LotteryApi httpCommonInterfance;

    //兑换的金额或金币数
    private String exchangeAmount;
    private String balance;                  //当前余额
    /**
     * Read from the "addInfo" preference store in onCreate, defaulting to an empty string, and
     * used unchanged for both queries.
     */
    private String userNo;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    ShellRW shellRW;
    @Inject
    private UserCenterService userCenterService;
    @Inject
    private UserUtils userUtils;
    /**
     * Drives both the amount conversion in updateExchangeText and which balance showBalance
     * displays; with no "exchangeIndex" extra it stays 0, which takes the else branches.
     */
    private int exchangeIndex = 0;                //金币or金额兑换 0:金币 1:金额
    /**
     * Built with this activity as its callback; both service replies are passed to it together
     * with their tags.
     */
    protected ResponseHandler presenter = new ResponseHandler(this);
    /**
     * Set from the "goldLotteryHall" extra; when true, the back-to-personal button only closes
     * this screen instead of also opening GoldLottery.
     */
    private boolean goldLotteryFlag = false;
    /**
     * Tag for the user-info query; errorCode_SUCCESS compares against it to pick
     * updateUserAccount, so it has to differ from the consumption tag "ExchangeSuccessActivity".
     */
    private String userInfoKey = "ExchangeSuccessActivityUserInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_success);
        // The extras are read before setupViews because updateExchangeText parses exchangeAmount;
        // a missing "exchangeAmt" leaves it null, the parse throws, and setupViews catches it, so
        // the amount text is never set.
        exchangeIndex = getIntent().getIntExtra("exchangeIndex", 0);
        exchangeAmount = getIntent().getStringExtra("exchangeAmt");
        balance = getIntent().getStringExtra("balance");
        goldLotteryFlag = getIntent().getBooleanExtra("goldLotteryHall", false);
        userNo = shellRW.getString("addInfo", "userno", "");
        setupViews();
        // Listeners are registered before the queries below are sent, so their replies have a
        // receiver.
        userCenterService.addUserCenterCallback((UserCenterCallback) this);
        goldConfigService.addGoldConfigCallback((GoldConfigCallback) this);
        goldConfigService.addAnalysisCallback((AnalysisCallback2) this);
        // This tag must match the literal checked in errorCode_SUCCESS, or the money row is never
        // filled.
        goldConfigService.queryConsumption(userNo, "ExchangeSuccessActivity");
        //将该Activity放入ActivityManager管理
        qmcActivityManager.addActivity(this);
        loadUserInfo(userNo);
    }

    /**
     * Exceptions are caught here so that a failing view or amount does not stop onCreate from
     * registering listeners and sending the queries.
     */
    private void setupViews() {
        try {
            topImageView.setVisibility(View.GONE);
            // Resource 0 removes the background, leaving "查看详情" as plain clickable text.
            topSelectText.setBackgroundResource(0);
            topSelectText.setOnClickListener(this);
            topSelectText.setText("查看详情");
            topTitleView.setText("兑换");
            bindClickListeners();
            updateExchangeText();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 更新显示结果
     */
    private void updateExchangeText() {
        // The "0.00" pattern always prints two decimals, e.g. 15 becomes "15.00".
        DecimalFormat df = new DecimalFormat("0.00");
        if (exchangeIndex == 1) {
            // Direction 1: the amount is divided by 100 and shown in 元, e.g. "1500" becomes
            // 15.00元, and the extra money row is hidden.
            double exAmount = Double.parseDouble(exchangeAmount) / 100;
            //兑换金额
            exchangeSuccessValue.setText(df.format(exAmount) + "元");
            //余额金币
            currentBalanceLabel.setText("当前金币余额：");
            exchangeAmountLayout.setVisibility(View.GONE);
        } else {
            // Any other direction: the amount is multiplied by 100 and shown as coins, e.g. "15"
            // becomes 1500.00金币, and the row that showExchangeAmount fills is made visible.
            double exGold = Double.parseDouble(exchangeAmount) * 100;
            //兑换金币
            exchangeSuccessValue.setText(df.format(exGold) + "金币");
            //余额金额
            currentBalanceLabel.setText("当前账户余额：");
            exchangeAmountLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindClickListeners() {
        backFinishButton.setOnClickListener(this);
        backToPersonalButton.setOnClickListener(this);
    }

    /**
     * Used by both the title back button and the back-to-personal button.
     */
    public void back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                back();
                break;
            // Opens the account detail screen with "goldLottery" set to true, whatever the
            // exchange direction.
            case R.id.topSelectBtn:
                Intent logIntent = new Intent();
                logIntent.setClass(this, PersonAccountDetailActivity.class);
                logIntent.putExtra("goldLottery", true);
                startActivity(logIntent);
                break;
            case R.id.btnBackToPersonal:
                // Both branches close this screen. Only when the screen was not entered from the
                // gold lottery hall is GoldLottery started as well; finish only schedules the
                // close, so the startActivity after it still runs.
                if (goldLotteryFlag) {
                    back();
                } else {
                    back();
                    Intent intent = new Intent(this, GoldLottery.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 消费信息查询结果
     */
    @Override
    public void onConsumptionResult(ReturnBean oFResultBean, String tag) {
        // The tag is passed on unchanged so that errorCode_SUCCESS can tell this reply from the
        // user-info one.
        presenter.handleResult(oFResultBean, tag, "single");
    }

    /**
     * 显示消费信息中的余额
     *
     * @param oFResultBean
     */
    private void showExchangeAmount(ReturnBean oFResultBean) {
        // The balance in the consumption reply is treated as cents, e.g. "2350" is shown as
        // 23.50元.
        double amount = Double.valueOf(JsonUtils.parseObject(oFResultBean.getResult(), UserConsumptionBean.class).getBalance());
        DecimalFormat df = new DecimalFormat("0.00");
        exchangeAmountValue.setText(df.format(amount / 100) + "元");
    }

    /**
     * 加载用户信息
     *
     * @param userNo
     */
    private void loadUserInfo(String userNo) {
        // userInfoKey is the tag that errorCode_SUCCESS later matches to route this reply to
        // updateUserAccount.
        userCenterService.queryUserInfo(userNo, userInfoKey);
    }

    @Override
    public void updatePersonalInfo(ReturnBean oFResultBean, String tag) {
        presenter.handleResult(oFResultBean, tag, "single");
    }

    /**
     * 更新用户账户信息
     *
     * @param oFResultBean
     */
    private void updateUserAccount(ReturnBean oFResultBean) {
        // The account reply is stored and shown only when a user is cached locally; with no cached
        // user the balance text stays unchanged.
        UserBean userBean = userUtils.getUserBean();
        if (userBean != null) {
            UserAccountBean userAccountBean = JsonUtils.parseObject(oFResultBean.getResult(), UserAccountBean.class);
            userBean.setUserAccountBean(userAccountBean);
            // The refreshed account is persisted in the cached user before it is displayed.
            userUtils.saveUserBean(userBean);
            showBalance(userAccountBean);
        }
    }

    /**
     * 显示账户余额
     *
     * @param userAccountBean
     */
    private void showBalance(UserAccountBean userAccountBean) {
        // Follows updateExchangeText: direction 1 shows the coin balance and hides the money row,
        // and other directions show the money balance in 元 and keep that row visible. Values are
        // appended as received, without the /100 scaling used elsewhere.
        if (exchangeIndex == 1) {
            currentBalanceValue.setText(userAccountBean.getGoldBalance() + "金币");
            exchangeAmountLayout.setVisibility(View.GONE);
        } else {
            currentBalanceValue.setText(userAccountBean.getBalance() + "元");
            exchangeAmountLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from both services it was registered with in onCreate, before
        // leaving the activity manager.
        goldConfigService.removeCallback(this);
        userCenterService.removeCallback(this);
        //从ActivityManager移除该activity
        qmcActivityManager.removeActivity(this);
    }

    /**
     * Failures leave the screen as it is, because neither error callback changes any view.
     */
    @Override
    public void errorCallBack(String title, String msg, String errorCode, String tag) {

    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBean, String tag) {

    }

    /**
     * Any exception from casting or parsing is caught here, so a malformed reply leaves the
     * affected row as it was.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String tag) {
        try {
            // Tags other than these two are ignored.
            if ("ExchangeSuccessActivity".equals(tag)) {
                showExchangeAmount((ReturnBean) baseBean);
            } else if (userInfoKey.equals(tag)) {
                updateUserAccount((ReturnBean) baseBean);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_ERROR(String title, String errorCode, String msg, String tag) {
    }

    /**
     * Gold config replies are not used by this screen.
     */
    @Override
    public void onGoldConfigResult(ReturnBean entity, String tag) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
