/*
 * Shows the order screen for a bet on the matches already picked, and lets the user set a pass
 * type and a multiple before paying. The screen reads the shared BetAndGiftPojo and team list at
 * creation, and the intent extras decide whether it runs in single-game mode. Selection changes
 * rebuild the pass panel through onSelectionChanged and resetBetPanel. The pay button runs a chain
 * of checks: login, bet count, amount cap, dan rules and pass type. checkPayAndSubmit then sends
 * the order to a password-free submit, the password dialog, a gold exchange-limit request or
 * recharge. Async replies come back through errorCode_SUCCESS by request tag. The submitAllowed
 * and orderAllowed flags block duplicate requests while one is in flight.
 */
package com.briderel.activity.lottery.lq;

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
import android.view.ViewGroup;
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
import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.activity.usercenter.account.BindPayInfoActivity;
import com.briderel.activity.usercenter.account.BindPayPwdActivity;
import com.briderel.component.BasketballPassSelector;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.PayPwdDialog;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.GoldConfigService;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.JcLqAddView;
import com.briderel.model.LotteryBetSitesBean;
import com.briderel.model.LqTeamsInfo;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.UserConsumptionBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import app.dialogs.BetSitesPopup;
import app.dialogs.GoldCashDialog;
import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import betting.basketball.adapter.MixOrderAdapter;
import betting.basketball.adapter.OrderListAdapter;
import callbacks.AnalysisCallback2;
import callbacks.GoldConfigCallback;
import callbacks.LotteryCallback;
import callbacks.UserCenterCallback;
import presenter.ErrorCallback;
import presenter.ResponseHandler;
import prefs.ShellRW;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * Acts as its own click, dialog, selection and service listener, so all async results and UI
 * events for the order land in this one instance.
 */
public class JcLqOrderActivity extends QmcBaseActivity implements View.OnClickListener,ErrorCallback,TeamSelectionHelper.SelectionListener,BetSitesPopup.SiteSelectCallback, LotteryCallback,UserCenterCallback,GoldConfigCallback,AnalysisCallback2 {

    @InjectView(R.id.buy_jc_older_main_layout) public RelativeLayout mainLayout;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageView;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;

    @Inject
    private CommonPopWindow commonPopWindow;
    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.topTitleText)
    private TextView topTitleView;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout allKindContainer;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @Inject
    private GoldConfigService goldConfigService;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;

    @Inject
    private LotteryApi httpCommonInterfance;
    @InjectView(R.id.buy_jc_older_info)
    private TextView infoText;
    @InjectView(R.id.buy_jc_older_beishu_edit)
    TextView multipleEdit;
    @Inject
    private JcLqAddView jcLqAddView;
    @InjectView(R.id.buy_jc_older_add_team)
    private LinearLayout addTeamLayout;
    @InjectView(R.id.buy_jc_older_delete_team)
    private LinearLayout deleteTeamLayout;
    @Inject
    private LotteryRegistry lotteryManager;
    @Inject
    private LotteryService lotteryService;
    @InjectView(R.id.buy_jc_older_guoguan)
    private LinearLayout guoguanLayout;
    @Inject
    Context mContext;
    @InjectView(R.id.buy_jc_older_show_guoguan_layout)
    private RelativeLayout showGuoguanLayout;
    @Inject
    private NumberBasket numberBasket;
    @InjectView(R.id.buy_jc_older_play_select_layout)
    private LinearLayout playSelectLayout;
    @InjectView(R.id.buy_jc_older_guoguan_text)
    private TextView guoguanText;
    @Inject
    PublicMethod publicMethod;
    @InjectView(R.id.buy_jc_older_guoguan_icon)
    private ImageView guoguanIcon;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @InjectView(R.id.buy_jc_older_team_listview)
    private ListView teamListView;
    @InjectView(R.id.buy_jc_older_ok_btn)
    private TextView okButton;
    @Inject
    private ShellRW shellRW;
    @InjectView(R.id.beishuLayout)
    private RelativeLayout beishuLayout;
    @InjectView(R.id.emptyView)
    private View emptyView;
    @Inject
    UserBean userBean;
    @Inject
    private UserCenterService userCenterService;
    @Inject
    UserUtils userUtils;
    @InjectView(R.id.couponLayout)
    private LinearLayout couponLayout;
    @InjectView(R.id.couponMessage)
    private TextView couponMessage;
    @InjectView(R.id.lotteryBetSites)
    ImageView lotteryBetSitesIcon;


    @InjectView(R.id.buy_jc_older_prize_info)
    private TextView prizeInfoText;

    /**
     * Team list taken from JcLqAddView in onCreate; clearTeams and deleteSelectedTeams change it
     * in place.
     */
    private List<LqTeamsInfo> teamList;
    BetAndGiftPojo betPojo;
    String lotNo;

    private ResponseHandler resultHandler = new ResponseHandler(this);
    private String userNo = "";

    /**
     * Set by fillBetParams from betPanel.getTotalCost(), and by checkBalanceAndSubmit from
     * calcBetAmount. It is read by isGoldEnough, goRecharge and the join-amount checks, so its
     * value depends on which of these ran last.
     */
    private long totalAmount = 0; // 订单金额
    /**
     * False while the keep-bet prompt is open and true while the clear-all prompt is open, so one
     * dialog listener can tell the two prompts apart.
     */
    boolean confirmDialogFlag = true;
    private OrderListAdapter teamAdapter;
    private boolean showDanFlag = true;
    /**
     * Passed to betPanel.setup and getCheckTextId; it comes from the "jc_play_max_team_flag" extra
     * and defaults to 0.
     */
    private int maxTeamFlag = 0;

    private int playIndex = 0;

    /**
     * Pass-type panel view built once by betPanel.getView(). resetBetPanel sets it back to null so
     * the next toggle rebuilds it for the current selection.
     */
    private View cachedGuoguanView = null;

    ProgressDialog progressDialog;

    /**
     * Single-game mode. When true, the pass panel is never shown, bet code comes from getDanText,
     * and dan markers are cleared on every selection change.
     */
    private boolean danGuanFlag = false;

    /**
     * Lottery number from the intent; lotNo is set to the same value in readIntentExtras.
     */
    private String playLotNo = "";

    PayPwdDialog balanceDialog = null;

    GoldCashDialog goldCashDialog = null;

    /**
     * Request tags route replies in errorCode_SUCCESS: user info, plain bet, bet with site, and
     * gold exchange limit each have their own tag.
     */
    private String userInfoRequestTag = "PersonalCenterActivityUserInfo";

    String betRequestTag = "JCLQBetInfoRequestCoed";

    private String betSitesRequestTag = "JCLQBetSitesInfoRequestCoed";

    String goldLimitRequestTag = "GoldExchangeLimit";

    BetSitesPopup pendingDialog;

    /**
     * Amount at or above which a payment password is needed. loadFreeSecretLimit replaces this
     * start value from preferences before each pay check.
     */
    private long secretFreeLimit = 600;

    String encPassword = "";

    BasketballPassSelector betPanel;

    /**
     * Suffix for every amount shown to the user; readIntentExtras switches it to "金币" for gold
     * lotteries.
     */
    private String currencyUnit = "元";

    boolean hasPendingUpdate = false;

    boolean hasPendingSubmit = false;

    /**
     * Cleared when a bet request is sent, so repeated taps while one is pending send nothing.
     */
    boolean submitAllowed = true;

    /**
     * Guards the gold exchange-limit request. It is set back to true after the limit reply is
     * handled, or when a request-1000 activity returns.
     */
    boolean orderAllowed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: betPojo and teamList must be set before readIntentExtras writes to
        // betPojo and before initViews reads both. betPanel must exist before initViews, because
        // initGuoguanText calls betPanel.getCheckTextId before initBetPanel runs. Any exception is
        // printed and the remaining steps are skipped, which leaves the screen partly set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_lq_older_layout);
        try {
            betPojo = numberBasket.getBetAndGiftPojo();
            teamList = jcLqAddView.getList();
            initUserNo();
            readIntentExtras();
            betPanel = new BasketballPassSelector();
            initViews();
            initCouponView();
            lotteryService.addLotteryCallback((LotteryCallback) this);
            lotteryService.registerListener(this);
            userCenterService.addUserCenterCallback((UserCenterCallback) this);
            qmcActivityManager.addActivity(this);
            goldConfigService.addGoldConfigCallback((GoldConfigCallback) this);
            goldConfigService.registerListener(this);
            loadBetSites();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUserNo() {
        // Reads the stored user number, or "" when none is saved; fillBetParams calls this again
        // if userNo is still empty at submit time.
        userNo = shellRW.getString("addInfo", "userno", "");
    }

    private void readIntentExtras() {
        // Defaults when extras are absent: show dan true, max team flag 0, play index 0,
        // single-game true, lottery-money buy false. playLotNo may be null if the extra is
        // missing.
        Intent intent = getIntent();
        showDanFlag = intent.getBooleanExtra("jc_play_is_show_dan", true);
        maxTeamFlag = intent.getIntExtra("jc_play_max_team_flag", 0);
        playIndex = intent.getIntExtra("jc_play_index", 0);
        playLotNo = intent.getStringExtra("jc_play_lotno");
        lotNo = playLotNo;
        danGuanFlag = intent.getBooleanExtra("jc_play_is_dan_guan", true);
        boolean isLotteryMoneyBuy = intent.getBooleanExtra("isLotteryMoneyBuy", false);
        betPojo.setLotteryMoneyBuy(isLotteryMoneyBuy);
        // Gold lotteries switch the currency label and the pay button text here; initViewState may
        // later overwrite the button text with "活动付款" for a lottery-money buy.
        if (betPojo.isGoldLottery()) {
            currencyUnit = "金币";
            okButton.setText("金币付款");
        } else {
            currencyUnit = "元";
        }
    }

    private void initCouponView() {
        // A coupon message replaces the top select button with the coupon banner; with no message
        // the banner stays hidden.
        if (TextUtils.isEmpty(betPojo.getCouponMessage())) {
            couponLayout.setVisibility(View.GONE);
        } else {
            topSelectButton.setVisibility(View.GONE);
            couponLayout.setVisibility(View.VISIBLE);
            couponMessage.setText(betPojo.getCouponMessage());
        }
    }

    private void initViews() {
        // initGuoguanText runs before initBetPanel, so the pass label is built from getCheckTextId
        // before the panel is set up.
        initViewState();
        initTeamAdapter();
        initGuoguanText();
        initBetPanel();
    }

    private void initViewState() {
        topImageView.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        allKindContainer.setVisibility(View.GONE);
        topCenterTitle.setText(lotteryManager.getLotteryName(lotNo, betPojo.isGoldLottery()) + "投注");
        // Each branch hides the top select button; only the lottery-money branch also relabels the
        // pay button.
        if (betPojo.isLotteryMoneyBuy()) {
            topSelectButton.setVisibility(View.GONE);
            okButton.setText("活动付款");
        } else if (betPojo.isGoldLottery()) {
            topSelectButton.setVisibility(View.GONE);
        } else {
            topSelectButton.setVisibility(View.GONE);
        }
        topSelectButton.setText(R.string.digital_lottery_hemai);
        topSelectButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addTeamLayout.setOnClickListener(this);
        deleteTeamLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        showGuoguanLayout.setOnClickListener(this);
        beishuLayout.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        setupMultipleInput();
    }

    private void initTeamAdapter() {
        // Lottery "3005" gets MixOrderAdapter; every other lottery number uses OrderListAdapter,
        // with the same constructor arguments.
        if ("3005".equals(lotNo)) {
            teamAdapter = new MixOrderAdapter(mContext, lotNo, danGuanFlag, showDanFlag);
        } else {
            teamAdapter = new OrderListAdapter(mContext, lotNo, danGuanFlag, showDanFlag);
        }
        teamAdapter.setTeams(teamList);
        teamListView.setAdapter(teamAdapter);
    }

    private void initBetPanel() {
        betPanel.setCurrencyUnit(currencyUnit);
        // The panel writes its totals and texts straight into infoText, prizeInfoText and
        // multipleEdit, so those views must already be injected.
        betPanel.setup(this, teamList, maxTeamFlag, playLotNo, true, teamAdapter, infoText, prizeInfoText, multipleEdit, danGuanFlag);
        // In multi-game mode the pass view is built up front so the first toggle can attach it
        // without rebuilding.
        if (!danGuanFlag) {
            cachedGuoguanView = betPanel.getView();
        }
    }

    private void initGuoguanText() {
        String content;
        // Single-game mode disables the pass row: the icon is hidden and the layout stops reacting
        // to clicks.
        if (danGuanFlag) {
            content = "仅支持单关";
            guoguanIcon.setVisibility(View.GONE);
            showGuoguanLayout.setClickable(false);
        } else {
            content = getString(betPanel.getCheckTextId(maxTeamFlag));
        }
        // The red span starts after the 7-character prefix "过关方式:  ". For "仅支持单关" (5 characters)
        // it covers indices 7 to 12.
        final int pos = "过关方式:  ".length();
        setColoredSpan(guoguanText, pos, pos + content.length(), "过关方式:  " + content, getResources().getColor(R.color.common_item_text_red_color));
    }

    private void setupMultipleInput() {
        // The starting multiple is 10 for gold lotteries and 1 otherwise; the listener receives
        // this starting text.
        if (betPojo.isGoldLottery()) {
            multipleEdit.setText("10");
        } else {
            multipleEdit.setText("1");
        }
        final String oldText = multipleEdit.getText().toString();
        multipleEdit.setOnClickListener(new OrderClickListener(this,oldText));
    }

    private void handleBack() {
        try {
            // 已有选择时询问是否保留当前投注
            if (teamAdapter != null && teamAdapter.getTeamCount() > 0 && teamAdapter.hasSelection()) {
                if( null == commonPopWindow.getPopupWindow()){
                    showKeepBetDialog();
                }else{

                    if(commonPopWindow.getPopupWindow().isShowing()){
                        commonPopWindow.dismiss();
                    }else{
                        showKeepBetDialog();
                    }

                }

            } else {
                // With no picks, the list is emptied and the now-empty list is written back as the
                // bet list before the screen closes.
                clearTeams();
                resetBetPanel();
                if (teamList != null) {
                    jcLqAddView.setBetList(PublicMethod.toBetList(teamList));
                }
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The flag is set to false before showing, which marks this as the keep-bet prompt rather than
     * the clear-all prompt.
     */
    private void showKeepBetDialog() {
        confirmDialogFlag = false;
        showConfirmDialog(getResources().getString(R.string.toast_touzhu_title), "是否保留当前投注?");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                PublicMethod.hideKeyboard(v);
                handleBack();
                break;
            case R.id.topSelectBtn:
                // fillBetParams runs first only to refresh totalAmount from the panel. The join
                // screen then needs at least 8, and at most 200000, or 2000000 for gold.
                fillBetParams(false);
                if (totalAmount < 8) {
                    ToastUtils.show(this,R.string.join_min_amount);
                } else if (totalAmount > (!betPojo.isGoldLottery() ? 200000 : 2000000)) {
                    ToastUtils.show(this,!betPojo.isGoldLottery() ? R.string.join_max_amount : R.string.gold_max_amount);
                } else {
                    Intent intent = new Intent(mContext, JoinActivity.class);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.buy_jc_older_ok_btn:
                PublicMethod.hideKeyboard(v);
                if (userUtils.isLogin()) {
                    // The bet-count cap comes from preferences with a default of 1000, and it is
                    // skipped for a lottery-money buy. For example, 1200 bets against the default
                    // cap shows the toast and stops.
                    final int betNumLimit = shellRW.getInt("addInfo", "jclqBetNumLimit", 1000);
                    if (betPanel.getBetCount() > betNumLimit && !betPojo.isLotteryMoneyBuy()) {
                        ToastUtils.show(this,"为确保出票成功，单笔注数需≤" + betNumLimit + "注");
                        return;
                    }
                    if (betPanel.getTotalCost() > (!betPojo.isGoldLottery() ? 200000 : 2000000)) {
                        ToastUtils.show(this,!betPojo.isGoldLottery() ? R.string.join_max_amount : R.string.gold_max_amount);
                        return;
                    }
                    // validateDanSetting must pass before anything else is checked; when it fails
                    // no toast is shown here.
                    final boolean canSubmit = teamAdapter.validateDanSetting();
                    if (canSubmit) {
                        // The order goes out only when a pass type, or dan text in single-game
                        // mode, is chosen and at least one match is selected.
                        if (canSubmit && hasGuoguanSelected() && teamAdapter.countSelected() != 0) {
                            checkPayAndSubmit();
                            return;
                        }
                        // In single-game mode the only way to reach this point is with nothing to
                        // submit, so the user is asked to pick a match.
                        if (danGuanFlag) {
                            ToastUtils.show(this,"请选择比赛！");
                            return;
                        }
                        // With two or more matches selected, the missing piece is the pass type,
                        // and the panel opens if nothing is chosen yet. With one match selected,
                        // the user is asked for at least two.
                        if (teamAdapter.countSelected() > 1 && teamAdapter.countTeams() > 1) {
                            if (canSubmit && "".equals(betPanel.getSelectedButtonText())) {
                                toggleGuoguanLayout();
                            }
                            ToastUtils.show(this,"请选择过关方式！");
                        } else {
                            ToastUtils.show(this,"至少选择两场比赛！");
                        }
                    }
                } else {
                    userUtils.toLogin(mContext, 1001);
                }
                break;
            case R.id.buy_jc_older_add_team:
                // Removes the teams the adapter reports as selected, clears all dan flags, saves
                // the rest as the bet list, then closes this screen.
                deleteSelectedTeams();
                finish();
                break;
            case R.id.buy_jc_older_delete_team:
                // The clear-all prompt is offered only when the list is not empty, and it sets the
                // flag to true to mark itself.
                if (teamAdapter.getTeamCount() > 0) {
                    confirmDialogFlag = true;
                    showConfirmDialog(getResources().getString(R.string.toast_touzhu_title), getResources().getString(R.string.buy_alert_clean));
                }
                break;
            case R.id.buy_jc_older_show_guoguan_layout:
            case R.id.emptyView:
                // Both the pass row and the dim overlay toggle the panel, but only in multi-game
                // mode.
                if (!danGuanFlag) {
                    toggleGuoguanLayout();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is always consumed. It closes the bet-sites popup when that is open and
        // otherwise goes through handleBack; other keys fall to the base class.
        boolean canhandled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pendingDialog != null && pendingDialog.isShowing()) {
                pendingDialog.dismiss();
            } else {
                confirmDialogFlag = false;
                handleBack();
            }
        } else {
            canhandled = super.onKeyDown(keyCode, event);
        }
        return canhandled;
    }

    /**
     * 弹出提示信息
     *
     * @param title:提示的标题
     * @param msg:提示的内容信息
     */
    private void showConfirmDialog(String title, String msg) {

        // Cancel and confirm labels are set after show(), so the popup must already exist when
        // they are applied.
        commonPopWindow.setCancelable(true);
        commonPopWindow.setContent(title,msg);
        commonPopWindow.show(mainLayout);
        commonPopWindow.setConfirmText("是");
        commonPopWindow.setCancelText("否");
        commonPopWindow.setOnDialogClickListener(new OrderDialogListener(this));
    }

    /**
     * Each team has its selection cleared before the list is emptied, so objects still held
     * elsewhere keep no stale picks.
     */
    final void clearTeams() {
        try {
            if (teamList != null) {
                for (LqTeamsInfo team : teamList) {
                    team.clearSelectedState();
                }
                teamList.clear();
            }
            if (teamAdapter != null) {
                teamAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void deleteSelectedTeams() {
        // Dan flags are reset on every team, including those that stay, before the selected ones
        // are removed.
        try {
            clearDanFlags();
            teamList.removeAll(teamAdapter.getSelectedTeams());
            jcLqAddView.setBetList(PublicMethod.toBetList(teamList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearDanFlags() {
        try {
            for (LqTeamsInfo team : teamList) {
                team.setDan(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleGuoguanLayout() {
        try {
            //  判断过关线性布局是显示还是隐藏
            if (guoguanLayout.getVisibility() == View.GONE) {
                // The panel view is attached only once. It is built lazily when the cache is
                // empty, and for lottery "3005" the panel's max count is set from
                // getPlayDisplayType first.
                if (guoguanLayout.getChildCount() == 0) {
                    if (cachedGuoguanView == null) {
                        if ("3005".equals(lotNo)) {
                            betPanel.setMaxCount(getPlayDisplayType());
                        }
                        cachedGuoguanView = betPanel.getView();
                    }
                    guoguanLayout.addView(cachedGuoguanView);
                }
                guoguanLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                guoguanIcon.setImageResource(R.drawable.jc_add_card_up);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                playSelectLayout.setLayoutParams(layoutParams);
                guoguanText.setText("收起");
            } else {
                // When the panel closes, the label shows the chosen pass types, or the red "必选"
                // hint when nothing is chosen.
                emptyView.setVisibility(View.GONE);
                guoguanLayout.setVisibility(View.GONE);
                guoguanIcon.setImageResource(R.drawable.jc_add_card_down);
                final String selections = betPanel.getSelectedButtonText();
                if (!TextUtils.isEmpty(selections)) {
                    setGuoguanText(selections);
                } else {
                    showRequiredGuoguan();
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                playSelectLayout.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setGuoguanText(String text) {
        try {
            // Texts longer than 8 characters are shown alone and fully red; shorter ones are shown
            // after the label prefix, with only the text in red.
            if (text.length() > 8) {
                setColoredSpan(guoguanText, 0, text.length(), text, getResources().getColor(R.color.red));
            } else {
                final int pos = "过关方式:  ".length();
                setColoredSpan(guoguanText, pos, pos + text.length(), "过关方式:  " + text, getResources().getColor(R.color.red));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getPlayDisplayType() {
        // Returns 4 when any team has a selected state key from 6 to 17 inclusive, and 8
        // otherwise.
        final boolean shortMode = hasSelectedStateInRange(6, 17);
        return shortMode ? 4 : 8;
    }

    private boolean hasSelectedStateInRange(int start, int end) {
        boolean selected = false;
        try {
            // The labelled break leaves both loops at the first key in range. If an exception
            // occurs, the result found so far is returned.
            out:
            for (LqTeamsInfo info : teamList) {
                for (Integer state : info.selectedStateMap.keySet()) {
                    if (state >= start && state <= end) {
                        selected = true;
                        break out;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selected;
    }

    public void setColoredSpan(TextView textView, int start, int end, String contents, int color) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(contents);
        // start and end are character indices into contents; the span colours start up to but not
        // including end.
        text.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_COMPOSING);
        textView.setText(text, TextView.BufferType.EDITABLE);
    }

    private void showRequiredGuoguan() {
        // Writes the hint only when the panel has no selection text; otherwise the label is left
        // as it is.
        if ("".equals(betPanel.getSelectionText())) {
            final int pos = "过关方式:  ".length();
            final String text = "必选";
            setColoredSpan(guoguanText, pos, pos + text.length(), "过关方式:  " + text, getResources().getColor(R.color.red));
        }
    }

    @Override
    public void onSelectionChanged() {
        // Dan is disabled in single-game mode and for lottery "3005". The pass panel is then
        // reset, because the valid pass types depend on the current selection.
        if (teamAdapter != null) {
            teamAdapter.setDanEnabled(shouldKeepDan());
            teamAdapter.notifyDataSetChanged();
        }
        resetBetPanel();
    }

    private boolean shouldKeepDan() {
        boolean shouldKeepDans = true;
        // Clears every dan flag as a side effect whenever dan is not allowed.
        if (danGuanFlag || "3005".equals(lotNo)) {
            clearDanFlags();
            shouldKeepDans = false;
        }
        return shouldKeepDans;
    }

    final void resetBetPanel() {
        try {
            // Removing the attached view and clearing the cache ensures the next
            // toggleGuoguanLayout builds a fresh view for the new selection.
            betPanel.reset();
            if (!danGuanFlag) {
                setGuoguanRequired();
            }
            guoguanLayout.removeAllViews();
            cachedGuoguanView = null;
            guoguanLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setGuoguanRequired() {
        guoguanText.setText(buildRequiredGuoguanText());
    }

    private SpannableString buildRequiredGuoguanText() {
        // The red span covers "(必选)" from index 5 to 9, right after the 5-character "过关方式:".
        final String required = "过关方式:" + "(必选)";
        SpannableString spanText = new SpannableString(required);
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), "过关方式:".length(), required.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    private boolean hasGuoguanSelected() {
        // Single-game mode counts as chosen when the dan text is non-empty; multi-game mode checks
        // the selection text.
        return danGuanFlag ? !"".equals(betPanel.getDanText()) : !"".equals(betPanel.getSelectionText());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK from request 1000 (join or recharge) means the order was handled elsewhere, so
        // this screen clears and closes. Request 1001 is login, which reloads the user number and
        // account info.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                clearTeams();
                resetBetPanel();
                finish();
            } else if (requestCode == 1001) {
                initUserNo();
                requestUserInfo(userNo);
            } else {
                initUserNo();
            }
        }
        // Request 1000 always re-opens the gold order path, whatever the result, because the
        // recharge branch leaves orderAllowed false.
        if (requestCode == 1000) {
            orderAllowed = true;
        }
    }

    private void loadFreeSecretLimit() {
        try {
            if (betPojo.isGoldLottery()) {
                // Gold lotteries read "currentGoldFreeSetting" (default "5000"); others read
                // "currentFreeSetting" (default "50"). A value that does not parse leaves the
                // previous limit in place.
                if (shellRW.getString("freeSecret", "currentGoldFreeSetting", "5000") != null) {
                    secretFreeLimit = Long.valueOf(shellRW.getString("freeSecret", "currentGoldFreeSetting", "5000"));
                }
            } else {
                if (shellRW.getString("freeSecret", "currentFreeSetting", "50") != null) {
                    secretFreeLimit = Long.valueOf(shellRW.getString("freeSecret", "currentFreeSetting", "50"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查付款
     */
    private void checkPayAndSubmit() {
        try {
            // The limit is reloaded on each attempt so the checks below use the current setting.
            loadFreeSecretLimit();
            userNo = shellRW.getString("addInfo", "userno", "");
            final String hasPayPwd = shellRW.getString("addInfo", "hasPayPwd", "");
            if (!userUtils.isLogin()) {
                Intent loginActivity = new Intent(this, UserLoginActivity.class);
                startActivityForResult(loginActivity, 1001);
            } else if (!"1".equals(hasPayPwd) && calcBetAmount() >= secretFreeLimit) {
                showAlert("提示", "为保证您账户的安全性，请先绑定支付密码。");
            } else if (betPojo.isGoldLottery()) {
                // Gold orders go through the exchange-limit request; the decision continues in
                // checkBalanceAndSubmit when the reply arrives.
                requestGoldConfig();
            } else {
                // Below the limit the bet is sent without a password; otherwise the password
                // dialog opens.
                if (isBelowFreeLimit()) {
                    submitBet(false);
                } else {
                    showBalanceInsufficient();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void submitBet(boolean showEnterPwd) {
        // Does nothing once betPojo is nulled after a successful order or while a submit is
        // pending. The reply comes back tagged with betRequestTag.
        if (submitAllowed && betPojo != null) {
            progressDialog = publicMethod.showLoadingDialog(mContext);
            submitAllowed = false;
            fillBetParams(showEnterPwd);
            lotteryService.requestBet(betPojo, betPojo.isGoldLottery(), betRequestTag);
        }
    }

    private void fillBetParams(boolean showEnterPwd) {
        if (TextUtils.isEmpty(userNo)) {
            initUserNo();
        }
        // The gold charge is reset to "0" on each fill; payWithPassword sets it again afterwards.
        betPojo.setGolgChargeAmt("0");
        betPojo.setUserno(userNo);
        betPojo.setLotno(lotNo);
        betPojo.setBettype("bet");
        // getMultiple returns 0 when the text is not a number, so a bad multiple is sent as "0".
        betPojo.setLotmulti("" + getMultiple());
        betPojo.setPredictMoney(betPanel.getResultText());
        // Single-game mode sends the dan code and odds; multi-game mode sends the pass selection
        // code and odds.
        if (danGuanFlag) {
            betPojo.setBet_code(betPanel.getDanText());
            betPojo.setBetOdds(betPanel.getAlternateDanText());
        } else {
            betPojo.setBet_code(betPanel.getSelectionText());
            betPojo.setBetOdds(betPanel.getAlternateSelectionText());
        }
        totalAmount = betPanel.getTotalCost();
        // The amount is sent as totalAmount times 100, and one multiple costs bet count times 200.
        // For example, a total of 12 with 3 bets gives "1200" and "600".
        betPojo.setAmount("" + totalAmount * 100);
        betPojo.setIsSellWays("1");
        betPojo.setBatchnum("1");
        betPojo.setOneBeiMoney("" + betPanel.getBetCount() * 200L);
        betPojo.setPredictMoney(betPanel.getResultText());
        // The encrypted password is attached only when asked for; otherwise whatever value betPojo
        // already holds is left as it is.
        if (showEnterPwd) {
            betPojo.setEncPassword(encPassword);
        }
    }

    /**
     * @return the new amount
     */
    private long calcBetAmount() {
        long amount = 0;
        try {
            // Bet count times multiple times 2. For example, 5 bets at multiple 3 gives 30. Any
            // exception yields 0.
            amount = betPanel.getBetCount() * getMultiple() * 2L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amount;
    }

    private int getMultiple() {
        int multiple = 0;
        try {
            // toNumberString is applied to the trimmed text before parsing; a parse failure is
            // printed and gives 0.
            multiple = Integer.valueOf(PublicMethod.toNumberString(multipleEdit.getText().toString().trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return multiple;
    }

    private boolean isBelowFreeLimit() {
        // Strict comparison: an amount equal to the limit is not below it.
        return calcBetAmount() < secretFreeLimit;
    }

    private void showAlert(String title, String msg) {
        commonPopWindow.setCancelable(true);
        commonPopWindow.setSingleButton(true);
        commonPopWindow.setContent(title,msg);
        commonPopWindow.show(mainLayout);
        // A single-button alert that hands its click to OrderConfirmListener.
        commonPopWindow.setOnDialogClickListener(new OrderConfirmListener(this));

    }

    /**
     * 打开绑定支付密码界面
     */
    final void openBindPayActivity() {
        // Users with a security question go straight to setting a payment password with the
        // "betBindPayPassword" flag; others go to the bind-info screen first.
        final String safeQuestion = userUtils.getUserBean().getUserAccountBean().getSafeQuestion();
        if (!TextUtils.isEmpty(safeQuestion)) {
            Intent intent = new Intent(this, BindPayPwdActivity.class);
            intent.putExtra("initFlag", "betBindPayPassword");
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, BindPayInfoActivity.class);
            startActivity(intent);
        }
    }

    private void showBalanceInsufficient() {
        try {
            final String balance;
            // Shows the gold or cash balance depending on the lottery type.
            if (betPojo.isGoldLottery()) {
                balance = userBean.getUserAccountBean().getGoldBalance();
            } else {
                balance = userBean.getUserAccountBean().getBalance();
            }
            balanceDialog = new PayPwdDialog(mContext);
            balanceDialog.setHint(betPojo.isGoldLottery() ? "金币余额：" : "账户余额：");
            balanceDialog.show();
            // The dialog shows the bet amount and balance with the currency suffix; an empty
            // balance shows as "--". For example, 30 and "12.5" show as "30元" and "12.5元".
            balanceDialog.setAmount(calcBetAmount() + currencyUnit,"",
                    TextUtils.isEmpty(balance) ? "--" + currencyUnit : balance + currencyUnit,"");
            balanceDialog.onStatusChanged(8);
            balanceDialog.setCallback(new OrderPopupListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void requestUserInfo(String no) {
        userCenterService.requestUserInfo(no, userInfoRequestTag);
    }

    private void updateUserAccount(ReturnBean bean) {
        // Re-reads the stored user, swaps in the account parsed from the reply and saves it. When
        // no user is stored, the reply is ignored.
        userBean = userUtils.getUserBean();
        if (userBean != null) {
            final UserAccountBean accountBean = JsonUtils.parseObject(bean.getResult(), UserAccountBean.class);
            userBean.setUserAccountBean(accountBean);
            userUtils.saveUserBean(userBean);
        }
    }

    private void startBetSuccess(ReturnBean resultBean) {
        Intent intent = new Intent(mContext, BetSuccessActivity.class);
        intent.putExtra("Lotno", lotNo);
        // The order id and message are read from the reply's result JSON and passed to the success
        // screen with the lottery and payment flags.
        intent.putExtra("orderId", JsonUtils.getValue("id", resultBean.getResult()));
        intent.putExtra("orderMessage", JsonUtils.getValue("orderMessage", resultBean.getResult()));
        intent.putExtra("turnDirection", "puTongBet");
        intent.putExtra("goldLottery", betPojo.isGoldLottery());
        intent.putExtra("isLotteryMoneyBuy", betPojo.isLotteryMoneyBuy());
        intent.setClass(mContext, BetSuccessActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balances are refreshed each time the screen resumes, so the pay checks use current
        // account data after recharge or login.
        if (userUtils.isLogin()) {
            requestUserInfo(userNo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The gold dialog is dismissed and dropped before the listeners are removed, so no dialog
        // window outlives the activity.
        if (goldCashDialog != null) {
            goldCashDialog.dismiss();
            goldCashDialog = null;
        }
        lotteryService.unregisterListener(this);
        lotteryService.clearRequests();
        userCenterService.unregisterListener(this);
        goldConfigService.removeListener(this);
        qmcActivityManager.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onCurrentBatchCodeLoaded(CurrentBatchCodeBean currentBatchCode, int errorCode, String errorMessage) {
    }

    @Override
    public void onRequestReturned(String tag, ReturnBean returnBean, String flag) {
        // Each service reply is passed to resultHandler in "single" mode; it ends up in
        // errorCode_SUCCESS keyed by tag.
        resultHandler.handleResponse(returnBean,flag,"single");
    }

    @Override
    public void onBatchCodeLoaded(CurrentBatchCodeBean currentBatchCode, String errorMessage) {
    }

    @Override
    public void onPrizeInfoLoaded(List<PrizeInfoBean> prizeInfoBeans, String mString, String errorMessage) {
    }

    @Override
    public void onOrderQueryResult(ReturnBean returnBean, String from) {
    }

    @Override
    public void onBetResultReturned(String from, ReturnBean result) {
    }
    @Override
    public void updatePersonalInfo(ReturnBean returnBean, String flag) {
        resultHandler.handleResponse(returnBean,flag,"single");
    }


    @Override
    public void errorCallBack(String errorCode, String url, String emsg, String tag) {
        // runOnUiThread moves the error handling onto the main thread so the runnable can update
        // views.
        runOnUiThread(new OrderResultRunnable(this,tag,url,emsg,emsg));
    }



    final boolean isGoldEnough(String balance, String goldBalance) {
        boolean is = false;
        try {
            // Only gold lotteries can pass. Cash balance times 100 plus gold must cover
            // totalAmount; for example, "1.5" cash and "40" gold give 190, which covers 100.
            // Unparseable input gives false.
            if (betPojo.isGoldLottery() && Double.valueOf(balance) * 100 + Double.valueOf(goldBalance) >= Double.valueOf(totalAmount)) {
                is = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }

    private void onBetCancelled() {
    }

    final void goRecharge() {
        Intent intent = new Intent(this, RechargeActivity.class);
        // A coupon amount is deducted from the shown order amount. For example, a total of 100
        // with a coupon of 10 shows "90元" together with "10元" as the coupon.
        if (publicMethod.hasCoupon(betPojo)) {
            totalAmount = totalAmount - (long) betPojo.getArgument();
            intent.putExtra("couponAmount", betPojo.getArgument() + currencyUnit);
        }
        intent.putExtra("orderAmount", totalAmount + currencyUnit);
        /*
         * 投注时判断账户余额不足时跳充值页面时增加isDirectionPay字段进入支付 ，当判断余额不足时为true
         */
        intent.putExtra("isDirectionPay", true);
        intent.putExtra("turnDirection", "puTongBet");
        intent.putExtra("goldLottery", betPojo.isGoldLottery());
        // Uses request code 1000, so returning from recharge re-enables the gold order path in
        // onActivityResult.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String tag) {

        // Dispatches replies by tag: user info updates the account, both bet tags finish the
        // order, and the gold limit tag continues the payment decision.
        if (userInfoRequestTag.equals(tag)) {
            updateUserAccount((ReturnBean)baseBean);
        }else if(betRequestTag.equals(tag) || betSitesRequestTag.equals(tag)) {
            // On success the list and panel are cleared and the success screen opens. betPojo is
            // then nulled so no further submit can run. The loading dialog is closed for both bet
            // tags either way.
            if (baseBean instanceof ReturnBean)
            {
                final ReturnBean resultBean = (ReturnBean) baseBean;
                clearTeams();
                resetBetPanel();
                startBetSuccess(resultBean);
                betPojo = null;
                finish();
            }
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
        }else if (goldLimitRequestTag.equals(tag))
        {
            // The loading dialog opened by requestGoldConfig is closed after the balance check has
            // run.
            checkBalanceAndSubmit((ReturnBean)baseBean);
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
        }
    }


    @Override
    public void errorCode_SUCCESS(List<BaseBean> beans, String tag) {


    }

    @Override
    public void errorCode_ERROR(String tag, String code, String msg, String reqUrl) {

    }

    @Override
    public Context getContext() {
        return JcLqOrderActivity.this;
    }


    @Override
    public void onSelect(String site) {
        // Picking a site from the bet-sites popup submits the order with that site at once.
        submitWithSites(site);
    }

    private void submitWithSites(String site) {
        try {
            // Same guard as submitBet, but the request carries the site and betSitesRequestTag and
            // never attaches a password.
            if (submitAllowed && betPojo != null) {
                progressDialog = publicMethod.showLoadingDialog(mContext);
                submitAllowed = false;
                fillBetParams(false);
                lotteryService.requestBetWithSite(betPojo,site,betSitesRequestTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadBetSites() {
        try {
            // The bet-sites icon is set up only in preview builds, for logged-in users and not for
            // lottery-money buys.
            if (AppConstants.isPreview && userUtils.isLogin() && !betPojo.isLotteryMoneyBuy()) {
                String jsonValue = shellRW.getPreferences("lotterybetsites").getString("lotterybetsiteslist", "");
                if (!TextUtils.isEmpty(jsonValue)) {
                    List<LotteryBetSitesBean> betSites = JsonUtils.parseList(jsonValue, LotteryBetSitesBean.class);
                    // The icon becomes visible only when the stored JSON parses to a non-empty
                    // list, though the click listener is attached whenever the JSON is non-empty.
                    if (userUtils.isLogin() && null != betSites && betSites.size() > 0) {
                        lotteryBetSitesIcon.setVisibility(View.VISIBLE);
                    }
                    lotteryBetSitesIcon.setOnClickListener(new OrderSelectClickListener(this,betSites));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRechargeResult(ReturnBean result, String from) {

    }

    @Override
    public void onBetResult(ReturnBean result, String from) {
        resultHandler.handleResponse(result,from,"single");
    }


    private void requestGoldConfig() {
        // orderAllowed blocks repeat requests until checkBalanceAndSubmit or request 1000 sets it
        // back to true.
        if (orderAllowed) {
            progressDialog = publicMethod.showLoadingDialog(JcLqOrderActivity.this);
            orderAllowed = false;
            goldConfigService.requestGoldExchangeLimit(userUtils.getUserBean().getUserno(), goldLimitRequestTag);
        }
    }

    private void checkBalanceAndSubmit(ReturnBean resultBean) {
        try {
            final UserConsumptionBean consumptionBean = JsonUtils.parseObject(resultBean.getResult(), UserConsumptionBean.class);
            // consumption is the exchange limit parsed from the reply. needGold is the amount
            // minus the gold balance; for example, an amount of 100 with 40 gold gives 60.
            double consumption = Double.valueOf(consumptionBean.getBalance());
            final String balance = userUtils.getUserBean().getUserAccountBean().getBalance();
            final String goldBalance = userUtils.getUserBean().getUserAccountBean().getGoldBalance();
            final long amount = calcBetAmount();
            totalAmount = calcBetAmount();
            double needGold = amount - Double.valueOf(goldBalance);

            // The branches run in this order. A shortfall above the exchange limit is checked
            // first. Next comes enough combined funds: if gold alone covers the order it is paid,
            // otherwise the exchange dialog opens. Short funds then go to recharge.
            if (needGold > consumption) {
                // For example, needGold 60 against a limit of 50 shows the limit dialog and
                // re-allows ordering.
                showBalanceTip(consumption, needGold, Double.valueOf(goldBalance), amount);
                orderAllowed = true;
            } else if (isGoldEnough(balance, goldBalance)) {
                // needGold at or below 0 means gold alone covers the order, so it follows the same
                // password-free or password split as cash orders.
                if (needGold <= 0) {
                    if (isBelowFreeLimit()) {
                        submitBet(false);
                    } else {
                        showBalanceInsufficient();
                    }
                } else {
                    showBalanceTip(consumption, needGold, Double.valueOf(goldBalance), amount);
                }
                orderAllowed = true;
            } else if (!isGoldEnough(balance, goldBalance)) {
                // Not enough funds: betPojo is filled so totalAmount is current, then recharge
                // opens. orderAllowed stays false until request 1000 returns.
                publicMethod.showToast(JcLqOrderActivity.this, "可用余额不足");
                fillBetParams(false);
                goRecharge();
            } else {
                showBalanceInsufficient();
                orderAllowed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBalanceTip(double consumption, double needGold, double currentGold, long needAmount) {
        // One dialog instance is reused across attempts and dismissed in onDestroy.
        if (goldCashDialog == null) {
            goldCashDialog = new GoldCashDialog(JcLqOrderActivity.this);
        }

        if (needGold > consumption) {
            // The limit is shown divided by 100; for example, a consumption of 50 is shown as 0.5.
            goldCashDialog.showExchangeLimit(needGold, consumption / 100d);
        } else if (isBelowFreeLimit()) {
            // The remaining two modes differ only in whether the amount is below the password-free
            // limit.
            goldCashDialog.showExchangePayment(needAmount, currentGold, needGold);
        } else {
            goldCashDialog.showPasswordPayment(needAmount, currentGold, needGold);
        }
        goldCashDialog.show();
        goldCashDialog.setCallback(new PaymentListener(this));
    }

    public void payWithPassword(String encPassword, boolean isSecret) {
        // Shares submitAllowed with submitBet, so only one of the two paths can send while a
        // request is pending.
        if (submitAllowed) {
            progressDialog = publicMethod.showLoadingDialog(mContext);
            submitAllowed = false;
            // The gold shortfall is the bet amount minus the gold balance. ceilToYuan rounds it up
            // to a whole unit and divides by 100, and the multiply by 100 restores the scale. A
            // shortfall of 17.5 becomes 18 before the rounding below.
            final double amount = calcBetAmount() - Double.valueOf(userUtils.getUserBean().getUserAccountBean().getGoldBalance()).doubleValue();
            final double needGold = ceilToYuan(amount) * 100;
            this.encPassword = encPassword;
            fillBetParams(isSecret);
            // This must stay after fillBetParams, which resets the charge to "0". Swapping the two
            // calls would always send zero. Rounding absorbs floating-point error.
            betPojo.setGolgChargeAmt("" + Math.round(needGold));
            lotteryService.requestBet(betPojo,betPojo.isGoldLottery(),betRequestTag);
        }
    }
    /**
     * @param money 单位:分
     * @return 单位:元
     */
    private double ceilToYuan(double money) {
        // Rounds up to a whole value, then divides by 100. For example, 1750.2 becomes 1751 and
        // then 17.51.
        return Math.ceil(money) / 100d;
    }

}
