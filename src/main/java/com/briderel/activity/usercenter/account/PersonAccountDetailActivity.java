/*
 * Shows the logged-in user's cash or gold account history in three sliding tabs, each with its own
 * list view and AccountDetailAdapter, and tab 0 also shows the balance. onCreate builds the tabs,
 * then either starts login (request 1001, reloaded in onActivityResult) or requests user info and
 * the first page. Every page query sends the shared fields currentPage, pageSize, queryTimeType,
 * accountTypeCode and currentTab, so tab switches, time-range picks and paging change those fields
 * before querying. Results are posted to messageHandler with the list index in arg1, and
 * showPageResult fills that tab's adapter.
 */
package com.briderel.activity.usercenter.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callbacks.AnalysisCallback2;
import callbacks.MoneyTradeCallback;
import callbacks.UserCenterCallback;
import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.adapter.AccountDetailAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.ItemPickerView;
import com.briderel.component.SlidingView;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.MoneyTradeService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BaseBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;
import presenter.ErrorCallback;
import presenter.ResponseHandler;
import app.dialogs.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 个人中心用户现金账户明细
 */
public class PersonAccountDetailActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, MoneyTradeCallback, UserCenterCallback, AnalysisCallback2 {

    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.topImageViewUp)
    private ImageView topUpImage;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.personAccountDetailLayout)
    private LinearLayout detailLayout;
    @InjectView(R.id.topSelectBtn)
    TextView topSelectButton;
    @InjectView(R.id.container_topbar)
    private RelativeLayout topBarContainer;

    @Inject
    private LotteryRegistry lotteryManager;
    @Inject
    private ItemPickerView lotteryTimeSelectorWindow;
    @Inject
    MoneyTradeService moneyTradeService;
    @Inject
    PublicMethod publicMethod;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    UserBean userBean;
    @Inject
    private UserCenterService userCenterService;
    @Inject
    private UserUtils userUtils;

    TextView noListDataText;
    Context activityContext = this;
    /**
     * Position in the time picker; 2 maps to queryTimeType "1" in updateQueryTimeType, which
     * matches the initial queryTimeType below.
     */
    int timeSelectorIndex = 2;
    private SlidingView slidingView = new SlidingView(this);
    /**
     * One adapter, amount text and list per tab, indexed 0 to 2 by tab position.
     */
    AccountDetailAdapter[] adapters = new AccountDetailAdapter[3];
    TextView[] valueTexts = new TextView[3];
    RelativeLayout[] emptyLayouts = new RelativeLayout[3]; // 无信息展示布局
    /**
     * Holds the most recent loading dialog so showPageResult can dismiss it; each new request
     * overwrites it.
     */
    public ProgressDialog progressDialog = null;
    /**
     * currentPage is 1-based and is sent as text with each query; totalPages comes from the last
     * result and bounds loadNextPage.
     */
    int currentTab = 0, currentPage = 1, pageSize = 10, totalPages = 0;
    /**
     * queryTimeType is set from the picker by updateQueryTimeType, and accountTypeCode is set from
     * the tab by updateTabQueryParams (empty for tab 0); totalAmount keeps the last result's
     * total.
     */
    String queryTimeType = "1", accountTypeCode = "", totalAmount = "";
    /**
     * When true, showPageResult appends the page instead of replacing the list; loadNextPage sets
     * it and showPageResult clears it.
     */
    boolean isLoadingMore = false;

    /**
     * Label for each tab's amount row, picked by tab index in initTabView; the tab 0 entry names
     * the balance.
     */
    private String[] balanceLabels = {"现金余额", "合计", "合计"};
    private String[] goldLabels = {"金币余额", "合计", "合计"};
    private int[] labelColorIds = {R.color.person_account_income_text_color,
            R.color.person_account_income_text_color,
            R.color.common_item_text_red_color};
    private int[] valueColorIds = {R.color.person_account_income_text_color,
            R.color.person_account_income_text_color,
            R.color.common_item_text_red_color};

    PullRefreshLoadListView[] listViews = new PullRefreshLoadListView[3];
    protected boolean isGoldLottery = false; // 是否是金币彩种
    String currencyUnit = "元";
    /**
     * isPageAdvanceReady must be true for loadNextPage to increment currentPage, and it is reset
     * there, so each time it is set allows one advance.
     */
    boolean listLoaded = false, isPageAdvanceReady = false;
    /**
     * Lets loadNextPage send one next-page query; it is cleared when that query goes out, and
     * while false it also suppresses the last-page toast.
     */
    boolean canRequestNextPage = true;
    private static final int MSG_LOAD_SUCCESS = 0;
    private static final int MSG_LOAD_ERROR = 1;
    /**
     * Tag sent with the user-info query and checked in errorCode_SUCCESS to pick out that
     * response.
     */
    private String userInfoTag = "PersonAccountDetailActivityUserInfo";
    private ResponseHandler personalInfoHelper = new ResponseHandler(this);
    private Handler messageHandler = new DirectionPayService(this);

    // 供同包的监听器与Handler调用私有方法
    static void access$6500(PersonAccountDetailActivity activity, List items, int index) {
        activity.showPageResult(items, index);
    }

    static void access$6800(PersonAccountDetailActivity activity, int index) {
        activity.onTabSelected(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_account_detail_main);
        try {
            // Read first because the titles, labels, currency unit and balance chosen in
            // initTitleBar and initTabView depend on it; userBean is loaded next for the same
            // reason, since tab 0 shows its stored balance.
            isGoldLottery = getIntent().getBooleanExtra("goldLottery", false);
            currencyUnit = lotteryManager.getCurrencyUnit(isGoldLottery);
            userBean = userUtils.getUserBean();
            initTitleBar();
            // The tabs are built in both branches, so the login result only has to trigger the
            // data load.
            if(!userUtils.isLogin()){
                startActivityForResult(new Intent(this, UserLoginActivity.class), 1001);
            }else{
                userCenterService.setUserCenterCallback((UserCenterCallback) this);
                userCenterService.queryUserInfo(userBean.getUserno(), userInfoTag);
                loadAccountData();
            }
            // Runs after setupTabs has called setStartPage(0), so the slindingIndex extra (default
            // 0) decides which tab is visible first.
            initSlidingIndex();
            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSlidingIndex(){

        int slindingIndex = getIntent().getIntExtra("slindingIndex", 0);
        slidingView.setCurrentItem(slindingIndex);

    }

    private void loadAccountData() {
        // The dialog is kept in progressDialog so showPageResult can dismiss it once the page
        // arrives.
        progressDialog = publicMethod.showLoadingDialog(activityContext);
        moneyTradeService.addMoneyTradeCallback((MoneyTradeCallback) this);
        moneyTradeService.queryAccountDetail(userBean.getUserno(), "" + currentPage, "" + pageSize, queryTimeType, accountTypeCode, "" + currentTab, isGoldLottery);
        moneyTradeService.addMoneyTradeCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later query results from reaching this finished activity.
        moneyTradeService.removeMoneyTradeCallback(this);
        moneyTradeService.release();
        qmcActivityManager.removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the login request started in onCreate; only the account list is reloaded here,
        // and the user-info balance query is not repeated.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // 登录成功后，重新加载数据
            userBean = userUtils.getUserBean();
            loadAccountData();
        }
    }

    private void initTitleBar() {
        backButton.setOnClickListener(this);
        topSelectButton.setOnClickListener(this);
        topUpImage.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);

        // The three titles line up with the three pages built in setupTabs: tab 0 lists every
        // entry, and tabs 1 and 2 use the type codes set in updateTabQueryParams.
        String[] tabTitles = null;
        if (isGoldLottery) {
            tabTitles = new String[]{"账户明细", "兑换金币", "兑换彩金"};
            topCenterTitle.setText("金币账户明细");
        } else {
            tabTitles = new String[]{"账户", "充值", "提现"};
            topCenterTitle.setText("现金账户明细");
        }
        setupTabs(tabTitles);
    }

    private void setupTabs(String[] tabTitles) {
        List<View> personAccountDetailViews = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(activityContext);
        // Each tab inflates the same layout separately, so each has its own child views under the
        // same ids, and initTabView looks them up within that tab's view.
        View accountTabView = inflater.inflate(R.layout.person_account_detail, null);
        View rechargeTabView = inflater.inflate(R.layout.person_account_detail, null);
        View withdrawTabView = inflater.inflate(R.layout.person_account_detail, null);

        noListDataText = (TextView) withdrawTabView.findViewById(R.id.noListDataText);

        initTabView(accountTabView, 0);
        initTabView(rechargeTabView, 1);
        initTabView(withdrawTabView, 2);
        personAccountDetailViews.add(accountTabView);
        personAccountDetailViews.add(rechargeTabView);
        personAccountDetailViews.add(withdrawTabView);
        slidingView.addViews(tabTitles, personAccountDetailViews, detailLayout, 15, new int[]{getResources().getColor(R.color.jc_xi_data_text), getResources().getColor(R.color.slidingView_title_color)});
        slidingView.setTabHeight(40.0F);
        // The cursor is one tab's share of the screen width, for example 1080 px / 3 tabs = 360
        // px.
        slidingView.setCursor(publicMethod.getScreenWidth() / tabTitles.length, 0, R.drawable.comm_corsor);
        slidingView.setDividerColor(R.color.gray);
        slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
        slidingView.setStartPage(0);
        bindSlidingListeners();
    }

    private void bindSlidingListeners() {
        slidingView.setOnPageChangeListener(new SlidingPageChangeListener(this));
        slidingView.setOnTitleClickListener(new SlidingTitleClickListener(this));
    }

    private void requestPage() {
        progressDialog = publicMethod.showLoadingDialog(activityContext);
        // Unlike loadAccountData, this does not register the callback, so it relies on the
        // registration that loadAccountData made earlier.
        moneyTradeService.queryAccountDetail(userBean.getUserno(), "" + currentPage, "" + pageSize, queryTimeType, accountTypeCode, "" + currentTab, isGoldLottery);
    }

    void onTabSelected(int index) {
        // A tab switch restarts at page 1, so the new type filter does not continue from the old
        // list's page number.
        currentPage = 1;
        updateTabQueryParams(index);
        requestPage();
    }


    /**
     * Fills the tab at view_index with its amount label, starting amount, list view and adapter,
     * and stores each of them in the arrays at that index.
     */
    private void initTabView(View contentView, final int view_index) {
        TextView textMoneyKind = (TextView) contentView.findViewById(R.id.textMoneyKind);
        valueTexts[view_index] = (TextView) contentView.findViewById(R.id.textMoneyValue);

        emptyLayouts[view_index] = (RelativeLayout) contentView.findViewById(R.id.noListDataLayout);//设置无数据提示布局

        if (isGoldLottery) {
            textMoneyKind.setText(goldLabels[view_index]);
        } else {
            textMoneyKind.setText(balanceLabels[view_index]);
        }
        // Fallback when no figure is known: df formats 0.0 as "0.00", so tabs 1 and 2 start as
        // "0.00" followed by currencyUnit, for example "0.00元".
        Double tempDo = 0.00d;
        DecimalFormat df = new DecimalFormat("0.00");
        if (view_index == 0) {
            String balance = "";
            if (isGoldLottery) {
                balance = userBean.getUserAccountBean().getGoldBalance();
            } else {
                balance = userBean.getUserAccountBean().getBalance();
            }
            // A null or empty balance shows the formatted zero instead of the bare unit.
            if (!TextUtils.isEmpty(balance)) {
                valueTexts[view_index].setText(balance + currencyUnit);
            } else {
                valueTexts[view_index].setText(df.format(tempDo) + currencyUnit);
            }
        } else if (view_index == 1) {
            valueTexts[view_index].setText(df.format(tempDo) + currencyUnit);
        } else {
            valueTexts[view_index].setText(df.format(tempDo) + currencyUnit);
        }
        listViews[view_index] = (PullRefreshLoadListView) contentView.findViewById(R.id.cashQueryListView);
        adapters[view_index] = new AccountDetailAdapter(activityContext, isGoldLottery, lotteryManager);
        listViews[view_index].setAdapter(adapters[view_index]);
        // Pull-up paging is enabled on every tab, and AccountListRefreshListener receives this
        // list's pull events.
        listViews[view_index].setPullLoadEnable(true);
        listViews[view_index].setOnItemClickListener(new NoOpItemClickListener());
        listViews[view_index].setXListViewListener(new AccountListRefreshListener(this));
    }


    /**
     * 更新余额
     */
    private void updateBalance(ReturnBean result) {
        // Parses the returned JSON into the account bean, puts it into userBean and saves the
        // user, so the stored copy carries the new balance.
        UserAccountBean userAccountBean = JsonUtils.parseObject(result.getResult(), UserAccountBean.class);
        userBean.setUserAccountBean(userAccountBean);
        userUtils.saveUserBean(userBean);
        Double tempDo = 0.00d;
        DecimalFormat df = new DecimalFormat("0.00");
        String balance = "";
        if (isGoldLottery) {
            balance = userBean.getUserAccountBean().getGoldBalance();
        } else {
            balance = userBean.getUserAccountBean().getBalance();
        }
        // Only tab 0 shows a balance, so only valueTexts[0] is refreshed, with the same
        // empty-value fallback as initTabView.
        if (!TextUtils.isEmpty(balance)) {
            valueTexts[0].setText(balance + currencyUnit);
        } else {
            valueTexts[0].setText(df.format(tempDo) + currencyUnit);
        }
    }

    @Override
    public void updatePersonalInfo(ReturnBean result, String tag) {
        // Passes the response, its tag and the "single" mode to personalInfoHelper, which was
        // constructed with this activity.
        personalInfoHelper.handleResult(result, tag, "single");
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String flag) {
        try {
            String tag = flag;
            // Only the user-info response updates the balance and other tags are ignored; a cast
            // or parse failure is printed and dropped.
            if (userInfoTag.equals(tag)) {
                updateBalance((ReturnBean) baseBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBeans, String flag) {
    }

    @Override
    public void errorCode_ERROR(String result, String title, String message, String flag) {
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
            case R.id.topSelectBtn:
                showTimeSelector();
                break;
        }
    }

    private void showTimeSelector() {
        // The options come from a string array resource, and their positions are the indexes that
        // updateQueryTimeType maps to query codes.
        List optionalTimeList = Arrays.asList(getResources().getStringArray(R.array.person_center_time_selector));
        lotteryTimeSelectorWindow.setSelectedIndex(timeSelectorIndex);
        lotteryTimeSelectorWindow.show(activityContext, topSelectButton, optionalTimeList);
        lotteryTimeSelectorWindow.setOnItemSelectedListener(new TimeSelectorItemListener(this));
    }

    /**
     * Empties only the current tab's list and redraws it; the other tabs keep their rows.
     */
    final void clearAdapter() {
        try {
            if (adapters[currentTab] != null) {
                adapters[currentTab].getList().clear();
                adapters[currentTab].notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the picker position to the query code: index 0 gives "5" and index 2 gives "1", and any
     * index outside 0 to 3 leaves queryTimeType unchanged.
     */
    final void updateQueryTimeType() {
        switch (timeSelectorIndex) {
            case 0:
                queryTimeType = "5";
                break;
            case 1:
                queryTimeType = "4";
                break;
            case 2:
                queryTimeType = "1";
                break;
            case 3:
                queryTimeType = "3";
                break;
        }
    }

    /**
     * Sets the type code for a tab position and logs a statistics event for it. Cash mode uses "2"
     * and "5" for tabs 1 and 2, and gold mode uses "22" and "21". Tab 0 and any unknown position
     * send an empty code.
     */
    private void updateTabQueryParams(int position) {
        switch (position) {
            case 0:
                accountTypeCode = "";
                StatisticsUtil.onEvent(activityContext, "specific_account");
                break;
            case 1:
                if (isGoldLottery) {
                    accountTypeCode = "22";
                } else {
                    accountTypeCode = "2";
                }
                StatisticsUtil.onEvent(activityContext, "specific_recharge");
                break;
            case 2:
                if (isGoldLottery) {
                    accountTypeCode = "21";
                } else {
                    accountTypeCode = "5";
                }
                StatisticsUtil.onEvent(activityContext, "specific_withdrawal");
                break;
            default:
                accountTypeCode = "";
                break;
        }
    }

    /**
     * Gives the list rows an item listener that does nothing on tap.
     */
    class NoOpItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }

    /**
     * Fills the adapter at lotteryListId: the rows of a fresh query replace the list, while a
     * load-more page (isLoadingMore true) is appended. isLoadingMore is then reset, so the next
     * query replaces the list again.
     */
    void showPageResult(List<AccountDetailQureyBean> items, int lotteryListId) {
        listLoaded = false;
        if (!isLoadingMore) {
            adapters[lotteryListId].getList().clear();
        }
        publicMethod.dismissDialog(progressDialog);
        adapters[lotteryListId].addList(items);
        adapters[lotteryListId].setTabIndex(lotteryListId);
        adapters[lotteryListId].notifyDataSetChanged();
        isLoadingMore = false;
    }

    // 停止加载动画
    final void stopListLoading() {
        listViews[currentTab].stopRefresh();
        listViews[currentTab].stopLoadMore();
        // Records the current time as this list's last refresh time.
        listViews[currentTab].setRefreshTime(publicMethod.formatDate(new Date(System.currentTimeMillis())));
    }

    /**
     * With totalPages 3 and currentPage 1, this marks isLoadingMore so the result is appended,
     * then sends one query if canRequestNextPage allows it. With currentPage 3, it only stops the
     * list indicators and shows the last-page toast while canRequestNextPage is true.
     */
    final void loadNextPage() {
        if (currentPage < totalPages) {
            isLoadingMore = true;
            // currentPage moves on only after isPageAdvanceReady has been set, and resetting it
            // allows one increment each time.
            if (isPageAdvanceReady) {
                isPageAdvanceReady = false;
                currentPage++;
            }
            if (canRequestNextPage) {
                canRequestNextPage = false;
                progressDialog = publicMethod.showLoadingDialog(activityContext);
                moneyTradeService.queryAccountDetail(userBean.getUserno(), "" + currentPage, "" + pageSize, queryTimeType, accountTypeCode, "" + currentTab, isGoldLottery);
            }
        } else {
            stopListLoading();
            if (canRequestNextPage) {
                ToastUtils.showToast(activityContext, "已至尾页");
            }
        }
    }

    @Override
    public void onBetQueryResult(List<BetQueryBean> betQueryBeans, ReturnBean result, String flag) {

    }

    @Override
    public void onTrackQueryResult(List<TrackQueryBean> trackQueryBeans, ReturnBean result, String flag) {

    }

    @Override
    public void onAccountDetailResult(List<AccountDetailQureyBean> accountDetailQureyBeans, ReturnBean result,
                                      String listid) {
        try {
            // totalPages is stored before the list is posted, so loadNextPage sees the new bound.
            // A non-numeric total or listid throws here and is printed, and in that case no
            // message is posted.
            totalPages = Integer.valueOf(result.getTotalPage());
            totalAmount = result.getTotalAmt();
            // The entries travel in obj and the parsed list index in arg1, tagged
            // MSG_LOAD_SUCCESS.
            Message message = messageHandler.obtainMessage();
            message.obj = accountDetailQureyBeans;
            message.arg1 = Integer.valueOf(listid);
            message.what = MSG_LOAD_SUCCESS;
            message.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReturnSuccess(ReturnBean result, String flag) {

    }

    @Override
    public void errorCallBack(String result, String title, String message,
                              String listid) {
        // Posts the failure to messageHandler as MSG_LOAD_ERROR. The message text and the title
        // (stored under the key "code") go in a Bundle, and the parsed listid goes in arg1. A
        // non-numeric listid is printed, and nothing is posted.
        try {
            Message message1 = messageHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            bundle.putString("code", title);
            message1.setData(bundle);
            message1.arg1 = Integer.valueOf(listid);
            message1.what = MSG_LOAD_ERROR;
            message1.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrackDetailResult(List<TrackListDetailBean> trackListDetailBeans, ReturnBean result, String flag) {

    }

    @Override
    public void onReturnDetail(ReturnBean result, String flag) {

    }

    @Override
    public void onReturnUpdate(ReturnBean result, String flag) {

    }

    @Override
    public void onBetQueryListResult(List<BetQueryBean> betQueryBeans, ReturnBean result, String flag) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics agent records the time this screen is
        // in front.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
