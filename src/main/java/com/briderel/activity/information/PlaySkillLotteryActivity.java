/*
 * Shows the play-skill articles for one lottery number as a paged pull-to-refresh list. onCreate
 * reads lotName, lotNo and two flags from the intent, builds the title and list, then asks
 * PlaySkillService for page currentPage of pageSize items. Results arrive through
 * onSkillListLoaded or errorCallBack and are posted to messageHandler. showList then either
 * replaces or appends to the adapter's items. currentPage, refreshing, totalPages and the list
 * view are package-visible, so other classes in this package can drive paging.
 */
package com.briderel.activity.information;

import android.app.ProgressDialog;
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
import com.briderel.adapter.PlaySkillLotteryAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.PlaySkillService;
import com.briderel.model.ReturnBean;
import com.briderel.model.SkillQueryBean;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import callbacks.AnalysisCallback2;
import callbacks.SkillListCallback;

import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;

public class PlaySkillLotteryActivity extends QmcBaseActivity implements View.OnClickListener, AnalysisCallback2, SkillListCallback {

    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectView;
    @InjectView(R.id.topImageViewUp)
    private ImageView topArrowImage;
    @InjectView(R.id.topTitleText)
    private TextView topTitleView;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.imageTopTexture)
    private ImageView topTextureImage;
    @InjectView(R.id.playSkillLotteryList)
    PullRefreshLoadListView lotteryListView;
    @Inject
    PlaySkillService infoSkillService;
    private PlaySkillLotteryAdapter adapter;
    @Inject
    private LotteryRegistry lotteryManager;
    ProgressDialog progressDialog = null;
    @Inject
    PublicMethod publicMethod;// 工具类
    private String lotteryName;
    /**
     * Gates loadPage; it starts true.
     */
    private boolean loadEnabled = true;
    /**
     * 1-based page number, sent as a string. With refreshing false, page 1 makes showList replace
     * items instead of appending.
     */
    int currentPage = 1;
    int pageSize = 10;
    /**
     * Set from returnBean.getTotalPage(); it keeps its last good value when that is empty or not a
     * number.
     */
    int totalPages = 0;
    boolean refreshing = false;
    String lotteryNo;
    /**
     * When true, back also calls PublicMethod.backToHome before finishing.
     */
    private boolean turnInApp = false;
    /**
     * When true, the title comes from LotteryRegistry.getLotteryName(lotteryNo, true) instead of
     * the fixed names.
     */
    private boolean goldLottery = false;

    boolean loading = false;
    boolean hasMoreData = true;
    private static final int MSG_SUCCESS = 0;// 获取目标数据成功的消息
    private static final int MSG_ERROR = 1;// 获取目标数据失败的消息
    @Inject
    private QmcActivityManager qmcActivityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_play_skill_lottery);
        readIntent();
        initViews();

        //加载进度
        progressDialog = publicMethod.showLoadingDialog(this);

        // The list callback is registered before the first query, so page 1 can reach
        // onSkillListLoaded.
        infoSkillService.addSkillListCallback(this);
        infoSkillService.querySkillList(lotteryNo, currentPage + "", pageSize + "", lotteryNo);
        //添加回调
        infoSkillService.addCallback(this);

        qmcActivityManager.registerActivity(this);
    }

    private void initViews() {
        topSelectView.setVisibility(View.GONE);
        topArrowImage.setVisibility(View.GONE);
        topTitleView.setVisibility(View.GONE);
        topTextureImage.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        // Example: lotNo "k3" gets the fixed k3 title, while an unlisted value uses lotteryName
        // plus the suffix. In the non-gold path lotteryNo must be non-null, since equals is called
        // on it.
        if (goldLottery) {
            topCenterTitle.setText(lotteryManager.getLotteryName(lotteryNo, true) + "玩法技巧");
        } else {
            if (lotteryNo.equals("11x5")) {
                topCenterTitle.setText("11选5玩法技巧");
            } else if (lotteryNo.equals("k3")) {
                topCenterTitle.setText("快三玩法技巧");
            } else if (lotteryNo.equals("kl10")) {
                topCenterTitle.setText("快乐十分玩法技巧");
            } else if ("ssc".equals(lotteryNo)) {
                topCenterTitle.setText("时时彩玩法技巧");
            } else {
                topCenterTitle.setText(lotteryName + "玩法技巧");
            }
        }
        setupListView();
        bindListeners();
    }

    private void readIntent() {
        Intent intent = getIntent();
        lotteryName = intent.getStringExtra("lotName");
        lotteryNo = intent.getStringExtra("lotNo");
        turnInApp = intent.getBooleanExtra("isTurnInApp", false);
        goldLottery = intent.getBooleanExtra("goldLottery", false);

    }

    private void setupListView() {
        adapter = new PlaySkillLotteryAdapter(this, lotteryName, lotteryNo);
        lotteryListView.setAdapter(adapter);
        // Enables pull-up loading; PlaySkillLotteryRefreshListener receives both gestures.
        lotteryListView.setPullLoadEnable(true);
        lotteryListView.setXListViewListener(new PlaySkillLotteryRefreshListener(this));
    }

    void loadPage() {
        if (loadEnabled) {
            infoSkillService.querySkillList(lotteryNo, currentPage + "", pageSize + "", lotteryNo);
        }
    }

    final void showList(List<SkillQueryBean> skillInfos) {
        // Appends while refreshing is true or currentPage is past 1, so page 2's ten items after
        // page 1's ten give twenty. On page 1 with refreshing false, the old items are cleared and
        // replaced by skillInfos. refreshing is reset either way.
        if (refreshing || currentPage != 1) {
            List<SkillQueryBean> items = adapter.getItems();
            items.addAll(skillInfos);
            adapter.setItems(items);
        } else {
            adapter.getItems().clear();
            adapter.setItems(skillInfos);
        }
        refreshing = false;
        adapter.notifyDataSetChanged();
    }

    final void refreshData() {
        // Back to page 1 with refreshing false, so the next showList replaces rather than appends;
        // a new loading dialog is shown too.
        currentPage = 1;
        refreshing = false;
        progressDialog = publicMethod.showLoadingDialog(this);
        loadPage();
    }

    final void finishRefresh() {
        lotteryListView.stopRefresh();
        lotteryListView.stopLoadMore();
        // Stamps the list header with the current time as formatted by publicMethod.
        String date = publicMethod.formatDate(new Date(System.currentTimeMillis()));
        lotteryListView.setRefreshTime(date);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    public void back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn://返回
                if (turnInApp) {
                    PublicMethod.backToHome(PlaySkillLotteryActivity.this);
                }
                back();
                break;
            default:
                break;
        }

    }

    @Override
    public void onSkillListLoaded(List<SkillQueryBean> skillInfos, ReturnBean returnBean, String lotNo) {
        // A response tagged with another lotNo is ignored entirely: it neither updates totalPages
        // nor reaches the handler.
        if (lotteryNo.equals(lotNo)) {
            if (!TextUtils.isEmpty(returnBean.getTotalPage())) {
                try {
                    // For example "3" gives 3, while "abc" throws NumberFormatException, which is
                    // caught, leaving totalPages unchanged.
                    totalPages = Integer.valueOf(returnBean.getTotalPage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Message msgsuccess = messageHandler.obtainMessage();
            msgsuccess.obj = skillInfos;
            msgsuccess.what = MSG_SUCCESS;
            msgsuccess.sendToTarget();
        }
    }

    @Override
    public void onSkillLoaded(SkillQueryBean skillQueryBean, ReturnBean returnBean) {

    }

    @Override
    public void errorCallBack(String requestUrl, String urlParams, String errMsg, String errCode) {
        // Only errMsg is kept, under the "message" key.
        Message msg = messageHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("message", errMsg);
        msg.setData(bundle);
        msg.what = MSG_ERROR;
        msg.sendToTarget();
    }

    /**
     * 消息处理Handler
     */
    private Handler messageHandler = new PlaySkillLotteryHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the addCallback registration and releases the service before leaving the
        // activity manager.
        infoSkillService.removeCallback(this);
        infoSkillService.release();
        qmcActivityManager.unregisterActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
