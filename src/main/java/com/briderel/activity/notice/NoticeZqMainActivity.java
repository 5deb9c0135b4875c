/*
 * Lists draw results for the lottery named by lotNo, with a date selector and a league filter.
 * onCreate reads the intent, derives title, playType, desLotno and the bet screen from lotNo,
 * registers this activity with JcNoticeService as both list and result callback, and requests the
 * list. A success callback with code "0000" goes to preTreatData, which resets the league filter
 * and date choices and gives the parsed beans to the basketball or football adapter.
 * requestMatchMainDetail fetches one match's detail, whose reply arrives in onMatchDetailResult
 * and is applied on the UI thread by MatchResultUpdater. The league filter state lives in static
 * fields, so it outlives any one instance.
 */
package com.briderel.activity.notice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.lottery.jc.BdGGEventFilterActivity;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.activity.lottery.single.FootBallSingleActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.DateFilterPopup;
import com.briderel.component.live.SelectorButton;
import com.briderel.controller.service.JcNoticeService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.notice.NoticeJcBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

import adapter.NoticeLqAdapter;
import adapter.NoticeZqAdapter;
import callbacks.AnalysisCallback2;
import callback.JcNoticeListCallback;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import roboguice.inject.InjectView;
import app.dialogs.ToastUtils;

//竞彩开奖公告
//lotNo:jczq竞彩足球 jclq竞彩篮球 5001北京单场 5006北单胜负过关
public class NoticeZqMainActivity extends QmcBaseActivity implements
        OnClickListener, ErrorCallback, AnalysisCallback2, JcNoticeListCallback {

    @InjectView(R.id.container_all_kind)
    private RelativeLayout container_all_kind;

    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;

    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;

    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;

    @InjectView(R.id.frame_topSelectImg)
    private RelativeLayout frame_topSelectImg;

    @InjectView(R.id.topSelectImg)
    private ImageView topSelectImg;

    @Inject
    private JcNoticeService jcNoticeNewService;

    @InjectView(R.id.helpBtn)
    private ImageView helpBtn;

    @InjectView(R.id.frame_eventFilter)
    private RelativeLayout frame_eventFilter;

    @InjectView(R.id.parentView)
    private RelativeLayout parentView;

    @InjectView(R.id.currentDateLayout)
    private LinearLayout currentDateLayout;

    @InjectView(R.id.currentData)
    private TextView currentData;

    @InjectView(R.id.currentWeek)
    private TextView currentWeek;

    @Inject
    private PublicMethod publicMethod;

    @InjectView(R.id.noticeDetailList)
    private ListView noticeDetailList;

    @Inject
    private QmcActivityManager qmcActivityManager;

    @Inject
    protected QmcErrorHandler qmcErrorHandler;

    @InjectView(R.id.noListDataLayout)
    private RelativeLayout noDataLayout;

    @InjectView(R.id.noticeDefaultImg)
    private ImageView noDataImg;

    @InjectView(R.id.noListDataText)
    private TextView noDataText;

    @InjectView(R.id.goBet)
    private TextView goBet;

    private ProgressDialog dialog;

    private ResponseHandler rspHandler = new ResponseHandler(this);

    private NoticeZqAdapter adapter;

    private NoticeLqAdapter adapterLq;

    private boolean isNotFromNotice = false;

    private boolean isTurnInApp = false;

    private boolean isGoldLottery = false;

    /**
     * League filter index; initLeagues resets it to 0 and pushes it to eventSelector on each
     * non-5006 load.
     */
    private int selectEvent = 0;

    // 首次加载时取默认日期下标
    private boolean firstLoad = true;

    /**
     * Full parsed list from the last successful load; filterDate reads it without changing it.
     */
    private List<NoticeJcBean> noticeJCBeans;

    private Context context = this;

    /**
     * Lottery code sent with the list request; it equals lotNo for the four handled lotteries and
     * stays empty otherwise.
     */
    private String desLotno = "";

    /**
     * Package-visible so MatchResultUpdater can pick the layout type from it. It is null when the
     * intent lacks the extra, and because every comparison puts the constant first, a null lotNo
     * simply matches no branch.
     */
    String lotNo = "";

    /**
     * Raw leagues string from the last response, passed to the 5006 filter activity or to the
     * inline selector.
     */
    private String leagues;

    /**
     * Zero-based index into timeSelect; set from the server's default index on the first load only
     * and kept afterwards.
     */
    int currentSelect = 0;

    /**
     * Date or batch choices from the last response. It is empty until a response with a non-empty
     * select string arrives, and initDate needs an index below its length.
     */
    String[] timeSelect = new String[]{};

    private DateFilterPopup dateSelectPop;

    /**
     * Created only by initSelectEvent, so it stays null for 5006 and for unknown lotNo; code that
     * uses it branches on 5006 first.
     */
    SelectorButton eventSelector;

    private String title = "";

    /**
     * Target of the go-bet button; null when lotNo matches none of the four lotteries.
     */
    private Class selectPlay;

    // 筛选的赛事
    public static List<String> filterList = new ArrayList<String>();

    /**
     * Static; onActivityResult sets it from whether selectedEventList is empty after the 5006
     * filter screen returns, and each 5006 load sets it back to true.
     */
    public static boolean needEventFilter = true;

    /**
     * Static; cleared on each 5006 load and checked when the filter screen returns.
     */
    public static List<String> selectedEventList = new ArrayList<String>();

    //细分玩法key
    private String playType = "";

    //网络接口
    private String mRequestAskKey = "noticeRequest";
    /**
     * Tag for match-detail requests; onMatchDetailResult ignores replies that carry any other tag.
     */
    private String mRequesDetailKey = "noticeDetailRequest";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {


            setContentView(R.layout.notice_zq_main_layout);
            // 接受彩种
            initIntentData();
            initAllViews();
            // Both callbacks are registered before requestGetData below sends the first request.
            jcNoticeNewService.setNoticeListCallback((JcNoticeListCallback) this);

            jcNoticeNewService.setResultCallback(this);
            //跳转进入应该一进入就请求数据了。
            requestGetData("");
            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initAllViews() {
        container_all_kind.setVisibility(View.GONE);
        topSelectBtn.setVisibility(View.GONE);
        helpBtn.setVisibility(View.VISIBLE);
        frame_topSelectImg.setVisibility(View.VISIBLE);
        topCenterLayout.setVisibility(View.VISIBLE);
        frame_eventFilter.setVisibility(View.VISIBLE);

        helpBtn.setBackgroundResource(R.drawable.jc_event_filter);
        topSelectImg.setImageResource(R.drawable.jc_date_select);
        topCenterTitle.setText(title);
        bindViewsListener();
    }

    /**
     * 获得上级页面传输的值
     */
    private void initIntentData() {
        // Missing extras fall back to false for the flags and null for lotNo.
        Intent intent = getIntent();
        lotNo = intent.getStringExtra("lotNo");
        isNotFromNotice = intent.getBooleanExtra("isNotFromNotice", false);
        isTurnInApp = getIntent().getBooleanExtra("isTurnInApp", false);
        isGoldLottery = getIntent().getBooleanExtra("goldLottery", false);

        PublicMethod.logKeyValue("notice", "lotno == " + lotNo);

        // Must run after lotNo is read, since every field it sets depends on it.
        createPlayType();
    }

    private void createPlayType() {
        // 5001 and 5006 both request with playType "bjdc" but differ in desLotno; 5006 gets no
        // SelectorButton and filters through BdGGEventFilterActivity instead.
        if ("jczq".equals(lotNo)) {
            title = "竞彩足球";
            playType = "jczq";
            desLotno = "jczq";

            selectPlay = ZqMainActivity.class;
            initSelectEvent();
        } else if ("jclq".equals(lotNo)) {
            title = "竞彩篮球";
            playType = "jclq";
            desLotno = "jclq";
            selectPlay = BasketBallActivity.class;
            initSelectEvent();
        } else if ("5001".equals(lotNo)) {
            title = "北京单场";
            playType = "bjdc";
            desLotno = "5001";
            selectPlay = FootBallSingleActivity.class;
            initSelectEvent();
        } else if ("5006".equals(lotNo)) {
            title = "北单胜负过关";
            playType = "bjdc";
            desLotno = "5006";
            selectPlay = FootBallSingleActivity.class;
        }
    }

    private void bindViewsListener() {
        backFinishBtn.setOnClickListener(this);
        helpBtn.setOnClickListener(this);
        frame_eventFilter.setOnClickListener(this);
        frame_topSelectImg.setOnClickListener(this);
        goBet.setOnClickListener(this);
    }

    private void initSelectEvent() {
        // The selector is bound to parentView for its large background layout and is handed the
        // static filterList, the same list checkdate reads.
        eventSelector = new SelectorButton(this);
        eventSelector.setLotNo(lotNo);
        eventSelector.setBigBgLayout(true, parentView);
        eventSelector.setEventFilterList(filterList);
        // Selector clicks are delivered to SelectorFilterListener, which holds this activity.
        eventSelector.SetOnButtonClickListener(new SelectorFilterListener(this));
    }

    /***
     * 刷新列表
     *
     * @param isFilter
     */
    void refrashNoticeJczqList(boolean isFilter) {
        // Rebuilds the shown list from noticeJCBeans filtered by league; if nothing passes, the
        // adapter keeps its previous list. The first item is expanded by default when it already
        // has a match result, except for 5006. Each adapter is created once and afterwards only
        // given new lists.
        try {

            List<NoticeJcBean> olddate = null;
            olddate = filterDate(isFilter);
            if (olddate == null || olddate.size() == 0) {
                return;
            }

            // 篮球
            if ("jclq".equals(lotNo)) {
                //首项已有比赛结果时默认展开
                if (!TextUtils.isEmpty(olddate.get(0).getMatchResult())) {
                    olddate.get(0).setIsExpand(true);
                }

                if (adapterLq == null) {
                    adapterLq = new NoticeLqAdapter(context, olddate);
                    adapterLq.setLotNo(lotNo);
                    noticeDetailList.setAdapter(adapterLq);
                } else {
                    adapterLq.setNoticeList(olddate);
                }
            } else {
                //首项已有比赛结果时默认展开
                if (!TextUtils.isEmpty(olddate.get(0).getMatchResult()) && !"5006".equals(lotNo)) {
                    olddate.get(0).setIsExpand(true);
                }
                if (adapter == null) {
                    adapter = new NoticeZqAdapter(context, olddate);
                    adapter.setLotNo(lotNo);
                    noticeDetailList.setAdapter(adapter);
                } else {
                    adapter.setNoticeList(olddate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置筛选
     *
     * @param isFilter
     * @return
     */
    private List<NoticeJcBean> filterDate(boolean isFilter) {
        // Returns a non-null list, empty when nothing has been loaded.
        List<NoticeJcBean> olddate = new ArrayList<NoticeJcBean>();
        if (noticeJCBeans != null) {
            for (int i = 0; i < noticeJCBeans.size(); i++) {
                NoticeJcBean item = noticeJCBeans.get(i);
                if (checkdate(item, isFilter)) {
                    olddate.add(item);
                }
            }
        }
        return olddate;
    }

    /**
     * Keeps an item only when its league is in filterList; with an empty filterList, three loaded
     * matches yield none.
     */
    private boolean checkdate(NoticeJcBean item, boolean isFilter) {
        String matchInfo = item.getLeague();
        boolean checkLeague = filterList.contains(matchInfo);
        return checkLeague;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.backFinishBtn:
                    if (isTurnInApp) {
                        PublicMethod.backToHome(this);
                    }
                    finish();
                    break;
                // The date icon opens the date popup; both the help icon and the filter frame open
                // the league filter.
                case R.id.frame_topSelectImg:
                    initPopWindow();
                    break;
                case R.id.helpBtn:
                    showEventFilter();
                    break;
                case R.id.frame_eventFilter:
                    showEventFilter();
                    break;
                case R.id.goBet:
                    // With isNotFromNotice set, the bet button only finishes this screen;
                    // otherwise it launches the screen chosen in createPlayType.
                    if (isNotFromNotice) {
                        finish();
                    } else {
                        goBet();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showEventFilter() {
        // 5006 opens a separate filter activity with request code 1005, handled in
        // onActivityResult; every other lottery uses the inline selector, which 5006 never
        // creates.
        if ("5006".equals(lotNo)) {
            Intent intent = new Intent(context, BdGGEventFilterActivity.class);
            intent.putExtra("leagues", leagues);
            intent.putExtra("lotNo", lotNo);
            intent.putExtra("type", "notice");
            startActivityForResult(intent, 1005);
        } else {
            eventSelector.setLeagues(leagues);
            eventSelector.setMiddleBigLayout();
        }
    }

    private void goBet() {
        Intent intent = new Intent(this, selectPlay);
        if ("5006".equals(lotNo)) {
            // Only 5006 adds isSFGGPlay; goldLottery is forwarded for every lottery.
            intent.putExtra("isSFGGPlay", true);
        }
        intent.putExtra("goldLottery", isGoldLottery);
        startActivity(intent);
    }

    private void initPopWindow() {
        try {
            // A new popup is built on every tap and fed the current timeSelect; picks come back
            // through OnItemSelectListener, which holds this activity.
            dateSelectPop = new DateFilterPopup();
            dateSelectPop.showWithOffset(context, topSelectImg, timeSelect, false, false);
            dateSelectPop.setItemSelectListener(new OnItemSelectListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求开奖数据
     */
    void requestGetData(String matchInfo) {
        // Offline, only the empty state is shown, with no dialog and no request; online, a loading
        // dialog is shown and the list is requested with desLotno, the match info and playType.
        if (!PublicMethod.isNetworkAvailable(context)) {
            showDefaut();
        } else {
            dialog = publicMethod.showLoadingDialog(context);
            jcNoticeNewService.requestNoticeList(mRequestAskKey, desLotno, matchInfo, playType);
        }

    }

    private void showDefaut() {
        // Basketball gets its own placeholder image; other lotteries keep the layout's default.
        if (PublicMethod.isJclq(lotNo)) {
            noDataImg.setImageResource(R.drawable.basketball_defult);
        }
        noDataLayout.setVisibility(View.VISIBLE);
        noticeDetailList.setVisibility(View.GONE);
    }

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String _tag) {
        try {
            // "0000" goes through full processing. "1001" still refreshes leagues and the date
            // label but shows the empty state with the server message, and this method does not
            // handle other codes.
            if ("0000".equals(((ReturnBean) bean).getErrorCode())) {
                preTreatData((ReturnBean) bean);
            }else if ("1001".equals(((ReturnBean) bean).getErrorCode())) {
                publicMethod.dismissDialog(dialog);
                initLeagues((ReturnBean) bean);
                initDate(currentSelect);
                showDefaut();
                ToastUtils.showToast(context, ((ReturnBean) bean).getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 预处理获得的数据
     */
    private void preTreatData(ReturnBean valueNewLeagues) {
        // The dialog is closed first, before any parsing. initLeagues must run before initDate
        // because it fills timeSelect and, on the first load, sets currentSelect.
        try {
            publicMethod.dismissDialog(dialog);
            if(valueNewLeagues != null){
                initLeagues(valueNewLeagues);
                initDate(currentSelect);
                noticeJCBeans = JsonUtils.parseList(valueNewLeagues.getResult(), NoticeJcBean.class);
                if (noticeJCBeans == null || noticeJCBeans.size() == 0) {
                    showDefaut();
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    noticeDetailList.setVisibility(View.VISIBLE);
                }

                // The week label follows the first match's week and is hidden when that is empty.
                if (!TextUtils.isEmpty(noticeJCBeans.get(0).getWeek())) {
                    currentWeek.setVisibility(View.VISIBLE);
                    currentWeek.setText(noticeJCBeans.get(0).getWeek());
                } else {
                    currentWeek.setVisibility(View.GONE);
                }

                if ("jclq".equals(lotNo)) {
                    //首项已有比赛结果时默认展开
                    if (!TextUtils.isEmpty(noticeJCBeans.get(0).getMatchResult())) {
                        noticeJCBeans.get(0).setIsExpand(true);
                    }
                    if (adapterLq == null) {
                        adapterLq = new NoticeLqAdapter(context, noticeJCBeans);
                        adapterLq.setLotNo(lotNo);
                        noticeDetailList.setAdapter(adapterLq);
                    } else {
                        adapterLq.setNoticeList(noticeJCBeans);
                    }
                } else {
                    //首项已有比赛结果时默认展开
                    if (!TextUtils.isEmpty(noticeJCBeans.get(0).getMatchResult()) && !"5006".equals(lotNo)) {
                        noticeJCBeans.get(0).setIsExpand(true);
                    }
                    if (adapter == null) {
                        adapter = new NoticeZqAdapter(context, noticeJCBeans);
                        adapter.setLotNo(lotNo);
                        noticeDetailList.setAdapter(adapter);
                    } else {
                        adapter.setNoticeList(noticeJCBeans);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 初始化联赛过滤
     *
     * @param valueNewLeagues
     */
    private void initLeagues(ReturnBean valueNewLeagues) {
        // Every load resets the league filter: 5006 clears both static lists and re-enables
        // filtering, while other lotteries clear filterList and reset the selector to index 0.
        if ("5006".equals(lotNo)) {
            // 初始化
            filterList.clear();
            selectedEventList.clear();
            needEventFilter = true;
        } else {
            // 初始化
            selectEvent = 0;
            filterList.clear();
            eventSelector.setSelectedEventIndex(selectEvent);
            eventSelector.setEventFilterList(filterList);
        }

        if (firstLoad) {
            firstLoad = false;
            // The server index is one-based: a default index of "3" gives currentSelect 2. A
            // non-numeric value throws NumberFormatException, which the calling method catches.
            currentSelect = Integer.valueOf(valueNewLeagues.getDefaultIndex()) - 1;
        }

        String dateSelect = null;
        // 初始化日期选择
        if ("5001".equals(lotNo) || "5006".equals(lotNo)) {
            // 5001 and 5006 offer batch codes split on ";", so "a;b;c" gives three choices; an
            // empty string keeps the previous timeSelect.
            dateSelect = valueNewLeagues.getBatchCodeSelect();
            if (!TextUtils.isEmpty(dateSelect)) {
                timeSelect = dateSelect.split(";");
            }
        } else {
            dateSelect = valueNewLeagues.getDateSelect();
            if (!TextUtils.isEmpty(dateSelect)) {
                // 对dateSelect日期进行处理；
                String dateSs = dateSelect.replaceAll("-", "");
                // Other lotteries offer dates with hyphens removed, so "abcd-ef-gh" becomes
                // "abcdefgh" before initDate labels it.
                timeSelect = dateSs.split(";");
            }
        }

        leagues = valueNewLeagues.getLeagues();

    }

    void initDate(int index) {
        // Lotteries accepted by isBjdcLotno show the raw choice; any other needs an entry of at
        // least 8 characters, which receives year, month and day markers.
        if (PublicMethod.isBjdcLotno(lotNo)) {
            currentData.setText(timeSelect[index]);
        } else {
            // 加字
            StringBuffer stringbuffer = new StringBuffer(timeSelect[index]);
            // Each offset counts the earlier insertions: "abcdefgh" becomes "abcd年efgh", then
            // "abcd年ef月gh", then "abcd年ef月gh日".
            stringbuffer.insert(4, "年").insert(7, "月").insert(10, "日");
            currentData.setText(stringbuffer);
        }
    }

    public void requestMatchMainDetail(NoticeJcBean noticeBean, LinearLayout matchResult, ImageView arrow) {
        // Sends lotNo rather than desLotno; the row's layout and arrow travel with the request and
        // come back in onMatchDetailResult.
        dialog = publicMethod.showLoadingDialog(context);
        jcNoticeNewService.requestMatchDetail(mRequesDetailKey, lotNo, noticeBean, playType, matchResult, arrow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only request code 1005, from the 5006 filter screen, is handled, and the list is
            // rebuilt only when at least one league is selected.
            if (requestCode == 1005 && NoticeZqMainActivity.filterList.size() > 0) {
                refrashNoticeJczqList(true);
            }
            // needEventFilter becomes false when the screen returns with no selected events, and
            // true otherwise.
            if (requestCode == 1005 && selectedEventList.size() == 0) {
                needEventFilter = false;
            } else if (requestCode == 1005 && selectedEventList.size() != 0) {
                needEventFilter = true;
            }
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> beans, String _tag) {

    }

    @Override
    public void errorCode_ERROR(String _errorCode, String _error, String _taskName, String _requestID) {
        // Any error shows the empty state in place of the list.
        showDefaut();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void errorCallBack(String taskName, String errorCode, String message, String requestId) {
        // The error handler is given the current dialog and this activity before handleError runs.
        qmcErrorHandler.setDialog(dialog);
        qmcErrorHandler.setContext(NoticeZqMainActivity.this);
        qmcErrorHandler.handleError(taskName, errorCode, message, requestId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNoticeResult(ReturnBean result, String _tag) {
        // List replies go to rspHandler, which was built with this activity, along with the
        // "single" argument.
        rspHandler.handleResponse(result, _tag, "single");

    }

    @Override
    public void onMatchDetailResult(NoticeJcBean item, ReturnBean valueDetail, String _tag,
                  LinearLayout matchResult, ImageView arrow) {
        // For a matching tag the dialog is always closed, but the row expands only when the detail
        // value is non-empty.
        if (mRequesDetailKey.equals(_tag)) {
            publicMethod.dismissDialog(dialog);
            if (!TextUtils.isEmpty(valueDetail.getValue())) {
               item.setMatchResult(valueDetail.getValue());
                // Views may only be changed on the UI thread, so the expansion is posted there;
                // the result is stored on the bean first.
                runOnUiThread(new MatchResultUpdater(this, item, matchResult, valueDetail, arrow));
            }
        }
    }
}
