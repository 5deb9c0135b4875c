/*
 * Shows the basket of selected football matches for one play type, lets the user set the multiple
 * and the combination type, and submits the bet as a cash, gold-coin or activity-money order.
 * onCreate takes the pending order from the injected NumberBasket and the team list from
 * JCAddViewMiss. It builds an adapter for playIndex and hands both to a JcSelectionPanel, which
 * works out the bet count, amount and bet code from the adapter's selections. Pressing pay runs a
 * chain of checks in onClick, and checkAndSubmitBet then picks a route by the free-payment limit,
 * the pay-password status and, for gold orders, an exchange-limit query. Service replies are
 * passed with their request tag to ResponseHandler, errorCode_SUCCESS handles them by tag, and a
 * successful bet clears the shared selection and opens the success page.
 */
package com.briderel.activity.lottery.jc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.briderel.activity.lottery.jc.zq.PrizeOptimizationActivity;
import com.briderel.activity.lottery.join.JoinActivity;
import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.activity.usercenter.account.BindPayInfoActivity;
import com.briderel.activity.usercenter.account.BindPayPwdActivity;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.JcSelectionPanel;
import com.briderel.component.PayPwdDialog;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.GoldConfigService;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.JCAddViewMiss;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.LotteryBetSitesBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.UserConsumptionBean;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import callbacks.AnalysisCallback2;
import callbacks.GoldConfigCallback;
import callbacks.LotteryCallback;
import callbacks.UserCenterCallback;
import app.dialogs.BetSitesPopup;
import app.http.LotteryApi;
import presenter.ErrorCallback;
import presenter.ResponseHandler;
import prefs.ShellRW;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * The lottery, user-center and gold-config callbacks either forward a reply and its tag to
 * orderHelper or are left empty, as the batch-code, prize-info and gold-config result methods are.
 */
public class JCOrdersActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, SelectionManager.RefreshListener, BetSitesPopup.SiteSelectCallback, LotteryCallback,
        UserCenterCallback, GoldConfigCallback, AnalysisCallback2 {

    /**
     * The order being built: fillBetRequest writes the request fields into it, and it is set to
     * null after a successful bet, so submitOrder and submitSitesBet skip any later attempt.
     */
    public BetAndGiftPojo betAndGift;
    @InjectView(R.id.buy_jc_older_main_layout)
    public RelativeLayout mainLayout;

    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageView;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout containerAllKind;
    @Inject
    private CommonPopWindow commonPopWindow;
    @InjectView(R.id.buy_jc_older_info)
    private TextView infoText;
    @InjectView(R.id.buy_jc_older_prize_info)
    private TextView prizeInfoText;
    @InjectView(R.id.buy_jc_older_beishu_edit)
    TextView beishuEdit;
    @InjectView(R.id.buy_jc_older_add_team)
    private LinearLayout addTeamLayout;
    @Inject
    private LotteryService lotteryService;
    @InjectView(R.id.buy_jc_older_delete_team)
    private LinearLayout deleteTeamLayout;
    @InjectView(R.id.buy_jc_older_guoguan)
    private LinearLayout guoguanLayout;
    @InjectView(R.id.buy_jc_older_show_guoguan_layout)
    private RelativeLayout showGuoguanLayout;
    @InjectView(R.id.beishuLayout)
    private RelativeLayout beishuLayout;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @InjectView(R.id.buy_jc_older_play_select_layout)
    private LinearLayout playSelectLayout;
    @InjectView(R.id.buy_jc_older_guoguan_text)
    private TextView guoguanText;
    @InjectView(R.id.buy_jc_older_guoguan_icon)
    private ImageView guoguanIcon;
    @InjectView(R.id.buy_jc_older_team_listview)
    private ListView teamListView;
    @InjectView(R.id.buy_jc_older_ok_btn)
    private TextView okButton;

    /**
     * Created once in initViews and reused by showBalanceDialog for each password prompt.
     */
    PayPwdDialog betDialog = null;
    private List<JCAgainstDataBean> selectedTeams;
    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.buy_jc_prize_optimization_btn)
    private TextView prizeOptimizationButton;
    @InjectView(R.id.emptyView)
    private View emptyView;
    /**
     * One slot per play index from 0 to 10, but only betAdapters[playIndex] is filled, by
     * setupTeamAdapter, and every other method reads that same slot.
     */
    private ds.BaseAgainstAdapter[] betAdapters = new ds.BaseAgainstAdapter[11];
    private boolean showDan = true;
    /**
     * Starts from the intent, and onRefresh replaces it with the number of teams that have a
     * selection, capped at the adapter's getMaxMatches; both the calculator and getCheckTextId
     * take it.
     */
    private int maxTeamFlag = 0;
    private int playIndex = 0;
    String lotno = "";
    private boolean isDanGuan = false;
    JcSelectionPanel calculator;
    /**
     * Built with this activity as its ErrorCallback; updatePersonalInfo, onLotteryResponse and
     * onGoldExchangeLimitResult each pass their ReturnBean and tag to it.
     */
    private ResponseHandler orderHelper = new ResponseHandler(this);
    private String userNo = "";
    private View guoguanView = null;
    /**
     * Set to true before the clear prompt and to false before the keep-bet prompt and on the back
     * key, because one popup and one listener class serve both prompts.
     */
    boolean askSaveOnExit = true;
    /**
     * Last total stored by fillBetRequest or handleGoldBalance; checkGoldAmount compares against
     * it and goToRecharge subtracts the coupon from it. The locals of the same name in onClick and
     * checkPrizeOptimization do not change this field.
     */
    private long totalAmount = 0;
    private String intentLotno = "";
    /**
     * Orders at or above this amount need a bound pay password and go through the password dialog;
     * orders below it are sent without one. The value 600 holds until loadFreeSetting reads the
     * stored setting.
     */
    private long freeLimit = 600;
    /**
     * fillBetRequest copies this into the order only when usePayPassword is true; submitGoldBet
     * sets it just before doing so.
     */
    String encPassword = "";

    @Inject
    private JCAddViewMiss mJCAddViewMiss;
    @Inject
    private GoldConfigService goldConfigService;
    @Inject
    private LotteryRegistry lotteryManager;
    @Inject
    com.briderel.util.PublicMethod publicMethod;
    @Inject
    UserUtils userUtils;
    @Inject
    UserBean userBean;
    @InjectView(R.id.couponLayout)
    private LinearLayout couponLayout;
    @InjectView(R.id.couponMessage)
    private TextView couponMessage;
    @InjectView(R.id.lotteryBetSites)
    ImageView lotteryBetSitesIcon;
    @Inject
    private UserCenterService userCenterService;
    private String unit = "元"; // 使用的单位

    @Inject
    private NumberBasket numberBasket;
    @Inject
    private ShellRW shellRW;
    @Inject
    private LotteryApi httpCommonInterfance;

    /**
     * Gold payment dialog, created on first use by showBalanceDetail and dismissed in onDestroy.
     */
    app.dialogs.GoldCashDialog balanceDialog = null;
    ProgressDialog progressDialog;
    Context context = this;

    /**
     * errorCode_SUCCESS tells replies apart only by comparing these tag strings, so each one must
     * stay distinct.
     */
    private String userInfoTag = "JCOrdersActivityUserInfo";
    String betRequestTag = "JCZQBetInfoRequestCoed";
    private String betSitesTag = "JCZQBetSitesInfoRequestCoed";
    String goldLimitTag = "GoldExchangeLimit";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception thrown while the page is wired up is printed and swallowed, which can
        // leave the page only partly set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_jc_myolder_layout);

        try {
            loadBetData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the basket holds no order, so no views or listeners are set up in that
     * case. The order of calls matters: readIntentExtras sets playIndex, isDanGuan and unit, which
     * the views read. The calculator must exist before initViews, because refreshBetView and
     * updateGuoguanHint call it. setListeners reads the order's activity-money flag.
     */
    private void loadBetData() {
        betAndGift = numberBasket.getBetAndGift();
        if (betAndGift != null) {
            loadUserNo();
            readIntentExtras();
            calculator = new JcSelectionPanel();
            selectedTeams = mJCAddViewMiss.getList();
            initViews();
            setListeners();
            updateCouponView();
            initBetSites();
            userCenterService.addUserCenterCallback((UserCenterCallback) this);
            qmcActivityManager.addActivity(this);
            goldConfigService.addGoldConfigCallback((GoldConfigCallback) this);
            goldConfigService.addResultCallback(this);
        }
    }

    /**
     * Saves the order and the team list so that onRestoreInstanceState can rebuild the page after
     * recreation. The cast requires the list held by JCAddViewMiss to be an ArrayList.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("jczqBetAndGift", betAndGift);
        outState.putParcelableArrayList("jczqSelectedTeamList", (ArrayList) selectedTeams);
        super.onSaveInstanceState(outState);
    }

    /**
     * Puts the saved order back into NumberBasket and the teams back into JCAddViewMiss with every
     * dan flag cleared, then runs loadBetData again. That call is what builds the page when the
     * basket was empty during onCreate. A null saved list throws inside the loop, and the
     * exception is only printed.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            try {
                BetAndGiftPojo gift = (BetAndGiftPojo) savedInstanceState.getSerializable("jczqBetAndGift");
                List<JCAgainstDataBean> staleTeams = savedInstanceState.getParcelableArrayList("jczqSelectedTeamList");
                numberBasket.setBetAndGift(gift);
                for (JCAgainstDataBean team : staleTeams) {
                    team.setDan(false);
                }
                mJCAddViewMiss.setList(staleTeams);
                loadBetData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the play settings from the intent. A missing jc_play_lotno leaves both lotno and
     * intentLotno null, and jc_play_is_dan_guan defaults to true. For gold orders the unit becomes
     * 金币 and the pay button is relabelled; setupTopBar relabels it again for activity-money
     * orders.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        showDan = intent.getBooleanExtra("jc_play_is_show_dan", true);
        maxTeamFlag = intent.getIntExtra("jc_play_max_team_flag", 0);
        playIndex = intent.getIntExtra("jc_play_index", 0);
        intentLotno = intent.getStringExtra("jc_play_lotno");
        lotno = intentLotno;
        isDanGuan = intent.getBooleanExtra("jc_play_is_dan_guan", true);
        boolean isLotteryMoneyBuy = intent.getBooleanExtra("isLotteryMoneyBuy", false);
        betAndGift.setLotteryMoneyBuy(isLotteryMoneyBuy);
        if (betAndGift.isGoldLottery()) {
            unit = "金币";
            okButton.setText("金币付款");
        } else {
            unit = "元";
        }
    }

    /**
     * With a coupon message the coupon bar replaces the top select button; with a null or empty
     * message the bar is hidden.
     */
    private void updateCouponView() {
        if (TextUtils.isEmpty(betAndGift.getCouponMessage())) {
            couponLayout.setVisibility(View.GONE);
        } else {
            topSelectButton.setVisibility(View.GONE);
            couponLayout.setVisibility(View.VISIBLE);
            couponMessage.setText(betAndGift.getCouponMessage());
        }
    }

    /**
     * Reads the stored user number, with an empty string as the default when none is stored.
     */
    private void loadUserNo() {
        userNo = shellRW.readString("addInfo", "userno", "");
    }

    /**
     * setupTeamAdapter must run before refreshBetView, which hands betAdapters[playIndex] to the
     * calculator. setupBeishuClick must run after updateBeishuText, because it captures the text
     * shown at that moment.
     */
    private void initViews() {
        setupTopBar();
        setupTeamAdapter();
        updateBeishuText();
        updateGuoguanHint();
        refreshBetView(false);
        setupBeishuClick();
        beishuLayout.setOnClickListener(new BeishuLayoutClickListener(this));
        betDialog = new PayPwdDialog(context);
    }

    /**
     * Sets the default multiple in beishuEdit: 10 for gold orders, 5 for single-match cash orders,
     * and 1 otherwise, single-match activity-money orders included.
     */
    private void updateBeishuText() {
        if (betAndGift.isGoldLottery()) {
            beishuEdit.setText("10");
        } else if (isDanGuan) {
            if (betAndGift.isLotteryMoneyBuy()) {
                beishuEdit.setText("1");
            } else {
                beishuEdit.setText("5");
            }
        } else {
            beishuEdit.setText("1");
        }
    }

    /**
     * Re-initialises the calculator with the current teams, adapter and text views; isDirection is
     * false on the first build and true when called from onRefresh. For combination play it also
     * builds a fresh panel view, which toggleGuoguanPanel inserts later.
     */
    private void refreshBetView(boolean isDirection) {
        calculator.setCurrencyUnit(unit);
        calculator.init(this, selectedTeams, maxTeamFlag, intentLotno, true, betAdapters[playIndex], infoText, prizeInfoText, beishuEdit, isDanGuan, isDirection);
        if (!isDanGuan) {
            guoguanView = calculator.createView();
        }
    }

    /**
     * Every branch hides topSelectButton, yet its click listener is still set below. The prize
     * optimisation button is shown only in the last branch, for cash orders whose playIndex is not
     * 10. The activity-money branch also relabels the pay button.
     */
    private void setupTopBar() {
        topImageView.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        containerAllKind.setVisibility(View.GONE);
        topCenterTitle.setText(lotteryManager.getLotteryName(lotno, betAndGift.isGoldLottery()) + "投注");
        if (betAndGift.isLotteryMoneyBuy()) {
            topSelectButton.setVisibility(View.GONE);
            okButton.setText("活动付款");
        } else if (betAndGift.isGoldLottery()) {
            topSelectButton.setVisibility(View.GONE);
        } else if (playIndex == 10) {
            topSelectButton.setVisibility(View.GONE);
            prizeOptimizationButton.setVisibility(View.GONE);
        } else {
            topSelectButton.setVisibility(View.GONE);
            prizeOptimizationButton.setVisibility(View.VISIBLE);
        }
        topSelectButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Each pair of play indices shares one adapter type and one lot code; for example, 1 and 5
     * both give HalfFullAgainstAdapter with "3008". Indices 8 to 10 pass false in place of
     * showDan. An index outside 0 to 10 throws at the array access below, the exception is only
     * printed, and the list is left without an adapter.
     */
    private void setupTeamAdapter() {
        try {
            switch (playIndex) {
                case 0:
                case 4:
                    betAdapters[playIndex] = new ds.MixedAgainstAdapter(context, selectedTeams, showDan, "3010", isDanGuan);
                    break;
                case 1:
                case 5:
                    betAdapters[playIndex] = new ds.HalfFullAgainstAdapter(context, selectedTeams, showDan, "3008", isDanGuan);
                    break;
                case 2:
                case 6:
                    betAdapters[playIndex] = new ds.SpfAgainstAdapter(context, selectedTeams, showDan, "3007", isDanGuan);
                    break;
                case 3:
                case 7:
                    betAdapters[playIndex] = new ds.RqspfAgainstAdapter(context, selectedTeams, showDan, "3009", isDanGuan);
                    break;
                case 8:
                case 9:
                    betAdapters[playIndex] = new ds.SfcAgainstAdapter(context, selectedTeams, false, "3011", isDanGuan);
                    break;
                case 10:
                    betAdapters[playIndex] = new ds.TotalGoalsAgainstAdapter(context, selectedTeams, false, "3014", isDanGuan);
                    break;
            }
            betAdapters[playIndex].setGoldLottery(betAndGift.isGoldLottery());
            teamListView.setAdapter(betAdapters[playIndex]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the combination label back to the required-choice text built by buildGuoguanSpan.
     */
    private void updateGuoguanText() {
        guoguanText.setText(buildGuoguanSpan());
    }

    /**
     * Single-match play shows a fixed hint and makes the label unclickable; otherwise the
     * calculator supplies the hint for maxTeamFlag. The red span starts after the 7-character
     * prefix, so 仅支持单关 is coloured from index 7 to 12.
     */
    private void updateGuoguanHint() {
        String hintText;
        if (isDanGuan) {
            hintText = "仅支持单关";
            guoguanIcon.setVisibility(View.GONE);
            showGuoguanLayout.setClickable(false);
        } else {
            hintText = getString(calculator.getCheckTextId(maxTeamFlag));
        }
        applySpanText(guoguanText, "过关方式:  ".length(), "过关方式:  ".length() + hintText.length(), "过关方式:  " + hintText, getResources().getColor(R.color.red));
    }

    /**
     * Acts only while the calculator has no bet text yet. It shows the prefix without the two
     * spaces, followed by a red (必选), coloured from index 5 to 9.
     */
    private void showGuoguanRequired() {
        if (!"".equals(calculator.getSelectedBetText())) {
            return;
        }
        applySpanText(guoguanText, "过关方式:".length(), "过关方式:".length() + "(必选)".length(), "过关方式:" + "(必选)", getResources().getColor(R.color.red));
    }

    /**
     * For activity-money orders the prize optimisation button is hidden and gets no listener,
     * whatever setupTopBar chose for it.
     */
    private void setListeners() {
        addTeamLayout.setOnClickListener(this);
        deleteTeamLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        showGuoguanLayout.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        // 彩金投注时隐藏奖金优化按钮
        if (betAndGift.isLotteryMoneyBuy()) {
            prizeOptimizationButton.setVisibility(View.GONE);
        } else {
            prizeOptimizationButton.setOnClickListener(this);
        }
    }

    /**
     * Each button branch also logs a statistics event, whose name differs for gold orders. In the
     * pay branch a failed check skips that event, because break and return both leave the switch
     * before the event is logged.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.backFinishBtn: {
                    com.briderel.util.PublicMethod.hideKeyboard(view);
                    exitBetPage();
                    // 统计
                    if (betAndGift.isGoldLottery()) {
                        StatisticsUtils.trackPageStart(context, "jbpjzgwc_fh");
                    } else {
                        StatisticsUtils.trackPageStart(context, "jzgwc_fh");
                    }
                }
                break;
                // Removes the teams the adapter marks as cancelled, then closes this page to go
                // back to match selection.
                case R.id.buy_jc_older_add_team: {
                    deleteSelectedTeams();
                    finish();
                    if (betAndGift.isGoldLottery()) {
                        StatisticsUtils.trackPageStart(context, "jbpjzgwc_tjss");
                    } else {
                        StatisticsUtils.trackPageStart(context, "jzgwc_tjss");
                    }
                }
                break;
                case R.id.buy_jc_prize_optimization_btn: {
                    checkPrizeOptimization();
                    if (betAndGift.isGoldLottery()) {
                        StatisticsUtils.trackPageStart(context, "jbpjzgwc_jjyh");
                    } else {
                        StatisticsUtils.trackPageStart(context, "jzgwc_jjyh");
                    }
                }
                break;
                case R.id.emptyView:
                case R.id.buy_jc_older_show_guoguan_layout: {
                    if (!isDanGuan) {
                        toggleGuoguanPanel();
                    }
                    if (betAndGift.isGoldLottery()) {
                        StatisticsUtils.trackPageStart(context, "jbpjzgwc_ggfs");
                    } else {
                        StatisticsUtils.trackPageStart(context, "jzgwc_ggfs");
                    }
                }
                break;
                // The clear prompt appears only when the adapter holds at least one match.
                case R.id.buy_jc_older_delete_team: {
                    if (betAdapters[playIndex].getMatchCountOrZero() > 0) {
                        askSaveOnExit = true;
                        showConfirmPopup(getResources().getString(R.string.toast_touzhu_title), getResources().getString(R.string.buy_alert_clean));
                    }
                    if (betAndGift.isGoldLottery()) {
                        StatisticsUtils.trackPageStart(context, "jbpjzgwc_qkcx");
                    } else {
                        StatisticsUtils.trackPageStart(context, "jzgwc_qkcx");
                    }
                }
                break;
                // fillBetRequest refreshes the totalAmount field first. Only totals from 8 to
                // 200000 open JoinActivity, and its OK result (request 1000) clears the basket and
                // closes this page.
                case R.id.topSelectBtn: {
                    fillBetRequest(false);
                    if (totalAmount < 8) {
                        app.dialogs.ToastUtils.showMessageRes(this, R.string.join_min_amount);
                    } else if (totalAmount > 200000) {
                        app.dialogs.ToastUtils.showMessageRes(this, R.string.join_max_amount);
                    } else {
                        Intent intent = new Intent(context, JoinActivity.class);
                        startActivityForResult(intent, 1000);
                    }

                    if (betAndGift.isGoldLottery()) {
                        StatisticsUtils.trackPageStart(context, "jbpjzgwc_fqhm");
                    } else {
                        StatisticsUtils.trackPageStart(context, "jzgwc_fqhm");
                    }
                }
                break;
                case R.id.buy_jc_older_ok_btn: {
                    com.briderel.util.PublicMethod.hideKeyboard(view);
                    if (userUtils.isLogin()) {

                        // 投注时先判断是否超过单笔注数限制
                        int jcType = shellRW.readInt("addInfo", "jczqBetNumLimit", 1000);
                        // The per-order bet-count limit comes from preferences, with 1000 as the
                        // default, and is not applied to activity-money orders. For example, 1200
                        // bets against the default limit stop here with a toast.
                        if (calculator.getBetAmount() > jcType && !betAndGift.isLotteryMoneyBuy()) {
                            app.dialogs.ToastUtils.showMessage(context, "为确保出票成功，单笔注数需≤" + jcType + "注");
                            break;
                        }
                        // This local total is used only for the cap check: gold orders may reach
                        // 2000000, all others 200000.
                        long totalAmount = calculator.calcTotalAmount();
                        if (totalAmount > (betAndGift.isGoldLottery() ? 2000000 : 200000)) {
                            app.dialogs.ToastUtils.showMessageRes(context, betAndGift.isGoldLottery() ? R.string.gold_max_amount : R.string.join_max_amount);
                            break;
                        }
                        // When checkDanRules returns false the handler ends here, with no toast
                        // from this class.
                        boolean noDan = betAdapters[playIndex].checkDanRules();
                        if (!noDan) {
                            return;
                        }
                        // The bet is ready when the calculator has text for the chosen play: the
                        // single-match code for single play, or the combination code otherwise.
                        boolean ggfsOk = false;
                        if (isDanGuan) {
                            if (!"".equals(calculator.getDanTextMin())) {
                                ggfsOk = true;
                            }
                        } else {
                            if (!"".equals(calculator.getSelectedBetText())) {
                                ggfsOk = true;
                            }
                        }
                        // With no match selected, single play asks for a match. Combination play
                        // needs at least two matches with selections before it asks for a
                        // combination type, and it opens the panel when none is chosen.
                        if (noDan && ggfsOk && betAdapters[playIndex].getMatchCount() != 0) {
                            checkAndSubmitBet();
                        } else if (isDanGuan) {
                            app.dialogs.ToastUtils.showMessage(context, "请选择比赛！");
                        } else if (betAdapters[playIndex].getMatchCount() <= 1 || betAdapters[playIndex].countSelected() <= 1) {
                            app.dialogs.ToastUtils.showMessage(context, "至少选择两场比赛！");
                        } else {
                            if (noDan && "".equals(calculator.getSelectedText())) {
                                toggleGuoguanPanel();
                            }
                            app.dialogs.ToastUtils.showMessage(context, "请选择过关方式！");
                        }
                    } else {
                        // Request 1001 makes onActivityResult reload the user number and fetch the
                        // account after login.
                        userUtils.toLogin(context, 1001);
                    }

                    if (betAndGift.isGoldLottery()) {
                        StatisticsUtils.trackPageStart(context, "jbpjzgwc_fk");
                    } else {
                        StatisticsUtils.trackPageStart(context, "jzgwc_fk");
                    }
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the optimisation bet list through JCAddViewMiss and everything else as extras.
     * updateLotno runs first so that the lot code matches the current selection. A RESULT_OK for
     * request 1005 clears the basket and closes this page.
     */
    private void openPrizeOptimization() {
        Intent intent = new Intent(context, PrizeOptimizationActivity.class);
        mJCAddViewMiss.setBetList(com.briderel.util.PublicMethod.buildOptimizationBetList(selectedTeams));
        if (!isDanGuan) {
            intent.putIntegerArrayListExtra("selects", calculator.getSelectedIds());
        }
        if (isDanGuan) {
            intent.putExtra("originOdds", calculator.getDanTextMax());
        } else {
            intent.putExtra("originOdds", calculator.getSelectedMixText());
        }
        intent.putExtra("isDanGuan", isDanGuan);
        updateLotno();
        intent.putExtra("lotno", lotno);
        intent.putExtra("amount", getTotalAmount());
        intent.putExtra("beiShu", getBeishu());
        startActivityForResult(intent, 1005);
    }

    /**
     * Runs its checks in order, and the first failure shows its message: the total cap, no dan
     * teams, the calculator in free mode, and at most 64 bets. It then applies the same match and
     * combination checks as the pay button, but shows them with showHint.
     */
    private void checkPrizeOptimization() {
        long totalAmount = calculator.calcTotalAmount();
        if (totalAmount > (betAndGift.isGoldLottery() ? 2000000 : 200000)) {
            app.dialogs.ToastUtils.showMessageRes(context, betAndGift.isGoldLottery() ? R.string.gold_max_amount : R.string.join_max_amount);
        } else if (betAdapters[playIndex].countDan() > 0) {
            app.dialogs.ToastUtils.showMessageRes(context, R.string.prize_opt_nodan);
        } else if (!calculator.isFreeMode()) {
            app.dialogs.ToastUtils.showMessageRes(context, R.string.prize_opt_hunhe);
        } else if (calculator.getBetAmount() > 64) {
            app.dialogs.ToastUtils.showMessageRes(context, R.string.prize_opt_zhushu_limit);
        } else {
            boolean ggfsOk = false;
            if (isDanGuan) {
                if (!"".equals(calculator.getDanTextMin())) {
                    ggfsOk = true;
                }
            } else {
                if (!"".equals(calculator.getSelectedBetText())) {
                    ggfsOk = true;
                }
            }
            if (ggfsOk && betAdapters[playIndex].getMatchCount() != 0) {
                openPrizeOptimization();
            } else if (isDanGuan) {
                app.dialogs.ToastUtils.showHint(context, "请选择比赛！");
            } else if (betAdapters[playIndex].getMatchCount() <= 1 || betAdapters[playIndex].countSelected() <= 1) {
                app.dialogs.ToastUtils.showHint(context, "至少选择两场比赛！");
            } else {
                if ("".equals(calculator.getSelectedText())) {
                    toggleGuoguanPanel();
                }
                app.dialogs.ToastUtils.showHint(context, "请选择过关方式！");
            }
        }
    }

    /**
     * Reads the free-payment threshold, which defaults to 5000 for gold and 50 otherwise. A stored
     * value that is not a number throws, the exception is printed, and freeLimit keeps its
     * previous value.
     */
    private void loadFreeSetting() {
        try {
            if (betAndGift.isGoldLottery()) {
                if (shellRW.readString("freeSecret", "currentGoldFreeSetting", "5000") != null) {
                    freeLimit = Long.valueOf(shellRW.readString("freeSecret", "currentGoldFreeSetting", "5000"));
                }
            } else {
                if (shellRW.readString("freeSecret", "currentFreeSetting", "50") != null) {
                    freeLimit = Long.valueOf(shellRW.readString("freeSecret", "currentFreeSetting", "50"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the pay checks have passed. Without a bound pay password (the stored flag is not
     * "1"), an order at or above freeLimit is stopped with a binding prompt. Gold orders then
     * query the exchange limit. Cash orders below freeLimit go to submitOrder without a password,
     * and larger ones open the password dialog. With the default of 50, an order of 48 is sent at
     * once and an order of 50 asks for the password.
     */
    private void checkAndSubmitBet() {
        try {
            loadFreeSetting();
            userNo = shellRW.readString("addInfo", "userno", "");
            String isHasPayPwd = shellRW.readString("addInfo", "hasPayPwd", "");

            if (!userUtils.isLogin()) {
                startActivityForResult(new Intent(this, UserLoginActivity.class), 1001);
                return;
            }

            if (!"1".equals(isHasPayPwd) && getTotalAmount() >= freeLimit) {
                showAlertPopup("提示", "为保证您账户的安全性，请先绑定支付密码。");
                return;
            }

            if (betAndGift.isGoldLottery()) {
                queryGoldConfig();
            } else if (isBalanceInsufficient()) {
                submitOrder(false);
            } else {
                showBalanceDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * canRequest is cleared as the request goes out, so a second tap sends nothing. Only orders
     * that are neither gold nor activity-money record their match ids.
     */
    void submitOrder(boolean usePayPassword) {
        try {
            if (canRequest && betAndGift != null) {
                progressDialog = publicMethod.showLoadingDialog(context);
                fillBetRequest(usePayPassword);
                canRequest = false;
                lotteryService.submitBet(betAndGift, betAndGift.isGoldLottery(), betRequestTag);
                if (!betAndGift.isGoldLottery() && !betAndGift.isLotteryMoneyBuy()) {
                    publicMethod.recordBetMatches("jczq", getMatchIds());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins day plus team id for each team, separated by commas, and skips an id that the joined
     * string already contains. For example, ids A1 and B2 give "A1,B2" once the trailing comma is
     * cut off. An empty team list leaves an empty string, and substring(0, -1) then throws
     * StringIndexOutOfBoundsException, which the caller's catch prints.
     */
    public String getMatchIds() {
        String matchIds = "";
        for (JCAgainstDataBean agianstData : selectedTeams) {
            String matchIdStr = agianstData.getDay() + agianstData.getTeamId();

            if (!matchIds.contains(matchIdStr)) {
                matchIds += matchIdStr;
                matchIds += ",";
            }
        }
        return matchIds.substring(0, matchIds.length() - 1);
    }

    /**
     * Shows the password dialog with the order total and the matching balance, or "--" plus the
     * unit when the balance is empty. OrdersDialogListener2 receives the user's answer.
     */
    private void showBalanceDialog() {
        try {
            userBean = userUtils.getUserBean();
            String gold;
            if (betAndGift.isGoldLottery()) {
                gold = userBean.getUserAccountBean().getGoldBalance();
            } else {
                gold = userBean.getUserAccountBean().getBalance();
            }
            betDialog.setHint(betAndGift.isGoldLottery() ? "金币余额：" : "账户余额：");
            betDialog.show();
            betDialog.setAmount(getTotalAmount() + unit, "", TextUtils.isEmpty(gold) ? ("--" + unit) : (gold + unit), "");
            betDialog.onStatusChanged(8);
            betDialog.setCallback(new OrdersDialogListener2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply carries userInfoTag, and errorCode_SUCCESS stores it through saveUserAccount.
     */
    void fetchUserInfo(String userno) {
        userCenterService.getUserInfo(userno, userInfoTag);
    }

    @Override
    public void updatePersonalInfo(ReturnBean returnBean, String tag) {
        orderHelper.handleResponse(returnBean, tag, "single");
    }

    /**
     * Replaces only the account part of the cached user with the parsed result, then saves the
     * user; nothing happens when no user is cached.
     */
    private void saveUserAccount(ReturnBean returnBean) {
        try {
            userBean = userUtils.getUserBean();
            if (userBean != null) {
                UserAccountBean userAccountBean = (com.briderel.util.JsonUtils.parseObject(returnBean.getResult(), UserAccountBean.class));
                userBean.setUserAccountBean(userAccountBean);
                userUtils.saveUserBean(userBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the order total is below freeLimit; the callers then send the order
     * without the password dialog.
     */
    private boolean isBalanceInsufficient() {
        return getTotalAmount() < freeLimit;
    }

    /**
     * The total is the multiple times the bet count times 2, so a multiple of 3 with 4 bets gives
     * 24. Any failure returns 0.
     */
    private long getTotalAmount() {
        long total = 0;
        try {
            long betAmount = calculator.getBetAmount();
            total = getBeishu() * betAmount * 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * Single-button popup whose click goes to OrdersConfirmListener; checkAndSubmitBet uses it for
     * the pay-password binding prompt.
     */
    private void showAlertPopup(String title, String hint) {
        commonPopWindow.setCancelable(true);
        commonPopWindow.setSingleButton(true);
        commonPopWindow.setContent(title, hint);
        commonPopWindow.show(mainLayout);
        commonPopWindow.setPopClickListener(new OrdersConfirmListener(this));
    }

    /**
     * Users who have a security question go straight to BindPayPwdActivity with initFlag
     * betBindPayPassword; all other users are sent to BindPayInfoActivity.
     */
    final void openBindPayActivity() {
        if (!TextUtils.isEmpty(userUtils.getUserBean().getUserAccountBean().getSafeQuestion())) {
            Intent intent = new Intent(this, BindPayPwdActivity.class);
            intent.putExtra("initFlag", "betBindPayPassword");
            startActivity(intent);
        } else {
            startActivity(new Intent(context, BindPayInfoActivity.class));
        }
    }

    /**
     * On success, join (1000) and prize optimisation (1005) clear the basket and close this page,
     * login (1001) reloads the user number and fetches the account, and any other request only
     * reloads the user number. Request 1000 also re-enables gold querying whatever its result,
     * since goToRecharge uses that code as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000 || requestCode == 1005) {
                clearSelectedTeams();
                resetCalculator();
                finish();
            } else if (requestCode == 1001) {
                loadUserNo();
                fetchUserInfo(userNo);
            } else {
                loadUserNo();
            }
        }

        if (requestCode == 1000) {
            canGoldRequest = true;
        }
    }

    /**
     * Opening builds the panel view only when the container is empty and no view is cached; for
     * lot 3011 the calculator's maximum is first set from getGuoguanType. Closing shows the chosen
     * combination text, or the required hint if none is chosen. Both states pin the bottom bar to
     * the bottom of its parent.
     */
    private void toggleGuoguanPanel() {
        try {
            if (guoguanLayout.getVisibility() == View.GONE) {
                if (guoguanLayout.getChildCount() == 0) {
                    if (guoguanView == null) {
                        if ("3011".equals(lotno)) {
                            calculator.setMaxSelect(getGuoguanType());
                        }
                        guoguanView = calculator.createView();
                    }
                    guoguanLayout.addView(guoguanView);
                }
                guoguanLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                playSelectLayout.setLayoutParams(params);
                guoguanText.setText("收起");
                guoguanIcon.setBackgroundResource(R.drawable.jc_add_card_up);
            } else {
                emptyView.setVisibility(View.GONE);
                guoguanLayout.setVisibility(View.GONE);
                String guoguanTypeText = calculator.getSelectedText();
                if (!TextUtils.isEmpty(guoguanTypeText)) {
                    showGuoguanText(guoguanTypeText);
                } else {
                    showGuoguanRequired();
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                playSelectLayout.setLayoutParams(params);
                guoguanIcon.setBackgroundResource(R.drawable.jc_add_card_down);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets each team's selection, then empties the list taken from JCAddViewMiss and redraws the
     * adapter, tolerating a null list or a null adapter.
     */
    final void clearSelectedTeams() {
        try {
            if (selectedTeams != null) {
                for (JCAgainstDataBean team : selectedTeams) {
                    team.clearSelectedState();
                }
                selectedTeams.clear();
            }
            if (betAdapters[playIndex] != null) {
                betAdapters[playIndex].notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the user-center callback and removes this activity from the manager; the lottery
     * callbacks are removed in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (balanceDialog != null) {
            balanceDialog.dismiss();
            balanceDialog = null;
        }
        userCenterService.removeUserCenterCallback(this);
        qmcActivityManager.removeActivity(this);
    }

    public int getDefaultFlag() {
        return 0;
    }

    /**
     * While this popup is showing, the back key dismisses it instead of leaving the page.
     */
    BetSitesPopup backPressHandler;

    /**
     * The back key is always consumed. It closes the sites popup if that is showing; otherwise it
     * runs the same exit path as the back button, with askSaveOnExit set to false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backPressHandler != null && backPressHandler.isShowing()) {
                backPressHandler.dismiss();
            } else {
                askSaveOnExit = false;
                exitBetPage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks through the shared popup whether to keep the current bet, with askSaveOnExit set to
     * false, unlike the clear prompt.
     */
    private void askSaveBet() {
        askSaveOnExit = false;
        showConfirmPopup(getResources().getString(R.string.toast_touzhu_title), "是否保留当前投注?");
    }

    /**
     * With matches selected, the first exit press opens the keep-bet prompt, and pressing again
     * while it is showing only dismisses it. With nothing selected, the basket is cleared, the
     * now-empty bet list is stored and the page closes.
     */
    private void exitBetPage() {
        try {
            if (betAdapters[playIndex] != null && betAdapters[playIndex].getMatchCountOrZero() > 0 && betAdapters[playIndex].hasSelection()) {
                if (commonPopWindow.getPopupWindow() == null) {
                    askSaveBet();
                } else if (commonPopWindow.getPopupWindow().isShowing()) {
                    commonPopWindow.dismiss();
                } else {
                    askSaveBet();
                }
            } else {
                clearSelectedTeams();
                resetCalculator();
                if (selectedTeams != null) {
                    mJCAddViewMiss.setBetList(com.briderel.util.PublicMethod.buildBetList(selectedTeams));
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the dan flags on all teams first, then removes the teams returned by
     * getCancelSelectedTeams and rebuilds the shared bet list.
     */
    final void deleteSelectedTeams() {
        try {
            clearDanFlags();
            selectedTeams.removeAll(betAdapters[playIndex].getCancelSelectedTeams());
            mJCAddViewMiss.setBetList(com.briderel.util.PublicMethod.buildBetList(selectedTeams));
            if (betAdapters[playIndex] != null) {
                betAdapters[playIndex].notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearDanFlags() {
        try {
            for (JCAgainstDataBean team : selectedTeams) {
                team.setDan(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener receives the text shown at setup time, so this must run after updateBeishuText.
     */
    private void setupBeishuClick() {
        try {
            String num = beishuEdit.getText().toString();
            beishuEdit.setOnClickListener(new BetSubmitClickListener(this, num));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Reads the order id and message from the reply's JSON result and passes them to the success
     * page along with the order flags.
     */
    private void openBetSuccess(ReturnBean returnBean) {
        Intent betSuccess = new Intent(context, BetSuccessActivity.class);
        betSuccess.putExtra("Lotno", lotno);
        betSuccess.putExtra("orderId", com.briderel.util.JsonUtils.getJsonValue("id", returnBean.getResult()));
        betSuccess.putExtra("orderMessage", com.briderel.util.JsonUtils.getJsonValue("orderMessage", returnBean.getResult()));
        betSuccess.putExtra("turnDirection", "puTongBet");
        betSuccess.putExtra("goldLottery", betAndGift.isGoldLottery());
        betSuccess.putExtra("isLotteryMoneyBuy", betAndGift.isLotteryMoneyBuy());
        betSuccess.setClass(context, BetSuccessActivity.class);
        startActivity(betSuccess);
    }

    /**
     * Writes the request fields into betAndGift and refreshes the totalAmount field. The amount is
     * calcTotalAmount times 100, so 24 becomes "2400"; the one-multiple money is the bet count
     * times 200, so 4 bets give "800". The gold charge is set to "0" here, and submitGoldBet
     * overwrites it after this call.
     */
    private void fillBetRequest(boolean usePayPassword) {
        if (TextUtils.isEmpty(userNo)) {
            loadUserNo();
        }
        betAndGift.setGolgChargeAmt("0");

        betAndGift.setUserno(userNo);
        updateLotno();
        betAndGift.setLotno(lotno);
        betAndGift.setBettype("bet");
        betAndGift.setLotmulti("" + getBeishu());
        betAndGift.setPredictMoney(calculator.getPrizeText());

        // Single play sends the calculator's single-match code and odds; combination play sends
        // its combination code and odds.
        if (isDanGuan) {
            betAndGift.setBet_code(calculator.getDanTextMin());
            betAndGift.setBetOdds(calculator.getDanTextMax());
        } else {
            betAndGift.setBet_code(calculator.getSelectedBetText());
            betAndGift.setBetOdds(calculator.getSelectedMixText());
        }

        totalAmount = calculator.calcTotalAmount();
        betAndGift.setAmount("" + (totalAmount * 100));
        betAndGift.setIsSellWays("1");
        betAndGift.setBatchnum("1");
        betAndGift.setOneBeiMoney("" + calculator.getBetAmount() * 200);
        betAndGift.setPrizeOptimizeType("0");
        if (usePayPassword) {
            betAndGift.setEncPassword(encPassword);
        }
    }

    /**
     * Only mixed play from the intent (3010) changes the code, according to the play area type of
     * the selection: 0 gives 3011, 1 gives 3010 and 2 gives 3006. Any other value leaves lotno as
     * the previous call set it.
     */
    private void updateLotno() {
        if ("3010".equals(intentLotno)) {
            int teamCount = com.briderel.util.PublicMethod.getPlayAreaType(selectedTeams);
            if (teamCount == 0) {
                lotno = "3011";
            } else if (teamCount == 2) {
                lotno = "3006";
            } else if (teamCount == 1) {
                lotno = "3010";
            }
        }
    }

    /**
     * Normalises the text with toNumberString before parsing; anything that cannot be parsed falls
     * back to a multiple of 1.
     */
    private int getBeishu() {
        int multi = 1;
        try {
            multi = Integer.valueOf(com.briderel.util.PublicMethod.toNumberString(beishuEdit.getText().toString().trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return multi;
    }

    /**
     * Runs when the selection changes. For mixed play, the adapter shows dan only while the
     * selection's area type is not 0; otherwise the dan flags are cleared. Combination play
     * without dan teams sets maxTeamFlag to the number of selected teams, capped by the adapter
     * maximum (9 teams with a cap of 8 give 8), then rebuilds the calculator and the label.
     * Combination play with dan teams only resets the calculator, and single play only refreshes
     * the selection.
     */
    @Override
    public void onRefresh() {
        if (betAdapters[playIndex] != null) {
            if ("3010".equals(intentLotno)) {
                betAdapters[playIndex].setShowDan(checkAndClearDan());
            }
            betAdapters[playIndex].notifyDataSetChanged();
        }

        boolean hasDan = hasDanTeams(selectedTeams);
        if (!isDanGuan && !hasDan) {
            maxTeamFlag = countSelectedTeams(selectedTeams);
            if (maxTeamFlag > betAdapters[playIndex].getMaxMatches()) {
                maxTeamFlag = betAdapters[playIndex].getMaxMatches();
            }
        }
        resetCalculator();
        if (isDanGuan || hasDan) {
            if (!isDanGuan) {
                calculator.reset();
            }
        } else {
            refreshBetView(true);
            String guoguanText = calculator.getSelectedText();
            if (!TextUtils.isEmpty(guoguanText)) {
                showGuoguanText(guoguanText);
            } else {
                showGuoguanRequired();
                calculator.reset();
            }
        }
    }

    /**
     * Texts longer than 8 characters are shown on their own and entirely in red. Shorter ones get
     * the prefix, so a 3-character type is coloured from index 7 to 10.
     */
    private void showGuoguanText(String guoguanTypeText) {
        try {
            if (guoguanTypeText.length() > 8) {
                applySpanText(guoguanText, 0, guoguanTypeText.length(), guoguanTypeText, getResources().getColor(R.color.red));
            } else {
                applySpanText(guoguanText, "过关方式:  ".length(), "过关方式:  ".length() + guoguanTypeText.length(), "过关方式:  " + guoguanTypeText, getResources()
                        .getColor(R.color.red));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as any team is marked dan, and false for a null or empty list.
     */
    private boolean hasDanTeams(List<JCAgainstDataBean> teams) {
        if (teams != null) {
            for (JCAgainstDataBean team : teams) {
                if (team.isDan()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts the teams with at least one selected item; a null list gives 0.
     */
    private int countSelectedTeams(List<JCAgainstDataBean> teams) {
        int count = 0;
        if (teams != null) {
            for (JCAgainstDataBean team : teams) {
                count += (team.selectedStateMap.size() > 0 ? 1 : 0);
            }
        }
        return count;
    }

    /**
     * Returns false and clears every dan flag when the selection's play area type is 0; returns
     * true otherwise.
     */
    private boolean checkAndClearDan() {
        boolean hasDan = true;
        if (com.briderel.util.PublicMethod.getPlayAreaType(selectedTeams) == 0) {
            hasDan = false;
            clearDanFlags();
        }
        return hasDan;
    }

    /**
     * Drops the cached panel view so that the next toggleGuoguanPanel builds a fresh one from the
     * updated calculator, and hides the container.
     */
    final void resetCalculator() {
        try {
            calculator.refreshSelection();
            // 单关不设置中间框
            if (!isDanGuan) {
                updateGuoguanText();
            }
            // 清空过关方式下拉的布局容器
            guoguanLayout.removeAllViews();
            guoguanView = null;
            guoguanLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derives the maximum for lot 3011 from the selected item ids: any id from 6 to 14 or from 23
     * to 53 gives 4, otherwise any id from 15 to 22 gives 6, and otherwise 8. Items 20 and 30
     * together give 4, because the first test wins.
     */
    public int getGuoguanType() {
        int guoguanType = 8;
        if (hasSelectionInRange(6, 14) || hasSelectionInRange(23, 53)) {
            guoguanType = 4;
        } else if (hasSelectionInRange(15, 22)) {
            guoguanType = 6;
        }
        return guoguanType;
    }

    /**
     * The bounds are inclusive. The break leaves only the inner loop, so later teams are still
     * scanned, but result stays true.
     */
    private boolean hasSelectionInRange(int start, int end) {
        boolean result = false;
        try {
            for (JCAgainstDataBean team : selectedTeams) {
                for (Integer itemId : team.selectedStateMap.keySet()) {
                    if (itemId >= start && itemId <= end) {
                        result = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Routes each reply by its tag. A bet reply from either the normal or the sites submission
     * clears the basket, opens the success page, drops the order and closes the page; the loading
     * dialog is dismissed whatever the bean type. An exchange-limit reply goes to
     * handleGoldBalance once the dialog is closed.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean returnBean, String requestTag) {
        if (userInfoTag.equals(requestTag)) {
            saveUserAccount((ReturnBean) returnBean);
        } else if (betRequestTag.equals(requestTag) || betSitesTag.equals(requestTag)) {
            if (returnBean instanceof ReturnBean) {
                ReturnBean tempBean = (ReturnBean) returnBean;
                clearSelectedTeams();
                resetCalculator();
                openBetSuccess(tempBean);
                betAndGift = null;
                finish();
            }
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
        } else if (goldLimitTag.equals(requestTag)) {
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            handleGoldBalance((ReturnBean) returnBean);
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> result, String requestTag) {

    }

    /**
     * Builds the default label, with (必选) in the list-item red colour from index 5 to the end of
     * the text.
     */
    public SpannableString buildGuoguanSpan() {
        String text = "过关方式:" + "(必选)";
        SpannableString spanString = new SpannableString(text);
        ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.common_item_text_red_color));
        spanString.setSpan(color, "过关方式:".length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * resId goes straight into ForegroundColorSpan, so callers pass a colour value from getColor;
     * start and end are indexes into showStr.
     */
    public void applySpanText(TextView textView, int start, int end, String showStr, int resId) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(showStr);
        style.setSpan(new ForegroundColorSpan(resId), start, end, Spanned.SPAN_COMPOSING);

        // 设置显示
        textView.setText(style, TextView.BufferType.EDITABLE);
    }

    /**
     * Two-button popup labelled 是 and 否, shared by the clear prompt and the keep-bet prompt;
     * OrdersDialogListener receives the choice.
     */
    private void showConfirmPopup(String title, String msg) {
        commonPopWindow.setCancelable(true);
        commonPopWindow.setContent(title, msg);
        commonPopWindow.show(mainLayout);
        commonPopWindow.setConfirmText("是");
        commonPopWindow.setCancelText("否");
        commonPopWindow.setPopClickListener(new OrdersDialogListener(this));
    }

    @Override
    public void onBatchCodeLoaded(CurrentBatchCodeBean batchCode, int batchType, String date) {
    }

    @Override
    public void onLotteryResponse(String requestType, ReturnBean returnBean, String tag) {
        orderHelper.handleResponse(returnBean, tag, "single");
    }

    @Override
    public void onCurrentBatchCode(CurrentBatchCodeBean batchCode, String userno) {
    }

    @Override
    public void onPrizeInfoLoaded(List<PrizeInfoBean> prizeInfoBeans, String tag, String flag) {
    }

    @Override
    public void onReturnResult(ReturnBean returnBean, String flag) {
    }

    @Override
    public void onLotteryReturn(String lotno, ReturnBean returnBean) {
    }

    @Override
    public void errorCallBack(String errorCode, String httpFlag, String method, String message) {
        // The error is handled on the UI thread through runOnUiThread, with method passed twice to
        // PaymentResultTask.
        runOnUiThread(new PaymentResultTask(this, message, httpFlag, method, method));
    }

    @Override
    public void errorCode_ERROR(String errorCode, String httpFlag, String method, String message) {
    }

    /**
     * Returns true only for gold orders where the cash balance times 100 plus the gold balance
     * reaches totalAmount. For example, cash 10 and gold 500 give 1500, which falls short of 1600.
     * Input that is not a number is printed and gives false.
     */
    final boolean checkGoldAmount(String balance, String goldBalance) {
        boolean canBet = false;
        try {
            if (betAndGift.isGoldLottery() && Double.valueOf(balance) * 100 + Double.valueOf(goldBalance) >= Double.valueOf(totalAmount)) {
                canBet = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canBet;
    }

    private void applyNothing() {
    }

    /**
     * When a coupon applies, its value is subtracted from totalAmount before the order amount is
     * passed, so 1600 with a 200 coupon sends 1400 plus the unit. Using request 1000 re-enables
     * gold querying when the recharge page returns.
     */
    final void goToRecharge() {
        Intent gotoCz = new Intent(this, RechargeActivity.class);
        if (publicMethod.hasCoupon(betAndGift)) {
            totalAmount -= (long) betAndGift.getArgument();
            gotoCz.putExtra("couponAmount", betAndGift.getArgument() + unit);
        }
        gotoCz.putExtra("orderAmount", totalAmount + unit);
        gotoCz.putExtra("isDirectionPay", true);
        gotoCz.putExtra("turnDirection", "puTongBet");
        gotoCz.putExtra("goldLottery", betAndGift.isGoldLottery());
        startActivityForResult(gotoCz, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches from the lottery service and cancels its requests; onResume attaches again.
        lotteryService.removeLotteryCallback(this);
        lotteryService.cancelRequests();
        MobclickAgent.onPause(this);
        StatisticsUtils.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the account data again each time a logged-in user returns to the page.
        if (userUtils.isLogin()) {
            fetchUserInfo(userNo);
        }
        lotteryService.addLotteryCallback((LotteryCallback) this);
        lotteryService.addResultCallback(this);
        MobclickAgent.onResume(this);
        StatisticsUtils.onResume(this);
    }

    @Override
    public void onSelect(String SiteCode) {
        submitSitesBet(SiteCode);
    }

    /**
     * Submits the order to the chosen site under betSitesTag. Like submitOrder it checks
     * canRequest, but unlike submitOrder it does not clear it.
     */
    private void submitSitesBet(String SiteCode) {
        try {
            if (canRequest && betAndGift != null) {
                progressDialog = publicMethod.showLoadingDialog(context);
                fillBetRequest(false);
                lotteryService.submitSiteBet(betAndGift, SiteCode, betSitesTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBetSites() {
        try {
            // Works only in preview mode, for a logged-in user, and never for activity-money
            // orders. The site list is read from preferences, the icon appears when the parsed
            // list is not empty, and the click listener is attached whenever the stored JSON is
            // not empty.
            if (AppConstants.isPreview) {
                if (userUtils.isLogin()) {
                    if (betAndGift.isLotteryMoneyBuy()) {
                        return;
                    }
                    String lotterybetsites_json = shellRW.getPreferences("lotterybetsites").getString("lotterybetsiteslist", "");
                    if (!TextUtils.isEmpty(lotterybetsites_json)) {
                        List<LotteryBetSitesBean> lotterybetsiteslist = com.briderel.util.JsonUtils.parseArray(lotterybetsites_json, LotteryBetSitesBean.class);
                        if (userUtils.isLogin()) {
                            if (lotterybetsiteslist != null && lotterybetsiteslist.size() > 0) {
                                lotteryBetSitesIcon.setVisibility(View.VISIBLE);
                            }
                        }
                        lotteryBetSitesIcon.setOnClickListener(new BetDialogClickListener(this, lotterybetsiteslist));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGoldConfigResult(ReturnBean returnBean, String flag) {
    }

    @Override
    public void onGoldExchangeLimitResult(ReturnBean returnBean, String flag) {
        orderHelper.handleResponse(returnBean, flag, "single");
    }

    boolean isLoading = false;
    boolean isSubmitting = false;
    /**
     * Cleared by submitOrder and submitGoldBet as their requests go out; submitOrder,
     * submitSitesBet and submitGoldBet each send only while it is true.
     */
    boolean canRequest = true;

    /**
     * canGoldRequest blocks a second exchange-limit query until handleGoldBalance or
     * onActivityResult re-enables it.
     */
    private void queryGoldConfig() {
        if (canGoldRequest) {
            progressDialog = publicMethod.showLoadingDialog(context);
            canGoldRequest = false;
            goldConfigService.queryGoldExchangeLimit(userUtils.getUserBean().getUserno(), goldLimitTag);
        }
    }

    boolean canGoldRequest = true;

    /**
     * balance is the exchange limit from the reply, and fullTimeCost is the part of the order that
     * gold does not cover. For example, an order of 3000 with gold of 1000 gives 2000; against a
     * limit of 1500 the limit dialog appears and querying is re-enabled.
     */
    private void handleGoldBalance(ReturnBean returnBean) {
        try {
            UserConsumptionBean consumptionBean = com.briderel.util.JsonUtils.parseObject(returnBean.getResult(), UserConsumptionBean.class);
            double balance = Double.valueOf(consumptionBean.getBalance());
            String accountBalance = userUtils.getUserBean().getUserAccountBean().getBalance();
            String goldBalance = userUtils.getUserBean().getUserAccountBean().getGoldBalance();
            double orderAmount = getTotalAmount();
            totalAmount = getTotalAmount();
            double fullTimeCost = orderAmount - Double.valueOf(goldBalance);

            if (fullTimeCost > balance) {
                showBalanceDetail(balance, fullTimeCost, Double.valueOf(goldBalance), orderAmount);
                canGoldRequest = true;
            } else if (checkGoldAmount(accountBalance, goldBalance)) {
                // When gold alone covers the order it is sent like a cash order: directly below
                // freeLimit, or through the password dialog above it. Otherwise the gold dialog
                // offers the exchange.
                if (fullTimeCost <= 0) {
                    if (isBalanceInsufficient()) {
                        submitOrder(false);
                    } else {
                        showBalanceDialog();
                    }
                } else {
                    showBalanceDetail(balance, fullTimeCost, Double.valueOf(goldBalance), orderAmount);
                }
                canGoldRequest = true;
            } else if (!checkGoldAmount(accountBalance, goldBalance)) {
                publicMethod.showToast(this, "可用余额不足");
                fillBetRequest(false);
                goToRecharge();
            } else {
                showBalanceDialog();
                canGoldRequest = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of three dialog modes: limit exceeded, shown with the limit divided by 100;
     * exchange without a password below freeLimit; or exchange with a password.
     */
    private void showBalanceDetail(double balance, double fullTimeCost, double goldBalance, double orderAmount) {
        if (balanceDialog == null) {
            balanceDialog = new app.dialogs.GoldCashDialog(this);
        }
        if (fullTimeCost > balance) {
            balanceDialog.showExchangeLimit(fullTimeCost, balance / 100);
        } else if (isBalanceInsufficient()) {
            balanceDialog.showExchangePayment(orderAmount, goldBalance, fullTimeCost);
        } else {
            balanceDialog.showPasswordPayment(orderAmount, goldBalance, fullTimeCost);
        }
        balanceDialog.show();
        balanceDialog.setCallback(new RequestCallback(this));
    }

    /**
     * The charge for the gap between the total and the gold balance is rounded by ceilToYuan and
     * stored in hundredths through setGolgChargeAmt. This must come after fillBetRequest, which
     * would otherwise reset it to "0".
     */
    public void submitGoldBet(String payPassword, boolean withPassword) {
        if (canRequest) {
            progressDialog = publicMethod.showLoadingDialog(context);
            canRequest = false;
            double goldBalance = Double.valueOf(userUtils.getUserBean().getUserAccountBean().getGoldBalance());
            double chargeYuan = ceilToYuan(getTotalAmount() - goldBalance);
            int chargeFen = (int) Math.round(chargeYuan * 100);
            encPassword = payPassword;
            fillBetRequest(withPassword);
            betAndGift.setGolgChargeAmt(chargeFen + "");
            lotteryService.submitBet(betAndGift, true, betRequestTag);
        }
    }

    /**
     * Math.ceil rounds the shortfall up to a whole unit before it is divided by 100. For example,
     * a shortfall of 250.4 becomes 251 and then 2.51; submitGoldBet multiplies that by 100 again
     * and rounds it to an int.
     */
    private double ceilToYuan(double yuan) {
        return Math.ceil(yuan) / 100;
    }

}
