/*
 * Shows the signed-in user's betting records in swipeable tabs: own buys, winning, waiting and,
 * outside gold mode, joint buys. It adds lottery and time filters, pull-to-refresh paging, and a
 * long-press edit mode for deleting orders. Service callbacks do not touch the lists directly;
 * they post Handler messages tagged by type and by the tab index that was sent with the request.
 * The shared fields currentTab, pageIndex, totalPages, statusFilter, lotNos and dateRange together
 * form the query that requestCurrentPage sends. Records are only queried once a login exists;
 * otherwise the login screen opens with request code 1001, and the screen closes if login is not
 * completed.
 */
package com.briderel.activity.usercenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.lottery.join.JoinDetailActivity;
import com.briderel.adapter.BetListAdapter;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.ScrollTextViewLayout;
import com.briderel.component.SlidingView;
import com.briderel.component.LotteryWindow;
import com.briderel.component.ItemPickerView;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.GoldLotteryManager;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.MoneyTradeService;
import com.briderel.application.QmcActivityManager;
import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BaseBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.MarketBean;
import com.briderel.model.MoneyDetailLotteryBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import samebuy.CurrentBuy;
import app.dialogs.ToastUtils;
import prefs.ShellRW;
import callbacks.AnalysisCallback2;
import callbacks.MarketingCallback;
import callbacks.MoneyTradeCallback;
import presenter.ErrorCallback;
import presenter.ResponseHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import roboguice.inject.InjectView;

public class MoneyDetailActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, MarketingCallback, MoneyTradeCallback, AnalysisCallback2 {
    /**
     * Each array of four is indexed by tab position: 0 own buys, 1 winning, 2 waiting, 3 joint
     * buys. initListView fills slot i from the page inflated for tab i.
     */
    RelativeLayout[] noDataLayouts = new RelativeLayout[4]; //暂无订单列表
    TextView[] noDataTexts = new TextView[4]; //提示界面提示信息
    @Inject
    CommonPopWindow commonPopWindow;
    List<String> lotteryNames;
    List<String> lotteryNos; //彩种代码
    Context context = this;
    /**
     * Index 0 is the chosen row in the own-buy lottery list and index 1 the row in the joint-buy
     * list; index 2 is the time row and starts at 2. buildLotteryOptions moves index 0 to the
     * preset lottery's row, or to -1 when the user has no record for it.
     */
    int[] selectedPositions = new int[]{0, 0, 2}; //选中位置(0：彩种 1：合买彩种 2：时间)
    //Handler消息类型
    private static final int MSG_REQUEST_SUCCESS = 0;
    private static final int MSG_REQUEST_ERROR = 1;
    private static final int MSG_DELETE_RESULT = 2;
    private static final int MSG_DELETE_ERROR = 3;
    private static final int MSG_LOTTERY_LIST = 4;
    private static final int MSG_LOTTERY_LIST_ERROR = 5;
    protected boolean isGoldLottery = false; //是否为金币彩种
    private boolean isGoldSsq = false; //是否为金币双色球
    private String userNo;
    private SlidingView slidingView = new SlidingView(this); //滚动视图
    ProgressDialog progressDialog = null;//进度条
    BetListAdapter[] listAdapters = new BetListAdapter[4]; //详情列表Adapter
    int currentTab = 0; //保存记录滑动页面Index
    PullRefreshLoadListView[] listViews = new PullRefreshLoadListView[4]; //滚动View
    /**
     * loadNextPage sends a request, and shows the last-page toast, only while this flag is true.
     * It clears the flag only in the branch that sends the request.
     */
    boolean refreshPending = false;
    /**
     * The page number is 1-based and is sent as a string. applyTabFilter resets it to 1, and
     * showResults treats page 1 without loadingMore as a fresh load that clears the list.
     */
    int pageIndex = 1; //刷新/加载更多--当前加载页面
    private int pageSize = 10; //每页缺省显示10条数据
    /**
     * Overwritten from the total page count of every bet or joint query response. loadNextPage
     * requests more only while pageIndex is below it, so 0 stops all paging.
     */
    int totalPages = 0; //后台返回总页数
    /**
     * When true, loadNextPage advances pageIndex by exactly one before requesting, then clears the
     * flag. This stops a repeated call from skipping pages.
     */
    boolean pageAdvancePending = false; //加载更多时是否翻页
    /**
     * lotNos[0] filters own-buy queries; it starts from the "lotNo" intent extra and is empty for
     * all lotteries. lotNos[1] filters joint-buy queries and stays null until something assigns
     * it.
     */
    String[] lotNos = new String[2]; //彩种编号： 0：自购 1：合买
    /**
     * applyTabFilter sets this to empty for tabs 0 and 3, "4" for tab 1 and "0" for tab 2.
     * Joint-buy queries do not send it.
     */
    private String statusFilter = ""; //方案状态（未开奖、已开奖。。。)
    String dateRange = "1"; //时间选择
    String[] statusCodes = new String[] {"5", "4", "1", "3"}; //状态码
    /**
     * Set by loadNextPage and read by showResults so that an appended page keeps the existing
     * rows. It is reset after each result is shown.
     */
    boolean loadingMore = false;
    /**
     * titles[0] is shown over own-buy tabs and titles[1] over the joint-buy tab. selectTab picks
     * one by the current adapter's join flag.
     */
    String[] titles = new String[] {"全部彩种", "全部彩种"}; //标题
    boolean[] tabEnabled = new boolean[] {true, true, true, true}; //各Tab是否可用
    @Inject
    LotteryRegistry lotteryManager;
    @Inject
    private GoldLotteryManager goldLotteryManager; // 金币彩种管理类
    @Inject
    private CurrentBuy currentSameBuy;
    @Inject
    private ItemPickerView lotteryTimeSelectorWindow; //时间选择弹窗
    @Inject
    private LotteryWindow lotteryWindow; //彩种选择弹窗
    @Inject
    private MarketingService marketingService; //营销短信服务
    @Inject
    private MoneyTradeService moneyTradeService; //交易记录服务
    @Inject
    PublicMethod publicMethod;
    @InjectView(R.id.topImageViewUp)
    ImageView topImageViewUp; //彩种选择向上箭头
    @InjectView(R.id.topTitleText)
    TextView topTitleText; //标题
    @InjectView(R.id.topSelectBtn)
    TextView topSelectBtn; //头部过滤选择时间(近一天，本月。。。)
    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn; //返回键
    @InjectView(R.id.container_topbar)
    private RelativeLayout containerTopbar; //Tab头部背景
    @InjectView(R.id.container_main)
    private LinearLayout containerMain; //Tab主Layout
    @InjectView(R.id.container_all_kind)
    private RelativeLayout containerAllKinds; //选择彩种弹窗根布局(包含向上箭头)
    @InjectView(R.id.bottomTiShiLayout)
    private RelativeLayout bottomTiShiLayout; //主界面提示layout(营销短信)
    @InjectView(R.id.marketMessageText)
    private ScrollTextViewLayout marketMessageText; //营销短信显示布局
    @InjectView(R.id.container)
    private RelativeLayout container;
    @InjectView(R.id.header_tip)
    FrameLayout headerTip; //编辑模式头部(显示已选（）项)
    @InjectView(R.id.del_count)
    TextView delCount;
    @InjectView(R.id.delete_order)
    FrameLayout deleteOrder; //长按交易记录列表项时显示的删除订单布局
    @InjectView(R.id.delete_order_txt)
    private TextView deleteOrderText;
    @InjectView(R.id.edit_finish)
    private TextView editFinishText;

    /**
     * Sent as the tag of the marketing query. onReturnResult ignores any return whose tag differs.
     */
    private String pageTag = "MoneyDetailActivity"; //营销短信标识
    /**
     * Sent as the request tag of the lottery list query. errorCallBack matches it to route that
     * failure to MSG_LOTTERY_LIST_ERROR instead of treating the tag as a tab index.
     */
    private String allLotteryRequestCode = "AllLotteryRequestCode"; // 所有彩种标识
    private List<String> pendingLotteryList = new ArrayList<>();
    private HashMap<String, String> lotteryNameMap = null;
    private int[] tabTextColors = new int[2]; //文字NormalColor & SelectColor
    private boolean editMode = false; //是否进入编辑模式(默认：非编辑模式)
    boolean autoRefresh = true;
    /**
     * Tag of the delete request. errorCallBack routes failures carrying it to MSG_DELETE_ERROR.
     */
    private String deleteOrderTag = "delete_order"; //删除通知标识
    private Animation showAnimation, hideAnimation; //进入/退出编辑模式动画
    /**
     * Created by the first selection in edit mode. It holds the beans whose isSelect is 1.
     * exitEditMode empties it, and so does a fresh first-page load.
     */
    List<BetQueryBean> selectedBets;
    /**
     * Only tabs 0 to 2 outside gold mode get a listener. Slots for the joint tab, and every slot
     * in gold mode, stay null, so exitEditMode restores null there.
     */
    private ItemLongClickListener[] longClickListeners = new ItemLongClickListener[4]; //长按Listener(共四个)
    private Handler handler = new MsgHandler(this);
    @Inject
    ShellRW shellRW;
    @Inject
    private UserUtils userUtils;
    @Inject
    private QmcActivityManager qmcActivityManager;
    /**
     * Handles marketing returns tagged with pageTag, always in "single" mode.
     */
    private ResponseHandler resultHandler = new ResponseHandler(this);
    boolean resultPending = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTabs must run first because every later request indexes listAdapters. The first
        // record query is sent by checkLoginAndLoad before initTitle converts lotNos[0] through
        // PublicMethod.getLotteryCode. When no login exists, userNo is still null at
        // requestLotteryList; onActivityResult repeats that request after login.
        try {
            setContentView(R.layout.personal_cash);
            isGoldLottery = getIntent().getBooleanExtra("goldLottery", false);
            isGoldSsq = getIntent().getBooleanExtra("isGoldSsq", false); //金币双色球
            lotNos[0] = getIntent().getStringExtra("lotNo"); //彩种代码
            qmcActivityManager.addActivity(this);
            initTabs();
            bindClickListeners();
            checkLoginAndLoad();
            initTitle();
            requestLotteryList();
            loadMarketingMessage(); //加载营销短信
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitle() {
        try {
            // A null or empty extra shows the all-lotteries title. Otherwise the code is
            // normalized, then looked up in the gold or the normal registry, and the gold
            // overrides are applied.
            if(TextUtils.isEmpty(lotNos[0])) {
                topTitleText.setText("全部彩种");
            } else {
                lotNos[0] = PublicMethod.getLotteryCode(lotNos[0]);
                String displayName = isGoldLottery ? goldLotteryManager.lotteryNames.get(lotNos[0]) : lotteryManager.lotteryNames.get(lotNos[0]);
                displayName = getLotteryDisplayName(displayName, lotNos[0]);
                titles[0] = displayName;
                topTitleText.setText(displayName);
            }
            // These defaults come from the registries and resources. buildLotteryOptions replaces
            // both lists with the user's own lotteries when the server list arrives.
            lotteryNos = Arrays.asList(isGoldLottery ? goldLotteryManager.allLotNos : lotteryManager.iconLotnos);
            lotteryNames = Arrays.asList(getResources().getStringArray(isGoldLottery ? R.array.person_center_gold_lottery_selector : R.array.person_center_lottery_selector));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshSameBuyState() {
        // Set true on every resume; onDestroy sets it false.
        currentSameBuy.setContinueBuy(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSameBuyState();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // An open confirmation popup is closed first, then edit mode is left. Each case returns
        // before super.onKeyDown, so that press does not close the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK) { //返回键监听
            if(commonPopWindow != null && commonPopWindow.isShowing()) { //删除确认窗口正在显示时
                commonPopWindow.dismiss();
                return false;
            }
            if(editMode) {
                exitEditMode();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkLoginAndLoad() {
        // The login result comes back through onActivityResult with request code 1001.
        if(!userUtils.isLogin()) {
            startActivityForResult(new Intent(this, UserLoginActivity.class), 1001);
        } else {
            loadMoneyDetail();
        }
    }

    private void loadMoneyDetail() { //加载交易记录
        // Reads the stored user number from the "addInfo" store, with "" as the default.
        userNo = shellRW.getValue("addInfo", "userno", "");
        progressDialog = publicMethod.showLoadingDialog(context);
        moneyTradeService.setTradeCallback((MoneyTradeCallback)this);
        // Gold double-color mode overrides any intent lottery with code "1001" and its title.
        if(isGoldLottery && isGoldSsq) { //默认显示 金币双色球交易记录
            lotNos[0] = "1001";
            titles[0] = "金币双色球";
            topTitleText.setText("金币双色球");
        }
        // The tab index is sent as actionKind. The success callback parses it back into arg1, so
        // the response fills the tab it was requested for.
        moneyTradeService.queryBetRecords(userNo, "" + pageIndex, "" + pageSize, lotNos[0], statusFilter, dateRange, "" + currentTab, isGoldLottery);
        moneyTradeService.addCallback(this);
    }

    private void loadMarketingMessage() {
        marketingService.setMarketingCallback((MarketingCallback)this);
        // Asks for marketing text of type "2" in gold mode and "3" otherwise, tagged with pageTag.
        marketingService.queryMarketMessage(pageTag, isGoldLottery ? "2" : "3");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK finishes the screen, so leaving the login screen without
        // logging in also closes this one. Only request code 1001 triggers a reload.
        if(resultCode == RESULT_OK) {
            if(requestCode == 1001) {
                loadMoneyDetail();
                requestLotteryList();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the continue-buy flag set in onResume, removes the listener added in
        // loadMoneyDetail, and cancels pending service requests.
        currentSameBuy.setContinueBuy(false);
        moneyTradeService.removeCallback(this);
        moneyTradeService.cancelAll();
        qmcActivityManager.removeActivity(this);
    }

    private void bindClickListeners() {
        backFinishBtn.setOnClickListener(this);
        containerAllKinds.setOnClickListener(this);
        topSelectBtn.setOnClickListener(this);
        editFinishText.setOnClickListener(this);
        deleteOrder.setOnClickListener(this);
        //默认不可点击
        deleteOrder.setEnabled(false);
        deleteOrderText.setEnabled(false);
    }

    @SuppressWarnings("deprecation")
    private void initTabs() {
        // Slot 0 is the normal title color, which exitEditMode also restores. Slot 1 is the
        // selected color.
        tabTextColors[0] = context.getResources().getColor(R.color.text_gray);
        tabTextColors[1] = context.getResources().getColor(R.color.slidingView_title_color);
        List<View> views = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(context);
        // All four pages come from the same layout. initListView binds each one to its tab index
        // by position.
        View allActionView = inflater.inflate(R.layout.person_cash_query, null);
        View winActionView = inflater.inflate(R.layout.person_cash_query, null);
        View waitingActionView = inflater.inflate(R.layout.person_cash_query, null);
        View cooperationActionView = inflater.inflate(R.layout.person_cash_query, null);
        initListView(allActionView, 0);
        initListView(winActionView, 1);
        initListView(waitingActionView, 2);
        initListView(cooperationActionView, 3);
        views.add(allActionView);
        views.add(winActionView);
        views.add(waitingActionView);
        // Gold mode shows only three tabs. The fourth page is still bound, but it is never added.
        // The cursor width is the screen width divided by the tab count, for example 1080 / 3 =
        // 360 or 1080 / 4 = 270.
        if(isGoldLottery) { //金币彩种
            String[] tabs = {"自购", "中奖", "待开"};
            slidingView.setup(tabs, views, containerMain, 15, tabTextColors);
            slidingView.setCursor(publicMethod.getScreenWidth() / tabs.length, 0, R.drawable.comm_corsor);
        } else {
            views.add(cooperationActionView);
            String[] tabs = {"自购", "中奖", "待开", "合买"};
            slidingView.setup(tabs, views, containerMain, 15, tabTextColors);
            slidingView.setCursor(publicMethod.getScreenWidth() / tabs.length, 0, R.drawable.comm_corsor);
        }
        slidingView.setCurrentTab(0);
        slidingView.setTitleHeight(40.0F);
        slidingView.setTitleBackgroundColor(R.color.gray);
        slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
        bindTabListeners();
    }

    private void bindTabListeners() {
        slidingView.setOnPageChangeListener(new TabPageChangeListener(this));
        slidingView.setOnTitleChangeListener(new TabTitleChangeListener(this));
    }

    /**
     * Empties only the current tab's rows; failures are printed.
     */
    final void clearCurrentList() {
        try {
            if(listAdapters[currentTab] != null) {
                listAdapters[currentTab].getList().clear();
                listAdapters[currentTab].notifyDataSetChanged();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title is chosen from listAdapters[currentTab], not from position, so currentTab should
     * already point at the new tab.
     */
    private void selectTab(int position) {
        applyTabFilter(position);
        topTitleText.setText(listAdapters[currentTab].isJoinBuy() ? titles[1] : titles[0]);
    }

    void applyTabFilter(int tabIndex) {
        // Example: tab 1 logs "record_win", sets statusFilter to "4", restarts at page 1 and
        // requests. An unknown index keeps the previous filter but still reloads.
        pageIndex = 1; //重新加载数据，页码应从1开始
        switch(tabIndex) {
            case 0:
                StatisticsUtil.onEvent(context, "record_all");
                statusFilter = "";
                break;
            case 1:
                StatisticsUtil.onEvent(context, "record_win");
                statusFilter = "4";
                break;
            case 2:
                StatisticsUtil.onEvent(context, "record_waiting");
                statusFilter = "0";
                break;
            case 3:
                StatisticsUtil.onEvent(context, "record_cooperation");
                statusFilter = "";
                break;
            default:
                break;
        }
        progressDialog = publicMethod.showLoadingDialog(context);
        requestCurrentPage();
    }

    private void initListView(View view, final int position) {
        listViews[position] = (PullRefreshLoadListView)view.findViewById(R.id.cashQueryListView);
        noDataLayouts[position] = (RelativeLayout)view.findViewById(R.id.noListDataLayout);
        noDataTexts[position] = (TextView)view.findViewById(R.id.noListDataText);
        listAdapters[position] = new BetListAdapter(context, lotteryManager, isGoldLottery);
        // Only slot 3 outside gold mode becomes a joint-buy list. In gold mode slot 3 stays a
        // plain list and is not shown.
        if(position == 3 && !isGoldLottery) { //合买
            listAdapters[position].setJoinBuy(true);
        }
        listViews[position].setAdapter(listAdapters[position]);
        listViews[position].setPullLoadEnable(true);
        listViews[position].setXListViewListener(new ListRefreshListener(this));
        listViews[position].setOnItemClickListener(new ItemClickListener(position));
        // Long press into edit mode exists only on own-buy lists in non-gold mode.
        if(!isGoldLottery && !listAdapters[position].isJoinBuy()) { // 非合买和金币彩种拥有长按功能
            longClickListeners[position] = new ItemLongClickListener();
            listViews[position].setOnItemLongClickListener(longClickListeners[position]);
        }
    }

    private class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Detaching the listener stops further long presses from re-entering edit mode.
            // exitEditMode puts it back. Returning false leaves the event unconsumed.
            listViews[currentTab].setOnItemLongClickListener(null);
            enterEditMode();
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    private void enterEditMode() {
        // Only the current tab's adapter is switched into edit mode. Swiping is disabled here, so
        // the tab cannot change until exitEditMode.
        editMode = true;
        slidingView.setScrollable(false); //禁用滑动
        // Both animations are loaded once and reused on later entries and exits.
        if(showAnimation == null) {
            showAnimation = AnimationUtils.loadAnimation(this, R.anim.silde_in_bottom);
            showAnimation.setAnimationListener(new ShowAnimationListener(this));
        }
        // 直接显示删除布局
        deleteOrder.setVisibility(View.VISIBLE);
        // 布局显示动画
        deleteOrder.startAnimation(showAnimation);
        headerTip.setAlpha(0f);
        headerTip.setVisibility(View.VISIBLE);
        // The header fades in over 200 ms while the delete bar slides in from the bottom.
        headerTip.animate().alpha(1f).setDuration(200).setListener(new HeaderTipShowListener(this));
        // Greying the tab titles marks that tabs cannot be switched during editing.
        slidingView.setTitleTextColor(getResources().getColor(R.color.money_detail_tab_disable));
        delCount.setText("已选择0项");
        setDeleteEnabled(false);
        listAdapters[currentTab].setEditMode(editMode);
        listAdapters[currentTab].notifyDataSetChanged();
    }

    private void exitEditMode() {
        // Reverses enterEditMode on the same tab: slide-out, 150 ms fade, restored title color,
        // swiping and long press. It also resets every selected bean to 0 and empties the
        // selection.
        editMode = false;
        // 退出编辑模式
        if(hideAnimation == null) {
            hideAnimation = AnimationUtils.loadAnimation(this, R.anim.silde_out_bottom);
            hideAnimation.setAnimationListener(new HideAnimationListener(this));
        }
        deleteOrder.startAnimation(hideAnimation);
        headerTip.animate().alpha(0f).setDuration(150).setListener(new HeaderTipHideListener(this));
        // 恢复成原来的
        slidingView.setTitleTextColor(tabTextColors[0]);
        slidingView.setScrollable(true);
        listAdapters[currentTab].setEditMode(editMode);
        listAdapters[currentTab].notifyDataSetChanged();
        //恢复长按事件
        listViews[currentTab].setOnItemLongClickListener(longClickListeners[currentTab]);
        if(selectedBets != null) {
            for(BetQueryBean bean : selectedBets) {
                // 取消删除设置为正常状态
                bean.setIsSelect(0);
            }
            listAdapters[currentTab].notifyDataSetChanged();
            selectedBets.clear();
        }
    }

    @SuppressWarnings("deprecation")
    void setDeleteEnabled(boolean enabled) {
        deleteOrder.setEnabled(enabled);
        deleteOrderText.setEnabled(enabled);
        // 设置按钮背景和字体颜色
        if(enabled) {
            deleteOrder.setBackgroundColor(getResources().getColor(R.color.sliding_title_color));
            deleteOrderText.setTextColor(getResources().getColor(R.color.white));
        } else {
            deleteOrder.setBackgroundColor(getResources().getColor(R.color.new_qiu_gray));
            deleteOrderText.setTextColor(getResources().getColor(R.color.common_edit_text_gray_color));
        }
    }

    /**
     * Builds a comma list of ids; for example 12 and 15 become "12,15" once the trailing comma is
     * removed. The size check ensures deleteCharAt never runs on an empty builder. The request
     * carries deleteOrderTag so its failure is routed separately. A DeleteInProgressHint is posted
     * 1000 ms later.
     */
    final void deleteSelectedOrders() {
        if(selectedBets != null && selectedBets.size() > 0) {
            StringBuilder ids = new StringBuilder();
            for(BetQueryBean bean : selectedBets) {
                ids.append(bean.getId()).append(",");
            }
            ids.deleteCharAt(ids.length() - 1);
            progressDialog = publicMethod.showLoadingDialog(this);
            moneyTradeService.deleteOrders(userNo, ids.toString(), deleteOrderTag);
            new Handler().postDelayed(new DeleteInProgressHint(this), 1000);
        }
    }

    /**
     * Example: pageIndex 2, totalPages 5 and pageAdvancePending true give page 3, which is
     * requested only if refreshPending is set. When pageIndex reaches totalPages, or totalPages is
     * 0, only the indicators stop.
     */
    final void loadNextPage() {
        if(pageIndex < totalPages) {
            loadingMore = true;
            if(pageAdvancePending) {
                pageAdvancePending = false;
                pageIndex++;
            }
            if(refreshPending) {
                refreshPending = false;
                progressDialog = publicMethod.showLoadingDialog(context);
                requestCurrentPage();
            }
        } else { //已是最后一页
            stopRefreshing();
            if(refreshPending) {
                ToastUtils.show(context, "已至尾页");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn: //返回
                back();
                break;
            case R.id.container_all_kind: //选择彩种
                topImageViewUp.setBackgroundResource(R.drawable.comm_arrow_up);
                showLotteryWindow();
                break;
            case R.id.topSelectBtn: //时间选择
                showTimeSelector();
                break;
            case R.id.edit_finish:
                exitEditMode();
                break;
            case R.id.delete_order:
                showConfirmDialog("温馨提示", "确定将已选的" + (selectedBets.size()) + "条订单删除吗？", true, "删除", "取消");
                break;
            default:
                break;
        }
    }

    private void back() {
        finish();
    }

    /**
     * The joint tab uses the fixed joint-buy resource list and selectedPositions[1]. The other
     * tabs use lotteryNames and selectedPositions[0]. The select listener is attached after show.
     */
    private void showLotteryWindow() { //选择彩种
        List<String> partitions = null;
        if(listAdapters[currentTab].isJoinBuy()) { //当前显示的是合买列表
            partitions = Arrays.asList(getResources().getStringArray(R.array.hemai_lottery_selector));
            lotteryWindow.setSelectedIndex(selectedPositions[1]);
        } else {
            lotteryWindow.setSelectedIndex(selectedPositions[0]);
        }
        lotteryWindow.setType(0);
        lotteryWindow.show(context, containerTopbar, listAdapters[currentTab].isJoinBuy() ? partitions : lotteryNames, container);
        lotteryWindow.setOnSelectListener(new LotterySelectListener(this));
    }

    /**
     * An open popup is dismissed first, so a reopen replaces its content. The confirm listener is
     * attached after show.
     */
    private void showConfirmDialog(String title, String content, boolean showCancel, String confirmText, String cancelText) {
        if(commonPopWindow.isShowing()) {
            commonPopWindow.dismiss();
        }
        commonPopWindow.setShowCancel(showCancel);
        commonPopWindow.setContent(title, content);
        commonPopWindow.setParentView(container);
        commonPopWindow.setConfirmText(confirmText);
        commonPopWindow.setCancelText(cancelText);
        commonPopWindow.show();
        commonPopWindow.setOnConfirmListener(new ConfirmDialogListener(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBetQuerySuccess(List<BetQueryBean> recordList, ReturnBean returnBean, String actionKind) {
        try {
            totalPages = Integer.valueOf(returnBean.getTotalPage());
            Message msg = handler.obtainMessage();
            msg.obj = recordList;
            msg.arg1 = Integer.valueOf(actionKind); //Tab索引
            msg.what = MSG_REQUEST_SUCCESS;
            msg.sendToTarget();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrackQuerySuccess(List<TrackQueryBean> cashQueryList, ReturnBean returnBean, String actionKind) {}
    @Override
    public void onAccountDetailSuccess(List<AccountDetailQureyBean> recordList, ReturnBean returnBean, String actionKind) {}
    @Override
    public void onQueryResult(ReturnBean returnBean, String kind) {}
    @Override
    public void onDeleteResult(ReturnBean returnBean, String colorName) {
        try {
            Message msg = handler.obtainMessage();
            msg.obj = returnBean;
            msg.what = MSG_DELETE_RESULT;
            msg.sendToTarget();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrackDetailSuccess(List<TrackListDetailBean> cashQueryList, ReturnBean returnBean, String actionKind) {}
    @SuppressWarnings("unchecked")
    @Override
    public void onLotteryListResult(ReturnBean returnBean, String kind) {
        try {
            // The server result is parsed as a JSON list of lottery beans. A parse failure is
            // printed and posts nothing.
            List<MoneyDetailLotteryBean> lotteryList = JsonUtils.parseList(returnBean.getResult(), MoneyDetailLotteryBean.class);
            Message msg = handler.obtainMessage();
            msg.obj = lotteryList;
            msg.what = MSG_LOTTERY_LIST;
            msg.sendToTarget();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onJoinQuerySuccess(List<BetQueryBean> recordList, ReturnBean returnBean, String actionKind) {
        try {
            totalPages = Integer.valueOf(returnBean.getTotalPage());
            Message msg = handler.obtainMessage();
            msg.obj = recordList;
            msg.arg1 = Integer.valueOf(actionKind); //Tab索引
            msg.what = MSG_REQUEST_SUCCESS;
            msg.sendToTarget();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String url) {
        try {
            publicMethod.showMarketMessage(baseBean, marketMessageText);
            bottomTiShiLayout.setVisibility(View.VISIBLE);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBeanList, String url) {}

    @Override
    public void errorCode_ERROR(String content, String code, String msg, String tabIndex) {}

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onMarketListSuccess(List<MarketBean> responseList, String kind) {}
    @Override
    public void onReturnResult(final ReturnBean arg0, String arg1) {
        // Only marketing returns carrying this screen's tag are handled.
        if(pageTag.equals(arg1)) {
            resultHandler.handle(arg0, arg1, "single");
        }
    }

    @Override
    public void errorCallBack(String content, final String code, final String msg, String tabIndex) {
        try {
            Message message = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("message", msg);
            bundle.putString("code", code);
            message.setData(bundle);
            if(tabIndex.equals(deleteOrderTag)) {
                message.what = MSG_DELETE_ERROR; //删除失败
            } else if(allLotteryRequestCode.equals(tabIndex)) {
                message.what = MSG_LOTTERY_LIST_ERROR;
                message.obj = code;
            } else {
                message.arg1 = Integer.valueOf(tabIndex);
                message.what = MSG_REQUEST_ERROR;
            }
            message.sendToTarget();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    final void requestCurrentPage() {
        // Joint queries send lotNos[1] and no status or gold flag. Own-buy queries send lotNos[0],
        // statusFilter and the gold flag. Both send currentTab as actionKind.
        if(listAdapters[currentTab].isJoinBuy()) { //合买请求
            moneyTradeService.queryJoinRecords(userNo, "" + pageIndex, "" + pageSize, lotNos[1], dateRange, "" + currentTab);
        } else {
            moneyTradeService.queryBetRecords(userNo, "" + pageIndex, "" + pageSize, lotNos[0], statusFilter, dateRange, "" + currentTab, isGoldLottery);
        }
    }

    private void requestLotteryList() {
        // Asks for the lotteries this user has records for, page "1", tagged so failures can be
        // told apart from record queries.
        String tag = isGoldLottery ? "gold" : "queryLot"; //彩种列表请求参数
        moneyTradeService.queryLotteryList(tag, userNo, "1", allLotteryRequestCode);
    }

    private void showTimeSelector() { //显示时间选择
        List<String> timeSelectorList = Arrays.asList(getResources().getStringArray(R.array.person_center_time_selector));
        // Opens with the last chosen time row highlighted.
        lotteryTimeSelectorWindow.setSelectedIndex(selectedPositions[2]);
        lotteryTimeSelectorWindow.show(context, topSelectBtn, timeSelectorList);
        lotteryTimeSelectorWindow.setOnSelectListener(new MoneySelectListener(this));
    }

    void showResults(List<BetQueryBean> recordList, int actionKind) { //显示记录
        // Rows are written to the tab named in the response, not to currentTab. Example: a
        // first-page reload clears the rows and any selection, while page 3 with loadingMore
        // appends up to 10 more.
        resultPending = false;
        //刷新第一页时清空原有数据
        if(!loadingMore && pageIndex == 1) {
            listAdapters[actionKind].getList().clear();
            if(selectedBets != null) {
                selectedBets.clear();
                setDeleteEnabled(false);
                delCount.setText("已选择0项");
            }
        }
        listAdapters[actionKind].addList(recordList);
        listAdapters[actionKind].notifyDataSetChanged();
        loadingMore = false;
    }

    /**
     * 订单列表点击：编辑模式下选择待删除订单，否则进入订单详情
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        private int position;
        ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // List positions run one ahead of the data, so position 1 maps to index 0. Position 0
            // gives -1 and is ignored.
            final int _index = arg2 - 1;
            if(_index != -1) {
                try {
                    BetQueryBean betQueryBean = listAdapters[currentTab].getList().get(_index);
                    if(editMode) {
                        // Only orders whose state matches one of these six AppConstants codes can
                        // be selected. Any other state shows a toast.
                        if(AppConstants.codeType1Alt.equals(betQueryBean.getState()) || AppConstants.codeType4Alt.equals(betQueryBean.getState()) || AppConstants.codeType5Alt.equals(betQueryBean.getState())
                                || AppConstants.codeType10Alt.equals(betQueryBean.getState()) || AppConstants.codeType12.equals(betQueryBean.getState())
                                || AppConstants.codeType8Alt.equals(betQueryBean.getState())) {

                            if(selectedBets == null)
                                selectedBets = new ArrayList<BetQueryBean>();

                            // Each tap toggles the bean's isSelect between 0 and 1 and keeps
                            // selectedBets, the delete button and the count in step.
                            if(betQueryBean.getIsSelect() == 0) {
                                betQueryBean.setIsSelect(1);
                                selectedBets.add(betQueryBean);
                            } else {
                                betQueryBean.setIsSelect(0);
                                selectedBets.remove(betQueryBean);
                            }
                            if(selectedBets.size() > 0) {
                                setDeleteEnabled(true);
                            } else {
                                setDeleteEnabled(false);
                            }
                            delCount.setText("已选择" + selectedBets.size() + "项");
                            listAdapters[currentTab].notifyDataSetChanged();
                        } else {
                            ToastUtils.show(MoneyDetailActivity.this, "订单尚未完成，暂无法删除");
                        }
                        // Returning here means a tap in edit mode never opens a detail screen.
                        return;
                    }
                    // 方案列表点进去
                    String lotteryName = lotteryManager.getLotteryName(listAdapters[currentTab].getList().get(_index).getLotNo(), isGoldLottery);
                    if(!TextUtils.isEmpty(lotteryName) && lotteryName.equals("所有彩种")) {
                        ToastUtils.show(context, "暂不支持查看此彩种订单详情。");
                    } else {
                        // Joint orders open the joint detail with lot, state memo and id. Other
                        // orders open the common detail with id, the bean itself and the gold
                        // flag.
                        if(listAdapters[currentTab].isJoinBuy()) {
                            Intent intent = new Intent(context, JoinDetailActivity.class);
                            intent.putExtra("turnDirection", "MoneyDetailActivity");
                            intent.putExtra("lotno", listAdapters[currentTab].getList().get(_index).getLotNo());
                            intent.putExtra("stateMemo", listAdapters[currentTab].getList().get(_index).getStateMemo());
                            intent.putExtra("hemaiid", listAdapters[currentTab].getList().get(_index).getId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, MoneyDetailCommonActivity.class);
                            intent.putExtra("id", listAdapters[currentTab].getList().get(_index).getId());
                            intent.putExtra("betQueryBean", (Parcelable) listAdapters[currentTab].getList().get(_index));
                            intent.putExtra("turnDirection", "puTongBet");
                            intent.putExtra("goldLottery", isGoldLottery);
                            startActivity(intent);
                        }
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    final void stopRefreshing() { //停止刷新
        // Stops both the pull and the load-more indicators on the current list, and stamps the
        // formatted current time as its refresh time.
        listViews[currentTab].stopRefresh();
        listViews[currentTab].stopLoadMore();
        listViews[currentTab].setRefreshTime(publicMethod.formatDate(new Date(System.currentTimeMillis())));
    }

    //默认选择彩种不支持或无投注记录时加入提示
    void buildLotteryOptions(List<MoneyDetailLotteryBean> moneyDetailLotteryBeanList) {
        // Rebuilds parallel code and name lists with "" and the all-lotteries label at index 0, so
        // bean i sits at row i+1. Example: with beans A and B and preset lottery B,
        // selectedPositions[0] becomes 2. A preset lottery not in the list sets -1 and shows a
        // toast. A registry miss falls back to the server's lottery name.
        try {
            HashMap<String, String> lotteryNameList = null;
            if(isGoldLottery) {
                lotteryNameList = goldLotteryManager.lotteryNames;
            } else {
                lotteryNameList = lotteryManager.lotteryNames;
            }

            lotteryNames = new ArrayList<String>();
            lotteryNos = new ArrayList<String>();
            lotteryNos.add(""); //全部彩种(彩种代码)
            lotteryNames.add("全部彩种");
            for(int i = 0; i < moneyDetailLotteryBeanList.size(); i++) {
                String lotNo = moneyDetailLotteryBeanList.get(i).getLotNo();
                lotteryNos.add(lotNo);
                String displayName = lotteryNameList.get(lotNo);
                displayName = getLotteryDisplayName(displayName, lotNo);
                lotteryNames.add(TextUtils.isEmpty(displayName) ? moneyDetailLotteryBeanList.get(i).getLotName() : displayName);
                if(!TextUtils.isEmpty(lotNos[0]) && lotNo.equals(lotNos[0])) {
                    selectedPositions[0] = (i + 1);
                    topTitleText.setText(displayName);
                }
            }
            if(!TextUtils.isEmpty(lotNos[0]) && !lotteryNos.contains(lotNos[0])) {
                selectedPositions[0] = -1;
                String displayName = lotteryNameList.get(lotNos[0]);
                displayName = getLotteryDisplayName(displayName, lotNos[0]);
                ToastUtils.showWithDuration(context, "您暂未购买" + displayName, Toast.LENGTH_SHORT);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 金币彩种中部分彩种使用专属显示名称
     */
    private String getLotteryDisplayName(String lotteryName, String lotNo) {
        // Overrides apply only in gold mode and only for codes "1001", "2801" and "1007". Any
        // other input, including null, is returned unchanged.
        String displayName = lotteryName;
        if(isGoldLottery && "1001".equals(lotNo)) {
            displayName = "金币双色球";
        } else if(isGoldLottery && "2801".equals(lotNo)) {
            displayName = "夜场11选5";
        } else if(isGoldLottery && "1007".equals(lotNo)) {
            displayName = "夜场时时彩";
        }
        return displayName;
    }
}
