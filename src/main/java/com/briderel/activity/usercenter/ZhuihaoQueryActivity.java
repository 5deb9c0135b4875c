/*
 * Lists the user's chase (track) records in two swipeable tabs, filtered by lottery and loaded
 * page by page. onCreate reads the intent, builds the tabs, sets the title, ensures a login and
 * requests the user's lottery list. onResume requests the records for the current tab, filter and
 * page. Service callbacks turn results and errors into messages for messageHandler. The helper
 * listeners and the handler constructed with this share the package-visible paging fields and
 * methods.
 */
package com.briderel.activity.usercenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.adapter.TrackRecordAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.LotteryWindow;
import com.briderel.component.SlidingView;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.contansts.GoldLotteryManager;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.MoneyTradeService;
import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.MoneyDetailLotteryBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import lottery.bet.select.BetSubmitter;
import callbacks.AnalysisCallback2;
import callbacks.MoneyTradeCallback;
import app.dialogs.ToastUtils;
import prefs.ShellRW;
import roboguice.inject.InjectView;

/**
 * 追号记录统计页面
 */
public class ZhuihaoQueryActivity extends QmcBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MoneyTradeCallback, AnalysisCallback2 {
    /**
     * Message codes posted to messageHandler: a records page, a track-record error, the lottery
     * list, and an error of the lottery-list request.
     */
    private static final int MSG_RECORDS = 0;
    private static final int MSG_ERROR = 1;
    private static final int MSG_LOTTERY_LIST = 5;
    private static final int MSG_ERROR_CODE = 6;

    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.topImageViewUp)
    ImageView topArrowImage;
    @InjectView(R.id.topTitleText)
    TextView topTitleText;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;
    @InjectView(R.id.container_topbar)
    private RelativeLayout topBarLayout;
    @InjectView(R.id.container)
    private RelativeLayout contentLayout;
    @InjectView(R.id.container_zhuihao_record_main)
    private LinearLayout recordContainer;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout allKindLayout;

    /**
     * Display names for the filter popup, kept in step with lotNos so one popup index names the
     * same lottery in both lists.
     */
    List<String> lotNames;
    private String[] lotteryTitles;
    private String userNo;
    Context context = this;

    @Inject
    ShellRW shellRW;
    @Inject
    private UserUtils userUtils;
    @Inject
    private MoneyTradeService moneyTradeService;
    @Inject
    PublicMethod publicMethod;
    @Inject
    private LotteryWindow lotteryWindow;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    private BetSubmitter currentSameBuy;
    @Inject
    private LotteryRegistry lotteryManager;
    @Inject
    private GoldLotteryManager goldLotteryManager;

    /**
     * Popup entry to highlight. It is 1 plus the server list index, because position 0 is "all
     * lotteries", or -1 when lotNo is absent from the list.
     */
    int selectedLotteryIndex = 0;
    private SlidingView slidingView = new SlidingView(this);
    public ProgressDialog progressDialog = null;

    /**
     * 追号记录统计列表适配器
     */
    TrackRecordAdapter[] recordAdapters = new TrackRecordAdapter[2];
    /**
     * 查询追号记录状态
     */
    int tabIndex = 0;

    private boolean[] hasMorePages = {true, true};

    /**
     * Per-tab slots: 0 is the first tab and 1 the second. Most methods address the slot at
     * tabIndex.
     */
    PullRefreshLoadListView[] listViews = new PullRefreshLoadListView[2];
    RelativeLayout[] emptyLayouts = new RelativeLayout[2];

    /**
     * 默认查询彩种
     */
    String lotNo = "";
    /**
     * 默认查询追号状态
     */
    private String chaseType = "1";
    /**
     * 默认查询页码
     */
    int pageNumber = 1;
    private int pageSize = 10;
    /**
     * 查询返回页码总数
     */
    int totalPages = 0;
    /**
     * 上拉加载状态
     */
    boolean loadingMore = false;
    /**
     * 是否是金币彩种
     */
    protected boolean goldLottery = false;

    /**
     * showRecords clears recordsPending. pageIncrementPending lets loadNextPage advance pageNumber
     * once per setting. canRequestNext allows one request and then stays false until it is set
     * true again.
     */
    boolean recordsPending = false;
    boolean pageIncrementPending = false;
    boolean canRequestNext = true;

    private String tag = "ZhuihaoQueryActivity";
    /**
     * Tag of the lottery-list request. errorCallBack compares sequenceId with it to tell its
     * errors from track-record errors, whose tags are numeric.
     */
    private String lotteryRequestCode = "AllLotteryRequestCode";

    List<String> lotNos = null;

    /**
     * The handler is created while the activity is constructed on the main thread, so callback
     * results are handled on that thread.
     */
    private Handler messageHandler = new ZhuihaoQueryHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_zhuihao_record_mian);

        // goldLottery selects the gold registry for codes and names. A null or empty lotNo means
        // all lotteries.
        goldLottery = getIntent().getBooleanExtra("goldLottery", false);
        lotNo = getIntent().getStringExtra("lotNo");

        initViews();
        loadLotteryTitle();

        // Without a login, the login screen opens with request 1001 and userNo stays unset, so
        // onResume sends no record query yet. queryRecords still runs in both branches.
        if (!userUtils.isLogin()) {
            Intent intent = new Intent(this, UserLoginActivity.class);
            startActivityForResult(intent, 1001);
        } else {
            userNo = shellRW.getString("addInfo", "userno", "");
        }
        queryRecords();
        qmcActivityManager.addActivity(this);
    }

    /**
     * lotNo is first rewritten through PublicMethod.getLotteryCode, so later requests send the
     * normalized code. An exception is printed and leaves the later fields unassigned.
     */
    private void loadLotteryTitle() {
        try {
            if (TextUtils.isEmpty(lotNo)) {
                topTitleText.setText("全部彩种");
            } else {
                lotNo = PublicMethod.getLotteryCode(lotNo);
                String lotteryName = goldLottery ? goldLotteryManager.lotteryNames.get(lotNo) : lotteryManager.lotteryNames.get(lotNo);

                lotteryName = resolveLotteryName(lotteryName, lotNo);
                topTitleText.setText(lotteryName);
            }
            // These defaults last until buildLotteryOptions replaces both lists with the server's
            // list.
            if (goldLottery) {
                lotNos = Arrays.asList(goldLotteryManager.hallLotNos);
            } else {
                lotNos = Arrays.asList(lotteryManager.quickLotnos);
            }
            if (goldLottery) {
                this.lotNames = Arrays.asList(getResources()
                        .getStringArray(R.array.person_center_goldlottery_zhuihao_selector));
            } else {
                this.lotNames = Arrays.asList(getResources()
                        .getStringArray(R.array.person_center_lottery_zhuihao_selector));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshSameBuyState() {
        currentSameBuy.setContinueBuy(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses lotNo and pageNumber as they currently stand, so returning to the screen reloads
        // the page that was last requested.
        if (!TextUtils.isEmpty(userNo)) {
            moneyTradeService.addCallback((MoneyTradeCallback) this);
            moneyTradeService.addCallback(this);
            progressDialog = publicMethod.showLoadingDialog(this);
            moneyTradeService.queryTrackRecords(userNo, lotNo, chaseType, pageNumber + "", pageSize + "", tabIndex + "", goldLottery);
        }
        refreshSameBuyState();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the login started in onCreate. Success stores userNo and requests the
        // lottery list; cancelling closes the screen.
        if (Activity.RESULT_OK == resultCode) {

            if (requestCode == 1001) {
                userNo = shellRW.getString("addInfo", "userno", "");
                queryRecords();
            }

        } else if (Activity.RESULT_CANCELED == resultCode) {
            if (requestCode == 1001) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Switches off the continue-buy flag that every onResume turns on.
        currentSameBuy.setContinueBuy(false);
        moneyTradeService.removeCallback(this);
        moneyTradeService.release();
        qmcActivityManager.removeActivity(this);
    }

    private void initViews() {
        topSelectButton.setVisibility(View.GONE);
        initTabs();
        bindClickListeners();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        allKindLayout.setOnClickListener(this);
    }

    /**
     * Both pages use the same layout. The cursor width is the screen width divided by the tab
     * count, for example 1080 / 2 = 540.
     */
    private void initTabs() {
        List<View> pagerViews = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(context);
        View trackingPage = inflater.inflate(R.layout.personal_zhuihao_record, null);
        View finishedPage = inflater.inflate(R.layout.personal_zhuihao_record, null);

        setupRecordPage(trackingPage, 0);
        setupRecordPage(finishedPage, 1);

        pagerViews.add(trackingPage);
        pagerViews.add(finishedPage);

        String[] tabTitles = {"正在追号", "追号结束"};
        slidingView.setup(tabTitles, pagerViews, recordContainer, 15, getResources().getColor(R.color.slidingView_title_color));
        slidingView.setCurrentTab(0);
        slidingView.setTabHeight(40.0F);
        slidingView.setCursor(publicMethod.getScreenWidth() / tabTitles.length, 0, R.drawable.comm_corsor);
        slidingView.setLineColor(R.color.gray);
        slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
        bindTabListeners();
    }

    private void bindTabListeners() {
        slidingView.setListener(new ZhuihaoSlidingListener(this));
        slidingView.setListener(new ZhuihaoPageChangeListener(this));
    }

    final void clearCurrentAdapter() {
        try {
            if (recordAdapters[tabIndex] != null) {
                recordAdapters[tabIndex].getList().clear();
                recordAdapters[tabIndex].notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab 0 filters with chaseType "1". Tab 1 uses "3" for gold lotteries and "2,3" otherwise. The
     * request sends the tabIndex field, not index, so tabIndex must already hold the new tab.
     */
    void switchTab(int index) {
        switch (index) {
            case 0:
                chaseType = "1";
                StatisticsUtil.onEvent(context, "chase_chasing");
                break;
            case 1:
                if (goldLottery) {
                    chaseType = "3";
                } else {
                    chaseType = "2,3";
                }
                StatisticsUtil.onEvent(context, "chase_chased");
                break;
        }
        pageNumber = 1;
        progressDialog = publicMethod.showLoadingDialog(this);
        moneyTradeService.queryTrackRecords(userNo, lotNo, chaseType, pageNumber + "", pageSize + "", tabIndex + "", goldLottery);
    }

    /**
     * Item clicks from either page reach onItemClick, which reads the adapter at tabIndex. Pull
     * events go to a ZhuihaoRefreshListener.
     */
    private void setupRecordPage(View view, int index) {
        listViews[index] = (PullRefreshLoadListView) view.findViewById(R.id.container_zhuihao_record);
        emptyLayouts[index] = (RelativeLayout) view.findViewById(R.id.noListDataLayout);
        recordAdapters[index] = new TrackRecordAdapter(context, lotteryManager, goldLottery);
        listViews[index].setAdapter(recordAdapters[index]);
        listViews[index].setOnItemClickListener(this);
        listViews[index].setPullLoadEnable(true);
        listViews[index].setXListViewListener(new ZhuihaoRefreshListener(this));
    }

    /**
     * lotNo is not changed here, while onResume and loadNextPage send lotNo, so it must be updated
     * separately for later pages to match this filter.
     */
    void queryByLotNo(String selectedLotNo) {
        pageNumber = 1;
        progressDialog = publicMethod.showLoadingDialog(this);
        moneyTradeService.queryTrackRecords(userNo, selectedLotNo, chaseType, pageNumber + "", pageSize + "", tabIndex + "", goldLottery);
    }

    /**
     * Works only while pageNumber is below totalPages. For example, with page 1 of 3 and both
     * flags true, the page becomes 2 and one request goes out. A second pull before the flags are
     * reset neither advances the page nor sends a request.
     */
    final void loadNextPage() {
        if (pageNumber < totalPages) {
            loadingMore = true;
            if (pageIncrementPending) {
                pageIncrementPending = false;
                pageNumber = pageNumber + 1;
            }
            if (canRequestNext) {
                canRequestNext = false;
                progressDialog = publicMethod.showLoadingDialog(this);
                moneyTradeService.queryTrackRecords(userNo, lotNo, chaseType, pageNumber + "", pageSize + "", tabIndex + "", goldLottery);
            }
        } else {
            stopRefreshing();
            // The end-of-list toast appears only when canRequestNext is true.
            if (canRequestNext) {
                ToastUtils.show(context, "已至尾页");
            }
        }
    }

    private void showLotteryWindow() {
        lotteryWindow.setSelectedIndex(selectedLotteryIndex);
        lotteryWindow.setType(0);
        lotteryWindow.show(context, topBarLayout, lotNames, contentLayout);
        lotteryWindow.setListener(new ZhuihaoFilterCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
            case R.id.container_all_kind:
                topArrowImage.setBackgroundResource(R.drawable.comm_arrow_up);
                showLotteryWindow();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored, and row n maps to index n-1 of the current tab's list. Rows named
        // "all lotteries" or in state "2" get a toast instead of the detail screen.
        if (position - 1 != -1) {
            try {
                String trackLotNo = lotteryManager.getLotteryName(recordAdapters[tabIndex].getList().get(position - 1).getLotNo(), goldLottery);
                String trackState = recordAdapters[tabIndex].getList().get(position - 1).getState();
                if (!TextUtils.isEmpty(trackLotNo) && trackLotNo.equals("所有彩种")) {
                    ToastUtils.show(context, "暂不支持查看此彩种订单详情。");
                } else if ("2".equals(trackState)) {
                    ToastUtils.show(context, "暂不支持查看异常订单");
                } else {
                    Intent intent = new Intent(this, MoneyDetailZhuihaoActivity.class);
                    intent.putExtra("TrackQueryBean", (Parcelable) recordAdapters[tabIndex].getList().get(position - 1));
                    intent.putExtra("goldLottery", goldLottery);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The list is replaced only on a fresh first page (not loading more and on page 1); otherwise
     * the records are appended. loadingMore is reset after this check.
     */
    void showRecords(List<TrackQueryBean> records, int adapterIndex) {
        recordsPending = false;
        if (!loadingMore && pageNumber == 1) {
            recordAdapters[adapterIndex].getList().clear();
        }
        loadingMore = false;
        recordAdapters[adapterIndex].addList(records);
        recordAdapters[adapterIndex].notifyDataSetChanged();
    }

    /**
     * Position 0 is "" / all lotteries, and server item i lands at position i+1. A name comes from
     * the registry map, then resolveLotteryName, and falls back to the server's lotName when still
     * empty.
     */
    void buildLotteryOptions(List<MoneyDetailLotteryBean> lotteryList) {
        lotNos = new ArrayList<String>();
        lotNames = new ArrayList<String>();

        HashMap<String, String> lotteryNameMap;
        if (goldLottery) {
            lotteryNameMap = goldLotteryManager.lotteryNames;
        } else {
            lotteryNameMap = lotteryManager.lotteryNames;
        }

        lotNos.add("");
        lotNames.add("全部彩种");

        for (int index = 0; index < lotteryList.size(); index++) {
            String currentLotNo = lotteryList.get(index).getLotNo();
            lotNos.add(currentLotNo);
            String lotteryName = lotteryNameMap.get(currentLotNo);
            lotteryName = resolveLotteryName(lotteryName, currentLotNo);
            lotNames.add(TextUtils.isEmpty(lotteryName) ? lotteryList.get(index).getLotName() : lotteryName);

            // For example, if lotNo matches server item 2, selectedLotteryIndex becomes 3 and the
            // title takes that name.
            if (!TextUtils.isEmpty(lotNo) && currentLotNo.equals(lotNo)) {
                selectedLotteryIndex = index + 1;
                topTitleText.setText(lotteryName);
            }
        }

        // A lotNo missing from the server list sets the index to -1 and shows a toast saying the
        // user has not bought that lottery.
        if (!TextUtils.isEmpty(lotNo) && !lotNos.contains(lotNo)) {
            String unlockName = lotteryNameMap.get(lotNo);
            unlockName = resolveLotteryName(unlockName, lotNo);
            selectedLotteryIndex = -1;
            ToastUtils.show(context, "你暂未购买" + unlockName, Toast.LENGTH_SHORT);
        }
    }

    private String resolveLotteryName(String lotteryName, String lotNo) {
        // Only when goldLottery is set do these three codes get fixed names. Any other input,
        // including null, is returned unchanged.
        if (goldLottery && "1001".equals(lotNo)) {
            lotteryName = "金币双色球";
        } else if (goldLottery && "2801".equals(lotNo)) {
            lotteryName = "夜场11选5";
        } else if (goldLottery && "1007".equals(lotNo)) {
            lotteryName = "夜场时时彩";
        }
        return lotteryName;
    }

    final void stopRefreshing() {
        listViews[tabIndex].stopRefresh();
        listViews[tabIndex].stopLoadMore();
        listViews[tabIndex].setRefreshTime(publicMethod.formatDate(new Date(System.currentTimeMillis())));
    }

    @Override
    public void onBetQueryResult(List<BetQueryBean> betQueryList, ReturnBean returnBean, String tag) {
    }

    @Override
    public void onTrackQueryResult(List<TrackQueryBean> trackQueryList, ReturnBean returnBean, String tag) {
        try {
            // A non-numeric total page or tag throws NumberFormatException, which is caught and
            // printed, so no message is posted.
            totalPages = Integer.valueOf(returnBean.getTotalPage());
            Message msg = messageHandler.obtainMessage();
            msg.obj = trackQueryList;
            msg.arg1 = Integer.valueOf(tag);
            msg.what = MSG_RECORDS;
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccountDetailResult(List<AccountDetailQureyBean> accountDetailQueryList, ReturnBean returnBean, String tag) {
    }

    @Override
    public void onReturnResult(ReturnBean returnBean, String tag) {
    }

    @Override
    public void errorCallBack(String title, String code, String message, String sequenceId) {
        try {
            Message msg = messageHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("message", message);
            data.putString("code", code);
            msg.setData(data);
            // Lottery-list errors carry the code in obj. All other errors must have a numeric
            // sequenceId, which goes into arg1. Both kinds carry code and message in the bundle.
            if (lotteryRequestCode.equals(sequenceId)) {
                msg.what = MSG_ERROR_CODE;
                msg.obj = code;
            } else {
                msg.arg1 = Integer.valueOf(sequenceId);
                msg.what = MSG_ERROR;
            }
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrackListDetailResult(List<TrackListDetailBean> trackListDetailBean, ReturnBean returnBean, String tag) {
    }

    @Override
    public void onLotteryListResult(ReturnBean returnBean, String tag) {
        try {
            // If parsing fails, the error is printed and nothing is posted.
            List<MoneyDetailLotteryBean> mList = JsonUtils.parseList(returnBean.getResult(), MoneyDetailLotteryBean.class);
            Message msg = messageHandler.obtainMessage();
            msg.obj = mList;
            msg.what = MSG_LOTTERY_LIST;
            msg.sendToTarget();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onDetailResult(ReturnBean returnBean, String tag) {
    }

    @Override
    public void onBetQueryListResult(List<BetQueryBean> betQueryList, ReturnBean returnBean, String tag) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void queryRecords() {
        String requestType = goldLottery ? "gold" : "queryLot";
        // The tag lotteryRequestCode makes errors of this request reach errorCallBack as
        // MSG_ERROR_CODE.
        moneyTradeService.queryLotteryList(requestType, userNo, "2", lotteryRequestCode);
    }

}
