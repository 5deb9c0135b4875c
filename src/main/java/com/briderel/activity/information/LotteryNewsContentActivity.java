/*
 * Shows one news or prospect article chosen by the "id" extra. onCreate reads the intent, sets up
 * the title bar, shows a loading dialog and asks LotteryNewsService for the article. The service's
 * callbacks package the bean or the error text into Messages for messageHandler, so view work
 * happens when the handler runs. Registration with QmcActivityManager in onCreate is undone in
 * onDestroy.
 */
package com.briderel.activity.information;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.controller.service.LotteryNewsService;
import com.briderel.model.NewsQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import callbacks.AnalysisCallback2;
import callbacks.NewsListCallback;

import java.util.List;

import roboguice.inject.InjectView;

public class LotteryNewsContentActivity extends QmcBaseActivity implements View.OnClickListener, AnalysisCallback2, NewsListCallback {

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
    @InjectView(R.id.textLotteryNewsContentTitle)
    private TextView titleView;
    @InjectView(R.id.textLotteryNewsContentDate)
    private TextView dateView;
    @Inject
    private LotteryNewsService infoNewsService;
    @InjectView(R.id.textContent)
    private TextView contentView;
    ProgressDialog progressDialog = null;
    /**
     * requestType defaults to "newsById". readIntent maps "prospectList" and "newsList" to their
     * by-id names, and passes any other non-empty value to queryNews unchanged.
     */
    private String newsId, requestType = "newsById";
    @Inject
    PublicMethod publicMethod;// 工具类
    /**
     * Used as Message.what to tell a loaded bean in obj apart from an error text in the Bundle.
     */
    private static final int MSG_SUCCESS = 0;// 获取目标数据成功的消息
    private static final int MSG_ERROR = 1;// 获取目标数据失败的消息
    @Inject
    private QmcActivityManager qmcActivityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_lottery_news_content);
        // Must follow setContentView, because readIntent writes to topCenterTitle, an injected
        // view that is only bound once the layout is set.
        readIntent();
        initViews();
        //加载进度
        progressDialog = publicMethod.showLoadingDialog(this);
        // The news callback is added before the query, so the result can reach onNewsLoaded.
        infoNewsService.addNewsListCallback(this);
        requestNews();
        //添加回调
        infoNewsService.addCallback(this);

        qmcActivityManager.registerActivity(this);
    }

    private void readIntent() {
        Intent intent = getIntent();
        newsId = intent.getStringExtra("id");

        // A missing or empty requestType keeps the default and leaves the title text as the layout
        // sets it.
        if (!TextUtils.isEmpty(intent.getStringExtra("requestType"))) {
            requestType = intent.getStringExtra("requestType");
            if ("prospectList".equals(requestType)) {
                requestType = "prospectById";
                topCenterTitle.setText("竞彩前瞻");
            } else if ("newsList".equals(requestType)) {
                requestType = "newsById";
                topCenterTitle.setText("彩票新闻");
            }
        }
    }

    private void initViews() {
        topSelectView.setVisibility(View.GONE);
        topArrowImage.setVisibility(View.GONE);
        topTitleView.setVisibility(View.GONE);
        topTextureImage.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        // A 99 by 25 box, converted by publicMethod.toPixels and vertically centred in the top
        // bar, replaces the title's layout params.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(publicMethod.toPixels(99), publicMethod.toPixels(25));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        topCenterTitle.setLayoutParams(params);

        // 添加文本框滑动
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        bindListeners();
    }

    private void requestNews() {
        infoNewsService.queryNews(newsId, requestType);
    }

    /**
     * Sets only title and body; dateView is left as it is.
     */
    final void showNews(NewsQueryBean newsQueryBean) {
        titleView.setText(newsQueryBean.getTitle());
        contentView.setText(newsQueryBean.getContent());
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

                back();
                break;
            default:
                break;
        }

    }
/**
 * List results are ignored here; only onNewsLoaded feeds this screen.
 */
@Override
public void onNewsListLoaded(List<NewsQueryBean> infoNews, ReturnBean returnBean) {
}
    @Override
    public void onNewsLoaded(NewsQueryBean newsQueryBean, ReturnBean returnBean) {
        // Hands the bean to messageHandler instead of touching views inside the service callback.
        Message msgsuccess = messageHandler.obtainMessage();
        msgsuccess.obj = newsQueryBean;
        msgsuccess.what = MSG_SUCCESS;
        msgsuccess.sendToTarget();
    }

    @Override
    public void errorCallBack(String requestUrl, String urlParams, String errMsg, String errCode) {
        // Stored under the "message" key; requestUrl, urlParams and errCode are dropped.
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
    private Handler messageHandler = new NewsContentHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the callback added by addCallback, releases the service, then unregisters from
        // the activity manager.
        infoNewsService.removeCallback(this);
        infoNewsService.release();
        qmcActivityManager.unregisterActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired MobclickAgent calls in onResume and onPause let Umeng analytics time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
