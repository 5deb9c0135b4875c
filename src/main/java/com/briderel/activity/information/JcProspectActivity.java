/*
 * Shows a paged list of prospect articles, list type "prospectList", from LotteryNewsService, ten
 * per page, with pull-to-refresh and load-more. Replies arrive through updateNewsList, which
 * records the total page count and forwards the items to the handler as a message, or through
 * errorCallBack, which forwards the error text. Refresh goes back to page 1 and replaces the list.
 * Load-more appends further pages, guarded by pageIndex, totalPages, pageAdvance and
 * loadMoreAllowed, which are package-visible.
 */
package com.briderel.activity.information;

import android.app.ProgressDialog;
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
import com.briderel.adapter.NewsListAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.controller.service.LotteryNewsService;
import com.briderel.model.NewsQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;

import callbacks.AnalysisCallback2;
import callbacks.NewsListCallback;

import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;

public class JcProspectActivity extends QmcBaseActivity implements View.OnClickListener,AnalysisCallback2,NewsListCallback{

	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectView;
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageView;
	@InjectView(R.id.topTitleText)
	private TextView titleText;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout centerLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView centerTitle;
    @InjectView(R.id.imageTopTexture)
    private ImageView topTextureImage;
    
    @InjectView(R.id.lotteryNewsList)
    private PullRefreshLoadListView listView;
    private NewsListAdapter adapter;
    @Inject
    private LotteryNewsService infoNewsService;
    
    @Inject
    PublicMethod publicMethod;
    @Inject
    private QmcActivityManager qmcActivityManager;
	ProgressDialog progressDialog = null;
	private boolean autoRefresh = true;
	/**
	 * This 1-based page number is sent with each request; onRefresh resets it to 1 and only
	 * onLoadMore raises it.
	 */
	int pageIndex = 1;
	private int pageSize = 10;
	/**
	 * Zero until a reply brings a numeric total page count, so any load-more before that takes the
	 * last-page branch.
	 */
	int totalPages = 0;
	private boolean appending = false;
	/**
	 * When true, the next onLoadMore moves to the following page before requesting; onLoadMore
	 * clears it.
	 */
	boolean pageAdvance = false;
	/**
	 * Stops a second load-more request while one is pending; onLoadMore clears it whenever it
	 * sends a request.
	 */
	boolean loadMoreAllowed = true;
	
	private String listType = "prospectList";

	private static final int MSG_LIST = 0, MSG_ERROR = 1;
	private Handler handler = new JcProspectMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.information_lottery_news);

		
		initViews();
		
		progressDialog = publicMethod.showLoadingDialog(this);
		
        infoNewsService.registerCallback(this);
        infoNewsService.requestNewsList(Integer.toString(pageIndex), Integer.toString(pageSize), listType);
        infoNewsService.attach(this);
        
        qmcActivityManager.register(this);

	}
	
	
	private void initViews() {
		topSelectView.setVisibility(View.GONE);
		topImageView.setVisibility(View.GONE);
		titleText.setVisibility(View.GONE);
		topTextureImage.setVisibility(View.GONE);
		centerLayout.setVisibility(View.VISIBLE);
		centerTitle.setVisibility(View.VISIBLE);
	   
		centerTitle.setText("竞彩前瞻");
		// Sizes the title at 99 by 25 as converted by publicMethod.toPixels and centres it
		// vertically in the bar.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				publicMethod.toPixels(99.0F), publicMethod.toPixels(25.0F));
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		centerTitle.setLayoutParams(layoutParams);
		
		setupList();
		
		bindListeners();
	}
	
	private void setupList() {
		adapter = new NewsListAdapter(this, listType);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new JcProspectPagingListener(this));
	}
	
	private void loadData() {

		if (autoRefresh) {
			infoNewsService.requestNewsList(Integer.toString(pageIndex), Integer.toString(pageSize), listType);
		}
	}
	
	/**
	 * The list is emptied only for a reply that is not an append while on page 1. Example:
	 * onRefresh sets page 1 and appending false, so the reply replaces the list. After onLoadMore
	 * sets appending true, the reply is added at the end and appending goes back to false.
	 */
	final void updateList(List<NewsQueryBean> newsQueryBean) {
		if (!appending && pageIndex==1)
			adapter.getItems().clear();
		appending = false;
		adapter.addItems(newsQueryBean);
		adapter.notifyDataSetChanged();
	}

	final void onRefresh() {
		pageIndex =1;
		appending = false;
		progressDialog = publicMethod.showLoadingDialog(this);
		loadData();
	}
    final void onLoadMore() {
    	// Example: with totalPages 3, pageIndex 1, pageAdvance true and loadMoreAllowed true, page
    	// 2 is requested and both flags are cleared. A second call before either flag is set again
    	// changes nothing and sends nothing.
    	if(pageIndex < totalPages){
    		appending = true;
    		if (pageAdvance) {
    			pageAdvance = false;
    			pageIndex ++;
    		}
			// only one page request may be pending at a time
			if(loadMoreAllowed){
				loadMoreAllowed = false;
				infoNewsService.requestNewsList(Integer.toString(pageIndex), Integer.toString(pageSize), listType);
			}
		}else{
			// At or past the last page the footer is closed; the last-page toast is skipped while
			// a request is still pending.
			stopRefreshing();
			
			if (loadMoreAllowed)
				ToastUtils.show(this, "已至尾页");
		}
    }
	
	
	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(publicMethod.formatDate(new Date(System
				.currentTimeMillis())));
	}
	
	private void bindListeners() {
		backButton.setOnClickListener(this);
	}
	
	public void back() {
		finish();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.backFinishBtn:
				this.back();
				break;
		}
	}
	
	@Override
	public void updateNewsList(List<NewsQueryBean> newsQueryBean,
			ReturnBean returnBean) {
		// An empty or non-numeric total keeps the previous totalPages; the parse exception is
		// printed and swallowed.
		if(!TextUtils.isEmpty(returnBean.getTotalPage())){
			try{
				totalPages = Integer.valueOf(returnBean.getTotalPage());
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The items go to the handler in obj instead of straight to the adapter.
		Message msg = handler.obtainMessage();
		msg.obj = newsQueryBean;
		msg.what = MSG_LIST;
		msg.sendToTarget();	
	}
	
	@Override
	public void updateNewsDetail(NewsQueryBean newsQueryBean,ReturnBean returnBean) {
	}
	
	@Override
	public void errorCallBack(String errorCodeString, String type,
			String dataMessageString, String url) {
		// Only the message text is forwarded, under the "message" key; the code, type and url are
		// dropped.
		Message msg = handler.obtainMessage();
    	Bundle bundle = new Bundle();
    	bundle.putString("message", dataMessageString);
		msg.setData(bundle);
		msg.what = MSG_ERROR;
		msg.sendToTarget();		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		infoNewsService.detach(this);
		infoNewsService.release();
		qmcActivityManager.unregister(this);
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
