/*
 * Runs the gold-coin lottery hall screen: a list of gold lotteries, a scrolling notice bar, the
 * user's gold and cash balances, and entry points to exchange, records, help pages and a first-run
 * guide. onCreate fills the views, then fires notice, hall and (when logged in) user requests
 * through injected services that report back to this activity through its callback interfaces.
 * Each request carries a string key, and errorCode_SUCCESS branches on that key to update the
 * matching part of the screen. Actions that need a login open the login screen with a numeric
 * request code, and onActivityResult uses that code to resume the action.
 */
package com.briderel.activity.gold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.usercenter.ExchangeActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.activity.usercenter.MySsqActivity;
import com.briderel.activity.usercenter.ZhuihaoQueryActivity;
import com.briderel.activity.usercenter.account.PersonAccountDetailActivity;
import com.briderel.component.QmcGridView;
import com.briderel.component.ScrollTextViewLayout;
import com.briderel.component.DateFilterPopup;
import com.briderel.component.scrollview.StretchScollview;
import com.briderel.component.CommonPopWindow;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.GoldLotteryManager;
import com.briderel.controller.service.GoldConfigService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.model.BaseBean;
import com.briderel.model.GoldLotteryBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.UserConsumptionBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.briderel.util.JsonUtils;
import com.briderel.application.QmcActivityManager;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;

import app.http.LotteryApi;

import callbacks.MarketingCallback;
import callbacks.UserCenterCallback;
import callbacks.GoldConfigCallback;
import callbacks.AnalysisCallback2;

import adapter.LotteryAdapter;

import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;

import prefs.ShellRW;

import java.text.DecimalFormat;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 金币抽奖主页。
 */
public class GoldLottery extends QmcBaseActivity implements View.OnClickListener, ErrorCallback,
        MarketingCallback, UserCenterCallback, GoldConfigCallback, AnalysisCallback2 {

    @InjectView(R.id.imageTopTexture)
    private ImageView topTestureImage;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout containerAllKind;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;
    @InjectView(R.id.settingBtn)
    private ImageView settingBtn;
    @InjectView(R.id.frame_settingBtn)
    private RelativeLayout frameSettingBtn;

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    /**
     * 滚动条
     */
    @InjectView(R.id.goldScrollTextView)
    private ScrollTextViewLayout goldScrollTextView;

    @InjectView(R.id.goldBalance)
    private TextView goldBalanceText;
    @InjectView(R.id.cashBalance)
    private TextView cashBalanceText;
    @InjectView(R.id.canExchangeAmount)
    private TextView canExchangeText;

    @InjectView(R.id.exchangeGoldBtn)
    private RelativeLayout exchangeGoldBtn;
    @InjectView(R.id.goldSsq)
    private RelativeLayout goldSsq;

    /**
     * Read from preferences in loadUserData each time it runs, so it holds the number used by the
     * most recent config and user-info requests, or "" when none was saved.
     */
    private String userNo;

    @InjectView(R.id.goldLotteryGridView)
    private QmcGridView projectListView;
    @InjectView(R.id.scrollViewLayout)
    private StretchScollview scrollViewLayout;

    @InjectView(R.id.goldScrollTextLayout)
    private LinearLayout goldScrollTextLayout;
    @InjectView(R.id.goldExchangeLimitDescribe)
    private LinearLayout goldExchangeLimit_LinearLayout;
    @InjectView(R.id.goldHallTitleImage)
    private ImageView titleImageView;
    @InjectView(R.id.goldPalyDescribe)
    private TextView palyDescribe;
    @InjectView(R.id.parentLayout)
    RelativeLayout parentLayout;
    private DateFilterPopup settingMenu;
    /**
     * Menu labels for the help button; their order matches the indexes 0 to 2 documented on
     * openRecordPage.
     */
    private String[] menuItems = {"购彩记录", "追号记录", "账户明细"};

    /**
     * Holds the guide overlay most recently inflated by createGuideView or createNextGuideView;
     * each call replaces it.
     */
    protected View guideView;

    @Inject
    private LotteryRegistry lotteryManager;

    /**
     * Key for the notice request; updateNotice and errorCode_SUCCESS compare against it to pick
     * out notice results.
     */
    private String requestCode = "goldLotteryRequestCode";
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    /**
     * Built at field initialisation with this activity, so it exists before onCreate issues any
     * request.
     */
    private ResponseHandler responseHandler = new ResponseHandler(this);
    /**
     * Created once in initViews and reused; updateLotteryList swaps its data rather than building
     * a new adapter.
     */
    private LotteryAdapter projectListAdapter;

    @Inject
    CommonPopWindow commonPopWindow;
    @Inject
    private GoldConfigService goldConfigService;
    @Inject
    private MarketingService marketingService;
    @Inject
    private UserCenterService userCenterService;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private QmcActivityManager qmcActivityManager;

    private Context context = this;
    /**
     * Key for the user-info request in loadUserData; errorCode_SUCCESS routes matching results to
     * updateAccountBalance.
     */
    private String userInfoKey = "GoldLotteryUserInfo";
    private String hallServiceKey = "GoldLotteryGoldLotteryHallService";

    @Inject
    private LotteryApi httpCommonInterfance;
    @Inject
    private GoldLotteryManager goldLotteryManager;
    @Inject
    private ShellRW shellRW;
    @Inject
    UserUtils userUtils;

    /**
     * Builds the screen, then starts the notice and hall requests and registers this activity with
     * the services; any exception is printed and swallowed, so a failure here leaves a partly set
     * up screen rather than a crash.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            // RoboGuice fills the @InjectView fields when the content view is set, so initViews
            // must run after this line or its view fields would still be null.
            setContentView(R.layout.gold_lottery_new_layout);
            initViews();
            requestMarketing();
            checkNetwork();
            // The hall request is tagged "GoldLottery", the same literal errorCode_SUCCESS checks
            // before calling updateLotteryList.
            goldConfigService.addCallback((GoldConfigCallback) this);
            goldConfigService.setActivity(this);
            goldConfigService.requestGoldLotteryHall("GoldLottery");
            goldConfigService.setActivity(this);
            userCenterService.addCallback((UserCenterCallback) this);
            userCenterService.setActivity(this);
            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查网络。
     */
    private void checkNetwork() {
        // Only warns with a toast; the requests that follow are still sent when there is no
        // network.
        if (!PublicMethod.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, "暂无网络", 0);
        }
    }

    /**
     * Configures the title bar and click targets, shows placeholder or real balances, and fills
     * the grid from the lottery list goldLotteryManager already holds, so the screen has content
     * before the hall request answers.
     */
    private void initViews() {
        topTestureImage.setVisibility(View.GONE);
        containerAllKind.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setText("金币盘");
        topSelectBtn.setVisibility(View.GONE);
        frameSettingBtn.setVisibility(View.VISIBLE);
        frameSettingBtn.setOnClickListener(this);
        settingBtn.setVisibility(View.VISIBLE);
        settingBtn.setBackgroundResource(R.drawable.gold_title_help);
        settingBtn.setOnClickListener(this);

        backFinishBtn.setOnClickListener(this);
        exchangeGoldBtn.setOnClickListener(this);
        goldSsq.setOnClickListener(this);
        goldExchangeLimit_LinearLayout.setOnClickListener(this);
        palyDescribe.setOnClickListener(this);
        titleImageView.setOnClickListener(this);

        // Logged out users see "--" placeholders; logged in users get fresh balances through
        // loadUserData.
        if (!userUtils.isLogin()) {
            goldBalanceText.setText("--");
            cashBalanceText.setText("--");
            canExchangeText.setText("(可兑换--金币)");
        } else {
            loadUserData();
        }

        List<GoldLotteryBean> lotteries = goldLotteryManager.getLotteries();

        projectListAdapter = new LotteryAdapter(context);
        projectListAdapter.setGoldLotteryManager(goldLotteryManager);
        projectListAdapter.setData(lotteries);

        projectListView.setAdapter(projectListAdapter);

        scrollViewLayout.fling(0);

        // The same list given to the adapter is also indexed by lottery number.
        cacheLotteries(lotteries);
    }

    /**
     * Puts each lottery into goldLotteryManager's lotteriesByNo keyed by getLotNo(); if two
     * entries share a number the later one replaces the earlier, and an empty list adds nothing.
     */
    private void cacheLotteries(List<GoldLotteryBean> lotteries) {
        for (int i = 0; i < lotteries.size(); i++) {
            GoldLotteryBean lottery = lotteries.get(i);
            goldLotteryManager.lotteriesByNo.put(lottery.getLotNo(), lottery);
        }
    }

    /**
     * 请求公告数据。
     */
    private void requestMarketing() {
        try {
            marketingService.addCallback((MarketingCallback) this);
            // The reply comes back through updateNotice, which only forwards it when the key
            // equals requestCode.
            marketingService.requestNotice(requestCode, "11");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes balances on every return to the screen while logged in, so changes made on the
     * exchange or login pages show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (userUtils.isLogin()) {
            loadUserData();
        }
        MobclickAgent.onResume(this);
        StatisticsUtils.onResume(this);
    }


    /**
     * Shows the guide overlay at most once per install: the "goldLotteryGuid" flag is written
     * before the view is added, so later calls find it true and skip.
     */
    private void showGuideIfNeeded() {
        boolean guided = shellRW.getBoolean("addInfo", "goldLotteryGuid", false);
        if (!guided) {
            shellRW.putBoolean("addInfo", "goldLotteryGuid", true);
            parentLayout.addView(createGuideView());
        }
    }


    /**
     * Inflates the first guide page without a parent, stores it in guideView and wires its cancel,
     * next and background clicks to listeners holding this activity; the caller must add the
     * returned view to a layout.
     */
    private View createGuideView() {
        guideView = LayoutInflater.from(this).inflate(R.layout.gold_lottery_guid_layout,
                null);
        ImageView ivCancel = (ImageView) guideView.findViewById(R.id.cancelGuide);
        ImageView ivNext = (ImageView) guideView.findViewById(R.id.nextLayout);

        ivCancel.setOnClickListener(new RemoveViewListener(GoldLottery.this));
        ivNext.setOnClickListener(new RemoveAndAddViewListener(GoldLottery.this));
        guideView.setOnClickListener(new GuideViewClickListener(GoldLottery.this));
        return guideView;
    }

    /**
     * Inflates the second guide page the same way, replacing guideView, with its own set of
     * cancel, next and background listeners.
     */
    final View createNextGuideView() {
        guideView = LayoutInflater.from(this).inflate(R.layout.gold_lottery_guid_next_layout,
                null);
        ImageView ivCancel = (ImageView) guideView.findViewById(R.id.cancelGuide);
        ImageView ivNext = (ImageView) guideView.findViewById(R.id.nextLayout);

        ivCancel.setOnClickListener(new DismissViewListener(GoldLottery.this));
        ivNext.setOnClickListener(new CloseViewListener(GoldLottery.this));
        guideView.setOnClickListener(new NextGuideViewClickListener(GoldLottery.this));
        return guideView;
    }


    /**
     * Sends two requests keyed "goldConfigServiceLimit" and userInfoKey; their results fill the
     * exchange amount and gold balance in errorCode_SUCCESS.
     */
    private void loadUserData() {
        userNo = shellRW.getString("addInfo", "userno", "");
        goldConfigService.requestGoldConfig(userNo, "goldConfigServiceLimit");
        userCenterService.requestUserInfo(userNo, userInfoKey);
    }

    /**
     * Account, agreement and personal-info replies are all passed to responseHandler with their
     * request key in "single" mode; routing by key happens later in errorCode_SUCCESS.
     */
    @Override
    public void updateAccountInfo(ReturnBean returnBean, String requestCode) {
        responseHandler.handle(returnBean, requestCode, "single");
    }

    @Override
    public void updateXieyi(ReturnBean returnBean, String requestCode) {
        responseHandler.handle(returnBean, requestCode, "single");
    }

    /**
     * Points the shared error handler back at this activity and its context on every call before
     * delegating, so the handler reports to this screen.
     */
    @Override
    public void errorCallBack(String code, String message, String requestUrl, String requestParametsers) {
        qmcErrorHandler.setErrorCallback((ErrorCallback) this);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(code, message, requestUrl, requestParametsers);
    }

    @Override
    public void updatePersonalInfo(ReturnBean returnBean, String requestCode) {
        responseHandler.handle(returnBean, requestCode, "single");
    }


    /**
     * Ignores notices whose key is not this screen's requestCode.
     */
    @Override
    public void updateNotice(ReturnBean returnBean, String requestCode) {
        if (this.requestCode.equals(requestCode)) {
            responseHandler.handle(returnBean, requestCode, "single");
        }
    }

    /**
     * Only RESULT_OK returns act. 1001 and 1007 are the codes onClick uses when it sends a
     * logged-out user to the login screen for My SSQ and exchange; they, like 1006, reload user
     * data first so balances match the new login. 1002 to 1004 open record pages 0 to 2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                loadUserData();
                openMySsq();
            } else if (requestCode == 1002) {
                openRecordPage(0);
            } else if (requestCode == 1003) {
                openRecordPage(1);
            } else if (requestCode == 1004) {
                openRecordPage(2);
            } else if (requestCode == 1006) {
                loadUserData();
                openActivityLink();
            } else if (requestCode == 1007) {
                loadUserData();
                openExchange();
            }
        }
    }

    /**
     * Both extras are set to true so the exchange page opens in its gold-lottery mode.
     */
    private void openExchange() {
        Intent intent = new Intent(this, ExchangeActivity.class);
        intent.putExtra("goldLottery", true);
        intent.putExtra("goldLotteryHall", true);
        startActivity(intent);
    }

    private void openMySsq() {
        startActivity(new Intent(this, MySsqActivity.class));
    }

    /**
     * Login-gated buttons either open the target page or open login with the request code that
     * onActivityResult later maps back to that page; statistics events are sent in both branches.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
            case R.id.settingBtn:
            case R.id.frame_settingBtn:
                showSettingMenu();
                StatisticsUtils.trackPageStart(context, "jbp_syzs");
                break;
            case R.id.exchangeGoldBtn:
                if (!userUtils.isLogin()) {
                    startActivityForResult(new Intent(this, UserLoginActivity.class), 1007);
                } else {
                    openExchange();
                }
                StatisticsUtils.trackPageStart(this, "jbp_sydh");
                break;
            case R.id.goldSsq:
                if (!userUtils.isLogin()) {
                    startActivityForResult(new Intent(this, UserLoginActivity.class), 1001);
                } else {
                    openMySsq();
                }
                StatisticsUtil.onEvent(this, "Daily_A");
                break;
            case R.id.goldExchangeLimitDescribe:
                showLimitPopup("兑换额度说明", getResources().getString(R.string.gold_exchange_limit_tips),
                        true, "我知道了", "优惠明细");
                break;
            case R.id.goldHallTitleImage:
            case R.id.goldPalyDescribe:
                // goldDetailUrl is joined with "&", so the base URL is expected to carry a query
                // string already; channel defaults to "" when not stored.
                Intent intent = new Intent();
                intent.setClass(this, ActionDetailActivity.class);
                intent.putExtra("linkUrl", AppConstants.goldDetailUrl + "&channel=" + shellRW.getString("addInfo", "channel", "") + "&version=" + AppConstants.appVersion + "&productName=" + PublicMethod.getChannelName(this));
                startActivity(intent);
                break;
        }
    }

    /**
     * 更新兑换金币信息。
     */
    private void updateExchangeAmount(ReturnBean returnBean) {
        // Shows the balance as gold with two decimals and as cash divided by 100; for a balance of
        // "1234" the texts become "（可兑换1234.00金币）" and "12.34". A non-numeric balance throws from
        // Double.valueOf, and the catch in errorCode_SUCCESS leaves both texts unchanged.
        UserConsumptionBean bean = JsonUtils.fromJson(returnBean.getResult(), UserConsumptionBean.class);
        double amount = Double.valueOf(bean.getBalance());
        DecimalFormat df = new DecimalFormat("0.00");
        canExchangeText.setText("（可兑换" + df.format(amount) + "金币）");
        cashBalanceText.setText(df.format(amount / 100.0) + "");
    }


    /**
     * 更新金币盘彩种列表数据。
     */
    private void updateLotteryList(ReturnBean returnBean) {
        // A null or empty parse result returns early, so the grid keeps the list set in initViews
        // instead of going blank.
        try {
            List<GoldLotteryBean> beans = goldLotteryManager.parseLotteries(returnBean);
            if (beans == null || beans.size() == 0) {
                return;
            }
            projectListAdapter.setData(beans);
            projectListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A new popup is built on each click and anchored to settingBtn; LoginRequiredListener
     * receives the selected item.
     */
    private void showSettingMenu() {
        try {
            settingMenu = new DateFilterPopup();
            settingMenu.showWithOffset(this, settingBtn, menuItems, false, false);
            settingMenu.setItemSelectListener(new LoginRequiredListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开记录页面。
     *
     * @param index 0表示购彩记录；1表示追号记录；2表示账户明细。
     */
    void openRecordPage(int index) {
        // An index outside 0 to 2 matches no case, so nothing starts; every valid index adds the
        // goldLottery flag.
        Intent intent = new Intent();
        switch (index) {
            case 0:
                intent.setClass(this, MoneyDetailActivity.class);
                intent.putExtra("goldLottery", true);
                startActivity(intent);
                break;
            case 1:
                intent.setClass(this, ZhuihaoQueryActivity.class);
                intent.putExtra("goldLottery", true);
                startActivity(intent);
                break;
            case 2:
                intent.setClass(this, PersonAccountDetailActivity.class);
                intent.putExtra("goldLottery", true);
                startActivity(intent);
                break;
        }
    }

    final void openActivityLink() {
        Intent intent = new Intent();
        intent.setClass(this, ActionDetailActivity.class);
        // Unlike the help link, this one starts its query with "?", so activityLinkUrl is used as
        // a bare path.
        String url = AppConstants.activityLinkUrl + "?channel=" + shellRW.getString("addInfo", "channel", "") + "&version=" + AppConstants.appVersion;
        intent.putExtra("linkUrl", url);
        startActivity(intent);
    }

    /**
     * 显示 限额提示信息。
     *
     * @param titleStr      标题
     * @param contentStr    内容
     * @param isShowCancel  是否显示取消按钮，true表示显示，false表示不显示。
     * @param cancelBtnText 取消按钮文本
     * @param okBtnText     确定按钮文本
     */
    private void showLimitPopup(final String titleStr, final String contentStr, final boolean isShowCancel, String cancelBtnText, String okBtnText) {
        // Closes any showing popup first so the shared injected window can be reconfigured and
        // shown again; the listener gets isShowCancel so it can tell which button layout was
        // shown.
        if (commonPopWindow.isShowing()) {
            commonPopWindow.dismiss();
        }
        commonPopWindow.setShowCancel(isShowCancel);
        commonPopWindow.setTitleAndContent(titleStr, contentStr);
        commonPopWindow.setParentView(parentLayout);

        commonPopWindow.setCancelText(cancelBtnText);
        commonPopWindow.setOkText(okBtnText);
        commonPopWindow.show();
        commonPopWindow.setPopWindowListener(new PopupLoginCallback(this, isShowCancel));
    }

    /**
     * Removes the callbacks added in onCreate and requestMarketing, so the services stop reporting
     * to this activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            goldConfigService.removeCallback(this);
            marketingService.removeCallback(this);
            userCenterService.removeCallback(this);
            qmcActivityManager.removeActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back first closes an open popup and only finishes when none is showing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    if (commonPopWindow != null && commonPopWindow.isShowing()) {
                        commonPopWindow.dismiss();
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returns false for every key, back included.
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatisticsUtils.onPause(this);
    }

    /**
     * Dispatches successful results by request key: notice to the scrolling bar (made visible
     * first), "GoldLottery" to the grid, "goldConfigServiceLimit" to the exchange amount,
     * userInfoKey to the gold balance. The casts to ReturnBean and any parse failure are caught
     * here, so a bad reply leaves that part of the screen as it was.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String requestCode) {
        try {
            if (this.requestCode.equals(requestCode)) {
                goldScrollTextLayout.setVisibility(View.VISIBLE);
                publicMethod.showMarketMessage(baseBean, goldScrollTextView);
            } else if ("GoldLottery".equals(requestCode)) {
                updateLotteryList((ReturnBean) baseBean);
            } else if ("goldConfigServiceLimit".equals(requestCode)) {
                updateExchangeAmount((ReturnBean) baseBean);
            } else if (userInfoKey.equals(requestCode)) {
                updateAccountBalance((ReturnBean) baseBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> arrayList, String requestCode) {
    }

    @Override
    public void errorCode_ERROR(String errorCode, String msg, String type, String requestCode) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void updateMarketList(List<MarketBean> data, String requestCode) {

    }

    /**
     * Needs a cached logged-in UserBean and a parsable account result; if either is null nothing
     * changes. Otherwise the account is stored in the user bean and saved before the gold balance
     * text is set.
     */
    private void updateAccountBalance(ReturnBean baseBean) {
        UserBean userBean = userUtils.getUserBean();
        if (userBean == null) {
            return;
        }
        UserAccountBean uaResult = JsonUtils.fromJson(baseBean.getResult(), UserAccountBean.class);
        if (uaResult == null) {
            return;
        }
        userBean.setUserAccountBean(uaResult);
        userUtils.saveUserBean(userBean);
        goldBalanceText.setText(uaResult.getGoldBalance());
    }
}
