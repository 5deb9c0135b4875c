/*
 * Shows the draw history for one lottery code in three tabs: a list of win codes, a trend chart
 * made of per-number ball grids, and, for codes 1804–1807, a second qianYi grid. onResume asks the
 * lottery service for the current batch and for prize records. The replies come back through the
 * callback methods, are matched by request tag and turned into frequency and miss statistics.
 * errorCode_SUCCESS then draws them and schedules another request while the newest row has no win
 * code. The prize lists, statistic arrays and miss-string lists are fields shared by these steps,
 * so statistics must be rebuilt before views are redrawn. Settings from the chart dialog re-sort
 * the data and redraw it in place.
 */
package com.briderel.activity.notice;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.SimpleChartAdapter;
import com.briderel.adapter.DigitalChartAdapter;
import com.briderel.component.HvScrollView;
import com.briderel.component.notice.NoticeBallNumTitleView;
import com.briderel.component.notice.NoticeBallView;
import com.briderel.controller.service.LotteryOrderService;
import com.briderel.controller.service.LotteryService;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.NoticeDetailBean;
import com.briderel.model.NoticeLotteryBean;
import com.briderel.model.NoticeMainBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.application.QmcActivityManager;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.ChartSettingsDialog;
import app.database.DbHelper;
import prefs.ShellRW;
import presenter.ErrorCallback;
import presenter.ResponseHandler;
import callbacks.AnalysisCallback2;
import callbacks.LotteryCallback;
import callbacks.NoticeCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * Receives batch, prize-list and error callbacks from the lottery service, and settings from the
 * chart dialog. Batch, notice and error callbacks post messages to handler. Prize lists are
 * processed in the callback itself and then passed to noticeDataLoader.
 */
@SuppressWarnings("unchecked")
public class DigitalNoticeChartActivity extends QmcBaseActivity implements View.OnClickListener,
        ErrorCallback, ChartSettingsDialog.ChartSettingsCallback, LotteryCallback, NoticeCallback, AnalysisCallback2 {

    @InjectView(R.id.winCode)
    private TextView winCodeTab;
    @InjectView(R.id.widCodeLine)
    private TextView winCodeLine;
    @InjectView(R.id.chartTextView)
    private TextView chartTab;
    @InjectView(R.id.chartLine)
    private TextView chartLine;
    @InjectView(R.id.digitalTop)
    private View digitalTopView;
    @InjectView(R.id.digitalHappyTenTop)
    private View happyTenTopView;
    /**
     * Holds the third tab, which initViews makes visible only for codes 1804–1807.
     */
    @InjectView(R.id.qianYiView)
    private View qianYiLayout;
    @InjectView(R.id.qianYiTextView)
    private TextView qianYiTab;
    @InjectView(R.id.zouShiRightLine)
    private ImageView trendRightLine;
    @InjectView(R.id.qianYiLine)
    private TextView qianYiLine;
    @InjectView(R.id.qian_yi_notice_ball_left_linear)
    private LinearLayout qianYiBallLeftLayout;
    /**
     * The header, content and left scroll views together form the main chart. initScrollTouch
     * passes canTouch(false) to the header and left views and gives the content view a touch
     * listener.
     */
    @InjectView(R.id.topScrollView)
    HvScrollView topScrollView;
    @InjectView(R.id.contentScrollView)
    HvScrollView contentScrollView;
    @InjectView(R.id.leftScrollView)
    HvScrollView leftScrollView;
    /**
     * The qianYi counterparts of the three main scroll views, set up the same way but only for
     * codes 1804–1807.
     */
    @InjectView(R.id.qianYiContentScrollView)
    HvScrollView qianYiContentScrollView;
    @InjectView(R.id.qianYiTopScrollView)
    HvScrollView qianYiTopScrollView;
    @InjectView(R.id.qianYiLeftScrollView)
    HvScrollView qianYiLeftScrollView;

    /**
     * initAdapter creates only one of these two adapters, chosen by lotNo, so the other stays
     * null. refreshAllBallViews notifies the adapter that matches the code.
     */
    private DigitalChartAdapter chartAdapter;
    private SimpleChartAdapter simpleChartAdapter;
    /**
     * Set from each matching batch update and passed to every prize request. It is null until the
     * first onBatchCodeUpdated, so the request sent from onResume can go out before it is set.
     */
    protected String batchCode;
    /**
     * Last status from onBatchCodeUpdated. The values -1 and 0 select their own messages, and
     * errorCode_SUCCESS compares the status with 450 for codes 1804–1807.
     */
    int batchStatus;
    /**
     * Main prize history. It is replaced by each reply on requestTag after preparePrizeList, and
     * the statistics, the adapters and the ball views all read it.
     */
    private List<PrizeInfoBean> prizeInfoList;
    /**
     * Prize history from the lotNo+"MV_Q3" request, which is sent only for codes 1804–1807.
     * onApply re-sorts this list and rebuilds the bai statistics from it.
     */
    private List<PrizeInfoBean> secondPrizeList;

    float touchStartX, touchStartY;
    float touchLastX, touchLastY;
    /**
     * Comes from the intent and is handed to the DigitalChartAdapter and, for codes 2001 and 1001,
     * to the main ball view.
     */
    private String currentBatchCode;

    @Inject
    private ChartSettingsDialog chartSettingDialog;
    @Inject
    private DbHelper dbHelper;
    @InjectView(R.id.backFinishBtn)
    private Button backButton;

    @InjectView(R.id.topSelectBtn)
    TextView topSelectText;

    @InjectView(R.id.topImageViewUp)
    private ImageView topArrowUp;

    @Inject
    private LotteryOrderService lotteryOrderService;
    @Inject
    LotteryService lotteryService;

    @InjectView(R.id.topTitleText)
    private TextView titleText;

    @InjectView(R.id.imageTopTexture)
    private ImageView topTextureImage;

    @InjectView(R.id.entertainmentList)
    private ListView chartListView;
    @InjectView(R.id.notice_ball_main_linear)
    private LinearLayout mainBallLayout;

    @Inject
    PublicMethod publicMethod;

    @InjectView(R.id.notice_ball_title_linear)
    private LinearLayout ballTitleLayout;

    @Inject
    private QmcActivityManager qmcActivityManager;
    ProgressDialog progressDialog = null;

    @InjectView(R.id.notice_ball_left_linear)
    private LinearLayout leftBallLayout;

    @Inject
    private ShellRW rwSharedPreferences;

    @InjectView(R.id.right_top_view)
    private TextView rightTopText;

    @InjectView(R.id.image_divide)
    private ImageView divideImage;

    @InjectView(R.id.notice_first_ball_main_linear)
    private LinearLayout firstBallMainLayout;

    @InjectView(R.id.notice_first_ball_title_linear)
    private LinearLayout firstBallTitleLayout;

    @InjectView(R.id.chartHorizonTalScrollView)
    private FrameLayout chartScrollFrame;

    @InjectView(R.id.qianChartHorizonTalScrollView)
    private FrameLayout qianChartScrollFrame;

    @InjectView(R.id.winCodeMainLayout)
    private LinearLayout winCodeLayout;

    @InjectView(R.id.settingBtnLayout)
    private LinearLayout settingButtonLayout;

    /**
     * Tab used when the intent carries no "index" extra.
     */
    private final int defaultIndex = 0;
    /**
     * Comes from the intent and drives every branch. Codes 1804–1807 use the qianYi layout, 1003
     * has a single grid, and 2001 and 1001 have a main grid plus a second grid.
     */
    String lotNo = "";
    private int selectedIndex = 0;
    private int selectedColor = 0;
    private int unselectedColor = 0;
    // 是否显示遗漏
    private boolean showMissFlag = true;
    // 是否显示中奖号码
    private boolean showWinFlag = true;

    /**
     * Parsed from the batch bean and multiplied by 1000 to get milliseconds. errorCode_SUCCESS
     * waits forwardEndTime*1000+93000 ms, so a value of 30 gives 123000 ms.
     */
    protected int forwardEndTime = 0;
    /**
     * constantOne is the second argument to initNoticeBall and the shift from a number to its
     * array slot; constantFour is compared against the key code in onKeyDown.
     */
    private final int constantOne = 1;
    private final int constantTwo = 2;
    private final int constantThree = 3;
    private final int constantFour = 4;
    /**
     * The single column built by splitWinCodeColumns. That method clears and refills this same
     * list object, so any holder of a reference sees the new rows.
     */
    private List<PrizeInfoBean> winPrizeList = new ArrayList<PrizeInfoBean>();
    /**
     * onCreate appends lotNo, giving for example "DigitalNoticeChartActivity1001". Batch and prize
     * replies are ignored unless they carry this tag or lotNo+"MV_Q3".
     */
    String requestTag = "DigitalNoticeChartActivity";

    /**
     * Built with this activity as its ErrorCallback; onPrizeListLoaded passes it the prepared
     * lists together with the reply tag.
     */
    protected ResponseHandler noticeDataLoader = new ResponseHandler(this);
    /**
     * Limits onBatchCodeUpdated to one prize request until the flag is cleared. It is cleared when
     * the status is 0, or when the status is 450 on first load, so the next update requests again.
     */
    private boolean batchRequested = false;
    /**
     * Holds four arrays from buildMissStatistics, in this order: per-number hit counts, averages,
     * the computeMissNumbers result, and the longest run of consecutive rows containing each
     * number. It is null if building failed.
     */
    protected List<int[]> redMissData = null;
    protected List<int[]> secondMissData = null;
    protected List<int[]> blueMissData = null;

    /**
     * One String[] per prize row, in row order, holding that row's raw miss values; an empty array
     * marks a row without miss data. blueMissValues holds the second-ball values, or the bai
     * values for codes 1804–1807.
     */
    protected List<String[]> redMissValues = new ArrayList<String[]>();
    protected List<String[]> blueMissValues = new ArrayList<String[]>();
    /**
     * The what values posted to handler: 0 carries a NoticeMainBean, 1–3 follow the batch status,
     * and 4 carries the error text under "message".
     */
    private static final int MSG_UPDATE_DATA = 0;
    private static final int MSG_BATCH_NONE = 1;
    private static final int MSG_BATCH_PREPARING = 2;
    private static final int MSG_BATCH_FINISHED = 3;
    private static final int MSG_NETWORK_ERROR = 4;
    /**
     * True from onCreate until a loaded list's first sorted row has a win code. For codes
     * 1804–1807 it selects the 10-second retry path.
     */
    private boolean firstLoad = false;
    /**
     * Once set, scheduleRequest ignores its argument and always waits 10000 ms.
     */
    private boolean useShortDelay = false;

    /**
     * rebuildBallViews creates these views and refreshAllBallViews re-initialises them in place.
     * blueBallView is created only for codes other than 1804–1807 and 1003, and the two first*
     * views only by refreshSecondBallViews.
     */
    private NoticeBallView leftBallView = null;
    private NoticeBallView mainRedBallView = null;
    private NoticeBallView blueBallView = null;
    private NoticeBallView firstBallView = null;
    private NoticeBallView firstLeftBallView = null;
    protected boolean goldLottery = false;

    /**
     * Created together with the activity on the main thread, so messages sent from service
     * callbacks are handled on that thread.
     */
    private Handler handler = new ChartMessageHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.digital_notice_chart_main);
        firstLoad = true;
        lotNo = getIntent().getStringExtra("lotNo");
        selectedIndex = getIntent().getIntExtra("index", defaultIndex);
        goldLottery = getIntent().getBooleanExtra("goldLottery", false);
        currentBatchCode = getIntent().getStringExtra("currentBatchCode");
        lotteryService.addLotteryCallback((LotteryCallback) this);
        // This must run before any request goes out, because onResume sends its requests with this
        // tag and replies are matched against it.
        requestTag = requestTag + lotNo;
        initViews();
        // The dialog is kept so that errorCode_SUCCESS can dismiss it when the first list result
        // arrives.
        progressDialog = publicMethod.showLoadingDialog(this);
        lotteryService.registerListener(this);
        qmcActivityManager.addActivity(this);
    }

    /**
     * 请求开奖接口
     */
    protected void requestPrizeData() {
        // Codes 1804–1807 send two requests. The main list goes on requestTag with key
        // lotNo+"MV_RX", and a second list uses lotNo+"MV_Q3" as both tag and key, which
        // onPrizeListLoaded routes separately. Other codes send a single request on requestTag.
        if ("1804".equals(lotNo) || "1805".equals(lotNo) || "1806".equals(lotNo) || "1807".equals(lotNo)) {
            lotteryService.requestPrizeInfo(lotNo, batchCode, requestTag, constantOne + "", "50", lotNo + "MV_RX");
            lotteryService.requestPrizeInfo(lotNo, batchCode, lotNo + "MV_Q3", constantOne + "", "50", lotNo + "MV_Q3");
        } else if("1003".equals(lotNo)){
            // Code 1003 ends its last argument with MV_ZX; every other code uses MV_X.
            lotteryService.requestPrizeInfo(lotNo, batchCode, requestTag, constantOne + "", "50",lotNo + "MV_ZX");
        }else{
            lotteryService.requestPrizeInfo(lotNo, batchCode, requestTag, constantOne + "", "50", lotNo + "MV_X");
        }
    }

    public void initViews() {
        try {
            // Only codes 1804–1807 show the qianYi tab and its divider line.
            if ("1804".equals(lotNo) || "1805".equals(lotNo) || "1806".equals(lotNo) || "1807".equals(lotNo)) {
                qianYiLayout.setVisibility(View.VISIBLE);
                trendRightLine.setVisibility(View.VISIBLE);
            }
            // 隐藏顶部箭头
            topArrowUp.setVisibility(View.GONE);
            topTextureImage.setVisibility(View.GONE);

            topSelectText.setText("");
            topSelectText.setBackgroundColor(Color.TRANSPARENT);
            titleText.setVisibility(View.GONE);

            // Colors are read before updateTabState because it paints the tabs with them;
            // otherwise both colors would still be 0.
            bindClickListeners();
            initColors();
            initScrollTouch();
            updateTabState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initColors() {
        selectedColor = getResources().getColor(R.color.slidingView_title_color);
        unselectedColor = getResources().getColor(R.color.jc_xi_data_text);
    }

    private void initScrollTouch() {
        // Only the content panes receive touches; each listener is given this activity.
        this.topScrollView.canTouch(false);
        this.leftScrollView.canTouch(false);
        this.contentScrollView.setOnTouchListener(new MainScrollTouchListener(this));
        if ("1804".equals(lotNo) || "1805".equals(lotNo) || "1806".equals(lotNo) || "1807".equals(lotNo)) {
            this.qianYiTopScrollView.canTouch(false);
            this.qianYiLeftScrollView.canTouch(false);
            this.qianYiContentScrollView.setOnTouchListener(new SecondScrollTouchListener(this));
        }
    }

    private void updateTabState() {
        // Shows exactly one of the win-code layout, the chart frame and the qianYi frame, and
        // highlights the matching tab. An index other than 0, 1 or 2 leaves every view as it was.
        if (selectedIndex == 0) {
            winCodeTab.setTextColor(selectedColor);
            chartTab.setTextColor(unselectedColor);
            qianYiTab.setTextColor(unselectedColor);
            winCodeLine.setVisibility(View.VISIBLE);
            chartLine.setVisibility(View.INVISIBLE);
            qianYiLine.setVisibility(View.INVISIBLE);
            chartScrollFrame.setVisibility(View.GONE);
            qianChartScrollFrame.setVisibility(View.GONE);
            winCodeLayout.setVisibility(View.VISIBLE);

            // On the win-code tab, codes 1804–1807 swap the digital header for their own header.
            // The other tabs do not swap it back.
            if ("1804".equals(lotNo) || "1805".equals(lotNo) || "1806".equals(lotNo) || "1807".equals(lotNo)) {
                digitalTopView.setVisibility(View.GONE);
                happyTenTopView.setVisibility(View.VISIBLE);
            }
        } else if (selectedIndex == 1) {
            winCodeTab.setTextColor(unselectedColor);
            chartTab.setTextColor(selectedColor);
            qianYiTab.setTextColor(unselectedColor);
            winCodeLine.setVisibility(View.INVISIBLE);
            qianYiLine.setVisibility(View.INVISIBLE);
            chartLine.setVisibility(View.VISIBLE);
            chartScrollFrame.setVisibility(View.VISIBLE);
            winCodeLayout.setVisibility(View.GONE);
            qianChartScrollFrame.setVisibility(View.GONE);
        } else if (selectedIndex == 2) {
            qianYiTab.setTextColor(selectedColor);
            winCodeTab.setTextColor(unselectedColor);
            chartTab.setTextColor(unselectedColor);
            winCodeLine.setVisibility(View.INVISIBLE);
            chartLine.setVisibility(View.INVISIBLE);
            qianYiLine.setVisibility(View.VISIBLE);
            qianChartScrollFrame.setVisibility(View.VISIBLE);
            winCodeLayout.setVisibility(View.GONE);
            chartScrollFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after every main-list load, so each run replaces the previous adapter. It reads
     * prizeInfoList, which must already be set.
     */
    private void initAdapter() {
        if (!"1804".equals(lotNo) && !"1805".equals(lotNo) && !"1806".equals(lotNo) && !"1807".equals(lotNo)) {
            chartAdapter = new DigitalChartAdapter(this);
            chartAdapter.setGoldLottery(goldLottery);
            chartAdapter.setCurrentBatchCode(currentBatchCode);
            chartAdapter.setLotNo(lotNo);
            chartAdapter.setPrizeList(prizeInfoList);
            chartListView.setAdapter(chartAdapter);
        } else {
            simpleChartAdapter = new SimpleChartAdapter(this);
            simpleChartAdapter.setPrizeList(prizeInfoList);
            chartListView.setAdapter(simpleChartAdapter);
        }
    }

    /**
     * Clears the three layouts and creates fresh views so that repeated loads do not stack grids.
     * Codes 1804–1807 and 1003 get one grid plus the left column; the other codes get a main grid
     * and a second grid with two title rows.
     */
    private void rebuildBallViews(List<PrizeInfoBean> list) {
        mainBallLayout.removeAllViews();
        ballTitleLayout.removeAllViews();
        leftBallLayout.removeAllViews();
        NoticeBallNumTitleView mainBallTitleView;
        NoticeBallNumTitleView blueBallTitleView;

        if ("1804".equals(lotNo) || "1805".equals(lotNo) || "1806".equals(lotNo) || "1807".equals(lotNo) || "1003".equals(lotNo)) {
            mainRedBallView = new NoticeBallView(this);
            mainBallTitleView = new NoticeBallNumTitleView(this);
            leftBallView = new NoticeBallView(this);
            blueBallTitleView = null;
        } else {
            leftBallView = new NoticeBallView(this);
            mainRedBallView = new NoticeBallView(this);
            blueBallView = new NoticeBallView(this);
            mainBallTitleView = new NoticeBallNumTitleView(this);
            blueBallTitleView = new NoticeBallNumTitleView(this);
        }

        // The first argument to initNoticeBall matches getBallCount for the same code (35/12,
        // 33/16, 20, 30), and the left column is given 0.
        if ("2001".equals(lotNo)) {// 大乐透
            mainRedBallView.setGoldLottery(goldLottery);
            mainRedBallView.setCurrentBatchCode(currentBatchCode);
            mainRedBallView.initNoticeBall(35, constantOne, list, redMissData, redMissValues, true,
                    "dlt", showMissFlag, showWinFlag, false);
            leftBallView.initNoticeBall(0, constantOne, list, redMissData, redMissValues, true, "dlt", showMissFlag,
                    showWinFlag, false);
            blueBallView.initNoticeBall(12, constantOne, list, blueMissData, blueMissValues, false, "dlt", showMissFlag,
                    showWinFlag, false);
            mainBallTitleView.initNoticeBall(35, constantOne, true, "dlt");
            blueBallTitleView.initNoticeBall(12, constantOne, false, "dlt");
        } else if ("1001".equals(lotNo)) {// 双色球
            mainRedBallView.setGoldLottery(goldLottery);
            mainRedBallView.setCurrentBatchCode(currentBatchCode);
            mainRedBallView.initNoticeBall(33, constantOne, list, redMissData, redMissValues, true, "ssq",
                    showMissFlag, showWinFlag, false);
            leftBallView.initNoticeBall(0, constantOne, list, redMissData, redMissValues, true, "ssq", showMissFlag,
                    showWinFlag, false);
            blueBallView.initNoticeBall(16, constantOne, list, blueMissData, blueMissValues, false, "ssq", showMissFlag,
                    showWinFlag, false);
            mainBallTitleView.initNoticeBall(33, constantOne, true, "ssq");
            blueBallTitleView.initNoticeBall(16, constantOne, false, "ssq");
        } else if ("1804".equals(lotNo) || "1805".equals(lotNo) || "1806".equals(lotNo) || "1807".equals(lotNo)) {
            mainRedBallView.initNoticeBall(20, constantOne, list, redMissData, redMissValues, true, lotNo,
                    showMissFlag, showWinFlag, false);
            leftBallView.initNoticeBall(0, constantOne, list, redMissData, redMissValues, true, lotNo,
                    showMissFlag, showWinFlag, false);
            mainBallTitleView.initNoticeBall(20, constantOne, true, lotNo);
        } else if ("1003".equals(lotNo)) {
            mainRedBallView.initNoticeBall(30, 1, list, redMissData, redMissValues, true, "1003",
                    showMissFlag, showWinFlag, false);
            leftBallView.initNoticeBall(0, 1, list, redMissData, redMissValues, true, "1003", showMissFlag,
                    showWinFlag, false);
            mainBallTitleView.initNoticeBall(30, 1, true, "1003");

        }

        // A code that matches none of the branches above still gets its new views added, without
        // any initNoticeBall call.
        if ("1804".equals(lotNo) || "1805".equals(lotNo) || "1806".equals(lotNo) || "1807".equals(lotNo) || "1003".equals(lotNo)) {
            mainBallLayout.addView(mainRedBallView);
            ballTitleLayout.addView(mainBallTitleView);
            rightTopText.setVisibility(View.VISIBLE);
            divideImage.setVisibility(View.VISIBLE);
            leftBallLayout.addView(leftBallView);
        } else {
            rightTopText.setVisibility(View.VISIBLE);
            divideImage.setVisibility(View.VISIBLE);

            mainBallLayout.addView(mainRedBallView);
            mainBallLayout.addView(blueBallView);

            ballTitleLayout.addView(mainBallTitleView);
            ballTitleLayout.addView(blueBallTitleView);

            leftBallLayout.addView(leftBallView);
        }
    }

    /**
     * 刷新百位数据
     */
    private void refreshSecondBallViews(List<PrizeInfoBean> list) {
        // Builds the qianYi panel from winPrizeList and secondMissData, so refreshBaiData must
        // have run first. It pairs them with blueMissValues, which refreshBaiData filled with the
        // bai strings; only the main view gets true as the last argument.
        firstBallMainLayout.removeAllViews();
        firstBallTitleLayout.removeAllViews();
        qianYiBallLeftLayout.removeAllViews();
        firstBallView = new NoticeBallView(this);
        firstLeftBallView = new NoticeBallView(this);
        NoticeBallNumTitleView firstBallTitleView = new NoticeBallNumTitleView(this);
        firstBallView.initNoticeBall(20, 1, list, secondMissData, blueMissValues, true, lotNo,
                showMissFlag, showWinFlag, true);
        firstLeftBallView.initNoticeBall(0, constantOne, list, secondMissData, blueMissValues, true, lotNo, showMissFlag,
                showWinFlag, false);
        firstBallTitleView.initNoticeBall(20, constantOne, true, lotNo);
        firstBallMainLayout.addView(firstBallView);
        firstBallTitleLayout.addView(firstBallTitleView);
        qianYiBallLeftLayout.addView(firstLeftBallView);
    }

    /**
     * 拆分开奖号码数据
     */
    private List<List<PrizeInfoBean>> splitWinCodeColumns(List<PrizeInfoBean> prizeInfoBeans) {
        // sub starts with a single list, winPrizeList itself, so both inner loops run once per row
        // and only the first parsed number is kept. A row whose numbers parse to {7, 12, 19}
        // becomes a bean with win code "7".
        List<List<PrizeInfoBean>> sub = new ArrayList<List<PrizeInfoBean>>();
        try {
            winPrizeList.clear();
            sub.add(winPrizeList);

            for (int i = 0; i < prizeInfoBeans.size(); i++) {
                String winCode = prizeInfoBeans.get(i).getWinCode();
                // A row without a win code keeps its batch code and miss value and gets an empty
                // win code, so the column has as many rows as the input.
                if (TextUtils.isEmpty(winCode)) {
                    for (int k = 0; k < sub.size(); k++) {
                        PrizeInfoBean bean = new PrizeInfoBean();
                        bean.setBatchCode(prizeInfoBeans.get(i).getBatchCode());
                        bean.setMissValue(prizeInfoBeans.get(i).getMissValue());
                        bean.setWinCode("");
                        sub.get(k).add(bean);
                    }
                } else {
                    int[] winNums = PublicMethod.parseNumbers(winCode);
                    for (int j = 0; j < sub.size(); j++) {
                        PrizeInfoBean bean = new PrizeInfoBean();
                        bean.setBatchCode(prizeInfoBeans.get(i).getBatchCode());
                        bean.setMissValue(prizeInfoBeans.get(i).getMissValue());
                        bean.setWinCode(winNums[j] + "");
                        sub.get(j).add(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the method returns null. Both callers reach it through refreshBaiData
            // inside a try block.
            sub = null;
        }
        return sub;
    }

    /**
     * 计算遗漏矩阵
     *
     * @param isRed          是否是红球
     * @param missKey        遗漏的key
     */
    private List<int[]> buildMissStatistics(List<PrizeInfoBean> prizeInfoBeans, boolean isRed, String missKey) {
        List<int[]> missInfo = null;
        try {
            // winCodeList gets one int[] per prize row, in the same order as prizeInfoBeans.
            List<int[]> winCodeList = new ArrayList<int[]>();
            ArrayList<int[]> missTemArray = new ArrayList<int[]>();
            int[] missNums;
            String[] winCodeArray;
            missInfo = new ArrayList<int[]>();
            for (int i = 0; i < prizeInfoBeans.size(); i++) {
                collectMissValues(prizeInfoBeans.get(i), missTemArray, isRed, missKey);
                String winCode = prizeInfoBeans.get(i).getWinCode();
                // A row without a win code adds six zeros, which both counting methods skip
                // because they ignore 0.
                if (winCode != null && !("".equals(winCode))) {
                    int[] winNums;
                    if (isRed) {
                        // For red the part before '|' is parsed, and for the second ball the part
                        // after it. For codes 1804–1807 the whole win code is parsed again
                        // afterwards, which overrides both results.
                        winCodeArray = winCode.split("\\|");
                        winNums = PublicMethod.parseNumbers(winCodeArray[0]);
                    } else {
                        winCodeArray = winCode.split("\\|");
                        if ("1804".equals(lotNo) || "1805".equals(lotNo) || "1806".equals(lotNo) || "1807".equals(lotNo)) {
                            winNums = PublicMethod.parseNumbers(winCodeArray[0]);
                        } else {
                            winNums = PublicMethod.parseNumbers(winCodeArray[constantOne]);
                        }
                    }
                    if ("1804".equals(lotNo) || "1805".equals(lotNo) || "1806".equals(lotNo) || "1807".equals(lotNo)) {
                        winNums = PublicMethod.parseNumbers(winCode);
                    }
                    winCodeList.add(winNums);
                } else {
                    winCodeList.add(new int[6]);
                }
            }
            // The list is always filled in the same order: counts, averages, computeMissNumbers
            // output, longest runs. The ball views receive the whole list unchanged.
            missNums = countBallFrequency(winCodeList, isRed);
            int[] onceMissNums = PublicMethod.computeMissNumbers(missTemArray,
                    getBallCount(isRed));
            missInfo.add(missNums);
            missInfo.add(PublicMethod.computeAverageMiss(missNums, onceMissNums, prizeInfoBeans.size()));
            missInfo.add(onceMissNums);
            missInfo.add(computeMaxMiss(winCodeList, isRed));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a number outside 1..getBallCount, yields null instead of a
            // partial list.
            missInfo = null;
        }
        return missInfo;
    }

    /**
     * 获取遗漏值
     *
     * @param missKey    遗漏的key
     */
    private void collectMissValues(PrizeInfoBean bean, List<int[]> temStorage, boolean isRed, String missKey) {
        // Every call appends exactly one entry to redMissValues or blueMissValues, which keeps
        // those lists aligned with the prize rows. temStorage only gets rows that have miss data.
        String missValueFromDB = bean.getMissValue();
        if (TextUtils.isEmpty(missValueFromDB)) {
            if (isRed) {
                redMissValues.add(new String[0]);
            } else {
                blueMissValues.add(new String[0]);
            }
        } else {
            String missValuesStr = null;
            // Field names read from the miss JSON: red/blue for 1001, qian/hou for 2001, and
            // missKey ("miss" or "bai") for 1804–1807 and 1003.
            if ("1001".equals(lotNo)) {
                if (isRed) {
                    missValuesStr = JsonUtils.getString("red", missValueFromDB);
                } else {
                    missValuesStr = JsonUtils.getString("blue", missValueFromDB);
                }
            } else if ("2001".equals(lotNo)) {
                if (isRed) {
                    missValuesStr = JsonUtils.getString("qian", missValueFromDB);
                } else {
                    missValuesStr = JsonUtils.getString("hou", missValueFromDB);
                }
            } else if ("1804".equals(lotNo) || "1805".equals(lotNo) || "1806".equals(lotNo) || "1807".equals(lotNo) || "1003".equals(lotNo)) {
                missValuesStr = JsonUtils.getString(missKey, missValueFromDB);
            }

            // Brackets are stripped before splitting, so "[3,0,12]" becomes {"3","0","12"}, and
            // the same stripped text is parsed for temStorage.
            missValuesStr = missValuesStr.replace("[", "").replace("]", "");
            if (isRed) {
                redMissValues.add(missValuesStr.split(","));
            } else {
                blueMissValues.add(missValuesStr.split(","));
            }
            //计算遗漏
            temStorage.add(PublicMethod.parseNumbers(missValuesStr));
        }
    }

    /**
     * 统计红球或蓝球中各号码出现的次数
     *
     * @param winCodeList 按期次排列的开奖号码
     * @param isRed       是红球就传入true
     */
    private int[] countBallFrequency(List<int[]> winCodeList, boolean isRed) {
        // Counts how many rows contain each number, with number n in slot n-1. An equal right
        // neighbour cancels the earlier increment so a run of repeats counts once: row {3,3,7}
        // gives slot 2 = 1 and slot 6 = 1.
        int count = getBallCount(isRed);
        int[] missNum = new int[count];
        for (int row = 0; row < winCodeList.size(); row++) {
            for (int col = 0; col < winCodeList.get(row).length; col++) {
                if (winCodeList.get(row)[col] != 0) {
                    // A number outside 1..count throws ArrayIndexOutOfBoundsException, which
                    // buildMissStatistics catches.
                    missNum[winCodeList.get(row)[col] - constantOne] += 1;
                    if ((col != (winCodeList.get(row).length - 1))
                            && (winCodeList.get(row)[col] == winCodeList.get(row)[col + 1])) {
                        missNum[winCodeList.get(row)[col] - constantOne] -= 1;
                    }
                }
            }
        }
        return missNum;
    }

    /**
     * 计算最大遗漏值
     */
    private int[] computeMaxMiss(List<int[]> winCodeList, boolean isRed) {
        // Returns, for each number, the longest run of consecutive rows containing it. missNum
        // holds the length of the current run, and tempMissNumList holds its value after the
        // previous row.
        int length = getBallCount(isRed);
        int[] missNum = new int[length];
        int[] tempMissNumList = new int[length];
        int[] maxMaxNumList = new int[length];
        for (int row = 0; row < winCodeList.size(); row++) {
            for (int col = 0; col < winCodeList.get(row).length; col++) {
                if (winCodeList.get(row)[col] != 0) {
                    missNum[winCodeList.get(row)[col] - constantOne] += 1;
                    if ((col != (winCodeList.get(row).length - 1))
                            && (winCodeList.get(row)[col] == winCodeList.get(row)[col + 1])) {
                        missNum[winCodeList.get(row)[col] - constantOne] -= 1;
                    }
                }
            }
            // From row 1 on, an unchanged value means the number was absent, so the run ends and
            // resets to 0; a grown value may set a new maximum. Row 0 seeds the maximum. A number
            // in rows 0, 1, 2 and 4 runs 1, 2, 3, resets at row 3, restarts at 1, and gives 3.
            for (int x = 0; x < missNum.length; x++) {
                if (row != 0) {
                    if (tempMissNumList[x] == missNum[x]) {
                        if (maxMaxNumList[x] < missNum[x]) {
                            maxMaxNumList[x] = missNum[x];
                        }
                        missNum[x] = 0;
                    } else {
                        if (maxMaxNumList[x] < missNum[x]) {
                            maxMaxNumList[x] = missNum[x];
                        }
                    }
                }
                tempMissNumList[x] = missNum[x];
                if (row == 0) {
                    maxMaxNumList[x] = missNum[x];
                }
            }
        }
        return maxMaxNumList;
    }

    /**
     * @param isRed 是否是红球
     * @return 红球或者篮球最大个数
     */
    private int getBallCount(boolean isRed) {
        // Codes 1804–1807 and 1003 ignore isRed. Any other code gives 0, so the arrays are empty,
        // any drawn number falls outside them, and buildMissStatistics ends in its catch.
        int length = 0;
        if ("2001".equals(lotNo)) {// 大乐透红球篮球个数
            length = isRed ? 35 : 12;
        } else if ("1001".equals(lotNo)) {// 双色球红球篮球个数
            length = isRed ? 33 : 16;
        } else if ("1804".equals(lotNo) || "1805".equals(lotNo) || "1806".equals(lotNo) || "1807".equals(lotNo)) {
            length = 20;
        } else if("1003".equals(lotNo)){
            length = 30;
        }
        return length;
    }

    /**
     * All five views send their clicks to onClick.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        settingButtonLayout.setOnClickListener(this);

        winCodeTab.setOnClickListener(this);
        chartTab.setOnClickListener(this);
        qianYiTab.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Key code 4 is KeyEvent.KEYCODE_BACK, and -1 is RESULT_OK, so this behaves like the
            // back button. The method returns false for every key, reporting the key as not
            // handled.
            case constantFour:
                setResult(-1);
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 实现类，响应按钮点击事件的调用方法；
     */
    @Override
    public void onClick(View v) {
        String chartPageViewEndKey;
        // Page keys get the prefix "jbp" when goldLottery is set, giving for example
        // "jbpssq_zstzst" for the chart tab. The qianYi tab sends no page event.
        if (goldLottery) {
            chartPageViewEndKey = "jbp";
        } else {
            chartPageViewEndKey = "";
        }
        switch (v.getId()) {
            case R.id.backFinishBtn:
                setResult(-1);
                finish();
                break;
            case R.id.settingBtnLayout:
                showChartSettingDialog();
                String chartSettingPageViewEndKey = chartPageViewEndKey + "ssq_zstsz";
                StatisticsUtils.trackPageStart(this, chartSettingPageViewEndKey);
                break;
            case R.id.winCode:
                selectedIndex = 0;
                updateTabState();
                String chartGeneralPageViewEndKey = chartPageViewEndKey + "ssq_zstjqkq";
                StatisticsUtils.trackPageStart(this, chartGeneralPageViewEndKey);
                break;
            case R.id.chartTextView:
                selectedIndex = 1;
                updateTabState();
                String chartTrendPageViewEndKey = chartPageViewEndKey + "ssq_zstzst";
                StatisticsUtils.trackPageStart(this, chartTrendPageViewEndKey);
                break;
            case R.id.qianYiTextView:
                selectedIndex = 2;
                updateTabState();
                break;
            default:
                break;
        }
    }

    private void showChartSettingDialog() {
        // The dialog is injected and reused, so its context, callback and chart key are set again
        // before each show. onApply receives its result.
        chartSettingDialog.setContext(this);
        chartSettingDialog.setCallback((ChartSettingsDialog.ChartSettingsCallback) this);
        chartSettingDialog.setChartKey(lotNo);
        chartSettingDialog.showDialog();
    }

    @Override
    public void onNoticeMainLoaded(NoticeMainBean noticeMainBean, ReturnBean returnBean) {
        // Hands the bean to handler so the UI work runs on handler's thread; obtainMessage already
        // targets handler for sendToTarget.
        Message msg = handler.obtainMessage();
        msg.obj = noticeMainBean;
        msg.what = MSG_UPDATE_DATA;
        msg.sendToTarget();
    }

    @Override
    public void onNoticeDetailLoaded(NoticeDetailBean noticeDetailBean, ReturnBean returnBean) {

    }

    @Override
    public void onLotteryListLoaded(List<NoticeLotteryBean> noticeLotteryBeans, ReturnBean returnBean) {
    }

    @Override
    public void errorCallBack(String errorCode, String url, String message, String taskKey) {
        // Only the message text is forwarded; the error code, URL and task key are dropped.
        Message msg = handler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("message", message);
        msg.setData(b);
        msg.what = MSG_NETWORK_ERROR;
        msg.sendToTarget();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the service's requests, cancels those on this tag and unregisters, so later
        // replies do not reach a destroyed activity.
        lotteryService.stopRequests();
        lotteryService.cancelRequest(requestTag);
        lotteryService.unregisterListener(this);
        qmcActivityManager.removeActivity(this);
    }

    @Override
    public void onApply(String lotNo000, boolean showAverageLine, boolean showMissValues,
                        boolean showWinCodeShow) {
        try {
            // The flags are stored first because every initNoticeBall call in the redraw reads
            // them.
            showMissFlag = showMissValues;
            showWinFlag = showWinCodeShow;

            //处理数据
            PublicMethod.sortPrizeList(showAverageLine,prizeInfoList);
            computeAll();

            // For 1804–1807 the bai data is rebuilt after computeAll, which leaves blueMissValues
            // alone for these codes; refreshBaiData clears and refills it.
            if ("1804".equals(lotNo) || "1805".equals(lotNo) || "1806".equals(lotNo) || "1807".equals(lotNo)) {
                PublicMethod.sortPrizeList(showAverageLine,secondPrizeList);
                refreshBaiData(secondPrizeList);
            }
            // Redraws the existing views in place, so a data load must already have created them.
            // Before that, the null views throw into the catch below.
            refreshAllBallViews(prizeInfoList);
            publicMethod.saveChartSetting(lotNo, showAverageLine);
            lotteryOrderService.update();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收期次信息
     */
    @Override
    public void onBatchCodeUpdated(CurrentBatchCodeBean currentBatchCodeBean, int currentBatchStatus, String respJsonRequestTag) {
        try {
            // Replies for other tags, or replies without a bean, are ignored.
            if (requestTag.equals(respJsonRequestTag) && currentBatchCodeBean != null) {
                this.batchCode = currentBatchCodeBean.getBatchCode();
                // Integer.valueOf throws NumberFormatException on a non-numeric value, and the
                // catch swallows it before the prize request goes out.
                forwardEndTime = Integer.valueOf(currentBatchCodeBean.getForwardEndTime());

                // Only the first update after the flag is cleared requests prize data, so repeated
                // batch polls do not send it again.
                if (!batchRequested) {
                    batchRequested = true;
                    //请求历史数据
                    requestPrizeData();
                }

                this.batchStatus = currentBatchStatus;
                // On first load a status of 450 clears the flag again, so the next batch update
                // sends the prize request once more.
                if (firstLoad && this.batchStatus == 450) {
                    batchRequested = false;
                }

                Message msg = handler.obtainMessage();
                // -1 and 0 each have their own message, and every other status counts as finished.
                // Status 0 also clears the flag so that a later update requests prize data again.
                if (currentBatchStatus == -1) {
                    msg.what = MSG_BATCH_NONE;
                } else if (currentBatchStatus == 0) {
                    batchRequested = false;
                    msg.what = MSG_BATCH_PREPARING;
                } else {
                    msg.what = MSG_BATCH_FINISHED;
                }
                msg.sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoticeResponse(String lotNo, ReturnBean returnBean, String respJsonRequestTag) {

    }

    @Override
    public void onCurrentBatchCode(CurrentBatchCodeBean currentBatchCodeBean, String respJsonRequestTag) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onPrizeListLoaded(List<PrizeInfoBean> prizeInfoBeans, String responseCurrentBatchCode, String respJsonRequestTag) {
        try {
            // The MV_Q3 tag is tested first. That list is stored as secondPrizeList and turned
            // into bai statistics before being handed on.
            if ((lotNo + "MV_Q3").equals(respJsonRequestTag)) {
                publicMethod.preparePrizeList(lotNo, prizeInfoBeans);
                this.secondPrizeList = prizeInfoBeans;
                onSecondPrizeLoaded(prizeInfoBeans, respJsonRequestTag);
            } else if (requestTag == null || requestTag.equals(respJsonRequestTag)) {
                // A null list is skipped, which leaves the earlier data and views as they were.
                if (prizeInfoBeans != null) {
                    publicMethod.preparePrizeList(lotNo, prizeInfoBeans);
                    prizeInfoList = prizeInfoBeans;
                    // computeAll runs before handleResult so that the statistic fields are ready
                    // when the views are built from them.
                    computeAll();
                    noticeDataLoader.handleResult(prizeInfoList, respJsonRequestTag, "list");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算遗漏或冷热
     */
    private void computeAll() {
        // Each buildMissStatistics call appends one string row per prize row, so the lists are
        // cleared first. For 1804–1807, blueMissValues holds the bai strings and is kept.
        redMissValues.clear();
        if (!"1804".equals(lotNo) && !"1805".equals(lotNo) && !"1806".equals(lotNo) && !"1807".equals(lotNo)) {
            blueMissValues.clear();
        }
        if (!"1804".equals(lotNo) && !"1805".equals(lotNo) && !"1806".equals(lotNo) && !"1807".equals(lotNo)) {
            // Codes 1804–1807 rebuild only the red statistics here; their second grid comes from
            // refreshBaiData.
            redMissData = buildMissStatistics(prizeInfoList, true, "miss");
            blueMissData = buildMissStatistics(prizeInfoList, false, "miss");
        } else {
            redMissData = buildMissStatistics(prizeInfoList, true, "miss");
        }
    }

    /**
     * 百位开奖回调
     */
    private void onSecondPrizeLoaded(List<PrizeInfoBean> prizeInfoBeans, String responseCurrentBatchCode) {
        //刷新百位遗漏
        refreshBaiData(prizeInfoBeans);
        // The second argument is the reply tag lotNo+"MV_Q3", which errorCode_SUCCESS uses to pick
        // the qianYi redraw.
        noticeDataLoader.handleResult(prizeInfoBeans, responseCurrentBatchCode, "list");
    }

    private void refreshBaiData(List<PrizeInfoBean> prizeInfoBeans){
        // Cleared because buildMissStatistics with isRed false appends the bai strings to this
        // list. Each column row keeps its original miss value, so the "bai" field is read from the
        // original JSON, and getBallCount gives 20 for these codes.
        blueMissValues.clear();
        winPrizeList = splitWinCodeColumns(prizeInfoBeans).get(0);
        secondMissData = buildMissStatistics(winPrizeList, false, "bai");
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onReturnCallback(ReturnBean returnBean, String reqTag) {
    }

    @Override
    public void onStringReturn(String arg0, ReturnBean arg1) {

    }

    @Override
    public void errorCode_ERROR(String errorDate, String message, String errorCallBackCode, String reqTag) {

    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String reqTag) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String reqTag) {
        // The loading dialog is dismissed for any tag, including the MV_Q3 result.
        publicMethod.dismissDialog(progressDialog);
        if (requestTag.equals(reqTag)) {
            try {
                if (list != null && list.size() > 0) {
                    // The views are built from prizeInfoList rather than from list, so computeAll
                    // must already have run on it.
                    rebuildBallViews(prizeInfoList);
                    initAdapter();

                    // When the first row after sorting has no win code, another request is
                    // scheduled. Once it has one, useShortDelay and firstLoad are reset.
                    if (TextUtils.isEmpty(sortPrizeList(prizeInfoList).get(0).getWinCode())) {
                        if ("1804".equals(lotNo) || "1805".equals(lotNo) || "1806".equals(lotNo) || "1807".equals(lotNo)) {
                            // For 1804–1807, a first load with status up to 450 retries after 10
                            // s, and later loads wait forwardEndTime*1000+93000 ms. A first load
                            // above 450 schedules nothing. useShortDelay is set afterwards, so
                            // from the next call on the wait is always 10 s.
                            if (firstLoad && this.batchStatus <= 450) {
                                scheduleRequest(10000);
                            } else if (!firstLoad) {
                                scheduleRequest(forwardEndTime * 1000 + 93000);
                            }
                            useShortDelay = true;
                        } else {
                            // useShortDelay is only set for 1804–1807, so the other codes always
                            // wait forwardEndTime*1000+93000 ms; a value of 60 gives 153000 ms.
                            scheduleRequest(forwardEndTime * 1000 + 93000);
                        }
                    } else {
                        useShortDelay = false;
                        firstLoad = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((lotNo + "MV_Q3").equals(reqTag)) {
            // Redraws the qianYi panel from winPrizeList, which refreshBaiData filled before
            // handleResult was called.
            refreshSecondBallViews(winPrizeList);
        }
    }

    /**
     * 开奖号码
     */
    public List<PrizeInfoBean> sortPrizeList(List<PrizeInfoBean> infoBeans) {
        // Collections.copy needs a destination at least as long as the source, so the new list is
        // first padded with nulls to the input's size. Sorting then reorders only the copy, while
        // the beans themselves stay shared.
        List<PrizeInfoBean> temList = new ArrayList<PrizeInfoBean>();
        Collections.addAll(temList, new PrizeInfoBean[infoBeans.size()]);
        Collections.copy(temList, infoBeans);
        // 是否需要排序
        if (publicMethod.readChartSetting(lotNo)) {
            // The order is applied only when readChartSetting returns true for this lotNo;
            // otherwise the copy keeps the input order.
            Collections.sort(temList, new PrizeOrderComparator(this));
        }
        return temList;
    }

    /**
     * 三秒后执行刷新任务
     */
    protected void scheduleDelayedRefresh() {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedRefreshTask(this), 3000L);
    }

    /**
     * 延迟指定时间后再次请求数据
     *
     * @param timeSpan 延迟毫秒数
     */
    protected void scheduleRequest(int timeSpan) {
        Handler handler = new Handler();
        // Each call posts one more task on a new Handler bound to the calling thread's Looper.
        if (useShortDelay) {
            handler.postDelayed(new DelayedRequestTask(this), 10000);
        } else {
            handler.postDelayed(new DelayedRequestTask(this), timeSpan);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Both requests go out on every resume. The batch reply may trigger another prize request
        // through onBatchCodeUpdated if batchRequested is clear.
        lotteryService.requestCurrentBatchCode(lotNo, publicMethod.getLotteryCategory(goldLottery), requestTag);
        requestPrizeData();// 进行数据请求

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    private void refreshAllBallViews(List<PrizeInfoBean> list) {
        // Re-initialises the views made by rebuildBallViews without recreating them, then
        // invalidates them and notifies the adapter for the code's group.
        if ("2001".equals(lotNo)) {// 大乐透
            mainRedBallView.setGoldLottery(goldLottery);
            mainRedBallView.setCurrentBatchCode(currentBatchCode);
            mainRedBallView.initNoticeBall(35, constantOne, list, redMissData, redMissValues, true,
                    "dlt", showMissFlag, showWinFlag, false);
            blueBallView.initNoticeBall(12, constantOne, list, blueMissData, blueMissValues, false, "dlt", showMissFlag,
                    showWinFlag, false);
            leftBallView.initNoticeBall(0, constantOne, list, redMissData, redMissValues, true, "dlt", showMissFlag,
                    showWinFlag, false);

            mainRedBallView.invalidate();
            blueBallView.invalidate();
            leftBallView.invalidate();

            chartAdapter.notifyDataSetChanged();
        } else if ("1001".equals(lotNo)) {// 双色球
            mainRedBallView.setGoldLottery(goldLottery);
            mainRedBallView.setCurrentBatchCode(currentBatchCode);
            mainRedBallView.initNoticeBall(33, constantOne, list, redMissData, redMissValues, true, "ssq",
                    showMissFlag, showWinFlag, false);
            blueBallView.initNoticeBall(16, constantOne, list, blueMissData, blueMissValues, false, "ssq", showMissFlag,
                    showWinFlag, false);
            leftBallView.initNoticeBall(0, constantOne, list, redMissData, redMissValues, true, "ssq", showMissFlag,
                    showWinFlag, false);

            mainRedBallView.invalidate();
            blueBallView.invalidate();
            leftBallView.invalidate();

            chartAdapter.notifyDataSetChanged();
        } else if ("1804".equals(lotNo) || "1805".equals(lotNo) || "1806".equals(lotNo) || "1807".equals(lotNo)) {
            // Also refreshes the first* views made by refreshSecondBallViews, so both prize
            // requests must have completed before this runs.
            mainRedBallView.initNoticeBall(20, constantOne, list, redMissData, redMissValues, true, lotNo,
                    showMissFlag, showWinFlag, false);
            firstBallView.initNoticeBall(20, 1, winPrizeList, secondMissData, blueMissValues, true, lotNo,
                    showMissFlag, showWinFlag, true);
            leftBallView.initNoticeBall(0, constantOne, list, redMissData, redMissValues, true, lotNo, showMissFlag,
                    showWinFlag, false);
            firstLeftBallView.initNoticeBall(0, constantOne, winPrizeList, secondMissData, blueMissValues, true, lotNo, showMissFlag,
                    showWinFlag, false);

            leftBallView.invalidate();
            firstBallView.invalidate();
            firstLeftBallView.invalidate();
            mainRedBallView.invalidate();
            simpleChartAdapter.notifyDataSetChanged();
        } else if ("1003".equals(lotNo)) {
            mainRedBallView.initNoticeBall(30, constantOne, list, redMissData, redMissValues, true, "1003",
                    showMissFlag, showWinFlag, false);
            leftBallView.initNoticeBall(0, constantOne, list, redMissData, redMissValues, true, "1003", showMissFlag,
                    showWinFlag, false);
            mainRedBallView.invalidate();
            leftBallView.invalidate();
            chartAdapter.notifyDataSetChanged();
        }
    }
}
