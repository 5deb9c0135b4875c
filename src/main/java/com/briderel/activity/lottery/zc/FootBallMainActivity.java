/*
 * A football-pool betting screen that runs one of two play modes, picked by currentIndex, with
 * index 0 using R9MatchAdapter and index 1 using FourteenMatchAdapter. Loading starts from the
 * selected batch-code index: loadBatchCode sets lotNo and asks LotteryZcService for batch codes.
 * Each service reply is tagged with lotNo plus a suffix, and the callbacks drop any reply whose
 * tag does not match the current lotNo and selected index. Matching results and errors are posted
 * as MSG_* messages to a MessageHandler for the UI. The user's match selections live in the
 * current adapter, drive the bottom summary, and on submit are written into betPojo and the
 * NumberBasket before ZcOrderActivity opens.
 */
package com.briderel.activity.lottery.zc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonHighLotteryTopLayout;
import com.briderel.component.CommonImgAndTextPopWindow;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.ImgPopWindow;
import com.briderel.component.LotteryWindow;
import com.briderel.component.NoNetView;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.LotteryZcService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.ZqAnalysisDataService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.AlertMsgBean;
import com.briderel.model.BaseBean;
import com.briderel.model.LotteryHallInfo;
import com.briderel.model.MarketBean;
import com.briderel.model.MsgBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TeamInfo;
import com.briderel.model.ZcAddView;
import com.briderel.model.ZcBatchCodeBean;
import com.briderel.model.analysis.AgainstDataBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;

import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;

import prefs.ShellRW;

import adapter.BaseBetAdapter;
import adapter.FourteenMatchAdapter;
import adapter.R9MatchAdapter;

import callbacks.AnalysisCallback2;
import listener.LotteryZcListener;
import callbacks.MarketingCallback;
import callbacks.ZqAnalysisDataListener;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 足彩主界面 包括多种足彩等
 */
public class FootBallMainActivity extends QmcBaseActivity implements View.OnClickListener,
        ErrorCallback, LotteryZcListener, MarketingCallback, ZqAnalysisDataListener, AnalysisCallback2 {
    /**分析数据请求标识*/
    public static final String ANALYSIS_DATA_KEY = "analysisdata";
    /** 不合法截止时间*/
    private static final int MSG_CUTDOWN_INVALID = 1;
    /** 截止时间已结束*/
    private static final int MSG_CUTDOWN_FINISHED = 2;
    /** 截止时间,更新时间*/
    private static final int MSG_CUTDOWN_TICK = 3;
    /** 截止时间,数据*/
    private static final int MSG_BATCH_CODE_LOADED = 4;
    /** 数据加载成功*/
    private static final int MSG_DATA_LOADED = 5;
    /** 数据加载失败*/
    private static final int MSG_DATA_FAILED = 6;
    /** 期号加载失败*/
    private static final int MSG_BATCH_CODE_FAILED = 7;

    /**
     * Removed from listDataLayout and added back whenever the no-network view is built.
     */
    ListView listView;
    /**
     * Seconds left before the selected batch closes, taken from the batch-code reply and never
     * stored below 0.
     */
    int remainSeconds;
    /** 当前期号*/
    String batchCode;
    /**
     * Set only by loadBatchCode from currentIndex, and used to build every request and reply tag,
     * so it must be set before any request goes out.
     */
    String lotNo = "";   //彩种
    /**
     * Filled by refreshBetAddAward: 0 and an empty URL for money-buy bets, otherwise copied from
     * the lottery hall info for lotNo.
     */
    private int betAddAwardState;
    private String betAddAwardUrl;
    /**
     * Selects the play mode and the slot used in adapters, batchCodeLists, teamLists and
     * batchCodeIndexes, and must be 0 or 1 because every array has two slots. Subclasses change it
     * before onCreate runs.
     */
    protected int currentIndex = 1;
    /** 选中的期号下标*/
    int[] batchCodeIndexes = new int[2];
    /**
     * The no-network view that currently covers the list, removed again by showTeamList.
     */
    private View loadingView;
    /** TOP View */
    private CommonHighLotteryTopLayout topLayout;
    /** bottom View */
    private BetBottomLayout bottomLayout;
    /** 玩法列表 */
    private String[] playMethodNames = {"足彩任选九", "足彩十四场"};
    /**
     * Filled from resources in initTopLayout, so it must not be read before that method runs.
     */
    private int[] playMethodTextColors = new int[2];
    /**
     * Background drawables for popup items in the normal and clicked states, passed to the top
     * layout.
     */
    private int[] popupItemBackgrounds = {R.drawable.common_btn_normal, R.drawable.common_btn_click};

    /**
     * The batch-code bar; clicking it opens the batch picker through onClick.
     */
    @InjectView(R.id.lotteryBatchCodeLayout)
    private RelativeLayout batchCodeLayout;
    @InjectView(R.id.buyZcMainFramelayout)   //整个layout
    private RelativeLayout mainFrameLayout;
    @InjectView(R.id.noListDataLayout)
    RelativeLayout noListDataLayout;
    @InjectView(R.id.lotteryBatchCode)     //期号
    TextView batchCodeText;
    @InjectView(R.id.divideLine)
    private ImageView dividerImage;
    @InjectView(R.id.lotteryCutDownTime)   //截止时间
    TextView cutDownText;
    @InjectView(R.id.batchCodeArrow)  //箭头
    private ImageView batchCodeArrow;
    @InjectView(R.id.listDataLayout)
    private RelativeLayout listDataLayout;
    @InjectView(R.id.noListDataText)
    private TextView noListDataText;



    /** 彩种adapter*/
    BaseBetAdapter[] adapters = new BaseBetAdapter[2];
    /** ProgressDialog*/
    ProgressDialog progressDialog;

    /** 期号List 14 9*/
    List[] batchCodeLists = new ArrayList[2];
    /** 足彩List*/
    List[] teamLists = new ArrayList[2];

    @Inject
    PublicMethod publicMethod;
    @Inject  //选择期号
    private LotteryWindow lotteryWindow;
    @Inject
    LotteryZcService lotteryZcService;
    @Inject
    private ZqAnalysisDataService zqAnalysisDataService;
    @Inject
    Context mContext;
    /**
     * Routes service results back into this activity's errorCode_SUCCESS and error callbacks.
     */
    protected ResponseHandler presenter = new ResponseHandler(this);
    @Inject
    private NumberBasket numberBasket;
    /**
     * The bet being built; filled from the launching intent and later by saveBetInfo before it is
     * added to the basket.
     */
    private BetAndGiftPojo betPojo = new BetAndGiftPojo();
    /** 投注注数*/
    private int betCount = 0;
    boolean isDataLoaded = false;
    @Inject
    private LotteryRegistry lotteryManager;
    @Inject
    private CommonPopWindow commonPopWindow;
    @Inject
    protected ImgPopWindow commonImgPopWindow;
    @Inject
    protected CommonImgAndTextPopWindow commonImgAndTextPopWindow;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    /**
     * Read from the launch intent; when true, the back flow may return to the home screen before
     * finishing.
     */
    protected boolean isTurnInApp = false;
    @Inject
    private ZcAddView zcAddView;
    @Inject
    private ShellRW shellRW;
    /**
     * The saved popup alert whose location is "ctzc", or null if none was saved;
     * onWindowFocusChanged shows it.
     */
    private AlertMsgBean alertMsg = null;
    @Inject
    private MarketingService marketingService;
    @Inject
    private QmcActivityManager qmcActivityManager;

    /** 处理截止时间及数据加载消息的handler*/
    private Handler handler = new MessageHandler(this);

    /**
     * The order of steps matters: bindViews must create the adapters before loadBatchCode uses
     * adapters[currentIndex], and loadBatchCode sets lotNo before the bet-award lookup, the
     * layouts and the market request read it. An exception stops every step after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.buy_zc_main_layout);
            bindViews();
            isTurnInApp = getIntent().getBooleanExtra("isTurnInApp", false);
            // 服务端
            lotteryZcService.addLotteryZcListener((LotteryZcListener) this);
            lotteryZcService.addErrorCallback(this);
            registerListeners();
            loadBatchCode(0);
            refreshBetAddAward();
            initViews();
            requestMarketInfo();
            loadAlertInfo();
            publicMethod.initBetPojo(betPojo, getIntent());
            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the saved popup list from preferences and keeps the first entry whose location is
     * "ctzc". If the list is empty or fails to parse, alertMsg stays null.
     */
    private void loadAlertInfo() {
        try {
            String alertPopMsg = shellRW.getValue("popInfoState", "alertPopMsg", "");
            if (alertPopMsg != "") {
                List<AlertMsgBean> list = JsonUtils.parseList(alertPopMsg, AlertMsgBean.class);
                if (list == null || list.size() == 0) {
                    return;
                }
                for (AlertMsgBean msg : list) {
                    if ("ctzc".equals(msg.getLocation())) {
                        alertMsg = msg;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new launch intent clears the current selections and reloads the bet settings. An existing
     * top layout is only updated, not rebuilt.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            resetBetSelection();
            publicMethod.initBetPojo(betPojo, intent);
            refreshBetAddAward();
            if (topLayout == null) {
                initTopLayout();
            } else {
                topLayout.setBetAddAwardState(betAddAwardState);
                topLayout.setBetAddAwardUrl(betAddAwardUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Money-buy bets always turn the add-award banner off. For other bets the state and URL keep
     * their old values when no hall info exists for lotNo.
     */
    private void refreshBetAddAward() {
        try {
            if (betPojo.isLotteryMoneyBuy()) {
                betAddAwardState = 0;
                betAddAwardUrl = "";
            } else {
                if (lotteryManager != null && lotteryManager.lotteryHallInfos != null) {
                    LotteryHallInfo lotteryHallInfo = lotteryManager.lotteryHallInfos.get(lotNo);
                    if (lotteryHallInfo != null) {
                        betAddAwardState = lotteryHallInfo.getBetAddAwardState();
                        betAddAwardUrl = lotteryHallInfo.getBetAddAwardUrl();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载期号List
     *
     * @param defaultPosition
     */
    final void loadBatchCode(int defaultPosition) {
        // Index 0 and index 1 each map to a fixed lotNo. The adapter and top layout get it before
        // the request, so the reply tags built from lotNo match the ones the callbacks expect.
        if (currentIndex == 0) {
            lotNo = "4002";
        } else {
            lotNo = "4001";
        }
        adapters[currentIndex].setLotNo(lotNo);
        if (topLayout != null) {
            topLayout.setLotNo(lotNo);
        }
        requestBatchCode(defaultPosition);
    }

    /**
     * 请求期号List
     *
     * @param defaultPosition
     */
    final void requestBatchCode(int defaultPosition) {
        // Without a network no request is sent, and the no-network overlay is shown instead. The
        // request tag is lotNo + "batchcode" + defaultPosition, and replies are only accepted when
        // defaultPosition equals batchCodeIndexes[currentIndex]. For example, lotNo "4001" with
        // index 0 gives "4001batchcode0".
        if (!PublicMethod.isNetworkAvailable(mContext)) {
            publicMethod.dismissDialog(progressDialog);
            showNoNetworkView();
            return;
        }
        progressDialog = publicMethod.showLoadingDialog(mContext);
        lotteryZcService.requestBatchCodes(lotNo + "batchcode" + defaultPosition, lotNo);
    }

    /**
     * 请求营销信息
     */
    private void requestMarketInfo() {
        // The reply is tagged lotNo + "market", so lotNo must already be set when this runs.
        marketingService.addMarketingCallback((MarketingCallback) this);
        marketingService.requestMarket(lotNo + "market", "" + lotNo);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Starts the summary at zero selections; teamLists is still empty here, so it shows the
        // fixed zero text.
        initTopLayout();
        initBottomLayout();
        updateSelectionSummary(0);
        batchCodeLayout.setOnClickListener(this);
    }

    /**
     * Creates both adapters at once, so switching currentIndex never finds an empty adapter slot.
     */
    private void bindViews() {
        listView = (ListView) FootBallMainActivity.this.findViewById(R.id.buyZcListView);
        adapters[1] = new FourteenMatchAdapter(mContext);
        adapters[0] = new R9MatchAdapter(mContext);
    }

    /**
     * 初始弹出框
     */
    private void initTopLayout() {
        // Sets up the two-item play-method popup with currentIndex preselected and a listener that
        // handles top-bar clicks.
        playMethodTextColors[0] = getResources().getColor(R.color.gray2);
        playMethodTextColors[1] = getResources().getColor(R.color.pull_play_text_color);
        this.topLayout = (CommonHighLotteryTopLayout) findViewById(R.id.commonHighLotteryTopLayout);
        topLayout.setBetAddAwardState(betAddAwardState);
        topLayout.setBetAddAwardUrl(betAddAwardUrl);
        topLayout.setPuTongPlayMessage(playMethodNames);
        topLayout.setHideTitle(true);
        topLayout.setPopuWindowColor(Color.WHITE);
        topLayout.setPopupWindowItemClckBackGroud(popupItemBackgrounds);
        topLayout.setPlayMethodTextColor(playMethodTextColors);
        topLayout.setRowItemNum(2);
        topLayout.removeLotteryTimeLayout();
        topLayout.initPopWindow(currentIndex, 1, mainFrameLayout);
        topLayout.setLotteryManager(lotteryManager);
        topLayout.setLotNo(lotNo);
        topLayout.setDanTuoPlayMessage(null);
        topLayout.addCommonTopViewClickListener(new HighLotteryTopListener(this));
    }

    /**
     * 初始化bottom
     */
    private void initBottomLayout() {
        // Hides the bottom tip area until a market reply fills it in errorCode_SUCCESS.
        bottomLayout = (BetBottomLayout) findViewById(R.id.betBottomLayout);
        bottomLayout.removeBottomTiShiLayout();
        bottomLayout.setTiShiLayoutBg(lotNo);
        bottomLayout.addBetBottomLayoutClickListener(new FootBallBetBottomListener(this));
    }

    /**
     * 重置投注
     */
    final void resetBetSelection() {
        // Clears the selections only when the current adapter has a team list, but always resets
        // the summary to zero.
        if (adapters[currentIndex] != null && adapters[currentIndex].getTeamList() != null) {
            adapters[currentIndex].clearSelections();   //设置没选的状态
        }
        updateSelectionSummary(0);
    }

    /**
     * 显示无网络界面
     */
    final void showNoNetworkView() {
        // Cancels the pending service requests, then rebuilds listDataLayout as the list, the
        // empty-data layout and a full-size no-network view on top, with the list hidden. The
        // retry listener on that view lets the user reload.
        try {
            lotteryZcService.cancelRequests();
            updateSelectionSummary(0);

            NoNetView noNetView = new NoNetView(mContext);
            listDataLayout.removeAllViews();
            loadingView = noNetView.createView(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

            listDataLayout.addView(listView);
            listDataLayout.addView(noListDataLayout);
            listDataLayout.addView(loadingView, layoutParams);
            listView.setVisibility(View.GONE);

            noNetView.setOnRetryListener(new PickerSelectListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 返回按键监听事件*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (true is returned). Leaving the screen therefore goes only through
        // handleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks run in priority order. With matches selected, an exit confirmation is shown.
     * Otherwise, if any popup is open, all three popups are closed and ctzcMsgState is set to "1",
     * which stops the "ctzc" alert from showing again in onWindowFocusChanged. Otherwise the
     * activity finishes, first going home only when isTurnInApp and isBackHome are both true.
     */
    void handleBack(boolean isBackHome) {
        if (hasSelectedBets()) {
            showExitConfirm(getResources().getString(R.string.toast_touzhu_title),
                    getResources().getString(R.string.buy_jc_alert_exit));
        } else if (hasPopupShowing()) {
            commonPopWindow.dismiss();
            commonImgPopWindow.dismiss();
            commonImgAndTextPopWindow.dismiss();
            shellRW.putValue("popInfoState", "ctzcMsgState", "1");
        } else {
            if (isTurnInApp && isBackHome) {
                PublicMethod.backToHome(this);
            }
            finish();

        }
    }

    /**
     * True if any of the three popup windows is showing.
     */
    private boolean hasPopupShowing() {
        return commonPopWindow.isShowing() || commonImgPopWindow.isShowing() || commonImgAndTextPopWindow.isShowing();
    }

    /**
     * True only when the current adapter has a non-empty team list with at least one selected
     * match. Any exception while counting returns false.
     */
    final boolean hasSelectedBets() {
        boolean flag = false;
        try {
            if (adapters[currentIndex] != null && adapters[currentIndex].getTeamList()
                    != null && adapters[currentIndex].getTeamList().size() != 0
                    && adapters[currentIndex].countSelectedMatches(adapters[currentIndex].getTeamList()) > 0) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The popup is shown before its button texts and listener are set. ExitConfirmListener handles
     * the yes and no choices.
     */
    void showExitConfirm(String titleText, String contextText) {
        // 弹出返回确定框
        commonPopWindow.setCancelVisible(true);
        commonPopWindow.setTouchOutsideDismiss(true);
        commonPopWindow.setMessage(titleText, contextText);
        commonPopWindow.showAt(mainFrameLayout);
        commonPopWindow.setConfirmText("是");
        commonPopWindow.setCancelText("否");
        commonPopWindow.setListener(new ExitConfirmListener(this));
    }

    /**
     * Refreshes the list and recounts the selections, since they may have changed while another
     * screen was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (adapters[currentIndex] != null) {
                adapters[currentIndex].notifyDataSetChanged();
                if (adapters[currentIndex].getTeamList() != null && adapters[currentIndex].getTeamList().size() != 0) {
                    updateSelectionSummary(adapters[currentIndex].countSelectedMatches(adapters[currentIndex].getTeamList()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MobclickAgent.onResume(this);
        StatisticsUtils.onResume(this);
    }

    /**
     * 当 Activity 处于 Pause 状态时，调用该函数，该函数属于Activity生命周期的一部分。
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatisticsUtils.onPause(this);
    }

    /**
     * 提交投注
     */
    public void submitBet() {
        // Does nothing when no teams are loaded. Otherwise it stops with a toast if the adapter
        // reports an invalid selection, and else saves the bet before opening the order page.
        try {
            if (adapters[currentIndex] != null && adapters[currentIndex].getTeamList() != null
                    && adapters[currentIndex].getTeamList().size() != 0) {
                if (adapters[currentIndex].hasInvalidSelection()) {
                    ToastUtils.showToast(this, "请至少选择一注！");
                    return;
                }
                saveBetInfo();
                openOrderPage();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hands the teams to zcAddView, a shared injected object, before starting ZcOrderActivity.
     */
    private void openOrderPage() {
        zcAddView.setListData(getSelectedTeams());
        Intent intent = new Intent();
        intent.setClass(mContext, ZcOrderActivity.class);
        startActivity(intent);
    }

    /**
     * Uses the betCount field set by the last updateSelectionSummary call, so the summary must be
     * current before submitting.
     */
    private void saveBetInfo() {
        try {
            String numberCode = adapters[currentIndex].getBetCode(betCount);
            betPojo.setBet_code(numberCode);
            betPojo.setLotno(lotNo);
            betPojo.setBatchcode(batchCode);
            betPojo.setBettype("bet");
            betPojo.setLotmulti("1");
            // The amount is betCount * 200. For example, 3 bets store "600" here, while the bottom
            // summary shows 6元.
            betPojo.setAmount("" + betCount * 200);
            betPojo.setZhushu("" + betCount);
            betPojo.setIsSellWays("1");
            numberBasket.addBet(betPojo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the adapter's own order list: it clears it, then copies every team in the current
     * team list, whether selected or not. The caller therefore holds the adapter's list, not a
     * copy.
     */
    public List<TeamInfo> getSelectedTeams() {
        List<TeamInfo> teamInfos = adapters[currentIndex].getOrderList();
        teamInfos.clear();
        for (int i = 0; i < adapters[currentIndex].getTeamList().size(); i++) {
            teamInfos.add(adapters[currentIndex].getTeamList().get(i));
        }
        return teamInfos;
    }

    /**
     * 绑定数据到listView上
     *
     * @param list 数据集合
     */
    void showTeamList(List<TeamInfo> list) {
        // Removes any no-network overlay, then stores the list in the current slot and gives it,
        // along with the current batch code, to the adapter before attaching it to the list view.
        listDataLayout.removeView(loadingView);
        noListDataLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        teamLists[currentIndex] = list;
        adapters[currentIndex].setTeamList(teamLists[currentIndex]);
        adapters[currentIndex].setBatchCode(batchCode);
        listView.setAdapter(adapters[currentIndex]);
    }

    /**
     * The parameter is the number of selected matches and shadows the betCount field; the field is
     * instead refreshed from adapter.getBetCount(). The cost is 2 per bet.
     */
    public void updateSelectionSummary(int betCount) {
        try {
            SpannableStringBuilder teamsBuilder = new SpannableStringBuilder();
            if (teamLists[currentIndex] == null) {
                teamsBuilder.append("共0注" + "0元");
                // The span covers characters 3 to 5 of "共0注0元", which is "0元".
                teamsBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zc_bet_money_text_color)), 3, 5,
                        Spanned.SPAN_COMPOSING);
                bottomLayout.setTeamNum(teamsBuilder, TextView.BufferType.EDITABLE);
                bottomLayout.setMessageShow("已选择了0场比赛", getResources().getColor(R.color.white));
            } else {
                // Example: 3 bets give "共3注", of length 3, and "6元", of length 2, so the money
                // color runs over characters 3 to 5.
                this.betCount = adapters[currentIndex].getBetCount();
                String betCountStr = "共" + this.betCount + "注";
                String moneyStr = this.betCount * 2 + "元";
                String messageShowStr = "已选择了" + betCount + "场比赛";
                teamsBuilder.append(betCountStr + moneyStr);
                teamsBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zc_bet_money_text_color)), betCountStr.length(), betCountStr.length() + moneyStr.length(),
                        Spanned.SPAN_COMPOSING);
                bottomLayout.setTeamNum(teamsBuilder, TextView.BufferType.EDITABLE);
                bottomLayout.setMessageShow(messageShowStr, getResources().getColor(R.color.white));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Only the batch-code bar is handled; other clicks are ignored.
        switch (v.getId()) {
            case R.id.lotteryBatchCodeLayout:
                showBatchCodeList();
                break;
            default:
                break;
        }
    }

    /**
     * 显示期号List
     */
    private void showBatchCodeList() {
        // Nothing opens until a batch-code list has loaded for the current mode. Each entry is
        // shown as 第<code>期.
        if (batchCodeLists[currentIndex] != null) {
            List<String> batchList = new ArrayList<>();
            List<ZcBatchCodeBean> list = batchCodeLists[currentIndex];
            for (int i = 0; i < list.size(); i++) {
                batchList.add("第" + list.get(i).getBatchCode() + "期");
            }
            // Preselects the batch that is already chosen, and ItemPickListener handles the new
            // pick.
            lotteryWindow.setSelectedIndex(batchCodeIndexes[currentIndex]);
            lotteryWindow.setItemBackground(R.drawable.join_info_list_item_bg);
            lotteryWindow.show(mContext, dividerImage, batchList, mainFrameLayout);
            lotteryWindow.setOnItemClickListener(new ItemPickListener(this));

        }
    }

    /**
     * 刷新期号
     */
    final void refreshBatchCode() {
        // With no request in flight, this reloads using the selected batch index so the reply tag
        // matches. With requests pending, it only cancels them and does not reload.
        if (lotteryZcService.getRequests().size() == 0) {
            int index = batchCodeIndexes[currentIndex];
            loadBatchCode(index);
        } else {
            lotteryZcService.cancelRequests();
        }
    }

    /**
     * 延迟调用
     *
     * @param defaultPosition
     */
    protected void scheduleRetry(final int defaultPosition) {
        // Retries after 60 000 ms. The Handler is bound to the calling thread's Looper, so this
        // must be called from a thread that has one, such as the main thread.
        publicMethod.dismissDialog(progressDialog);
        new Handler().postDelayed(new RetryRunnable(this, defaultPosition), 60000L);
    }

    /**
     * 更新截止时间
     *
     * @param tick
     */
    final void updateCutDownText(int tick) {
        // tick is in seconds. Example: 90061 gives 90061/3600 = 25, so 25/24 = 1 day and 25%24 = 1
        // hour; 90061/60 = 1501, and 1501%60 = 1 minute; 90061%60 = 1 second. Each part goes
        // through padTwoDigits.
        this.batchCodeText.setText("第" + batchCode + "期");
        cutDownText.setText("截止时间：" + PublicMethod.padTwoDigits(tick / 3600 / 24) + "天" + PublicMethod.padTwoDigits(tick / 3600 % 24)
                + "时" + PublicMethod.padTwoDigits((tick / 60) % 60) + "分" + PublicMethod.padTwoDigits(tick % 60) + "秒");
    }

    @Override
    public void onMarketListLoaded(List<MarketBean> result, String tag) {
    }

    @Override
    public void onMarketResult(ReturnBean result, String tag) {
        // Replies for another lotNo are dropped. A matching one goes to the presenter as a single
        // result.
        if ((lotNo + "market").equals(tag)) {
            presenter.handleSingle(result, tag, "single");
        }
    }

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String tag) {
        // Only the market reply is handled here: its parsed messages fill the bottom tip layout,
        // which is made visible first.
        try {
            if ((lotNo + "market").equals(tag)) {
                List<MsgBean> msgBeans = publicMethod.parseMsgs(bean);
                bottomLayout.showBottomTishiLayout();
                bottomLayout.setPublicMethod(publicMethod);
                bottomLayout.setMutilTextLayout(msgBeans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> result, String tag) {
        try {
            // The batch-code tag must use the currently selected index, so replies to an older
            // request for another index are ignored.
            if ((lotNo + "batchcode" + batchCodeIndexes[currentIndex]).equals(tag)) {
                batchCodeLists[currentIndex] = result;
                // Reads the entry at the selected index, which must be smaller than the list size.
                // If remainSeconds is not numeric, Integer.valueOf throws, the catch block
                // swallows it, and no message is sent.
                batchCode = ((ZcBatchCodeBean) result.get(batchCodeIndexes[currentIndex])).getBatchCode();
                remainSeconds = Integer
                        .valueOf(((ZcBatchCodeBean) result.get(batchCodeIndexes[currentIndex])).getRemainSeconds());
                // Negative remaining time is clamped to 0 before it reaches the countdown.
                remainSeconds = remainSeconds > 0 ? remainSeconds : 0;
                // The UI work is done by the handler; the remaining seconds travel as msg.obj.
                Message msg = handler.obtainMessage();
                msg.what = MSG_BATCH_CODE_LOADED;
                msg.obj = remainSeconds;
                msg.sendToTarget();
            } else if ((lotNo + "data").equals(tag)) {
                Message msg = handler.obtainMessage();
                msg.what = MSG_DATA_LOADED;
                msg.obj = result;
                msg.sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_ERROR(String errorCode, String message, String tag, String requestCode) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBatchCodeListLoaded(List<ZcBatchCodeBean> result, String tag) {
        try {
            // Replies with a stale tag are ignored; matching ones pass through the presenter,
            // which leads back to errorCode_SUCCESS.
            if ((lotNo + "batchcode" + batchCodeIndexes[currentIndex]).equals(tag)) {
                presenter.handleList(result, tag, "list");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending work and detaches this activity from both services, so later replies
        // do not reach a destroyed screen.
        super.onDestroy();
        // 取消请求并清空数据
        lotteryZcService.cancelRequests();
        lotteryZcService.removeListener(this);
        lotteryZcService.release();
        zqAnalysisDataService.removeListener(this);
        zqAnalysisDataService.release();
        qmcActivityManager.removeActivity(this);
    }

    @Override
    public void errorCallBack(String errorCode, String message, String detail, String tag) {
        // Team-data and batch-code failures are turned into handler messages. Analysis failures
        // replace the detail text with the no-analysis-data message. Every error, matched or not,
        // then goes to qmcErrorHandler with the current progress dialog.
        if ((lotNo + "data").equals(tag)) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_DATA_FAILED;
            msg.sendToTarget();
        } else if (ANALYSIS_DATA_KEY.equals(tag)) {
            qmcErrorHandler.setErrorCallback((ErrorCallback) this);
            detail = getResources().getString(R.string.no_analysis_data);
        } else if ((lotNo + "batchcode" + batchCodeIndexes[currentIndex]).equals(tag)) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_BATCH_CODE_FAILED;
            msg.sendToTarget();
        }
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(errorCode, message, detail, tag);
    }

    @Override
    public void onCutDownUpdate(int result, String tag) {
        // Only countdown updates for the current lotNo count. A result of 0 means finished, -1
        // means invalid, and any other value is a tick; the raw value is always in msg.obj.
        if ((lotNo + "cutdown").equals(tag)) {
            Message msg = handler.obtainMessage();
            msg.obj = result;
            if (result == 0) {
                msg.what = MSG_CUTDOWN_FINISHED;
            } else if (result == -1) {
                msg.what = MSG_CUTDOWN_INVALID;
            } else {
                msg.what = MSG_CUTDOWN_TICK;
            }
            msg.sendToTarget();

        }
    }

    @Override
    public void onTeamListLoaded(List<TeamInfo> result, String tag) {
        // Team lists for another lotNo are dropped. A matching one goes through the presenter,
        // which ends up in errorCode_SUCCESS as MSG_DATA_LOADED.
        if ((lotNo + "data").equals(tag)) {
            presenter.handleList(result, tag, "list");
        }
    }

    /**
     * Registers this activity for analysis results and errors; onDestroy removes the analysis
     * listener.
     */
    private void registerListeners() {
        zqAnalysisDataService.addAnalysisListener((ZqAnalysisDataListener) this);
        zqAnalysisDataService.addErrorCallback(this);
    }

    /**
     * Builds the key as "20" + batchCode + team id; for example, batch "123" and team "5" give
     * "201235". Before requesting the analysis it replaces progressDialog with a new loading
     * dialog, so batchCode must already be loaded.
     */
    public void loadTeamAnalysis(TeamInfo teamInfo, LinearLayout mll_analysis,
                                 ImageView mProgress, String requestDataTag) {
        //详细分析
        String analyKey = "20" + batchCode + teamInfo.getTeamId();
        progressDialog = publicMethod.showLoadingDialog(this);
        zqAnalysisDataService.requestAnalysis(teamInfo, mll_analysis, mProgress, requestDataTag, AppConstants.typeCodeOne, analyKey, true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            super.onWindowFocusChanged(hasFocus);
            // Shows the alert only when all of these hold: one was loaded, a user number is saved,
            // the window has focus, no popup is open, its saved state is "0" (a missing state
            // counts as "1"), and publicMethod reports it not yet shown. Types "0", "1" and "2"
            // pick the text, image or image-and-text popup; any other type shows nothing.
            if (alertMsg != null && !TextUtils.isEmpty(shellRW.getValue("addInfo", "userno", "")) && hasFocus
                    && !hasPopupShowing()
                    && "0".equals(shellRW.getValue("popInfoState", alertMsg.getLocation() + "MsgState", "1"))
                    && !publicMethod.isAlertMsgShown(mContext, alertMsg)) {
                if ("0".equals(alertMsg.getType())) {
                    publicMethod.showAlertPop(mContext, mainFrameLayout, commonPopWindow, alertMsg);
                } else if ("1".equals(alertMsg.getType())) {
                    publicMethod.showImgAlert(mContext, mainFrameLayout, commonImgPopWindow, alertMsg);
                } else if ("2".equals(alertMsg.getType())) {
                    publicMethod.showImgAndTextAlert(mContext, mainFrameLayout, commonImgAndTextPopWindow, alertMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateZqBaseAnalysisData(BaseBean baseBean, ReturnBean returnBean,
                                           LinearLayout mll_analysis, ImageView mProgress,
                                           String requestDataTag) {
        // Only analysis replies for a TeamInfo are used. The parsed result is stored on the team,
        // and expanding the view is moved to the UI thread.
        if (ANALYSIS_DATA_KEY.equals(requestDataTag)) {
            if (baseBean instanceof TeamInfo) {
                final TeamInfo teamInfo = (TeamInfo) baseBean;
                AgainstDataBean againstDataBean = JsonUtils.parseObject(returnBean.getValue(), AgainstDataBean.class);
                teamInfo.analysisInfo = PublicMethod.processAnalysis(againstDataBean);
                runOnUiThread(new AnalysisExpandTask(this, teamInfo, mll_analysis, mProgress));
            }
        }
    }

    /**
     * The odds, detail-analysis, ranking and live callbacks are empty; this screen ignores those
     * replies.
     */
    @Override
    public void onUpdateOddsDetail(ReturnBean returnBean, String requestTag, int limit) {
        //亚盘欧赔
    }

    @Override
    public void onUpdateZqAnalysisData(ReturnBean returnBean, String requestDataTag) {
        //详情分析
    }

    @Override
    public void onUpdateBiFaRanking(ReturnBean returnBean, String requestDataTag) {
        //积分榜
    }

    @Override
    public void onUpdateZqLiveData(ReturnBean returnBean, String requestDataTag) {
        //赛果
    }
}
