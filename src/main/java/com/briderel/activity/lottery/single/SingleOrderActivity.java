/*
 * Runs the order-confirmation screen for a single-match football bet: it shows the matches picked
 * earlier, lets the user pick a pass (guoguan) type and multiple, then submits the order. onCreate
 * takes the bet object from NumberBasket and the match list from mBdAddViewMiss, builds a
 * play-specific adapter and a FootballGuoguanPanel that computes bet counts and amounts from that
 * list. The OK button checks login, bet-count and amount limits, then checkAndSubmit picks between
 * direct submission, a pay-password dialog or a prompt to bind a password. Server replies arrive
 * through service callbacks and are told apart by the request tag strings held in fields.
 */
package com.briderel.activity.lottery.single;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.lottery.join.JoinActivity;
import com.briderel.activity.lottery.jc.SelectionManager;
import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.activity.usercenter.account.BindPayInfoActivity;
import com.briderel.activity.usercenter.account.BindPayPwdActivity;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.FootballGuoguanPanel;
import com.briderel.component.PayPwdDialog;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.BdAddViewMiss;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.LotteryBetSitesBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import adapter.FifthPlayAdapter;
import adapter.FirstPlayAdapter;
import adapter.FootballBaseAdapter;
import adapter.FourthPlayAdapter;
import adapter.SecondPlayAdapter;
import adapter.SixthPlayAdapter;
import adapter.ThirdPlayAdapter;

import callbacks.LotteryCallback;
import callbacks.ServiceErrorCallback;
import callbacks.UserCenterCallback;

import app.dialogs.BetSitesPopup;
import app.dialogs.ToastUtils;

import app.http.LotteryApi;

import prefs.ShellRW;

import presenter.ErrorCallback;
import presenter.ResponseHandler;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * The activity is its own click listener, selection listener, bet-site listener and service
 * callback. The LotteryService and UserCenterService register it in onCreate and unregister it in
 * onDestroy.
 */
public class SingleOrderActivity extends QmcBaseActivity implements
        View.OnClickListener, ErrorCallback, SelectionManager.SelectionCallback,
        BetSitesPopup.SiteSelectCallback, LotteryCallback,
        UserCenterCallback, ServiceErrorCallback {
    /**
     * Computes bet count, total and predicted amounts and pass-type text from footBallList. It is
     * created in onCreate before initViews, because setupGuoguanText and setupCalculator both read
     * it.
     */
    FootballGuoguanPanel betCalculator;

    /**
     * Holds the same lottery number as lotNo; readIntentExtras assigns both from one extra. The
     * value "5006" switches the minimum-match rule in onClick and skips recordBetMatches in
     * submitBet.
     */
    String lotno;

    @Inject
    private CommonPopWindow commonPopWindow;

    /**
     * 场次信息
     */
    private List<FootBallSingleInfoBean> footBallList;

    @InjectView(R.id.buy_jc_older_main_layout)
    public RelativeLayout buyOlderMainLayout;

    /**
     * 顶部返回按钮
     */
    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;

    /**
     * 顶部nav_image
     */
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageViewUp;

    /**
     * 顶部中间TextView背景layout
     */
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;

    /**
     * 顶部中间TextView
     */
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;

    /**
     * 顶部合买按钮
     */
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;

    /**
     * 顶部标题TextView
     */
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;

    @InjectView(R.id.container_all_kind)
    private RelativeLayout containerAllKind;

    @Inject
    private LotteryApi httpCommonInterfance;

    /**
     * 注数、金额...
     */
    @InjectView(R.id.buy_jc_older_info)
    private TextView buyOlderInfo;

    /**
     * 预测
     */
    @InjectView(R.id.buy_jc_older_prize_info)
    private TextView buyOlderPrizeInfo;

    /**
     * 倍数
     */
    @InjectView(R.id.buy_jc_older_beishu_edit)
    TextView beishuEdit;

    /**
     * 加场
     */
    @InjectView(R.id.buy_jc_older_add_team)
    private LinearLayout addTeamBtn;

    @Inject
    private LotteryRegistry lotteryManager;

    @Inject
    private LotteryService lotteryService;

    /**
     * 清空
     */
    @InjectView(R.id.buy_jc_older_delete_team)
    private LinearLayout deleteTeamBtn;

    @Inject
    protected BdAddViewMiss mBdAddViewMiss;

    @Inject
    Context mContext;

    /**
     * 过关layout
     */
    @InjectView(R.id.buy_jc_older_guoguan)
    private LinearLayout guoguanLayout;

    /**
     * 投注容器
     */
    @Inject
    private NumberBasket numberBasket;

    /**
     * 过关方式布局
     */
    @InjectView(R.id.buy_jc_older_show_guoguan_layout)
    private RelativeLayout showGuoguanLayout;

    /**
     * 玩法选择视图
     */
    @InjectView(R.id.buy_jc_older_play_select_layout)
    private LinearLayout playSelectLayout;

    /**
     * 其他公共方法
     */
    @Inject
    PublicMethod publicMethod;

    /**
     * 过关文字
     */
    @InjectView(R.id.buy_jc_older_guoguan_text)
    private TextView guoguanText;

    @Inject
    private QmcActivityManager qmcActivityManager;

    /**
     * 过关图标
     */
    @InjectView(R.id.buy_jc_older_guoguan_icon)
    private ImageView guoguanIcon;

    /**
     * 空视图
     */
    @InjectView(R.id.emptyView)
    private View emptyView;

    @Inject
    private ShellRW shellRW;

    /**
     * 投注列表
     */
    @InjectView(R.id.buy_jc_older_team_listview)
    private ListView teamListView;

    /**
     * 确定按钮，投注按钮
     */
    @InjectView(R.id.buy_jc_older_ok_btn)
    private TextView okBtn;

    @Inject
    private UserBean userBean;

    @Inject
    private UserCenterService userCenterService;

    @Inject
    private UserUtils userUtils;

    @InjectView(R.id.beishuLayout)
    private RelativeLayout beishuLayout;

    @InjectView(R.id.couponLayout)
    private LinearLayout couponLayout;

    @InjectView(R.id.couponMessage)
    private TextView couponMessage;

    BetSitesPopup popupHelper;

    @InjectView(R.id.lotteryBetSites)
    ImageView lotteryBetSites;

    ProgressDialog progressDialog;

    /**
     * The three Intent extras below default to true, 0 and 0 when absent; maxTeamFlag picks the
     * initial pass-type label and is handed to the calculator.
     */
    private boolean showDan = true;

    private int maxTeamFlag = 0;

    private int playIndex = 0;

    private String lotNo = "";

    private View guoguanView = null;

    private String batchCode = "";

    private String userInfoTag = "SingleOrderActivityUserInfo";

    String betRequestTag = "SingLeBetInfoRequestCoed";

    private String betSitesRequestTag = "SingLeBetSitesInfoRequestCoed";

    /**
     * Password-free amount threshold. checkAndSubmit overwrites this default with the stored
     * "currentFreeSetting" value, whose default is "50", before comparing it with the order total.
     */
    private long freeSecretLimit = 600L;

    String encPassword = "";

    /**
     * Set to false before the keep-bet prompt on back and to true before the clear prompt; this is
     * the only difference between the two showCleanConfirm calls.
     */
    boolean keepBetFlag = true;

    boolean flagW = false;

    boolean flagX = false;

    /**
     * Cleared by submitBet before the bet request, so a second tap cannot start another request;
     * no code in this file sets it back to true.
     */
    boolean canSubmit = true;

    /**
     * 投注Pojo
     */
    BetAndGiftPojo betPojo = new BetAndGiftPojo();

    PayPwdDialog payDialog = null;

    private ResponseHandler presenter = new ResponseHandler(this);

    private String userNo = "";

    /**
     * Set by fillBetRequest from calcTotalPrize, then read by the join-buy limit check and by
     * goRecharge, which subtracts any coupon from it.
     */
    private long totalAmount = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_single_older_layout);

        // The order of steps matters here. betPojo must come from the basket before
        // readIntentExtras writes the lottery-money flag into it, and setupAdapter inside
        // initViews must build the adapter before setupCalculator binds it. Any exception is only
        // printed, so a failure can leave the screen half-initialised.
        try {
            /**当页面create时，从投注容器中将投注整体内容拿出*/
            betPojo = numberBasket.getCurrentBet();
            /**获取投注批次号*/
            batchCode = betPojo.getBatchcode();
            /**获取List<FootBallSingleInfoBean>*/
            footBallList = mBdAddViewMiss.getList();
            /**获取用户编号*/
            loadUserNo();
            /**读取Intent参数*/
            readIntentExtras();
            /**投注内容计算类对象*/
            betCalculator = new FootballGuoguanPanel();
            /**初始化界面*/
            initViews();

            showCouponMessage();

            // The same instance is registered twice, once cast to LotteryCallback and once uncast,
            // so each addListener overload receives it.
            lotteryService.addListener((LotteryCallback) this);
            lotteryService.addListener(this);
            userCenterService.addListener((UserCenterCallback) this);
            qmcActivityManager.addActivity(this);
            loadBetSites();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Each extra falls back to a default when missing; lotNo becomes null if "jc_play_lotno"
        // is absent.
        showDan = intent.getBooleanExtra("jc_play_is_show_dan", true);
        maxTeamFlag = intent.getIntExtra("jc_play_max_team_flag", 0);
        playIndex = intent.getIntExtra("jc_play_index", 0);
        lotNo = intent.getStringExtra("jc_play_lotno");
        lotno = lotNo;
        boolean isLotteryMoneyBuy = intent.getBooleanExtra("isLotteryMoneyBuy", false);
        betPojo.setLotteryMoneyBuy(isLotteryMoneyBuy);
    }

    private void showCouponMessage() {
        // When the bet carries a coupon message, the join-buy button is hidden and the coupon row
        // is shown.
        if (!TextUtils.isEmpty(betPojo.getCouponMessage())) {
            topSelectBtn.setVisibility(View.GONE);
            couponLayout.setVisibility(View.VISIBLE);
            couponMessage.setText(betPojo.getCouponMessage());
        } else {
            couponLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        topImageViewUp.setVisibility(View.GONE);
        /**nva_TextView背景*/
        topCenterLayout.setVisibility(View.VISIBLE);
        containerAllKind.setVisibility(View.GONE);

        /**顶部标题*/
        topCenterTitle.setText(lotteryManager.lookupLotteryName(lotno) + "投注");

        // The join-buy button gets its text but stays hidden; showCouponMessage, called after
        // initViews, can only hide it again.
        topSelectBtn.setVisibility(View.GONE);
        topSelectBtn.setText(R.string.digital_lottery_hemai);

        setupListeners();
        setupAdapter();
        setupGuoguanText();
        setupCalculator();
    }

    private void setupListeners() {
        topSelectBtn.setOnClickListener(this);
        backFinishBtn.setOnClickListener(this);

        addTeamBtn.setOnClickListener(this);
        deleteTeamBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        showGuoguanLayout.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        beishuLayout.setOnClickListener(this);

        setupMoneyInput();
    }

    private void setupAdapter() {
        // playIndex 0 to 5 selects one of six play adapters, each built on the same footBallList,
        // dan flag and lottery number.
        switch (playIndex) {
            case 0:
                adapter = new FirstPlayAdapter(mContext, footBallList, showDan, lotno);
                break;
            case 1:
                adapter = new SecondPlayAdapter(mContext, footBallList, showDan, lotno);
                break;
            case 2:
                adapter = new ThirdPlayAdapter(mContext, footBallList, showDan, lotno);
                break;
            case 3:
                adapter = new FourthPlayAdapter(mContext, footBallList, showDan, lotno);
                break;
            case 4:
                adapter = new FifthPlayAdapter(mContext, footBallList, showDan, lotno);
                break;
            case 5:
                adapter = new SixthPlayAdapter(mContext, footBallList, showDan, lotno);
                break;
            default:
                break;
        }
        adapter.setMatches(footBallList);
        teamListView.setAdapter(adapter);
    }


    private void setupCalculator() {
        betCalculator
                .bind(this, footBallList, maxTeamFlag, lotNo, true, adapter, buyOlderInfo, buyOlderPrizeInfo, beishuEdit);
        guoguanView = betCalculator.createView();
    }

    private void setupGuoguanText() {
        // The label is the calculator's radio text at index maxTeamFlag. The prefix "过关方式:  " is 7
        // characters, so with a 3-character label the red span covers characters 7 to 10.
        String text = getString(betCalculator.getRadioIdAt(maxTeamFlag));
        int beginIndex = "过关方式:  ".length();
        int fontLength = beginIndex + text.length();
        setColoredText(guoguanText, beginIndex, fontLength, "过关方式:  " + text,
                getResources().getColor(R.color.common_item_text_red_color));
    }

    public void setColoredText(TextView textView, int start, int end,
                               String format, int color) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(format);
        // SPAN_COMPOSING marks the span as composing text, and the EDITABLE buffer type keeps it
        // attached to the TextView's text.
        style.setSpan(new ForegroundColorSpan(color), start, end,
                Spannable.SPAN_COMPOSING);

        textView.setText(style, TextView.BufferType.EDITABLE);
    }

    private void setupMoneyInput() {
        // The multiple starts at "1", and that string is passed to the click listener, which
        // handles editing it.
        beishuEdit.setText("1");
        String beishu = beishuEdit.getText().toString();
        beishuEdit.setOnClickListener(new SingleOrderSubmitClickListener(this, beishu));
    }

    private void handleBack() {
        try {
            // A prompt appears only when the adapter has rows and at least one match is picked. A
            // second back press while the popup is open dismisses the popup instead of stacking
            // another.
            if (adapter != null && adapter.getCount() > 0 && adapter.hasPickedMatch()) {
                if (commonPopWindow.getPopupWindow() == null) {
                    showKeepBetDialog();
                } else {
                    if (commonPopWindow.getPopupWindow().isShowing()) {
                        commonPopWindow.dismiss();
                    } else {
                        showKeepBetDialog();
                    }
                }
            } else {
                // clearBetList empties footBallList before the copy, so the list written back to
                // mBdAddViewMiss is empty.
                clearBetList();
                resetGuoguanPanel();
                if (footBallList != null) {
                    mBdAddViewMiss.setBetList(PublicMethod.copyBeanList(footBallList));
                }
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectionChanged() {
        try {
            if (adapter != null) {
                // shouldKeepSelection returns true, so dans are updated in place. The pass-type
                // selection is then reset, because the old choice may no longer fit the changed
                // picks.
                adapter.updateDans(shouldKeepSelection());
                adapter.notifyDataSetChanged();
            }

            resetGuoguanPanel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean shouldKeepSelection() {
        return true;
    }

    private void showKeepBetDialog() {
        keepBetFlag = false;
        String msg = "是否保留当前投注?";
        showCleanConfirm(getResources().getString(R.string.toast_touzhu_title),
                msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retval = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes the bet-site popup if it is showing; otherwise it runs the same
            // path as the on-screen back button. Either way the event is consumed.
            if (popupHelper == null || !popupHelper.isShowing()) {
                keepBetFlag = false;
                handleBack();
            } else {
                popupHelper.dismiss();
            }
            retval = true;
        } else {
            retval = super.onKeyDown(keyCode, event);
        }
        return retval;
    }

    private void loadUserNo() {
        // Reads the stored user number, defaulting to an empty string; fillBetRequest reloads it
        // when it is empty.
        userNo = shellRW.a("addInfo", "userno", "");
    }

    /**
     * Copies the current screen state into betPojo just before a request. The amount is
     * calcTotalPrize multiplied by 100; for example, a total of 12 gives "1200". The password is
     * attached only when needPassword is true.
     */
    private void fillBetRequest(boolean needPassword) {
        if (TextUtils.isEmpty(userNo)) {
            loadUserNo();
        }

        betPojo.setUserno(userNo);
        betPojo.setLotno(lotno);
        betPojo.setBettype("bet");
        betPojo.setLotmulti("" + parseMultiple());
        betPojo.setBet_code(betCalculator.getSelectionText());
        betPojo.setBetOdds(betCalculator.getBetText());
        totalAmount = betCalculator.calcTotalPrize();
        betPojo.setAmount("" + totalAmount * 100L);
        betPojo.setIsSellWays("1");
        betPojo.setBatchnum("1");
        // The per-multiple amount is getBetCount() × 200. For example, 3 bets gives "600".
        betPojo.setOneBeiMoney((betCalculator.getBetCount() * 200L) + "");
        betPojo.setPredictMoney(betCalculator.getTheoryPrizeText());
        if(needPassword) {
            betPojo.setEncPassword(encPassword);
        }
    }

    /**
     * Strips the multiple text to digits and parses it. An unparsable value yields 0, which makes
     * calculateTotalAmount return 0 as well.
     */
    private int parseMultiple() {
        int count = 0;
        try {
            String beishuNumText = PublicMethod.toNumberString(beishuEdit
                    .getText().toString().trim());
            count = Integer.valueOf(beishuNumText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                handleBack();
                break;
            case R.id.topSelectBtn:
                // The bet is filled first so totalAmount is current. Join-buy then requires 8 to
                // 200000 inclusive, and a successful return on request 1000 clears the bet and
                // closes this screen.
                fillBetRequest(false);
                if (totalAmount < 8) {
                    ToastUtils.showToast(this, R.string.join_min_amount);
                    return;
                } else if (totalAmount > 200000) {
                    ToastUtils.showToast(this, R.string.join_max_amount);
                    return;
                }

                Intent intent = new Intent(mContext, JoinActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.buy_jc_older_ok_btn:
                if (userUtils.isLogin()) {

                    // The bet-count cap comes from storage and defaults to 1000; purchases marked
                    // isLotteryMoneyBuy skip this check.
                    int limit = shellRW.a("addInfo", "bjdcBetNumLimit", 1000);
                    //单笔投注注数
                    if (betCalculator.getBetCount() > limit && !betPojo.isLotteryMoneyBuy()) {

                        ToastUtils.showToast(this, "为确保出票成功，单笔注数需≤" + limit + "注");

                        return;
                    }
                    if (betCalculator.calcTotalPrize() > 200000) {// 限定为20万元

                        ToastUtils.showToast(this, R.string.join_max_amount);

                    } else {
                        boolean selectionReady = adapter.canBet();
                        // When adapter.canBet() is false, the tap does nothing and shows no message.
                        if (selectionReady) {
                            // Submission needs a chosen pass type and at least one picked match.
                            // Otherwise the message depends on the lottery: "5006" needs more than
                            // two matches and more than two picks before it asks for a pass type,
                            // and other lotteries need at least one. The pass-type panel opens
                            // automatically only when no pass-type text is selected.
                            if (selectionReady && hasGuoguanSelected()
                                    && adapter.getPickedMatchCount() != 0) {
                                checkAndSubmit();
                            } else {
                                if ("5006".equals(lotno)) {
                                    if (adapter.getPickedMatchCount() > 2 && adapter.getPickCount() > 2) {
                                        if (selectionReady
                                                && "".equals(betCalculator.getSelectedText()))
                                            toggleGuoguanPanel();
                                        String msg = "请选择过关方式！";
                                        ToastUtils.showToast(this, msg);
                                    } else {

                                        String msg = "至少选择三场比赛！";
                                        ToastUtils.showToast(this, msg);
                                    }
                                } else {
                                    if (adapter.getPickedMatchCount() > 0 && adapter.getPickCount() > 0) {
                                        if (selectionReady
                                                && "".equals(betCalculator.getSelectedText()))
                                            toggleGuoguanPanel();
                                        String msg = "请选择过关方式！";
                                        ToastUtils.showToast(this, msg);
                                    } else {
                                        String msg = "至少选择一场比赛！";
                                        ToastUtils.showToast(this, msg);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    userUtils.gotoLogin(mContext, 1001);
                }
                break;
            case R.id.buy_jc_older_add_team:
                // Add-team drops the unpicked matches, writes the rest back to mBdAddViewMiss and
                // returns to the previous screen so more matches can be chosen.
                removeSelectedTeams();
                finish();
                break;
            case R.id.buy_jc_older_delete_team:
                // The clear prompt is offered only when the list has rows.
                if (adapter.getCount() > 0) {
                    keepBetFlag = true;
                    String msg = getResources().getString(
                            R.string.buy_alert_clean);
                    showCleanConfirm(getResources().getString(
                            R.string.toast_touzhu_title), msg);
                }
                break;
            case R.id.buy_jc_older_show_guoguan_layout:
            case R.id.emptyView:
                toggleGuoguanPanel();
                break;
            default:
                break;
        }
    }

    /**
     * 检查是否登录，检查是否设置支付密码
     */
    private void checkAndSubmit() {
        try {
            // The branches run in a fixed order. First a login redirect, then a bind-password
            // prompt when no pay password is set and the total reaches the password-free limit. A
            // total below the limit is submitted without a password; otherwise the pay-password
            // dialog opens. For example, with the limit at 50, a total of 30 is submitted
            // directly, and a total of 60 needs a password.
            String freeNumTempStr = shellRW.a("freeSecret", "currentFreeSetting", "50");
            if (freeNumTempStr != null) {
                freeSecretLimit = Long.valueOf(shellRW.a("freeSecret", "currentFreeSetting", "50"));
            }
            userNo = shellRW.a("addInfo", "userno", "");
            String hasPayPwd = shellRW.a("addInfo", "hasPayPwd", "");
            if (!userUtils.isLogin()) {
                Intent intent = new Intent(this, UserLoginActivity.class);
                startActivityForResult(intent, 1001);
            } else if (!"1".equals(hasPayPwd) && calculateTotalAmount() >= freeSecretLimit) {
                showSafeTipDialog("提示", "为保证您账户的安全性，请先绑定支付密码。");
            } else if (isBalanceInsufficient()) {
                submitBet(false);
            } else {
                showPayDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void submitBet(boolean needPassword) {
        try {
            // The loading dialog is shown and canSubmit cleared before the request, so repeated
            // taps have no effect. Match ids are recorded except for lottery "5006", gold-lottery
            // bets and lottery-money purchases.
            if (canSubmit && betPojo != null) {
                progressDialog = publicMethod.showLoadingDialog(mContext);
                fillBetRequest(needPassword);
                canSubmit = false;
                lotteryService.requestBet(betPojo, false, betRequestTag);
                if (!"5006".equals(lotno) && !betPojo.isGoldLottery() && !betPojo.isLotteryMoneyBuy()) {
                    publicMethod.recordBetMatches("bjdc", buildTeamIdList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins batchCode plus each team id with commas, skips an id already contained in the string,
     * and drops the trailing comma. With batchCode "X" and teams 7, 9 and 7, the result is
     * "X7,X9".
     */
    public String buildTeamIdList() {
        String idStr = "";
        for (FootBallSingleInfoBean footBallSingleBean : footBallList) {
            String id = batchCode + footBallSingleBean.getTeamId();
            if (!idStr.contains(id)) {
                idStr = idStr + id;
                idStr = idStr + ",";
            }
        }
        return idStr.substring(0, idStr.length() - 1);
    }

    private void showPayDialog() {
        try {
            // The dialog shows the order total from calculateTotalAmount and the cached account
            // balance, or "0.00元" when none is cached. Status 0 and the callback are set after
            // show.
            String balanceTemp = userBean.getUserAccountBean().getBalance();
            payDialog = new PayPwdDialog(mContext);
            payDialog.show();
            String amount = calculateTotalAmount() + "元";
            payDialog.setAmount(amount, batchCode,
                    TextUtils.isEmpty(balanceTemp) ? "0.00元" : balanceTemp + "元",
                    "");
            payDialog.onStatusChanged(0);
            payDialog.setCallback(new SingleOrderDialogListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // Only RESULT_OK is handled. Request 1000 comes from both join-buy and recharge, and
            // either one clears the bet and closes this screen. Request 1001 comes from login, so
            // the user number and account info are reloaded.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1000) {
                    clearBetList();
                    resetGuoguanPanel();
                    finish();
                } else if (requestCode == 1001) {
                    loadUserNo();
                    refreshUserInfo(userNo);
                } else {
                    loadUserNo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatePersonalInfo(ReturnBean returnBean, String flag) {
        // Account-info replies go through the ResponseHandler, with the caller's flag passed as
        // the tag.
        presenter.handleResult(returnBean, flag, "single");
    }

    private void refreshUserInfo(String userNo) {
        userCenterService.requestUserInfo(userNo, userInfoTag);
    }

    private void updateUserAccount(ReturnBean returnBean) {
        try {
            // The latest user bean is loaded, and the account object parsed from the reply JSON is
            // saved into it, so showPayDialog can show a current balance. Nothing happens when no
            // user bean exists.
            userBean = userUtils.getUserBean();
            if (userBean != null) {
                UserAccountBean account = JsonUtils.parseObject(
                        returnBean.getResult(), UserAccountBean.class);
                userBean.setUserAccountBean(account);
                userUtils.saveUserBean(userBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isBalanceInsufficient() {
        // Returns true when the order total is below the password-free limit; checkAndSubmit
        // treats that as the case that needs no password.
        return calculateTotalAmount() < freeSecretLimit;
    }

    private void showSafeTipDialog(String title, String desc) {
        // A single-button, cancelable popup anchored to the main layout; its confirm listener is
        // built with this activity.
        commonPopWindow.setCancelable(true);
        commonPopWindow.setSingleButton(true);
        commonPopWindow.setTitleAndContent(title, desc);
        commonPopWindow.setAnchor(buyOlderMainLayout);
        commonPopWindow.setPopWindowListener(new SingleOrderConfirmListener(this));
    }

    final void openPayPasswordSetup() {
        // A user who has a security question goes straight to pay-password binding with initFlag
        // "betBindPayPassword"; otherwise the user is sent to bind pay info first.
        if (!TextUtils.isEmpty(userUtils.getUserBean().getUserAccountBean()
                .getSafeQuestion())) {
            Intent intent = new Intent(this, BindPayPwdActivity.class);
            intent.putExtra("initFlag", "betBindPayPassword");
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, BindPayInfoActivity.class);
            startActivity(intent);
        }
    }

    private long calculateTotalAmount() {
        long amount = 0;
        try {
            // The total is bets × multiple × 2; for example, 3 bets at multiple 5 gives 30. Any
            // exception gives 0.
            amount = betCalculator.getBetCount() * parseMultiple()
                    * 2L;
        } catch (Exception e) {
            e.printStackTrace();
            amount = 0L;
        }
        return amount;
    }

    private void toggleGuoguanPanel() {
        try {
            // On opening, the cached pass-type view is added if the container is empty, and it is
            // recreated first if resetGuoguanPanel has cleared it. On closing, the label shows the
            // chosen pass type or the required hint. Both branches pin the play-select bar to the
            // bottom of the parent.
            if (guoguanLayout.getVisibility() == View.GONE) {
                if ((guoguanLayout.getChildCount() == 0)) {
                    if (guoguanView == null) {
                        guoguanView = betCalculator.createView();
                    }
                    guoguanLayout.addView(guoguanView);
                }
                guoguanLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                guoguanIcon.setImageResource(R.drawable.jc_add_card_up);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                playSelectLayout.setLayoutParams(params);
                guoguanText.setText("收起");
            } else {
                emptyView.setVisibility(View.GONE);
                guoguanLayout.setVisibility(View.GONE);
                guoguanIcon.setImageResource(R.drawable.jc_add_card_down);
                String text = betCalculator.getSelectedText();
                if (!TextUtils.isEmpty(text)) {
                    showGuoguanText(text);
                } else {
                    showRequiredGuoguanHint();
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                playSelectLayout.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGuoguanText(String text) {
        try {
            // Labels longer than 8 characters are shown whole in red with no prefix; shorter ones
            // get the 7-character "过关方式:  " prefix with only the label in red.
            if (text.length() > 8) {
                setColoredText(guoguanText, 0, text.length(), text, getResources()
                        .getColor(R.color.red));
            } else {
                int beginIndex = "过关方式:  ".length();
                int fontLength = beginIndex + text.length();
                setColoredText(guoguanText, beginIndex, fontLength, "过关方式:  " + text,
                        getResources().getColor(R.color.red));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRequiredGuoguanHint() {
        // The red "必选" hint is written only when the calculator has no selection text; otherwise
        // the label is left unchanged.
        if ("".equals(betCalculator.getSelectionText())) {
            String str = "必选";
            int beginIndex = "过关方式:  ".length();
            int fontLength = beginIndex + str.length();
            SpannableString sp = new SpannableString("过关方式:  " + str);
            setColoredText(guoguanText, beginIndex, fontLength,
                    sp.toString(), getResources().getColor(R.color.red));
        }
    }

    private boolean hasGuoguanSelected() {
        return !"".equals(betCalculator.getSelectionText());
    }

    final void removeSelectedTeams() {
        try {
            clearDanFlags();
            // Unpicked matches are removed from the shared list after all dan flags are cleared,
            // so no removed or kept match stays marked as a dan.
            footBallList.removeAll(adapter.getUnpickedMatches());
            mBdAddViewMiss.setBetList(PublicMethod.copyBeanList(footBallList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearDanFlags() {
        try {
            for (FootBallSingleInfoBean bean : footBallList) {
                bean.setDan(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCleanConfirm(String title, String desc) {
        // Two-button Yes/No popup anchored to the main layout. Both the back-key keep prompt and
        // the clear prompt use it, and keepBetFlag tells them apart.
        commonPopWindow.setCancelable(true);
        commonPopWindow.setTitleAndContent(title, desc);
        commonPopWindow.setAnchor(buyOlderMainLayout);
        commonPopWindow.setConfirmText("是");
        commonPopWindow.setCancelText("否");
        commonPopWindow.setPopWindowListener(new SingleOrderOkCancelListener(this));
    }

    final void clearBetList() {
        try {
            if (footBallList != null) {
                // Each bean's selection is cleared before the list is emptied; the adapter holds
                // the same list, so it is refreshed to show no rows.
                for (FootBallSingleInfoBean bean : footBallList) {
                    bean.clearSelectedState();
                }
                footBallList.clear();
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void resetGuoguanPanel() {
        try {
            // Resets the calculator selection and label, then drops the cached view so the next
            // toggleGuoguanPanel builds a new one through createView.
            betCalculator.resetSelection();
            resetGuoguanText();
            guoguanLayout.removeAllViews();
            guoguanView = null;
            guoguanLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetGuoguanText() {
        SpannableString format = buildRequiredGuoguanText();

        guoguanText.setText(format);

    }

    private SpannableString buildRequiredGuoguanText() {
        // Produces "过关方式:(必选)" with the red span from index 5, right after the colon, to the end.
        String text = "过关方式:" + "(必选)";
        int startIndex = "过关方式:".length();
        SpannableString format = new SpannableString(text);
        format.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.red)),
                startIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return format;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from both services and releases the lottery service, so no reply reaches
        // this activity after it is destroyed.
        lotteryService.removeListener(this);
        lotteryService.release();
        userCenterService.removeListener(this);
        qmcActivityManager.removeActivity(this);
    }

    @Override
    public void onSelect(String str) {
        // Called with a value when a bet site is chosen in the popup; that value is sent as the
        // password argument of requestBetWithSite.
        submitBetToSite(str);
    }

    private void submitBetToSite(String pwd) {
        try {
            // The request is sent only when no loading dialog is active and a bet exists.
            // progressDialog is set to null again only on a successful bet reply.
            if (progressDialog != null || betPojo == null) {

            } else {
                progressDialog = publicMethod.showLoadingDialog(mContext);
                canSubmit = false;
                fillBetRequest(false);
                lotteryService.requestBetWithSite(betPojo, pwd, betSitesRequestTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载投注站
     */
    private void loadBetSites() {
        try {
            // Bet sites are offered only in preview mode, for a logged-in user, and not for
            // lottery-money purchases. The cached JSON list sets the icon's visibility, which
            // needs a non-empty list, and its click listener, which is attached whenever the JSON
            // string is non-empty.
            if (AppConstants.isPreview) {
                if (userUtils.isLogin()) {
                    if (!betPojo.isLotteryMoneyBuy()) {
                        String lotteryBetSitesJson = shellRW.a("lotterybetsites").getString("lotterybetsiteslist", "");
                        if (!TextUtils.isEmpty(lotteryBetSitesJson)) {
                            List<LotteryBetSitesBean> betSitesList = JsonUtils.parseList(lotteryBetSitesJson, LotteryBetSitesBean.class);
                            if (userUtils.isLogin() && betSitesList != null && betSitesList.size() > 0) {
                                lotteryBetSites.setVisibility(View.VISIBLE);
                            }
                            lotteryBetSites.setOnClickListener(new SingleOrderShowListener(this, betSitesList));
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Account info is refreshed on each resume while logged in, so the balance is current if
        // the user returns from recharge or password setup.
        if (userUtils.isLogin()) {
            refreshUserInfo(userNo);
        }
        StatisticsUtils.onResume(this);
    }

    @Override
    protected void onPause() {

        super.onPause();
        StatisticsUtils.onPause(this);
    }

    /**
     * 投注场次adapter，按玩法类型(jc_play_index)区分
     */
    private FootballBaseAdapter adapter;

    @Override
    public void currentBatchCodeCallBack(CurrentBatchCodeBean currentBatchCodeBean, int requestCode, String randomNumber) {

    }


    @Override
    public void requestReturned(String requestCode, ReturnBean returnBean, String randomNumber) {
        // Lottery replies are handed to the ResponseHandler with the request tag, and
        // errorCode_SUCCESS later matches that tag.
        presenter.handleResult(returnBean, randomNumber, "single");
    }


    @Override
    public void batchCodeCallBack(CurrentBatchCodeBean currentBatchCode, String randomNumber) {

    }


    @Override
    public void prizeInfoCallBack(List<PrizeInfoBean> list, String type, String randomNumber) {

    }


    @Override
    public void orderResultCallBackError(ReturnBean returnBean, String randomNumber) {

    }


    @Override
    public void betInfoCallBack(String lotNo, ReturnBean returnBean) {

    }


    @Override
    public void errorCallBack(String requestCode, String errorCode, String errorMessage, String randomNumber) {
        // Error handling is posted to the UI thread with the tag, code and message; the message is
        // passed twice.
        runOnUiThread(new SingleOrderCheckRunnable(this, randomNumber, errorCode, errorMessage, errorMessage));
    }


    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String randomNumber) {
        try {
            // The tag tells replies apart: the user-info tag updates the stored account, and
            // either bet tag completes the order. For a bet, showBetSuccess must run before
            // betPojo is set to null, because it reads the batch code and purchase flag from it.
            if (userInfoTag.equals(randomNumber)) {
                updateUserAccount((ReturnBean) baseBean);
            } else if (betRequestTag.equals(randomNumber) || betSitesRequestTag.equals(randomNumber)) {
                if (baseBean instanceof ReturnBean) {
                    ReturnBean returnBean = (ReturnBean) baseBean;
                    clearBetList();
                    resetGuoguanPanel();
                    showBetSuccess(returnBean);
                    betPojo = null;
                    finish();
                }
                publicMethod.dismissDialog(progressDialog);
                progressDialog = null;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showBetSuccess(ReturnBean result) {
        Intent intent = new Intent(mContext, BetSuccessActivity.class);
        intent.putExtra("Lotno", lotno);
        // The order id and message are read from the reply's JSON result and passed to the success
        // screen.
        intent.putExtra("orderId", JsonUtils.getJsonValue("id", result.getResult()));
        intent.putExtra("orderMessage", JsonUtils.getJsonValue("orderMessage", result.getResult()));
        intent.putExtra("turnDirection", "puTongBet");
        if (null != betPojo) {
            intent.putExtra("Batchcode", betPojo.getBatchcode());
        }
        intent.putExtra("isLotteryMoneyBuy", betPojo.isLotteryMoneyBuy());
        intent.setClass(mContext, BetSuccessActivity.class);
        startActivity(intent);
    }

    final void goRecharge(String extraMessage) {
        Intent intent = new Intent(this, RechargeActivity.class);
        // When the bet has a coupon, its amount is subtracted from totalAmount before the order
        // amount is passed to recharge. For example, a total of 20 with a coupon of 5 sends "15元".
        if (publicMethod.hasCoupon(betPojo)) {
            totalAmount -= betPojo.getArgument();
            intent.putExtra("couponAmount", betPojo.getArgument() + "元");
        }
        intent.putExtra("orderAmount", totalAmount + "元");
        intent.putExtra("isDirectionPay", true);
        intent.putExtra("turnDirection", "puTongBet");
        startActivityForResult(intent, 1000);
        ToastUtils.showToast(this, extraMessage);
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> originBeanList, String randomNumber) {
    }


    @Override
    public void errorCode_ERROR(String requestCode, String errorCode, String errorMessage, String randomNumber) {

    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the context for the ResponseHandler created with it.
        return this;
    }

}
