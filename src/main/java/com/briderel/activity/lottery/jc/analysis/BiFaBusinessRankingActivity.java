/*
 * Shows three rankings (deal, profit and loss) for one lottery event from a single network
 * response, switching one ListView between three adapters. onCreate registers this activity with
 * ZqAnalysisDataService and reads lottId and eventId from the intent. It then creates the adapters
 * and sends the request. onUpdateBiFaRanking keeps only results carrying this screen's tag and
 * passes them to a ResponseHandler built on this activity. errorCode_SUCCESS parses a successful
 * ReturnBean in handleRankingResponse, which fills all three adapters and attaches the one chosen
 * by sortType. The currentRank button scrolls to currentRankPosition, which that parsing step
 * computes.
 */
package com.briderel.activity.lottery.jc.analysis;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.analysis.RankingAdapter;
import com.briderel.adapter.analysis.TransRankingAdapter;
import com.briderel.controller.service.ZqAnalysisDataService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.analysis.ProfitLossRankBean;
import com.briderel.model.analysis.RankingBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import callbacks.AnalysisCallback2;
import callbacks.ZqAnalysisDataListener;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;

import java.util.List;

import roboguice.inject.InjectView;

public class BiFaBusinessRankingActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, ZqAnalysisDataListener, AnalysisCallback2 {


    @InjectView(R.id.backFinishBtn)
    private TextView backBtn;  // 返回
    @InjectView(R.id.tabs)
    private RadioGroup tabsLayout;

    @InjectView(R.id.dealRankingHeader)
    LinearLayout dealRankingHeader;
    @InjectView(R.id.profitRankingHeader)
    LinearLayout profitRankingHeader;
    @InjectView(R.id.lossRankingHeader)
    LinearLayout lossRankingHeader;

    @InjectView(R.id.businessRankingList)
    ListView rankingListView;

    BaseAdapter adapter;


    @InjectView(R.id.rankText)
    TextView rankText;
    @InjectView(R.id.currentRank)
    TextView currentRank;
    @InjectView(R.id.noDataView)
    TextView noDataView;


    /**
     * Created when the request is sent; it is dismissed in errorCode_SUCCESS and handed to
     * qmcErrorHandler in errorCallBack.
     */
    private ProgressDialog progressDialog;

    /**
     * One adapter per ranking; every parsed response fills all three, and only the one matching
     * sortType is attached to the list.
     */
    TransRankingAdapter dealRankingAdapter;
    RankingAdapter profitRankingAdapter;
    RankingAdapter lossRankingAdapter;
    /**
     * Last parsed response; null before the first success and after a response that fails to
     * parse.
     */
    ProfitLossRankBean profitLossRank;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @Inject
    private ZqAnalysisDataService zqAnalysisDataService;
    private Context context = BiFaBusinessRankingActivity.this;
    /**
     * Receives results tagged with rankingRequestTag from onUpdateBiFaRanking, always with the
     * "single" argument.
     */
    private ResponseHandler resultHandler = new ResponseHandler(BiFaBusinessRankingActivity.this);
    String dataUnconfirm = "--";
    /**
     * Sent with the request and compared in onUpdateBiFaRanking, so results carrying any other tag
     * are ignored.
     */
    private String rankingRequestTag = "BiFaRankingReq";

    /**
     * Lottery and event ids sent with the ranking request.
     */
    private String lotteryId = "", eventId = "";

    /**
     * Descriptions of the user's standing in each ranking, rendered as HTML; handleRankingResponse
     * displays only transDepict.
     */
    String transDepict = "", profitDepict = "", deficitDepict = "";
    /**
     * Zero-based list position of the user's own row, used by the currentRank click to scroll the
     * list; 0 until a response supplies an index.
     */
    int currentRankPosition = 0;
    /**
     * One-based rank strings from the response, turned into list positions by getSituate.
     */
    String deficitIndex = "", transIndex = "", profitIndex = "";
    /**
     * Selects the displayed ranking: 0 deal, 1 profit, 2 loss; any other value leaves the list's
     * adapter unchanged.
     */
    int sortType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initListeners because that method attaches listeners to views
        // injected from it. initData must run before requestData, since readIntentExtras supplies
        // the ids the request sends.
        setContentView(R.layout.analysis_bi_fa_business_ranking_layout);
        //初始化Android事件监听器
        initListeners();
        //填充用户界面元素的规则和参数
        initData();
        //运行时的数据请求
        requestData();
    }

    /**
     * Without a network connection, nothing is sent and the empty view replaces the list;
     * otherwise a loading dialog is shown and the ranking is requested with the stored tag and
     * ids.
     */
    private void requestData() {
        if (!PublicMethod.isNetworkAvailable(context)) {
            noDataView.setVisibility(View.VISIBLE);
            rankingListView.setVisibility(View.GONE);
        } else {
            //进度条显示
            progressDialog = publicMethod.showLoadingDialog(context);
            //请求数据
            zqAnalysisDataService.requestBiFaRanking(rankingRequestTag, lotteryId, eventId);
        }
    }

    //初始化数据
    private void initData() {
        //读取intent
        readIntentExtras();

        dealRankingAdapter = new TransRankingAdapter(context);
        profitRankingAdapter = new RankingAdapter(context);
        lossRankingAdapter = new RankingAdapter(context);
    }

    //读取intent
    private void readIntentExtras() {
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults.
        lotteryId = getIntent().getStringExtra("lottId");
        eventId = getIntent().getStringExtra("eventId");
    }

    /**
     * 初始化监听事件
     */
    private void initListeners() {
        // Both the data listener and the analysis callback are registered; ranking results arrive
        // through onUpdateBiFaRanking.
        zqAnalysisDataService.addListener(this);
        zqAnalysisDataService.addAnalysisCallback(this);

        backBtn.setOnClickListener(this);
        currentRank.setOnClickListener(this);
        //选项卡监听
        tabsLayout.setOnCheckedChangeListener(new BiFaRankingCheckedListener(BiFaBusinessRankingActivity.this));
    }


    //计算当前situate
    int getSituate(String tempIndex) {
        // The local shadows the field, so this method only returns a value and callers assign it.
        // A one-based rank becomes zero-based: "5" gives 4, "0" gives -1, and empty, null or
        // non-numeric input gives 0 because the parse exception is caught.
        int currentRankPosition = 0;
        try {
            if (!TextUtils.isEmpty(tempIndex)) {
                currentRankPosition = (Integer.valueOf(tempIndex) - 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return currentRankPosition;
    }


    /**
     * Shows the list when the given ranking has entries and the empty view otherwise; adapters are
     * not touched.
     */
    private void showRankingList(List<RankingBean> rankings) {
        if (rankings == null || rankings.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            rankingListView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            rankingListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                this.finish();
                break;
            case R.id.currentRank:
                // Scrolls so the user's own row, at currentRankPosition, is the first shown.
                rankingListView.setSelection(currentRankPosition);
                break;
        }
    }

    /**
     * 数据请求成功处理
     *
     * @param result
     * @param requestTag
     */
    private void handleRankingResponse(ReturnBean result, String requestTag) {
        // A null parse shows the empty view and leaves the adapters, indexes and descriptions as
        // they were.
        profitLossRank = JsonUtils.fromJson(result.getValue(), ProfitLossRankBean.class);
        if (profitLossRank == null) {
            noDataView.setVisibility(View.VISIBLE);
            rankingListView.setVisibility(View.GONE);
        } else {
            // The indexes are kept in fields so getSituate can turn the one for the current
            // sortType into a position.
            transIndex = profitLossRank.getTransIndex();
            profitIndex = profitLossRank.getProfitIndex();
            deficitIndex = profitLossRank.getDeficitIndex();
            //成交排行榜
            if (profitLossRank.getTransRanking() == null || profitLossRank.getTransRanking().size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                rankingListView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                rankingListView.setVisibility(View.VISIBLE);
                // Each adapter receives the user's rank string along with its rows.
                dealRankingAdapter.setIndex(profitLossRank.getTransIndex());
                dealRankingAdapter.setData(profitLossRank.getTransRanking());
            }

            //盈利排行榜
            if (profitLossRank.getProfitRanking() == null || profitLossRank.getProfitRanking().size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                rankingListView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                rankingListView.setVisibility(View.VISIBLE);
                profitRankingAdapter.setIndex(profitLossRank.getProfitIndex());
                profitRankingAdapter.setData(profitLossRank.getProfitRanking());

            }

            //亏损排行榜
            if (profitLossRank.getDeficitRanking() == null || profitLossRank.getDeficitRanking().size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                rankingListView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                rankingListView.setVisibility(View.VISIBLE);
                lossRankingAdapter.setIndex(profitLossRank.getDeficitIndex());
                lossRankingAdapter.setData(profitLossRank.getDeficitRanking());
            }

            //设置当前位置
            if (sortType == 0) {
                // The visibility set by the three blocks above is overridden here, because
                // showRankingList runs last on the ranking for sortType. For example, with
                // sortType 0, a filled deal list and an empty profit list, the list still ends
                // visible.
                currentRankPosition = getSituate(transIndex);
                rankingListView.setAdapter(dealRankingAdapter);
                showRankingList(profitLossRank.getTransRanking());
            } else if (sortType == 1) {
                currentRankPosition = getSituate(profitIndex);
                rankingListView.setAdapter(profitRankingAdapter);
                showRankingList(profitLossRank.getProfitRanking());
            } else if (sortType == 2) {
                currentRankPosition = getSituate(deficitIndex);
                rankingListView.setAdapter(lossRankingAdapter);
                showRankingList(profitLossRank.getDeficitRanking());
            }

            //描述信息
            transDepict = profitLossRank.getTransDepict();
            profitDepict = profitLossRank.getProfitDepict();
            deficitDepict = profitLossRank.getDeficitDepict();
            // Shows the deal description whatever sortType is; Html.fromHtml renders any markup it
            // carries.
            currentRank.setText(Html.fromHtml(transDepict));
        }


    }

    /**
     * 错误请求处理
     *
     * @param result
     * @param errorExceptionEnums
     * @param errorMessage
     * @param requestTag
     */
    @Override
    public void errorCallBack(String result, String errorExceptionEnums, String errorMessage, String requestTag) {
        // The shared error handler is given this screen's loading dialog, callback and context on
        // every call, then processes the error.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setErrorCallback(this);
        qmcErrorHandler.setContext(this);

        qmcErrorHandler.handleError(result, errorExceptionEnums, errorMessage, requestTag);
    }

    /**
     * 成功请求处理
     *
     * @param result
     * @param requestTag
     */
    @Override
    public void errorCode_SUCCESS(BaseBean result, String requestTag) {
        // The loading dialog is dismissed before parsing. Any exception, including a failed cast
        // of result to ReturnBean, is printed and swallowed, leaving the list as it was.
        try {
            //进度条取消
            publicMethod.dismissDialog(progressDialog);
            //数据请求成功处理
            handleRankingResponse((ReturnBean) result, requestTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * List-type successes are ignored; this screen parses only a single ReturnBean.
     */
    @Override
    public void errorCode_SUCCESS(List<BaseBean> result, String requestTag) {
    }

    @Override
    public void errorCode_ERROR(String result, String errorExceptionEnums, String errorMessage, String requestTag) {
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onUpdateBiFaRanking(ReturnBean result, String requestTag) {
        // Matching is by exact tag equality, so responses to other requests made through the
        // shared service are dropped here.
        if (rankingRequestTag.equals(requestTag)) {
            resultHandler.handleResponse(result, requestTag, "single");
        }
    }

    /**
     * The other analysis updates from the shared service are left empty on this screen.
     */
    @Override
    public void onUpdateZqAnalysisData(ReturnBean result, String requestTag) {
    }

    @Override
    public void onUpdateOddsDetail(ReturnBean result, String requestTag, int errorType) {

    }

    @Override
    public void onUpdateZqLiveData(ReturnBean result, String requestTag) {
    }

    @Override
    public void onUpdateZqBaseAnalysisData(BaseBean result, ReturnBean data, LinearLayout layout, ImageView imageView, String requestTag) {

    }
}
