/*
 * Lets the user spread a football pass-bet stake over the optimized bet combinations built from
 * the matches picked on the previous screen, then pays for it. Intent extras and the injected
 * match list feed computeBetList, which OptimizationLoadTask runs off the UI thread before handing
 * betList to the adapter. The stake box, the plus and minus buttons and the allocation mode set
 * how much goes on each combination. payOrSubmit starts one of several payment paths: login, the
 * pay-password tip, the gold path through the gold config query and handleBalanceResult, a
 * password-free submit, or the password dialog. Server replies pass through resultHandler and are
 * routed in errorCode_SUCCESS by action string; two flags block duplicate submits while a request
 * is pending.
 */
package com.briderel.activity.lottery.jc.zq;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.activity.usercenter.account.BindPayInfoActivity;
import com.briderel.activity.usercenter.account.BindPayPwdActivity;
import com.briderel.adapter.PrizeOptimizationAdapter;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.PayPwdDialog;
import com.briderel.controller.service.GoldConfigService;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.JCAddViewMiss;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.JCPrizeOptimizationBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.UserConsumptionBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.briderel.util.lottery.OptimizationCalculator;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.GoldCashDialog;
import app.http.LotteryApi;

import callbacks.AnalysisCallback2;
import callbacks.GoldConfigCallback;
import callbacks.LotteryCallback;
import callbacks.UserCenterCallback;

import presenter.ErrorCallback;
import presenter.ResponseHandler;

import prefs.ShellRW;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 竞彩奖金优化页面
 */
public class PrizeOptimizationActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, LotteryCallback, UserCenterCallback, GoldConfigCallback, AnalysisCallback2 {

    /**
     * Match list shared through mJCAddViewMiss; it is used to build the combinations, to decide
     * which mode buttons stay usable and to collect match ids, and it is emptied after a
     * successful bet.
     */
    private List<JCAgainstDataBean> jcAgainstDataBeans;
    /**
     * Pass-type selections from the intent extra "selects"; in multi-match mode
     * toggleRelatedButton reads its first element.
     */
    private ArrayList<Integer> selects;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageViewUp;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topCenterLayout)  //中间部分
    private RelativeLayout topCenterLayout;   //中间部分view
    @InjectView(R.id.topCenterTitle)   //中间部分 奖金优化字体
    private TextView topCenterTitle;

    @InjectView(R.id.buy_jc_older_team_listview)
    private ListView optimizationListView;  //listview界面

    @InjectView(R.id.prizeRadioGroup)
    private RadioGroup prizeRadioGroup;
    @InjectView(R.id.averageOptimization)
    private RadioButton averageOptimizationButton;
    @InjectView(R.id.hotOptimization)
    private RadioButton hotOptimizationButton;
    @InjectView(R.id.coldOptimization)
    private RadioButton coldOptimizationButton;

    @InjectView(R.id.progressLayout)   //progress圆圈
    private LinearLayout progressLayout;

    @InjectView(R.id.betAmountEdit)  //下注金额 编辑框
    EditText betAmountEdit;

    @InjectView(R.id.betAmountAddBtn)  // 下注金额 加减 按钮
    private TextView betAmountAdd;
    @InjectView(R.id.betAmountSubBtn)
    private TextView betAmountSub;

    @InjectView(R.id.prizeOptPayBtn)
    private TextView prizeOptPayBtn;  //付款按钮
    @InjectView(R.id.prizeOptJoinBtn)
    private TextView prizeOptJoinBtn;
    @InjectView(R.id.buy_jc_prize_layout)
    public RelativeLayout prizeLayout;

    @InjectView(R.id.prizeOptInfoText)
    private TextView prizeOptInfoText;   // 6注共12元 部分
    @InjectView(R.id.unitTextView)
    private TextView unitTextView;

    /**
     * Bet type code from the intent; fillBetRequest appends "1" to it to prefix every entry of the
     * bet code.
     */
    private String lotNo = "";
    /**
     * Starting stake from the intent; one bet costs 2 units, so amount / 2 is a bet count.
     */
    long amount = 0;
    PrizeOptimizationAdapter adapter;
    ProgressDialog dia;
    /**
     * Multiplier from the intent extra "beiShu"; above 1 the initial build spreads the stake
     * evenly instead of keeping the created counts.
     */
    private int multiple = 1;
    /**
     * Odds string passed straight into the request as its bet odds.
     */
    private String OriginOdds = "";
    /**
     * True for single-match betting, which chooses createDanGuanBeans over createBeans and changes
     * the button rule.
     */
    private boolean isDanGuan = false;
    /**
     * Set to true by setBetAmount.
     */
    boolean amountSetManually = false;
    /**
     * Allocation mode read by calculateBetAmount: 1 splits evenly, 2 and 3 distribute by odds with
     * the last flag false or true.
     */
    int calculateType = 1;
    /**
     * Combinations on screen; the background task replaces this list, so code on the UI thread
     * reads whichever list is current.
     */
    List<JCPrizeOptimizationBean> betList = new ArrayList<JCPrizeOptimizationBean>();
    private ResponseHandler resultHandler = new ResponseHandler(this);
    private String userNo = "";
    PayPwdDialog betConfirmDialog = null;
    /**
     * Password-free limit in display units; freeSecretLoad overwrites the default from preferences
     * before each payment check.
     */
    private long freeSecret = 600;
    @Inject
    private LotteryApi httpCommonInterfance;

    @Inject
    private LotteryService lotteryService;
    @Inject
    private JCAddViewMiss mJCAddViewMiss;
    @Inject
    private NumberBasket numberBasket;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    PublicMethod publicMethod;
    @Inject
    private ShellRW shellRW;
    @Inject
    private CommonPopWindow commonPopWindow;
    @Inject
    private GoldConfigService goldConfigService;
    @Inject
    private UserCenterService userCenterService;
    GoldCashDialog goldcashChargeDialog = null;
    @Inject
    UserBean userBean;
    @Inject
    UserUtils userUtils;
    /**
     * Action tags sent with each request so errorCode_SUCCESS can tell replies apart; each must
     * stay distinct from the others.
     */
    private String userInfoQueryAction = "PrizeOptimizationActivityUserInfo";
    String betInfoQueryAction = "PrizeOptimizationBetInfoRequestCoed";
    private String betSitesInfoQueryAction = "PrizeOptimizationBetSitesInfoRequestCoed";
    String consumeBalanceAction = "GoldExchangeLimit";
    /**
     * Re-entry guards: the first blocks a second bet submit, the second a second gold config
     * query, until each is reset.
     */
    boolean couldPosNetGoldPay = true, couldPosGoldExPay = true;
    public BetAndGiftPojo betAndGiftPojo;
    /**
     * Encrypted pay password kept by submitWithChargeAmount; fillBetRequest copies it into the
     * request only when told to use a password.
     */
    String encPassword = "";
    /**
     * Currency label appended to every amount shown; loadIntentData switches it to the gold label
     * for gold bets.
     */
    String unit = "元";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.buy_jc_prize_optimization_layout);
            // betAndGiftPojo must be read before loadIntentData, which asks it whether this is a
            // gold bet.
            jcAgainstDataBeans = mJCAddViewMiss.getBetList();
            betAndGiftPojo = numberBasket.getCurrentBet();

            loadIntentData();   //获取上个界面传递的数据，有下注金额以及下注哪几场比赛

            // Runs after loadIntentData because it shows amount and unit; betList is still empty
            // here, so the footer shows amount / 2 bets.
            findViewByIdAndInit();

            // The adapter starts on the empty list; the task below replaces betList and passes the
            // new list through setData.
            adapter = new PrizeOptimizationAdapter(this, betList, lotNo, true, this, betAndGiftPojo.isGoldLottery());
            optimizationListView.setAdapter(adapter);

            // true makes computeBetList build the combinations from scratch rather than re-spread
            // the current stake.
            new OptimizationLoadTask().execute(true);

            prizeRadioGroupListener();  //优化方式切换监听
            regsteListener();

            initEditView();  //下注金额输入监听

            loadUserNo();   //用户号

            toggleRelatedButton();   //根据所选场次禁用热门、冷门优化按钮

            userCenterService.addCallback(this);   //UserCenterCallback  回调
            qmcActivityManager.register(this);

            goldConfigService.addCallback(this);   //GoldConfigCallback回调

            goldConfigService.registerListener(this);
        } catch (Exception e) {
            // Any failure stops the remaining setup steps, so later listeners and callbacks may be
            // missing.
            e.printStackTrace();
        }
    }

    /**
     * 初始化标题栏、下注金额及底部注数信息
     */
    private void findViewByIdAndInit() {
        // Shows the stake taken from the intent and fills the footer before the combinations are
        // built.
        betAmountEdit.setText("" + amount);
        topSelectBtn.setVisibility(View.GONE);
        topImageViewUp.setVisibility(View.GONE);
        topTitleText.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setText("奖金优化");    // 居中的标题
        unitTextView.setText(unit);
        computeTotal(amount);  //底部注数及金额
        betConfirmDialog = new PayPwdDialog(this);
    }

    /**
     * Reads the extras the previous screen put in, and switches the unit and pay button text for
     * gold bets.
     */
    private void loadIntentData() { // 读取上个界面传来的下注信息
        Intent intent = getIntent();
        selects = intent.getIntegerArrayListExtra("selects");
        lotNo = intent.getStringExtra("lotno");
        amount = intent.getLongExtra("amount", 0L);
        multiple = intent.getIntExtra("beiShu", 1);
        OriginOdds = intent.getStringExtra("originOdds");
        isDanGuan = intent.getBooleanExtra("isDanGuan", false);
        if (betAndGiftPojo.isGoldLottery()) {
            unit = "金币";
            prizeOptPayBtn.setText("金币付款");
        } else {
            unit = "元";
        }
    }

    private void regsteListener() {
        betAmountSub.setOnClickListener(this);
        betAmountAdd.setOnClickListener(this);
        prizeOptPayBtn.setOnClickListener(this);
        prizeOptJoinBtn.setOnClickListener(this);
        backFinishBtn.setOnClickListener(this);
    }

    private void initEditView() {   // 下注金额编辑框，（随着edit框变化）底部6注共12元
        betAmountEdit.addTextChangedListener(new BetAmountWatcher(this));
    }

    private void prizeRadioGroupListener() {
        prizeRadioGroup.setOnCheckedChangeListener(new OptimizationTypeListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lottery callbacks live only while the screen is visible, and pending lottery requests
        // are cancelled on pause.
        lotteryService.removeCallback(this);
        lotteryService.cancelRequests();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the stored balance on each return, so the payment dialogs show a current
        // figure.
        if (userUtils.isLogin()) {
            requestUserInfo(userNo);   //获取用户信息
        }
        lotteryService.addCallback(this);
        lotteryService.registerListener(this);

        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.backFinishBtn:  //back
                    finish();
                    break;
                case R.id.prizeOptPayBtn:
                    // Runs the whole payment decision chain; failures are printed and the click is
                    // otherwise ignored.
                    payOrSubmit();
                    break;
                case R.id.betAmountSubBtn:
                    produceTotal(false);
                    break;
                case R.id.betAmountAddBtn:
                    produceTotal(true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加减下注金额，每次调整到相邻的偶数
     *
     * @param isAdd true为加，false为减
     */
    private void produceTotal(boolean isAdd) {
        // Steps the stake to the next even number in the chosen direction; for example add turns 7
        // into 8 and 8 into 10, subtract turns 7 into 6 and 1 into 0, and 0 stays 0.
        long currentTotal = getBetAmount();   // 当前下注金额
        if (isAdd) {
            if (currentTotal % 2 > 0) {   //单数
                currentTotal++;
            } else {
                currentTotal += 2;
            }
        } else {
            if (currentTotal % 2 > 0) {  //单数
                if (currentTotal >= 1L) {
                    currentTotal--;
                }
            } else {
                if (currentTotal >= 2L) {
                    currentTotal -= 2;
                }
            }
        }
        // The result goes back through the edit box, whose watcher was attached in initEditView.
        betAmountEdit.setText("" + currentTotal);
    }

    /**
     * Writes a stake from outside this class and refreshes the footer at once, without waiting for
     * the watcher.
     */
    public void setBetAmount(long amount) {
        amountSetManually = true;
        betAmountEdit.setText("" + amount);
        computeTotal(amount);     //刷新底部注数及金额
    }

    private void calculateBetAmount() {
        // Average mode passes a bet count, for example a stake of 20 gives 10 bets to spread,
        // while the odds modes take the raw stake and the combination count; any other mode leaves
        // betList unchanged.
        switch (calculateType) {
            case 1:
                OptimizationCalculator
                        .distributeAverage(getBetAmount() / 2, betList);
                break;
            case 2:
                OptimizationCalculator.distributeByOdds(getBetAmount(), betList.size(),
                        betList, false);
                break;
            case 3:
                OptimizationCalculator.distributeByOdds(getBetAmount(), betList.size(),
                        betList, true);
                break;
        }
    }

    /**
     * Hot and cold modes are greyed out and made unclickable when the selection is not a single
     * pass of all matches; nothing here clears the greyed state again.
     */
    private void toggleRelatedButton() {
        if (isDanGuan) {
            if (jcAgainstDataBeans != null && jcAgainstDataBeans.size() > 1) {
                coldOptimizationButton.setClickable(false);
                coldOptimizationButton
                        .setBackgroundResource(R.drawable.sliding_right_off);
                coldOptimizationButton.setTextColor(getResources().getColor(
                        R.color.gray_little_color));
                hotOptimizationButton.setClickable(false);
                hotOptimizationButton
                        .setBackgroundResource(R.drawable.sliding_middle_prize_off);
                hotOptimizationButton.setTextColor(getResources().getColor(
                        R.color.gray_little_color));
            }
        } else {
            // In multi-match mode the buttons stay usable only for one selection whose value plus
            // 2 equals the match count; for example 3 matches with selects [1] keep them, [0] does
            // not.
            if (selects != null
                    && (selects.size() > 1 || selects.get(0) + 2 != jcAgainstDataBeans
                    .size())) {
                coldOptimizationButton.setClickable(false);
                coldOptimizationButton
                        .setBackgroundResource(R.drawable.sliding_right_off);
                coldOptimizationButton.setTextColor(getResources().getColor(
                        R.color.gray_little_color));
                hotOptimizationButton.setClickable(false);
                hotOptimizationButton
                        .setBackgroundResource(R.drawable.sliding_middle_prize_off);
                hotOptimizationButton.setTextColor(getResources().getColor(
                        R.color.gray_little_color));
            }
        }
    }

    /**
     * Parses the stake box; empty text gives 1, and text that does not parse also leaves 1, for
     * example "abc" returns 1 while "12" returns 12.
     */
    public long getBetAmount() {
        String currentTotalStr = betAmountEdit.getText().toString();
        long currentTotal = 1;
        try {
            if (!TextUtils.isEmpty(currentTotalStr)) {
                currentTotal = Integer.valueOf(currentTotalStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentTotal;
    }

    @Override
    public void updatePersonalInfo(ReturnBean returnBean, String action) {   //UserCenterCallback回调
        // Passed to resultHandler, which was built with this activity as its callback.
        resultHandler.handleResponse(returnBean, action, "single");
    }

    /**
     * Runs on the task's background thread. With isOrigin true it rebuilds the combinations; with
     * a multiplier above 1 it then spreads amount / 2 bets evenly, for example 20 gives 10 bets.
     */
    private void computeBetList(boolean isOrigin) {
        try {
            if (isOrigin) {
                if (isDanGuan) {   //单关
                    betList = OptimizationCalculator
                            .createDanGuanBeans(jcAgainstDataBeans,
                                    lotNo);
                } else {
                    betList = OptimizationCalculator.createBeans(jcAgainstDataBeans,
                            selects, lotNo);  //封装下注内容即多少注多少钱
                }
                if (multiple > 1) {
                    OptimizationCalculator.distributeAverage(amount / 2, betList);
                }
            } else {   //按当前优化方式重新分配下注金额
                // Re-spreads the stake now in the box using the current mode, keeping the existing
                // combinations.
                calculateBetAmount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets every combination to the same bet count and recomputes its prize as count × 2 × odds to
     * two decimals; for example 3 bets at odds 1.85 give 11.1.
     */
    private void resetBetListWithOptimiztionAmount(long amount) {
        for (int i = 0; i < betList.size(); i++) {
            JCPrizeOptimizationBean bean = betList.get(i);
            bean.setZhuShu(amount);  //底部列表中 下注金额
            bean.setPrize(Double.valueOf(PublicMethod
                    .formatTwoDecimals(bean.getZhuShu() * 2 * bean.getOdds().doubleValue())));
        }
        adapter.notifyDataSetChanged();  //刷新界面
    }

    /**
     * Builds the footer text as HTML with the amounts in colour; a stake too small to cover one
     * bet per combination shows the minimum instead.
     */
    void computeTotal(long optimizatonAmount) {
        try {
            StringBuffer totalMesage = new StringBuffer();
            // For example a stake of 4 with 5 combinations shows "5注 共10", while a stake of 20
            // shows "10注 共20" and an odd 21 shows "10注 共21".
            if (optimizatonAmount / 2 < betList.size()) {   //金额不足每注一份时，按注数计算最少金额
                totalMesage.append(betList.size());
                totalMesage.append("注");
                totalMesage.append(PublicMethod.formatColorText(" 共", "#f0af15"));
                totalMesage.append(PublicMethod.formatColorText(Long.toString(betList.size() * 2), "#f0af15"));
            } else {
                totalMesage.append(optimizatonAmount / 2);
                totalMesage.append("注");
                totalMesage.append(PublicMethod.formatColorText(" 共", "#f0af15"));
                totalMesage.append(PublicMethod.formatColorText(Long.toString(optimizatonAmount), "#f0af15"));
            }
            totalMesage.append(PublicMethod.formatColorText(unit, "#f0af15"));
            prizeOptInfoText.setText(Html.fromHtml(totalMesage.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sum of all bet counts times 2; for example counts 3, 2 and 5 give 20, and any failure gives
     * 0.
     */
    public long getTotalCost() {
        long amount = 0;
        try {
            for (int i = 0; i < betList.size(); i++) {
                amount += betList.get(i).getZhuShu();
            }
            amount *= 2;
        } catch (Exception e) {
            e.printStackTrace();
            amount = 0;
        }

        return amount;
    }

    /**
     * Gold and cash bets read separate preference keys with different defaults; a value that does
     * not parse keeps the earlier limit.
     */
    private void freeSecretLoad() {   //加载免密支付额度
        try {
            if (betAndGiftPojo.isGoldLottery()) {
                if (shellRW.getValue("freeSecret", "currentGoldFreeSetting", "5000") != null) {
                    freeSecret = Long.valueOf(shellRW.getValue("freeSecret", "currentGoldFreeSetting", "5000"));
                }
            } else {
                if (shellRW.getValue("freeSecret", "currentFreeSetting", "50") != null) {
                    freeSecret = Long.valueOf(shellRW.getValue("freeSecret", "currentFreeSetting", "50"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void payOrSubmit() {   //点击 付款按钮
        try {
            freeSecretLoad();
            // Refreshes the user number and pay-password flag from preferences so the checks below
            // use values saved since the screen opened.
            userNo = shellRW.getValue("addInfo", "userno", "");
            String canBet = shellRW.getValue("addInfo", "hasPayPwd", "");

            if (!userUtils.isLogin()) {  //若未登录
                Intent intent = new Intent(this, UserLoginActivity.class);
                // Request code 1001 makes onActivityResult reload the user number and fetch user
                // info after login.
                startActivityForResult(intent, 1001);   //就跳转到登录界面
            } else {
                // 判断是否设置了支付密码、投注金额是否超过免密额度
                if (!"1".equals(canBet) && getTotalCost() >= freeSecret) {   //  >= 表示达到免密限制金额 ， 小于才可以免密支付
                    showTipDialog("提示", "为保证您账户的安全性，请先绑定支付密码。");
                } else if (betAndGiftPojo.isGoldLottery()) {    // 金彩
                    submitGoldBet();   //提交金彩投注
                } else if (isBelowFreeLimit()) {  //免密
                    submitBet(false);
                } else {
                    showBalanceDialog();   //支付密码输入框
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBalanceDialog() {   //投注确认对话框
        try {
            // A missing balance shows as "--" followed by the unit.
            String balance = userBean.getUserAccountBean().getBalance();  //从该对象中获取 余额
            betConfirmDialog.setHint(betAndGiftPojo.isGoldLottery() ? "金币余额：" : "账户余额：");
            betConfirmDialog.show();
            betConfirmDialog.setAmount(getTotalCost() + unit, "", TextUtils.isEmpty(balance) ? "--" + unit : balance + unit, "");
            betConfirmDialog.onStatusChanged(View.GONE);
            // The password entered here comes back through PayPasswordCallback.
            betConfirmDialog.setCallback(new PayPasswordCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void requestUserInfo(String userNo) {   //网络请求用户信息
        userCenterService.fetchUserInfo(userNo, userInfoQueryAction);
    }

    /**
     * Replaces the stored account part of the user with the parsed result and saves it, so later
     * balance reads use it.
     */
    private void updateUserInfo(ReturnBean returnBean) {  //解析返回的用户余额信息并保存
        try {
            userBean = userUtils.getUserBean();
            if (userBean != null) {
                UserAccountBean userAccountBean = JsonUtils.parseBean(returnBean.getResult(), UserAccountBean.class);
                userBean.setUserAccountBean(userAccountBean);
                userUtils.saveUserBean(userBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the shared request from the current combinations; it must run right before each submit
     * because it reads betList and getTotalCost.
     */
    private void fillBetRequest(boolean usePwd) {    //点击提交付款按钮，投注赛事相关信息
        if (TextUtils.isEmpty(userNo)) {
            loadUserNo();   // 首先获取保存的userno
        }
        betAndGiftPojo.setUserno(userNo);  //用户号
        betAndGiftPojo.setLotno(lotNo);   //lotno为投注种类
        betAndGiftPojo.setBetOdds(OriginOdds);

        betAndGiftPojo.setBettype("bet");
        StringBuffer sb = new StringBuffer();

        // Each entry is lotNo + "1", the combination offset, "-", its code, "_", its bet count and
        // "^!"; only the final "!" is cut, so two entries give "L1A-x_3^!L1B-y_2^".
        String lot = lotNo + "1";
        for (int i = 0; i < betList.size(); i++) {
            JCPrizeOptimizationBean optimizationBean = betList.get(i);
            sb.append(lot);
            sb.append(optimizationBean.getStringOff());
            sb.append("-");
            sb.append(optimizationBean.getCode());
            sb.append("_");
            sb.append(optimizationBean.getZhuShu());
            sb.append("^!");
        }
        String betCode = sb.substring(0, sb.length() - 1);

        // The multiplier is sent as 1 because each combination already carries its own bet count.
        betAndGiftPojo.setLotmulti("1");
        betAndGiftPojo.setBet_code(betCode);
        // For example a cost of 20 is sent as "2000".
        betAndGiftPojo.setAmount("" + getTotalCost() * 100);   //下注金额，单位为分
        betAndGiftPojo.setIsSellWays("1");
        betAndGiftPojo.setBatchnum("1");
        // Per-bet price in the same hundredths, matching the 2 per bet used by getTotalCost.
        betAndGiftPojo.setOneBeiMoney("200");
        betAndGiftPojo.setPrizeOptimizeType("1");

        betAndGiftPojo.setPredictMoney("");
        // Without a password the field is left as it was on the shared request.
        if (usePwd) {
            betAndGiftPojo.setEncPassword(encPassword);
        }

    }

    private void loadUserNo() {
        userNo = shellRW.getValue("addInfo", "userno", "");
    }

    /**
     * Strictly below: a cost equal to the limit needs a password.
     */
    private boolean isBelowFreeLimit() {
        return getTotalCost() < freeSecret;
    }

    /**
     * Configures the shared popup with this page's layout; PopWindowCallback handles the buttons.
     */
    private void showTipDialog(String title, String msg) {
        commonPopWindow.setModal(true);
        commonPopWindow.setCancelable(true);
        commonPopWindow.setTitleAndMessage(title, msg);
        commonPopWindow.setContentLayout(prizeLayout);
        commonPopWindow.setCallback(new PopWindowCallback(this));
    }

    /**
     * A user with a security question goes straight to binding a pay password, flagged as coming
     * from a bet; otherwise the pay info screen opens first.
     */
    final void openPayPasswordBinding() {
        if (!TextUtils.isEmpty(userUtils.getUserBean().getUserAccountBean().getSafeQuestion())) {
            Intent intent = new Intent(this, BindPayPwdActivity.class);
            intent.putExtra("initFlag", "betBindPayPassword");
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, BindPayInfoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The argument only decides whether the stored password goes into the request. The guard is
     * cleared here and set again only outside this method, so further taps do nothing until then.
     */
    final void submitBet(boolean isGold) {
        try {
            if (couldPosNetGoldPay && betAndGiftPojo != null) {
                dia = publicMethod.showLoadingDialog(this);
                couldPosNetGoldPay = false;
                fillBetRequest(isGold);
                lotteryService.submitBet(betAndGiftPojo, betAndGiftPojo.isGoldLottery(), betInfoQueryAction);
                // Match ids are recorded only for cash bets not paid with lottery money.
                if (!betAndGiftPojo.isGoldLottery() && !betAndGiftPojo.isLotteryMoneyBuy())
                    publicMethod.recordBetMatches("jczq", getMatchIds());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins day plus team id for each match, skipping repeats, and drops the trailing comma; for
     * example 1A, 1A, 2B give "1A,2B".
     */
    public String getMatchIds() {
        String matchIds = "";
        for (JCAgainstDataBean bean : jcAgainstDataBeans) {
            String matchId = bean.getDay() + bean.getTeamId();
            if (!matchIds.contains(matchId))
                matchIds += matchId + ",";
        }
        return matchIds.substring(0, matchIds.length() - 1);
    }

    @Override
    public void errorCallBack(String code, String msg, String action, String verify) {
        // Errors may arrive off the UI thread, so handling is posted to it through
        // OrderResultRunnable.
        runOnUiThread(new OrderResultRunnable(this, verify, msg, action));
    }

    /**
     * 判断余额与金币合计是否足够支付该次投注
     *
     * @return
     */
    final boolean canUseGoldBalance(String balance, String goldBalance) {
        boolean canUse = false;
        try {
            if (betAndGiftPojo.isGoldLottery()) {
                if (Double.valueOf(balance) * 100 + Double.valueOf(goldBalance) >= Double.valueOf(getTotalCost())) {
                    canUse = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return canUse;
    }

    private void canUseCouponMultiPay() {

    }

    /**
     * The order amount shown is the cost minus the coupon value when the request has a coupon.
     * Request code 1000 makes onActivityResult finish this screen after a successful recharge.
     */
    final void openRecharge() {
        Intent intent = new Intent(this, RechargeActivity.class);
        long vmoneyTotal = getTotalCost();
        if (publicMethod.hasCoupon(betAndGiftPojo)) {
            vmoneyTotal -= betAndGiftPojo.getArgument();
            intent.putExtra("couponAmount", betAndGiftPojo.getArgument() + unit);
        }
        intent.putExtra("orderAmount", vmoneyTotal + unit);
        intent.putExtra("isDirectionPay", true);
        intent.putExtra("goldLottery", betAndGiftPojo.isGoldLottery());
        intent.putExtra("turnDirection", "puTongBet");
        startActivityForResult(intent, 1000);
    }

    @Override  //LotteryCallback
    public void onCurrentBatchCodeLoaded(CurrentBatchCodeBean currentIssueInfo, int queryType, String action) {

    }

    @Override
    public void onRequestReturned(String url, ReturnBean returnBean, String queryAction) {    //投注方法
        // Bet replies go through resultHandler and come back in errorCode_SUCCESS under
        // betInfoQueryAction.
        resultHandler.handleResponse(returnBean, queryAction, "single");
    }

    @Override
    public void onBatchCodeLoaded(CurrentBatchCodeBean currentIssueInfo, String url) {

    }

    @Override
    public void onPrizeInfoLoaded(List<PrizeInfoBean> prizeInfoBeans, String lotNo, String prizeInfoAction) {

    }

    @Override
    public void onOrderQueryResult(ReturnBean returnBean, String queryAction) {

    }

    @Override
    public void onBetResultReturned(String url, ReturnBean returnBean) {

    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String queryAction) {
        try {
            // Account refresh: stores the new balance only; nothing on screen changes.
            if (userInfoQueryAction.equals(queryAction)) {   //用户信息查询
                updateUserInfo((ReturnBean) baseBean);
            } else if (betInfoQueryAction.equals(queryAction)) {  //投注请求
                publicMethod.dismissDialog(dia);
                dia = null;
                // Clears the selections on the shared match list so the previous screen starts
                // empty after the bet.
                if (jcAgainstDataBeans != null) {
                    for (JCAgainstDataBean bean : jcAgainstDataBeans) {
                        bean.clearSelectedState();
                    }
                    jcAgainstDataBeans.clear();
                }
                // Must run before betAndGiftPojo is cleared, because openBetSuccess reads it.
                openBetSuccess((ReturnBean) baseBean);
                betAndGiftPojo = null;
                setResult(RESULT_OK);
                finish();
            } else if (consumeBalanceAction.equals(queryAction)) {
                publicMethod.dismissDialog(dia);
                dia = null;
                handleBalanceResult((ReturnBean) baseBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order id and message are pulled out of the reply's result JSON for the success screen.
     */
    private void openBetSuccess(ReturnBean returnBean) {
        Intent intent = new Intent(this, BetSuccessActivity.class);
        intent.putExtra("Lotno", lotNo);
        intent.putExtra("orderId", JsonUtils.getField("id", returnBean.getResult()));
        intent.putExtra("orderMessage", JsonUtils.getField("orderMessage", returnBean.getResult()));
        intent.putExtra("turnDirection", "puTongBet");
        intent.putExtra("goldLottery", betAndGiftPojo.isGoldLottery());
        intent.putExtra("isLotteryMoneyBuy", betAndGiftPojo.isLotteryMoneyBuy());
        startActivity(intent);
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBeans, String queryAction) {
    }

    @Override
    public void errorCode_ERROR(String url, String code, String msg, String queryAction) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (goldcashChargeDialog != null) {
            goldcashChargeDialog.dismiss();
            goldcashChargeDialog = null;
        }
        // Lottery callbacks are already removed in onPause; the user, gold and manager
        // registrations from onCreate are undone here.
        userCenterService.removeCallback(this);
        goldConfigService.removeListener(this);
        qmcActivityManager.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // After login, reloads the saved user number and fetches the account so payment can
            // continue.
            if (requestCode == 1001) {   //login 页面
                loadUserNo();
                requestUserInfo(userNo);
            } else if (requestCode == 1000) {   //充值页面，充完钱回来的
                setResult(RESULT_OK);
                finish();
            }
        }
        // Whatever the recharge result, the gold query guard left down by the recharge path is
        // restored.
        if (requestCode == 1000) {
            couldPosGoldExPay = true;
        }
    }

    @Override
    public void onDirectResult(ReturnBean returnBean, String action) {

    }

    @Override
    public void onRechargeResult(ReturnBean returnBean, String action) {
        resultHandler.handleResponse(returnBean, action, "single");
    }

    /**
     * Asks for the user's gold exchange limit; the reply reaches handleBalanceResult through
     * errorCode_SUCCESS, and the guard stays down until a branch there or the recharge result sets
     * it again.
     */
    private void submitGoldBet() {
        if (couldPosGoldExPay) {
            dia = publicMethod.showLoadingDialog(this);
            couldPosGoldExPay = false;
            goldConfigService.queryGoldConfig(userUtils.getUserBean().getUserno(), consumeBalanceAction);
        }

    }

    /**
     * Works out the shortfall as cost minus gold; for example a cost of 300 with 100 gold leaves
     * 200. A daily limit of 150 shows the limit dialog, and a limit of 500 with enough funds shows
     * the exchange dialog. With 400 gold the shortfall is −100, so it pays with or without a
     * password depending on the free limit.
     */
    private void handleBalanceResult(ReturnBean returnBean) {   //处理金币兑换额度查询结果
        try {
            UserConsumptionBean balanceNumBean = JsonUtils.parseBean(returnBean.getResult(), UserConsumptionBean.class);
            double dayLimit = Double.valueOf(balanceNumBean.getBalance());
            String balance = userUtils.getUserBean().getUserAccountBean().getBalance();
            String goldBalance = userUtils.getUserBean().getUserAccountBean().getGoldBalance();
            double extendBalance = getTotalCost() - Double.valueOf(goldBalance);
            if (extendBalance > dayLimit) {
                showOptimizationDialog(dayLimit, extendBalance, Double.valueOf(goldBalance), getTotalCost());
                couldPosGoldExPay = true;
            } else if (canUseGoldBalance(balance, goldBalance)) {   //金币支付
                if (extendBalance <= 0) {    //单位是金币
                    if (isBelowFreeLimit()) {
                        submitBet(false);
                    } else {
                        showBalanceDialog();
                    }
                } else {
                    showOptimizationDialog(dayLimit, extendBalance, Double.valueOf(goldBalance), getTotalCost());
                }
                couldPosGoldExPay = true;
            } else {
                // Not enough combined funds: the request is filled first so the recharge screen
                // can read its coupon, then recharge opens with the guard still down.
                if (!canUseGoldBalance(balance, goldBalance)) {
                    publicMethod.showToast(this, "可用余额不足");
                    fillBetRequest(false);
                    openRecharge();   // 跳转到充值页面
                } else {
                    showBalanceDialog();
                    couldPosGoldExPay = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示金币兑换支付对话框
     *
     * @param dayLimit     可兑换额度
     * @param currentOrder 需兑换的金币数
     * @param goldBalance  金币余额
     * @param orderAmount  投注金额
     */
    private void showOptimizationDialog(double dayLimit, double currentOrder, double goldBalance, double orderAmount) {
        // The dialog is created once and reused; onDestroy dismisses it.
        if (goldcashChargeDialog == null) {
            goldcashChargeDialog = new GoldCashDialog(this);
        }
        if (currentOrder > dayLimit) {
            // The limit is divided by 100 for display, while the shortfall is passed unchanged.
            goldcashChargeDialog.showExchangeLimit(currentOrder, dayLimit / 100);
        } else if (isBelowFreeLimit()) {
            goldcashChargeDialog.showExchangePayment(orderAmount, goldBalance, currentOrder);
        } else {
            goldcashChargeDialog.showPasswordPayment(orderAmount, goldBalance, currentOrder);
        }
        goldcashChargeDialog.show();
        // The user's choice comes back through PrizeDialogCallback.
        goldcashChargeDialog.setCallback(new PrizeDialogCallback(this));
    }

    public void submitWithChargeAmount(String encPasswordStr, boolean usePwd) {
        // Shares the bet guard with submitBet, so only one submit of either kind can be in flight.
        if (couldPosNetGoldPay) {
            dia = publicMethod.showLoadingDialog(this);
            couldPosNetGoldPay = false;
            // Rounds the shortfall up to a whole unit and moves it into hundredths. Then *100 and
            // rounding give the charge in whole units. For example, 250.4 becomes ceil 251,
            // then 2.51, then 251.
            double chargeAmount = ceilToYuan(getTotalCost() - Double.valueOf(userUtils.getUserBean().getUserAccountBean().getGoldBalance()));
            chargeAmount *= 100;
            // Stored before fillBetRequest because that method copies it into the request.
            encPassword = encPasswordStr;
            fillBetRequest(usePwd);
            // Set after fillBetRequest so the charge is attached to the request that is about to
            // be sent.
            betAndGiftPojo.setGolgChargeAmt("" + Math.round(chargeAmount));
            lotteryService.submitBet(betAndGiftPojo, true, betInfoQueryAction);
        }
    }

    /**
     * Math.ceil rounds toward positive infinity, so a negative shortfall such as −0.5 becomes −0.0
     * before dividing.
     */
    private double ceilToYuan(double charge) {
        double res = charge;
        res = Math.ceil(res);
        res /= 100;
        return res;
    }

    /**
     * Builds or re-spreads the combinations off the UI thread with a spinner shown; the Boolean
     * argument is the isOrigin flag.
     */
    class OptimizationLoadTask extends AsyncTask<Boolean, Object, String> {

        @Override
        protected void onPreExecute() {
            optimizationListView.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Boolean... selectOps) {
            try {
                // Writes betList from the background thread; the UI reads it only after
                // onPostExecute.
                computeBetList(selectOps[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {

            progressLayout.setVisibility(View.GONE);
            optimizationListView.setVisibility(View.VISIBLE);
            // Runs on the UI thread and hands the possibly new list object to the adapter, which
            // still holds the old one otherwise.
            adapter.setData(betList);
        }
    }
}
