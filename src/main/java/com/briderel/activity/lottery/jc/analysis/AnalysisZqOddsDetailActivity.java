/*
 * Shows one match's odds detail for a chosen company in one of three layouts, picked by the
 * dataType intent extra: a two-tab standard view, a two-tab handicap view, or a single list for
 * the over/under data. onCreate reads the extras, builds the views and the company list, registers
 * this instance with the injected ZqAnalysisDataService and requests the detail for the passed
 * index. Each detail reply comes back through onUpdateOddsDetail, which appends the index to the
 * request tag and hands it to a ResponseHandler. Successful results reach errorCode_SUCCESS and
 * then handleDetailResult, which draws only a reply whose tag ends in the current
 * selectedPosition. Each detail list and change list keeps one adapter, created on the first reply
 * and refilled with setData afterwards.
 */
package com.briderel.activity.lottery.jc.analysis;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.adapter.analysis.OddsDetailAdapter;
import com.briderel.adapter.analysis.HandicapChangeAdapter;
import com.briderel.adapter.analysis.OddsKellyAdapter;
import com.briderel.adapter.analysis.OddsChangeAdapter;
import com.briderel.adapter.analysis.OddsDetailListAdapter;
import com.briderel.adapter.analysis.HandicapDetailAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.QmcListView;
import com.briderel.contansts.AppConstants;
import com.briderel.controller.service.ZqAnalysisDataService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.analysis.OddsDetailBean;
import com.briderel.model.analysis.OddsKellyBean;
import com.briderel.model.analysis.OuYaDetailBean;
import com.briderel.model.analysis.SameOddsBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.JsonUtils;
import com.talnotec.information.R;

import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import callbacks.ZqAnalysisDataListener;
import callbacks.AnalysisCallback2;

import java.util.ArrayList;
import java.util.List;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * Implements the click, error and service callback interfaces itself, so this one instance is
 * registered with the service, given to the error handler and passed to the ResponseHandler.
 */
public class AnalysisZqOddsDetailActivity extends RoboActivity implements View.OnClickListener, ErrorCallback, ZqAnalysisDataListener, AnalysisCallback2 {

    /**
     * Alias for the activity, used wherever a Context is needed: inflating tabs, building
     * adapters, showing dialogs and starting the help page.
     */
    Context context = this;
    OddsDetailListAdapter oddsDetailListAdapter;//欧赔赔率
    @InjectView(R.id.oddsDetailListView)
    ListView oddsDetailListView;
    @InjectView(R.id.topTitleShow)
    private TextView topTitleText;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @InjectView(R.id.ouPeiOddsContent)
    private TabHost ouPeiOddsTabHost;
    /**
     * Tab content layouts in tab order; index i pairs with the i-th title in setupTabs, so both
     * arrays must keep the same length and order.
     */
    protected int[] tabContentIds = new int[]{R.id.oddsDetailLayout, R.id.compensationAnalysisLayout};
    private LayoutInflater layoutInflater;
    @InjectView(R.id.yaPaOddContentLayout)
    private LinearLayout yaPaOddContentLayout;
    @InjectView(R.id.companyNameListView)
    ListView companyNameListView;
    @InjectView(R.id.noDataView)
    private TextView noDataView;
    @InjectView(R.id.noOuDataView)
    private TextView noOuDataView;
    /**
     * Assigned in findViews, which runs only for standardDetail and letGoalDetail; in the
     * over/under layout this and the other non-injected views stay null, so that path uses only
     * injected views.
     */
    ListView ouPeiOddsDetailList;//欧赔赔率
    private QmcListView oddsChangeList;//变化
    private TextView noListDataView;
    @InjectView(R.id.oddsHeaderLayout)
    private LinearLayout oddsHeaderLayout;
    private TextView tabTextOne;
    private TextView tabTextTwo;
    private TextView tabTextThree;
    private TextView initTitleOne;
    //初盘主客走
    private TextView initTitleTwo;
    private TextView initTitleThree;
    //即时主客走
    private TextView currentTitleOne;
    private TextView currentTitleTwo;
    private TextView currentTitleThree;

    private TextView initialHelpView;//历史同赔帮助
    private TextView oddsChangeHelpView;//赔率变化帮助
    private TextView describeText;
    private TextView firstMainTitle;
    private TextView secondMainTitle;

    private TextView originInitWinFirst;//主胜
    private TextView originInitLevelFirst;//主平
    private TextView originInitFailFirst;//主负
    private TextView originInitWinSecond;//客胜
    private TextView originInitLevelSecond;//客平
    private TextView originInitFailSecond;//客负
    private TextView allWinFirst;
    private TextView allLevelFirst;
    private TextView allFailFirst;
    private TextView allWinSecond;
    private TextView allLevelSecond;//总计全场中客平百分比
    private TextView allFailSecond;//总计全场中客负百分比
    private TextView currentWinFirst;
    private TextView currentLevelFirst;//即时全场中主平
    private TextView currentFailFirst;
    private TextView currentWinSecond;
    private TextView currentLevelSecond;
    private TextView currentFailSecond;
    private TextView originInitWinFirstNow;
    private TextView originInitLevelFirstNow;
    private TextView originInitFailFirstNow;
    private TextView originInitWinSecondNow;
    private TextView originInitLevelSecondNow;
    private TextView originInitFailSecondNow;
    private TextView allWinFirstNow;
    private TextView allLevelFirstNow;
    private TextView allFailFirstNow;
    private TextView allWinSecondNow;
    private TextView allLevelSecondNow;
    private TextView allFailSecondNow;
    private TextView currentWinFirstNow;
    private TextView currentLevelFirstNow;
    private TextView currentFailFirstNow;
    private TextView currentWinSecondNow;
    private TextView currentLevelSecondNow;
    private TextView currentFailSecondNow;
    /**
     * Company list adapter, fed with oddsKellyList and told which row is selected.
     */
    OddsKellyAdapter oddsKellyAdapter;//赔率头部数据
    HandicapDetailAdapter handicapDetailAdapter;//亚盘盘口详情
    OddsDetailAdapter oddsDetailAdapter;//大小球赔率
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    /**
     * Created on the first standard reply that has changes, or by showNoData, and refilled after
     * that.
     */
    private OddsChangeAdapter oddsChangeAdapter;//赔率变动列表
    private HandicapChangeAdapter handicapChangeAdapter;//盘口变动列表
    /**
     * Given this activity at construction; onUpdateOddsDetail passes every detail reply through
     * it.
     */
    private ResponseHandler responseHandler = new ResponseHandler(this);
    @Inject
    private ZqAnalysisDataService zqAnalysisDataService;
    /**
     * Dialog of the most recent request; replaced on each request, dismissed in
     * handleDetailResult, and given to the error handler on failure.
     */
    private ProgressDialog progressDialog;
    @Inject
    private PublicMethod publicMethod;
    private String lottId = "";
    /**
     * Sent to the service as the last request argument; it stays "0" when dataType matches none of
     * the known types.
     */
    private String analysisType = "0";//section: 0:标准，1:亚盘；2:大小球
    /**
     * Index into oddsKellyList of the company to request; it is -1 when the extra is missing, and
     * one lower than the passed value for the handicap and over/under types.
     */
    private int position;
    /**
     * One of standardDetail, letGoalDetail or sxPanDetail. It picks the layout, the request key
     * and the rows that showSameOdds fills, and it is set only once, in loadIntentExtras.
     */
    String dataType;
    private String eventId;
    /**
     * Request key sent to the service and the prefix of the tags matched in handleDetailResult; it
     * stays empty for an unknown dataType.
     */
    private String dataKey = "";
    /**
     * Help page addresses, set only for the two tabbed types and opened from onClick.
     */
    private String historyUrl = "";
    private String changeUrl = "";

    /**
     * Company rows passed in as the oddsData extra. They feed the company list and supply the type
     * and cid of each request; requestOddsDetail does nothing while this is null.
     */
    private ArrayList<OddsKellyBean> oddsKellyList;
    private int oddsPosition;
    /**
     * The only index whose reply may be drawn. handleDetailResult ignores replies tagged with any
     * other index, so a new selection must update this before its request is sent, or its reply
     * will be dropped.
     */
    int selectedPosition;

    /**
     * Order matters here. The service registrations come before the request so the reply has
     * somewhere to go, and loadIntentExtras must run before setupViewsForType and setupOddsAdapter
     * because they read dataType, position and oddsKellyList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.analysis_zq_odds_detail_layout);
        qmcActivityManager.addActivity(this);
        zqAnalysisDataService.addZqAnalysisDataListener(this);
        zqAnalysisDataService.addAnalysisCallback(this);
        // 获取传递的参数
        loadIntentExtras();
        // 初始化数据
        setupViewsForType();
        //请求数据
        requestOddsDetail(position);
    }

    /**
     * For letGoalDetail and sxPanDetail the passed index is lowered by one: 3 becomes 2, and a
     * missing extra (-1) becomes -2. selectedPosition copies the result, so the first request and
     * the first accepted reply refer to the same row.
     */
    private void loadIntentExtras() {
        dataType = getIntent().getStringExtra("dataType");
        position = getIntent().getIntExtra("position", -1);//dataList的索引
        eventId = getIntent().getStringExtra("eventId");
        lottId = getIntent().getStringExtra("lottId");
        oddsKellyList = getIntent().getParcelableArrayListExtra("oddsData");
        if ("letGoalDetail".equals(dataType) || "sxPanDetail".equals(dataType)) {
            position--;//亚盘和大小球去掉下标为0的数据
        }
        selectedPosition = position;//保存传递过来的选中的item索引
    }

    /**
     * Both tabbed types show the tab host, build the tabs, bind the tab views and set their
     * headings, request key and help pages. Any other type shows the plain list layout, and only
     * sxPanDetail also gets a title, type "2" and a key. In each tabbed branch, setupTabs and
     * findViews must run before the setText calls, because they assign those TextView fields.
     */
    private void setupViewsForType() {
        layoutInflater = LayoutInflater.from(context);
        backFinishButton.setOnClickListener(this);
        if ("standardDetail".equals(dataType)) {
            yaPaOddContentLayout.setVisibility(View.GONE);
            ouPeiOddsTabHost.setVisibility(View.VISIBLE);
            topTitleText.setText("欧赔");
            setupTabs();
            findViews();
            tabTextOne.setText("胜");
            tabTextTwo.setText("平");
            tabTextThree.setText("负");
            analysisType = "0";
            dataKey = "standardDetailData";
            historyUrl = AppConstants.jcfxHelpUrl + "historyComp.html?backH5Control=true";
            changeUrl = AppConstants.jcfxHelpUrl + "compChange.html?backH5Control=true";
        } else if ("letGoalDetail".equals(dataType)) {
            yaPaOddContentLayout.setVisibility(View.GONE);
            ouPeiOddsTabHost.setVisibility(View.VISIBLE);
            topTitleText.setText("亚盘");
            setupTabs();
            findViews();
            tabTextOne.setText("水位");
            tabTextTwo.setText("盘口");
            tabTextThree.setText("水位");
            firstMainTitle.setText("初盘同赔统计");
            secondMainTitle.setText("当前盘口历史同赔");
            initTitleOne.setText("赢");
            initTitleTwo.setText("走");
            initTitleThree.setText("输");
            currentTitleOne.setText("赢");
            currentTitleTwo.setText("走");
            currentTitleThree.setText("输");
            // The handicap type has no second value in the middle column, so both of these cells
            // are hidden; showSameOdds never writes them for non-standard types either.
            originInitLevelSecond.setVisibility(View.GONE);
            originInitLevelSecondNow.setVisibility(View.GONE);
            analysisType = "1";
            dataKey = "letGoalDetailData";
            historyUrl = AppConstants.jcfxHelpUrl + "yapan.html?backH5Control=true";
            changeUrl = AppConstants.jcfxHelpUrl + "ypTrend.html?backH5Control=true";
        } else {
            // Over/under and any unknown type: the tab host is hidden and findViews is not called,
            // so the tab-page fields stay unassigned.
            yaPaOddContentLayout.setVisibility(View.VISIBLE);
            ouPeiOddsTabHost.setVisibility(View.GONE);
            if ("sxPanDetail".equals(dataType)) {
                topTitleText.setText("大小球");
                analysisType = "2";
                dataKey = "sxPanDetailData";
            }
        }
        backFinishButton.setOnClickListener(this);
        // Runs for every type, so the company list is always filled and positioned.
        setupOddsAdapter();
    }

    /**
     * TabHost.setup() has to be called before addTab when the host is not inside a TabActivity.
     * The heading views are read from the host first, then the two tabs are added in tabContentIds
     * order and a change listener is attached.
     */
    private void setupTabs() {
        tabTextOne = (TextView) ouPeiOddsTabHost.findViewById(R.id.text_one);
        tabTextTwo = (TextView) ouPeiOddsTabHost.findViewById(R.id.text_two);
        tabTextThree = (TextView) ouPeiOddsTabHost.findViewById(R.id.text_three);
        ouPeiOddsTabHost.setup();
        String tabs[] = new String[]{"赔率详情", "同赔分析"};
        for (int i = 0; i < tabs.length; i++) {
            addTab(i, tabs[i], tabContentIds[i]);
        }
        ouPeiOddsTabHost.setOnTabChangedListener(new OddsDetailTabChangeListener(this));
    }

    /**
     * Each indicator is a freshly inflated TextView. Tab 0 gets the left selector background and
     * tab 1 the right one, while any other type keeps the layout's own background. The tag is
     * "tab" plus the type, e.g. "tab1" for the same-odds tab.
     */
    private void addTab(int type, String titleStr, int contentId) {
        TextView titleView = (TextView) layoutInflater.inflate(R.layout.jc_analysisy_textview, null);
        titleView.setText(titleStr);
        if (type == 0) {
            titleView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.odds_top_tab_leftbg_selector));
        } else if (type == 1) {
            titleView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.odds_top_tab_rightbg_selector));
        }
        TabHost.TabSpec tabSpec = ouPeiOddsTabHost.newTabSpec("tab" + type).setIndicator(titleView).setContent(contentId);
        ouPeiOddsTabHost.addTab(tabSpec);
    }

    /**
     * Binds the views inside the two tab pages: the detail and change lists, the empty-state text,
     * the headings and both same-odds blocks (the initial-line set and the "Now" set). It also
     * makes the two help texts clickable for onClick.
     */
    private void findViews() {
        ouPeiOddsDetailList = (ListView) findViewById(R.id.ouPeiOddsDetailList);
        oddsChangeList = (QmcListView) findViewById(R.id.oddsChangeList);
        noListDataView = (TextView) findViewById(R.id.noListDataView);
        initialHelpView = (TextView) findViewById(R.id.initialHelp);
        oddsChangeHelpView = (TextView) findViewById(R.id.oddsChangeHelp);
        describeText = (TextView) findViewById(R.id.describeText);
        firstMainTitle = (TextView) findViewById(R.id.firstMainTitle);
        secondMainTitle = (TextView) findViewById(R.id.secondMainTitle);
        initTitleOne = (TextView) findViewById(R.id.initTitleOne);
        initTitleTwo = (TextView) findViewById(R.id.initTitleTwo);
        initTitleThree = (TextView) findViewById(R.id.initTitleThree);
        currentTitleOne = (TextView) findViewById(R.id.CurrentTitleOne);
        currentTitleTwo = (TextView) findViewById(R.id.CurrentTitleTwo);
        currentTitleThree = (TextView) findViewById(R.id.CurrentTitleThree);

        originInitWinFirst = (TextView) findViewById(R.id.originInitWinFirst);
        originInitLevelFirst = (TextView) findViewById(R.id.originInitLevelFirst);
        originInitFailFirst = (TextView) findViewById(R.id.originInitFailFirst);
        originInitWinSecond = (TextView) findViewById(R.id.originInitWinSecond);
        originInitLevelSecond = (TextView) findViewById(R.id.originInitLevelSecond);
        originInitFailSecond = (TextView) findViewById(R.id.originInitFailSecond);
        allWinFirst = (TextView) findViewById(R.id.allWinFirst);
        allLevelFirst = (TextView) findViewById(R.id.allLevelFirst);
        allFailFirst = (TextView) findViewById(R.id.allFailFirst);
        allWinSecond = (TextView) findViewById(R.id.allWinSecond);
        allLevelSecond = (TextView) findViewById(R.id.allLevelSecond);
        allFailSecond = (TextView) findViewById(R.id.allFailSecond);
        currentWinFirst = (TextView) findViewById(R.id.currentWinFirst);
        currentLevelFirst = (TextView) findViewById(R.id.currentLevelFirst);
        currentFailFirst = (TextView) findViewById(R.id.currentFailFirst);
        currentWinSecond = (TextView) findViewById(R.id.currentWinSecond);
        currentLevelSecond = (TextView) findViewById(R.id.currentLevelSecond);
        currentFailSecond = (TextView) findViewById(R.id.currentFailSecond);
        originInitWinFirstNow = (TextView) findViewById(R.id.originInitWinFirstNow);
        originInitLevelFirstNow = (TextView) findViewById(R.id.originInitLevelFirstNow);
        originInitFailFirstNow = (TextView) findViewById(R.id.originInitFailFirstNow);
        originInitWinSecondNow = (TextView) findViewById(R.id.originInitWinSecondNow);
        originInitLevelSecondNow = (TextView) findViewById(R.id.originInitLevelSecondNow);
        originInitFailSecondNow = (TextView) findViewById(R.id.originInitFailSecondNow);
        allWinFirstNow = (TextView) findViewById(R.id.allWinFirstNow);
        allLevelFirstNow = (TextView) findViewById(R.id.allLevelFirstNow);
        allFailFirstNow = (TextView) findViewById(R.id.allFailFirstNow);
        allWinSecondNow = (TextView) findViewById(R.id.allWinSecondNow);
        allLevelSecondNow = (TextView) findViewById(R.id.allLevelSecondNow);
        allFailSecondNow = (TextView) findViewById(R.id.allFailSecondNow);
        currentWinFirstNow = (TextView) findViewById(R.id.currentWinFirstNow);
        currentLevelFirstNow = (TextView) findViewById(R.id.currentLevelFirstNow);
        currentFailFirstNow = (TextView) findViewById(R.id.currentFailFirstNow);
        currentWinSecondNow = (TextView) findViewById(R.id.currentWinSecondNow);
        currentLevelSecondNow = (TextView) findViewById(R.id.currentLevelSecondNow);
        currentFailSecondNow = (TextView) findViewById(R.id.currentFailSecondNow);
        initialHelpView.setOnClickListener(this);
        oddsChangeHelpView.setOnClickListener(this);
    }

    /**
     * Marks the row at position as selected and scrolls the company list to it; row clicks go to
     * OddsDetailItemClickListener.
     */
    private void setupOddsAdapter() {
        oddsKellyAdapter = new OddsKellyAdapter(context, oddsKellyList);
        companyNameListView.setAdapter(oddsKellyAdapter);
        oddsKellyAdapter.setSelectedPosition(position);
        oddsKellyAdapter.notifyDataSetChanged();
        companyNameListView.setSelection(position);
        companyNameListView.setOnItemClickListener(new OddsDetailItemClickListener(this));
    }

    /**
     * Sends the type and cid of row index together with dataKey, the ids and analysisType; the
     * same index comes back in onUpdateOddsDetail. The loading dialog is shown before the request.
     * Any exception, such as an index outside oddsKellyList, is caught and only printed.
     */
    void requestOddsDetail(int index) {
        try {
            if (oddsKellyList != null) {
                progressDialog = publicMethod.showLoadingDialog(context);
                zqAnalysisDataService.requestOddsDetail(index, dataKey, lottId, eventId, oddsKellyList.get(index).getType(), oddsKellyList.get(index).getCid(), analysisType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses the analysis-callback and activity-manager registrations made in onCreate, with a
     * release call on the service in between.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        zqAnalysisDataService.removeAnalysisCallback(this);
        zqAnalysisDataService.release();
        qmcActivityManager.removeActivity(this);
    }

    /**
     * The help views exist only for the two tabbed types; each help click opens the page chosen in
     * setupViewsForType and records a statistics event.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
            case R.id.initialHelp:
                // 历史同赔帮助
                openActionDetail(historyUrl, context.getResources().getString(R.string.history_same));
                StatisticsUtils.trackPageStart(context, "Tp_tphelp");
                break;
            case R.id.oddsChangeHelp:
                // 赔率变化帮助
                openActionDetail(changeUrl, context.getResources().getString(R.string.same_change));
                StatisticsUtils.trackPageStart(context, "Tp_changehelp");
                break;
            default:
                break;
        }
    }

    /**
     * Starts ActionDetailActivity with the page address and title under the linkUrl and
     * actionTitle extras.
     */
    private void openActionDetail(String url, String title) {
        Intent mIntent = new Intent(context, ActionDetailActivity.class);
        mIntent.putExtra("linkUrl", url);
        mIntent.putExtra("actionTitle", title);
        context.startActivity(mIntent);
    }

    /**
     * 处理赔率详情返回数据
     */
    private void handleDetailResult(ReturnBean result, String requestTag) {
        // Tags are the key plus an index, e.g. "standardDetailData3" when selectedPosition is 3. A
        // reply for another index still dismisses the dialog but matches no branch, so a late
        // reply for an earlier selection never overwrites the current one. Every branch parses the
        // same OuYaDetailBean type and draws a different part of it.
        publicMethod.dismissDialog(progressDialog);
        if (("standardDetailData" + selectedPosition).equals(requestTag)) {
            showOddsDetail(JsonUtils.parseObject(result.getValue(), OuYaDetailBean.class));
        } else if (("letGoalDetailData" + selectedPosition).equals(requestTag)) {
            showHandicapDetail(JsonUtils.parseObject(result.getValue(), OuYaDetailBean.class));
        } else if (("sxPanDetailData" + selectedPosition).equals(requestTag)) {
            // This type uses only the size-handicap list, drawn into the injected
            // oddsDetailListView because the tab views are not bound on this path.
            showOddsDetailList(JsonUtils.parseObject(result.getValue(), OuYaDetailBean.class).getSizeHandicapDetails());
        }
    }

    /**
     * A null or empty list shows the no-data text. Otherwise the adapter is created once, on the
     * first non-empty reply, and later replies refill it through setData.
     */
    private void showOddsDetailList(List<OddsDetailBean> oddsDetailList) {
        if (oddsDetailList == null || oddsDetailList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
            if (oddsDetailAdapter == null) {
                oddsDetailAdapter = new OddsDetailAdapter(context, oddsDetailList);
                oddsDetailListView.setAdapter(oddsDetailAdapter);
            } else {
                oddsDetailAdapter.setData(oddsDetailList);
            }
        }
    }

    /**
     * A null handicap list shows the no-data text, but an empty one still shows the list; the
     * change list treats null and empty the same way. The same-odds block is always refreshed, and
     * a null bean passes two nulls so every cell reads "--".
     */
    private void showHandicapDetail(OuYaDetailBean  ouYaDetailBean) {
        if (ouYaDetailBean == null || ouYaDetailBean.getHandicapDetails() == null) {
            noDataView.setVisibility(View.VISIBLE);
            ouPeiOddsDetailList.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            ouPeiOddsDetailList.setVisibility(View.VISIBLE);
            if (handicapDetailAdapter == null) {
                handicapDetailAdapter = new HandicapDetailAdapter(context, ouYaDetailBean.getHandicapDetails());
                ouPeiOddsDetailList.setAdapter(handicapDetailAdapter);
            } else {
                handicapDetailAdapter.setData(ouYaDetailBean.getHandicapDetails());
            }
        }
        //变化
        if (ouYaDetailBean == null || ouYaDetailBean.getChanges() == null || (ouYaDetailBean.getChanges() != null && ouYaDetailBean.getChanges().size() == 0)) {
            noListDataView.setVisibility(View.VISIBLE);
            oddsChangeList.setVisibility(View.GONE);
        } else {
            noListDataView.setVisibility(View.GONE);
            oddsChangeList.setVisibility(View.VISIBLE);
            if (handicapChangeAdapter == null) {
                handicapChangeAdapter = new HandicapChangeAdapter(context, ouYaDetailBean.getChanges());
                oddsChangeList.setAdapter(handicapChangeAdapter);
            } else {
                handicapChangeAdapter.setData(ouYaDetailBean.getChanges());
            }
        }
        showSameOdds(ouYaDetailBean == null ? null : ouYaDetailBean.getFirstSameOdds(), ouYaDetailBean == null ? null : ouYaDetailBean.getSameOdds());
    }

    /**
     * Same flow as showHandicapDetail, using the standard adapters. Both methods draw into
     * ouPeiOddsDetailList and oddsChangeList, and because dataType is fixed for the screen, only
     * one adapter pair is ever attached to them.
     */
    private void showOddsDetail(OuYaDetailBean ouYaDetailBean) {
        if (ouYaDetailBean == null || ouYaDetailBean.getOddsDetails() == null) {
            noDataView.setVisibility(View.VISIBLE);
            ouPeiOddsDetailList.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            ouPeiOddsDetailList.setVisibility(View.VISIBLE);
            if (oddsDetailListAdapter == null) {
                oddsDetailListAdapter = new OddsDetailListAdapter(context, ouYaDetailBean.getOddsDetails());
                ouPeiOddsDetailList.setAdapter(oddsDetailListAdapter);
            } else {
                oddsDetailListAdapter.setData(ouYaDetailBean.getOddsDetails());
            }
        }

        //变化
        if (ouYaDetailBean == null || ouYaDetailBean.getChanges() == null || (ouYaDetailBean.getChanges() != null && ouYaDetailBean.getChanges().size() == 0)) {
            noListDataView.setVisibility(View.VISIBLE);
            oddsChangeList.setVisibility(View.GONE);
        } else {
            noListDataView.setVisibility(View.GONE);
            oddsChangeList.setVisibility(View.VISIBLE);
            if (oddsChangeAdapter == null) {
                oddsChangeAdapter = new OddsChangeAdapter(context, ouYaDetailBean.getChanges());
                oddsChangeList.setAdapter(oddsChangeAdapter);
            } else {
                oddsChangeAdapter.setData(ouYaDetailBean.getChanges());
            }
        }

        showSameOdds(ouYaDetailBean == null ? null : ouYaDetailBean.getFirstSameOdds(), ouYaDetailBean == null ? null : ouYaDetailBean.getSameOdds());
    }

    /**
     * The first bean fills the upper block and the second bean fills the "Now" block. A cell shows
     * "--" when its value is empty or null. Count cells get 场 appended, so a winAllCount of "12"
     * shows "12场" while an empty one shows "--" with no suffix.
     */
    private void showSameOdds(SameOddsBean sameOddsBean, SameOddsBean sameOddsBean2) {
        if (sameOddsBean != null) {
            //历史同赔 胜
            originInitWinFirst.setText(TextUtils.isEmpty(sameOddsBean.getWin()) ? "--" : sameOddsBean.getWin());// 主胜
            originInitWinSecond.setText(TextUtils.isEmpty(sameOddsBean.getWinPer()) ? "--" : sameOddsBean.getWinPer());// 客胜(全场)
            allWinFirst.setText(TextUtils.isEmpty(sameOddsBean.getWinAllCount()) ? "--" : sameOddsBean.getWinAllCount() + "场");// 主胜
            allWinSecond.setText(TextUtils.isEmpty(sameOddsBean.getWinAllCountPer()) ? "--" : sameOddsBean.getWinAllCountPer());// 客胜(全场)
            currentWinFirst.setText(TextUtils.isEmpty(sameOddsBean.getWinCount()) ? "--" : sameOddsBean.getWinCount() + "场");//即时主胜
            currentWinSecond.setText(TextUtils.isEmpty(sameOddsBean.getWinCountPer()) ? "--" : sameOddsBean.getWinCountPer());//即时客胜

            //历史同赔 平
            if ("standardDetail".equals(dataType)) {
                originInitLevelFirst.setText(TextUtils.isEmpty(sameOddsBean.getDraw()) ? "--" : sameOddsBean.getDraw());// 主平
                originInitLevelSecond.setText(TextUtils.isEmpty(sameOddsBean.getDrawPer()) ? "--" : sameOddsBean.getDrawPer());// 客平(全场)
                allLevelFirst.setText(TextUtils.isEmpty(sameOddsBean.getDrawAllCount()) ? "--" : sameOddsBean.getDrawAllCount() + "场");//全场中主平
                allLevelSecond.setText(TextUtils.isEmpty(sameOddsBean.getDrawAllCountPer()) ? "--" : sameOddsBean.getDrawAllCountPer());//全场中客平百分比
                currentLevelFirst.setText(TextUtils.isEmpty(sameOddsBean.getDrawCount()) ? "--" : sameOddsBean.getDrawCount() + "场");//即时主平
                currentLevelSecond.setText(TextUtils.isEmpty(sameOddsBean.getDrawCountPer()) ? "--" : sameOddsBean.getDrawCountPer());//即时客平百分比

            } else {
                // Only the first cell of this row gets hc; the second cell is left untouched
                // because setupViewsForType hid it for the handicap type.
                originInitLevelFirst.setText(TextUtils.isEmpty(sameOddsBean.getHc()) ? "--" : sameOddsBean.getHc());

                allLevelFirst.setText(TextUtils.isEmpty(sameOddsBean.getThronghputAllCount()) ? "--" : sameOddsBean.getThronghputAllCount() + "场");//全场中主平
                allLevelSecond.setText(TextUtils.isEmpty(sameOddsBean.getThronghputAllPer()) ? "--" : sameOddsBean.getThronghputAllPer());//全场中客平百分比
                currentLevelFirst.setText(TextUtils.isEmpty(sameOddsBean.getThronghputCount()) ? "--" : sameOddsBean.getThronghputCount() + "场");//即时主平
                currentLevelSecond.setText(TextUtils.isEmpty(sameOddsBean.getThronghputPer()) ? "--" : sameOddsBean.getThronghputPer());//即时客平百分比
            }

            //历史同赔 负
            originInitFailFirst.setText(TextUtils.isEmpty(sameOddsBean.getLoss()) ? "--" : sameOddsBean.getLoss());// 主负
            originInitFailSecond.setText(TextUtils.isEmpty(sameOddsBean.getLossPer()) ? "--" : sameOddsBean.getLossPer());// 客负(全场)
            allFailFirst.setText(TextUtils.isEmpty(sameOddsBean.getLossAllCount()) ? "--" : sameOddsBean.getLossAllCount() + "场");//全场中主负
            allFailSecond.setText(TextUtils.isEmpty(sameOddsBean.getLossAllCountPer()) ? "--" : sameOddsBean.getLossAllCountPer());//全场中主负百分比
            currentFailFirst.setText(TextUtils.isEmpty(sameOddsBean.getLossCount()) ? "--" : sameOddsBean.getLossCount() + "场");//即时主负
            currentFailSecond.setText(TextUtils.isEmpty(sameOddsBean.getLossCountPer()) ? "--" : sameOddsBean.getLossCountPer());//即时主负百分比
        } else {
            //历史同赔 胜
            originInitWinFirst.setText("--");// 主胜
            originInitWinSecond.setText("--");// 客胜(全场)
            allWinFirst.setText("--");// 主胜
            allWinSecond.setText("--");// 客胜(全场)
            currentWinFirst.setText("--");//即时主胜
            currentWinSecond.setText("--");//即时客胜

            //历史同赔 平
            originInitLevelFirst.setText("--");// 主平
            originInitLevelSecond.setText("--");// 客平(全场)
            allLevelFirst.setText("--");//全场中主平
            allLevelSecond.setText("--");//全场中客平百分比
            currentLevelFirst.setText("--");//即时主平
            currentLevelSecond.setText("--");//即时客平百分比

            //历史同赔 负
            originInitFailFirst.setText("--");// 主负
            originInitFailSecond.setText("--");// 客负(全场)
            allFailFirst.setText("--");//全场中主负
            allFailSecond.setText("--");//全场中主负百分比
            currentFailFirst.setText("--");//即时主负
            currentFailSecond.setText("--");//即时主负百分比
        }
        //当前盘口历史同赔
        if (sameOddsBean2 != null) {
            //历史同赔 胜
            originInitWinFirstNow.setText(TextUtils.isEmpty(sameOddsBean2.getWin()) ? "--" : sameOddsBean2.getWin());// 主胜
            originInitWinSecondNow.setText(TextUtils.isEmpty(sameOddsBean2.getWinPer()) ? "--" : sameOddsBean2.getWinPer());// 客胜(全场)
            allWinFirstNow.setText(TextUtils.isEmpty(sameOddsBean2.getWinAllCount()) ? "--" : sameOddsBean2.getWinAllCount() + "场");// 主胜
            allWinSecondNow.setText(TextUtils.isEmpty(sameOddsBean2.getWinAllCountPer()) ? "--" : sameOddsBean2.getWinAllCountPer());// 客胜(全场)
            currentWinFirstNow.setText(TextUtils.isEmpty(sameOddsBean2.getWinCount()) ? "--" : sameOddsBean2.getWinCount() + "场");//即时主胜
            currentWinSecondNow.setText(TextUtils.isEmpty(sameOddsBean2.getWinCountPer()) ? "--" : sameOddsBean2.getWinCountPer());//即时客胜

            //历史同赔 平
            if ("standardDetail".equals(dataType)) {
                originInitLevelFirstNow.setText(TextUtils.isEmpty(sameOddsBean2.getDraw()) ? "--" : sameOddsBean2.getDraw());// 主平
                originInitLevelSecondNow.setText(TextUtils.isEmpty(sameOddsBean2.getDrawPer()) ? "--" : sameOddsBean2.getDrawPer());// 客平(全场)
                allLevelFirstNow.setText(TextUtils.isEmpty(sameOddsBean2.getDrawAllCount()) ? "--" : sameOddsBean2.getDrawAllCount() + "场");//全场中主平
                allLevelSecondNow.setText(TextUtils.isEmpty(sameOddsBean2.getDrawAllCountPer()) ? "--" : sameOddsBean2.getDrawAllCountPer());//全场中客平百分比
                currentLevelFirstNow.setText(TextUtils.isEmpty(sameOddsBean2.getDrawCount()) ? "--" : sameOddsBean2.getDrawCount() + "场");//即时主平
                currentLevelSecondNow.setText(TextUtils.isEmpty(sameOddsBean2.getDrawCountPer()) ? "--" : sameOddsBean2.getDrawCountPer());//即时客平百分比
            } else {
                originInitLevelFirstNow.setText(TextUtils.isEmpty(sameOddsBean2.getHc()) ? "--" : sameOddsBean2.getHc());
                allLevelFirstNow.setText(TextUtils.isEmpty(sameOddsBean2.getThronghputAllCount()) ? "--" : sameOddsBean2.getThronghputAllCount() + "场");//全场中主平
                allLevelSecondNow.setText(TextUtils.isEmpty(sameOddsBean2.getThronghputAllPer()) ? "--" : sameOddsBean2.getThronghputAllPer());//全场中客平百分比
                currentLevelFirstNow.setText(TextUtils.isEmpty(sameOddsBean2.getThronghputCount()) ? "--" : sameOddsBean2.getThronghputCount() + "场");//即时主平
                currentLevelSecondNow.setText(TextUtils.isEmpty(sameOddsBean2.getThronghputPer()) ? "--" : sameOddsBean2.getThronghputPer());//即时客平百分比
            }

            //历史同赔 负
            originInitFailFirstNow.setText(TextUtils.isEmpty(sameOddsBean2.getLoss()) ? "--" : sameOddsBean2.getLoss());// 主负
            originInitFailSecondNow.setText(TextUtils.isEmpty(sameOddsBean2.getLossPer()) ? "--" : sameOddsBean2.getLossPer());// 客负(全场)
            allFailFirstNow.setText(TextUtils.isEmpty(sameOddsBean2.getLossAllCount()) ? "--" : sameOddsBean2.getLossAllCount() + "场");//全场中主负
            allFailSecondNow.setText(TextUtils.isEmpty(sameOddsBean2.getLossAllCountPer()) ? "--" : sameOddsBean2.getLossAllCountPer());//全场中主负百分比
            currentFailFirstNow.setText(TextUtils.isEmpty(sameOddsBean2.getLossCount()) ? "--" : sameOddsBean2.getLossCount() + "场");//即时主负
            currentFailSecondNow.setText(TextUtils.isEmpty(sameOddsBean2.getLossCountPer()) ? "--" : sameOddsBean2.getLossCountPer());//即时主负百分比
        } else {
            //历史同赔 胜
            originInitWinFirstNow.setText("--");// 主胜
            originInitWinSecondNow.setText("--");// 客胜(全场)
            allWinFirstNow.setText("--");// 主胜
            allWinSecondNow.setText("--");// 客胜(全场)
            currentWinFirstNow.setText("--");//即时主胜
            currentWinSecondNow.setText("--");//即时客胜

            //历史同赔 平
            originInitLevelFirstNow.setText("--");// 主平
            originInitLevelSecondNow.setText("--");// 客平(全场)
            allLevelFirstNow.setText("--");//全场中主平
            allLevelSecondNow.setText("--");//全场中客平百分比
            currentLevelFirstNow.setText("--");//即时主平
            currentLevelSecondNow.setText("--");//即时客平百分比

            //历史同赔 负
            originInitFailFirstNow.setText("--");// 主负
            originInitFailSecondNow.setText("--");// 客负(全场)
            allFailFirstNow.setText("--");//全场中主负
            allFailSecondNow.setText("--");//全场中主负百分比
            currentFailFirstNow.setText("--");//即时主负
            currentFailSecondNow.setText("--");//即时主负百分比
        }
        //解读
        if (sameOddsBean2 == null) {
            describeText.setText("暂无解读");
        } else if (!TextUtils.isEmpty(sameOddsBean2.getAllJudgement()) && !TextUtils.isEmpty(sameOddsBean2.getJudgement())) {
            describeText.setText("1." + sameOddsBean2.getAllJudgement() + "\n2." + sameOddsBean2.getJudgement());
        } else if (!TextUtils.isEmpty(sameOddsBean2.getAllJudgement())) {
            describeText.setText(sameOddsBean2.getAllJudgement());
        } else if (!TextUtils.isEmpty(sameOddsBean2.getJudgement())) {
            describeText.setText(sameOddsBean2.getJudgement());
        } else {
            describeText.setText("暂无解读");
        }

    }

    /**
     * Resets both blocks and the reading the same way showSameOdds does for two null beans. It
     * also empties the change list by giving OddsChangeAdapter null data, creating the adapter if
     * no reply has arrived yet. The detail list is left as it was.
     */
    private void showNoData() {
        //历史同赔 胜
        originInitWinFirst.setText("--");// 主胜
        originInitWinSecond.setText("--");// 客胜(全场)
        allWinFirst.setText("--");// 主胜
        allWinSecond.setText("--");// 客胜(全场)
        currentWinFirst.setText("--");//即时主胜
        currentWinSecond.setText("--");//即时客胜

        //历史同赔 平
        originInitLevelFirst.setText("--");// 主平
        originInitLevelSecond.setText("--");// 客平(全场)
        allLevelFirst.setText("--");//全场中主平
        allLevelSecond.setText("--");//全场中客平百分比
        currentLevelFirst.setText("--");//即时主平
        currentLevelSecond.setText("--");//即时客平百分比

        //历史同赔 负
        originInitFailFirst.setText("--");// 主负
        originInitFailSecond.setText("--");// 客负(全场)
        allFailFirst.setText("--");//全场中主负
        allFailSecond.setText("--");//全场中主负百分比
        currentFailFirst.setText("--");//即时主负
        currentFailSecond.setText("--");//即时主负百分比

        originInitWinFirstNow.setText("--");// 主胜
        originInitWinSecondNow.setText("--");// 客胜(全场)
        allWinFirstNow.setText("--");// 主胜
        allWinSecondNow.setText("--");// 客胜(全场)
        currentWinFirstNow.setText("--");//即时主胜
        currentWinSecondNow.setText("--");//即时客胜

        //历史同赔 平
        originInitLevelFirstNow.setText("--");// 主平
        originInitLevelSecondNow.setText("--");// 客平(全场)
        allLevelFirstNow.setText("--");//全场中主平
        allLevelSecondNow.setText("--");//全场中客平百分比
        currentLevelFirstNow.setText("--");//即时主平
        currentLevelSecondNow.setText("--");//即时客平百分比

        //历史同赔 负
        originInitFailFirstNow.setText("--");// 主负
        originInitFailSecondNow.setText("--");// 客负(全场)
        allFailFirstNow.setText("--");//全场中主负
        allFailSecondNow.setText("--");//全场中主负百分比
        currentFailFirstNow.setText("--");//即时主负
        currentFailSecondNow.setText("--");//即时主负百分比

        describeText.setText("暂无解读");

        //变化
        if (oddsChangeAdapter == null) {
            oddsChangeAdapter = new OddsChangeAdapter(context, null);
            oddsChangeList.setAdapter(oddsChangeAdapter);
        } else {
            oddsChangeAdapter.setData(null);
        }
    }

    /**
     * The injected handler is configured on every call, just before handleError, so it works with
     * the dialog of the latest request and reports back to this activity.
     */
    @Override
    public void errorCallBack(String code, String msg, String playType, String requestTag) {
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setErrorCallback(this);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(code, msg, playType, requestTag);
    }

    /**
     * The cast to ReturnBean and everything handleDetailResult does run inside the try; a cast,
     * parse or view failure is caught and only printed.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean result, String requestTag) {
        try {
            handleDetailResult((ReturnBean) result, requestTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * List results are not used by this screen.
     */
    @Override
    public void errorCode_SUCCESS(List<BaseBean> result, String requestTag) {

    }

    /**
     * Only a tag exactly equal to "standardDetailData" clears the panels through showNoData; any
     * other tag changes nothing here.
     */
    @Override
    public void errorCode_ERROR(String code, String msg, String playType, String requestTag) {
        if ("standardDetailData".equals(requestTag)) {
            showNoData();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * This method and the other empty listener methods below turn those service updates into
     * no-ops on this screen.
     */
    @Override
    public void onUpdateZqAnalysisData(ReturnBean result, String requestTag) {

    }

    @Override
    public void onUpdateOddsDetail(ReturnBean result, String requestTag, int position) {
        responseHandler.handleResponse(result, requestTag + position, "single");
    }

    @Override
    public void onUpdateZqLiveData(ReturnBean result, String requestTag) {

    }

    @Override
    public void onUpdateZqBaseAnalysisData(BaseBean result, ReturnBean returnBean, LinearLayout jcZqAnalysisLayout, ImageView jcZqOneImageView, String textTypeId) {

    }

    @Override
    public void onUpdateBiFaRanking(ReturnBean result, String requestTag) {

    }
}
