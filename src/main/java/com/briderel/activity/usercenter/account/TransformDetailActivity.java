/*
 * Shows a paged list of bonus detail records for the user named in the intent, with
 * pull-to-refresh and load-more. onCreate registers this activity as the service's detail and
 * analysis callback, reads the intent extras through initViews, and then requests page 1. A
 * success with the matching tag stores the total page count and passes the bean to a
 * ResponseHandler built with this activity. This activity's errorCode_ methods then add rows or
 * show the empty view. The fields currentPage, totalPages, nextPageReady, canRequest and loadMore
 * are shared by loadNextPage and the result methods, and they decide which page is asked for next.
 */
package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.BonusDetailAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.controller.service.BonusIncreasedService;
import com.briderel.model.BaseBean;
import com.briderel.model.BonusDetailBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import callbacks.AnalysisCallback2;
import callbacks.BonusDetailCallback;
import app.dialogs.ToastUtils;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import roboguice.inject.InjectView;

public class TransformDetailActivity extends QmcBaseActivity implements View.OnClickListener,
        ErrorCallback, PullRefreshLoadListView.RefreshLoadListener, BonusDetailCallback,AnalysisCallback2 {

    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @Inject
    private BonusIncreasedService bonusIncreasedService;
    @InjectView(R.id.topImageViewUp)
    private ImageView topUpImage;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.holdBonusShow)
    private TextView holdBonusText;
    @InjectView(R.id.detailQueryListView)
    private PullRefreshLoadListView detailListView;
    @InjectView(R.id.noListDataLayout)
    private RelativeLayout noDataLayout;
    protected ProgressDialog progressDialog;
    private BonusDetailAdapter adapter;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private QmcActivityManager qmcActivityManager;
    private ResponseHandler resultPresenter = new ResponseHandler(this);
    /**
     * Sent with every request; onReturnSuccess and errorCode_SUCCESS drop results carrying any
     * other tag.
     */
    private String requestTag = "bonusDetailRequest";
    private List<BonusDetailBean> bonusList = new ArrayList<>();
    private String userNo;

    private boolean loadMore = false;
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Stays 0 until the first success, so an early load-more takes the last-page branch (1 < 0 is
     * false) and shows the end-of-list toast.
     */
    private int totalPages = 0;
    /**
     * True when the next load-more may step currentPage forward. Success sets it; sending the next
     * page clears it.
     */
    private boolean nextPageReady = false;
    /**
     * Blocks a second load-more request while one is pending. loadNextPage clears it, and both
     * success and error set it back.
     */
    private boolean canRequest = true;

    @Inject
    protected QmcErrorHandler qmcErrorHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transform_detail_layout);
        bonusIncreasedService.setBonusDetailCallback((BonusDetailCallback) this);
        bonusIncreasedService.setAnalysisCallback(this);
        qmcActivityManager.addActivity(this);
        // initViews must run before loadBonusDetails, because it reads userNo from the intent and
        // the first request sends that value.
        initViews();
        loadBonusDetails();
    }

    private void loadBonusDetails() {
        progressDialog = publicMethod.showLoadingDialog(this);
        bonusIncreasedService.requestBonusDetail(requestTag, userNo, Integer.toString(currentPage), Integer.toString(pageSize));
    }

    private void initViews() {
        topUpImage.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);
        topCenterTitle.setText("奖金增值明细");
        adapter = new BonusDetailAdapter(this);
        detailListView.setAdapter(adapter);

        detailListView.setPullLoadEnable(true);
        detailListView.setXListViewListener(this);

        loadIntentData();
        backButton.setOnClickListener(this);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        String holdBonus = intent.getStringExtra("currentBonus");
        userNo = intent.getStringExtra("userNo");
        holdBonusText.setText(holdBonus);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
        }
    }

    @Override
    public void onReturnSuccess(ReturnBean returnBean, String _requestTag) {
        if (requestTag.equals(_requestTag)) {
            publicMethod.dismissDialog(progressDialog);
            // getTotalPage must hold decimal text, or Integer.valueOf throws
            // NumberFormatException. The count is stored before hand-off so the paging and error
            // paths see it.
            totalPages = Integer.valueOf(returnBean.getTotalPage());
            resultPresenter.handleResult(returnBean, _requestTag, "single");   //请求成功
        }
    }

    @Override
    public void onEmptyResult(ReturnBean returnBean, String requestTag) {

    }

    @Override
    public void errorCallBack(String _requestTag, String code, String message, String source) {
        // The handler is given the current dialog and list view on every error, because each
        // request replaces progressDialog with a new one.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setErrorCallback((ErrorCallback) this);
        qmcErrorHandler.setListView(detailListView);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(_requestTag, code, message, source);
    }

    @Override
    public void errorCode_SUCCESS(BaseBean _returnBean, String _requestTag) {
        ReturnBean returnBean = (ReturnBean) _returnBean;
        detailListView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        if (requestTag.equals(_requestTag)) {
            // This field holds only the page just received; the adapter's list accumulates every
            // page.
            bonusList = JsonUtils.parseList(returnBean.getResult(), BonusDetailBean.class);
            if (!loadMore && currentPage == 1) {   //刷新处理,先清空原数据
                adapter.getDataList().clear();
            }
            // Re-arms paging, so after page 2 arrives the next load-more asks for page 3 at once.
            nextPageReady = true;
            canRequest = true;
            loadMore = false;
            // 加入新获取的数据
            adapter.getDataList().addAll(bonusList);
            adapter.notifyDataSetChanged();
            finishListRefresh();
            publicMethod.dismissDialog(progressDialog);
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> _returnBean, String _requestTag) {

    }

    @Override
    public void errorCode_ERROR(String _requestTag, String code, String message, String source) {
        // The empty view appears only when nothing has loaded yet; if a later page fails, the rows
        // already shown stay.
        if (adapter.getDataList() == null || adapter.getDataList().size() == 0){
            detailListView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
        publicMethod.dismissDialog(progressDialog);
        // By default the failed page is retried: with nextPageReady false, the next load-more
        // sends currentPage again. For example, if page 2 of 5 fails, page 2 is requested again.
        nextPageReady = false;
        canRequest = true;
        // On the last page the counter steps back. With 5 pages, a failure on page 5 sets
        // currentPage to 4, and the next load-more advances to 5 again.
        if (currentPage == this.totalPages) {
            currentPage = currentPage - 1;
            nextPageReady = true;
        }
        // After a failure on page 1 the counter stays at 1, but the next load-more moves on to
        // page 2.
        if (currentPage == 1) {
            nextPageReady = true;
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRefresh() {
        reloadFirstPage();
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    /**
     * Resets to page 1 with loadMore false, so the success path clears the adapter before adding
     * rows. canRequest and nextPageReady keep their values.
     */
    private void reloadFirstPage() {
        progressDialog = publicMethod.showLoadingDialog(this);
        loadMore = false;
        currentPage = 1;
        bonusIncreasedService.requestBonusDetail(requestTag, userNo, Integer.toString(currentPage), Integer.toString(pageSize));
    }

    private void loadNextPage() {
        // Runs only while pages remain; with totalPages 3 and currentPage 3 the else branch runs.
        if (currentPage < totalPages) {
            loadMore = true;
            // The page only advances if the previous request succeeded; otherwise the same page is
            // asked for again.
            if (nextPageReady) {
                nextPageReady = false;
                currentPage = currentPage + 1;
            }
            // Prevents duplicate sends while a request is pending; loadMore stays true in that
            // case.
            if (canRequest) {
                canRequest = false;
                progressDialog = publicMethod.showLoadingDialog(this);
                bonusIncreasedService.requestBonusDetail(requestTag, userNo, Integer.toString(currentPage), Integer.toString(pageSize));
            }
        } else {
            // No request will follow, so the footer spinner started by the gesture is stopped
            // here.
            finishListRefresh();
            if (canRequest) {  // 仅在没有请求进行时提示
                ToastUtils.showToast(this, "已至尾页");
            }
        }
    }

    /**
     * Stops both the refresh header and the load-more footer, whichever is running, and stamps the
     * list with the current time formatted by publicMethod.formatDate.
     */
    private void finishListRefresh() {
        detailListView.stopRefresh();
        detailListView.stopLoadMore();
        detailListView.setRefreshTime(publicMethod.formatDate(new Date(System.currentTimeMillis())));
    }
}
