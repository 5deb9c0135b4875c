/*
 * Shows a lottery's past draw results in a pull-to-refresh list that loads page by page. onCreate
 * reads the lottery number and flags from the intent, builds the views and adapter, registers with
 * NoticeMainService and requests page 1. Service replies arrive in onNoticeListLoaded or
 * errorCallBack, which record the total page count and pass the data or error text to
 * messageHandler as MSG_DATA_LOADED or MSG_LOAD_ERROR. The paging state (currentPage, totalPages,
 * isLoadingMore, pageIncrementPending, canRequest) is left package-private. That way it can be
 * reached by NoticeHistoryRefreshListener and NoticeHistoryMessageHandler, which are both given
 * this activity.
 */
package com.briderel.activity.notice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.NoticeHistoryAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.NoticeMainService;
import com.briderel.model.NoticeDetailBean;
import com.briderel.model.NoticeLotteryBean;
import com.briderel.model.NoticeMainBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;
import callbacks.AnalysisCallback2;
import callbacks.NoticeCallback;

import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 查看开奖界面
 */
public class NoticeHistoryActivity extends QmcBaseActivity implements
        View.OnClickListener, NoticeCallback, AnalysisCallback2 {

    /**
     * Codes for messageHandler: a MSG_DATA_LOADED message carries the bean list in obj, and a
     * MSG_LOAD_ERROR message carries the error text under the bundle key "message".
     */
    private final static int MSG_DATA_LOADED = 0;
    private final static int MSG_LOAD_ERROR = 1;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectView;
    @InjectView(R.id.settingBtn)
    private ImageView settingButton;
    @Inject
    private Context context;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageUp;
    @InjectView(R.id.topTitleText)
    private TextView topTitleView;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitleView;
    @InjectView(R.id.imageTopTexture)
    private ImageView topTextureImage;
    @InjectView(R.id.noticehistoryList)
    PullRefreshLoadListView noticeHistoryList;
    ProgressDialog progressDialog = null;

    /**
     * Gates requestCurrentPage; it starts true and nothing in this class changes it.
     */
    private boolean loadEnabled = true;
    /**
     * A 1-based page index: reloadFromStart resets it to 1, and only loadNextPage moves it
     * forward.
     */
    int currentPage = 1;
    private int pageSize = 10;
    /**
     * Stays 0 until a reply carries a parsable total; while it is 0, loadNextPage sees 1 < 0 as
     * false and acts as if the last page was reached.
     */
    int totalPages = 0;
    /**
     * Set by loadNextPage so that the next showNotices appends to the list instead of possibly
     * clearing it.
     */
    private boolean isLoadingMore = false;
    /**
     * loadNextPage consumes this flag once: it advances currentPage only while the flag is true,
     * then clears it.
     */
    boolean pageIncrementPending = false;


    private String lotNo;
    private NoticeHistoryAdapter noticeRecommendAdapter;
    /**
     * loadNextPage clears this before sending a request, so further pulls send nothing more; while
     * it is false, the end-of-list toast is also held back.
     */
    boolean canRequest = true;
    private boolean turnInApp = false;
    private String titleText;
    @InjectView(R.id.frame_settingBtn)
    private RelativeLayout settingFrameLayout;
    @Inject
    PublicMethod publicMethod;
    @Inject
    private NoticeMainService noticeMainService;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    private LotteryRegistry lotteryManager;

    //是否不是从通知中心打开开奖界面
    private boolean notFromNotice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // readIntent must run before initViews, because the title, adapter and first request all
        // need lotNo, titleText and notFromNotice.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_history);
        readIntent();
        initViews();
        progressDialog = publicMethod.showLoadingDialog(context);
        // The notice callback is registered before the first request is issued, so the page-1
        // reply can reach onNoticeListLoaded.
        noticeMainService.addNoticeCallback(this);
        noticeMainService.requestNoticeHistory(lotNo, Integer.toString(currentPage),
                Integer.toString(pageSize));
        noticeMainService.addAnalysisCallback(this);
        qmcActivityManager.addActivity(this);
    }

    //初始化各种视图
    public void initViews() {
        topImageUp.setVisibility(View.GONE);
        topTitleView.setVisibility(View.GONE);
        topSelectView.setVisibility(View.GONE);
        topTextureImage.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitleView.setVisibility(View.VISIBLE);

        settingButton.setVisibility(View.VISIBLE);
        settingButton
                .setBackgroundResource(R.drawable.notice_main_btn_refresh);
        // The cast holds only while settingButton sits in a RelativeLayout; under any other parent
        // it throws ClassCastException.
        RelativeLayout.LayoutParams settingParams = (RelativeLayout.LayoutParams) settingButton
                .getLayoutParams();
        settingParams.width = publicMethod.toPixels(17.0f);
        settingParams.height = publicMethod.toPixels(17.0f);
        settingButton.setLayoutParams(settingParams);
        settingFrameLayout.setVisibility(View.VISIBLE);
        // The frame and the button both route clicks to onClick, and either one reloads from page
        // 1.
        settingFrameLayout.setOnClickListener(this);
        topCenterTitleView.setText(titleText);
        initList();
        bindClickListeners();
    }

    //读取传递的参数
    private void readIntent() {
        Intent intent = getIntent();
        lotNo = intent.getStringExtra("lotNo");
        turnInApp = intent.getBooleanExtra("isTurnInApp", false);
        // If the lookup returns null, string concatenation yields the literal title "null历史开奖".
        titleText = lotteryManager.lookupLotteryName(lotNo) + "历史开奖";

        notFromNotice = intent.getBooleanExtra("isNotFromNotice", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity closes itself only on RESULT_OK and when it was opened from outside the
        // notification centre; requestCode is ignored.
        if (resultCode == RESULT_OK) {
            if (notFromNotice) {
                finish();
            }
        }
    }

    /**
     * 初始化List
     */
    private void initList() {
        noticeRecommendAdapter = new NoticeHistoryAdapter(context, publicMethod, lotNo);
        noticeRecommendAdapter.setNotFromNotice(notFromNotice);
        noticeHistoryList.setAdapter(noticeRecommendAdapter);
        noticeHistoryList.setPullLoadEnable(true);
        noticeHistoryList.setXListViewListener(new NoticeHistoryRefreshListener(this));

    }

    /**
     * 加载更多列表数据
     */
    final void loadNextPage() {
        // Example: with currentPage 1, totalPages 3, pageIncrementPending true and canRequest
        // true, the page becomes 2, page 2 is requested and canRequest turns false.
        if (currentPage < totalPages) {
            isLoadingMore = true;
            if (pageIncrementPending) {
                pageIncrementPending = false;
                currentPage++;
            }
            // If canRequest is false, no request is sent, yet isLoadingMore stays true for the
            // next delivery.
            if (canRequest) {
                canRequest = false;
                noticeMainService.requestNoticeHistory(lotNo, Integer.toString(currentPage),
                        Integer.toString(pageSize));
            }

        } else {
            // At the last page the spinners stop at once, and the toast appears only if canRequest
            // is still true.
            stopListRefresh();
            if (canRequest) {
                ToastUtils.show(NoticeHistoryActivity.this, "已至尾页");
            }
        }
    }

    /**
     * 根据加载页数请求数据
     */
    private void requestCurrentPage() {
        if (loadEnabled) {
            noticeMainService.requestNoticeHistory(lotNo, Integer.toString(currentPage),
                    Integer.toString(pageSize));
        }
    }

    //按钮监听器
    private void bindClickListeners() {
        backFinishButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
    }

    /**
     * 开奖信息填充list
     *
     * @param noticeBeans
     */
    final void showNotices(List<NoticeLotteryBean> noticeBeans) {
        // The list is cleared only for a fresh load of page 1. Example: after reloadFromStart,
        // currentPage is 1 and isLoadingMore is false, so old rows are replaced. A load-more
        // delivery is appended instead.
        if (!isLoadingMore) {
            if (currentPage == 1) {
                noticeRecommendAdapter.getList().clear();
            }
        }
        // Reset here so that the next delivery counts as a refresh unless loadNextPage marks it
        // again.
        isLoadingMore = false;
        noticeRecommendAdapter.addList(noticeBeans);
        noticeRecommendAdapter.notifyDataSetChanged();
    }

    //停止list刷新
    final void stopListRefresh() {
        noticeHistoryList.stopRefresh();
        noticeHistoryList.stopLoadMore();
        // Stamps the list header with the current time, as formatted by publicMethod.formatDate.
        noticeHistoryList.setRefreshTime(publicMethod.formatDate(new Date(System.currentTimeMillis())));
    }


    //页面结束
    private void back() {
        finish();
    }

    /**
     * 重新开始加载
     */
    final void reloadFromStart() {
        // Only the page index is reset; isLoadingMore, totalPages and the other flags keep their
        // values.
        currentPage = 1;
        progressDialog = publicMethod.showLoadingDialog(context);
        requestCurrentPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                // When the activity was entered from inside the app, backToHome runs first; back()
                // then finishes in either case.
                if (turnInApp) {
                    PublicMethod.backToHome(this);
                }
                back();
                break;
            case R.id.frame_settingBtn:
                reloadFromStart();
                break;
            case R.id.settingBtn:
                reloadFromStart();
                break;
        }
    }

    @Override
    public void onNoticeMainLoaded(NoticeMainBean noticeMainBeans, ReturnBean returnBean) {
    }

    @Override
    public void onNoticeListLoaded(List<NoticeLotteryBean> noticeBeans, ReturnBean returnBean) {
        // A null or empty total is skipped. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException, which is caught, so totalPages keeps its previous value.
        if (!TextUtils.isEmpty(returnBean.getTotalPage())) {
            try {
                totalPages = Integer.valueOf(returnBean.getTotalPage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // obtainMessage ties the message to messageHandler, and sendToTarget queues it on that
        // handler's looper rather than updating views from this callback.
        Message message = messageHandler.obtainMessage();
        message.obj = noticeBeans;
        message.what = MSG_DATA_LOADED;
        message.sendToTarget();
    }

    @Override
    public void onNoticeDetailLoaded(NoticeDetailBean noticeDetailBeans, ReturnBean returnBean) {
    }

    @Override
    public void errorCallBack(String from, String command, String msg, String absoluteURI) {
        // Only the error text is forwarded; obj stays unset, and from, command and absoluteURI are
        // dropped.
        Message message = messageHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("message", msg);
        message.setData(bundle);
        message.what = MSG_LOAD_ERROR;
        message.sendToTarget();
    }

    /**
     * Field initializers run during construction, so this handler already exists before onCreate
     * issues any request that could call back.
     */
    private Handler messageHandler = new NoticeHistoryMessageHandler(this);


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the service from calling back into a destroyed activity.
        noticeMainService.removeCallback(this);
        noticeMainService.release();
        qmcActivityManager.removeActivity(NoticeHistoryActivity.this);
    }

    /**
     * 友盟统计时长
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 友盟统计时长
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
