/*
 * Shows a pull-to-refresh list of activity entries fetched through InfoActivityService. onCreate
 * shows a loading dialog, registers this screen as the service callback and requests the list. The
 * service replies through updateActivityListInfo or errorCallBack, and both only wrap the result
 * in a Message for the handler. A pull reaches onRefresh through the paging listener, which shows
 * a new loading dialog and requests the list again. onDestroy detaches and releases the service
 * and removes the screen from the activity manager it joined in onCreate.
 */
package com.briderel.activity.information;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.ActivityListAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.controller.service.InfoActivityService;
import com.briderel.model.ActivityQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import callbacks.ActivityInfoCallback;
import callbacks.AnalysisCallback2;

import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;

public class ActionActivity extends QmcBaseActivity implements View.OnClickListener,AnalysisCallback2,ActivityInfoCallback{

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
	@Inject
	Context context;
    
    @InjectView(R.id.activityList)
    private PullRefreshLoadListView activityListView;
    
    @Inject
    private InfoActivityService infoActivityService;
    private ActivityListAdapter adapter;
    @Inject
    PublicMethod publicMethod;
    
    @Inject
    private QmcActivityManager qmcActivityManager;
    
	/**
	 * Reassigned on every load, so it holds the dialog most recently shown by publicMethod.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * When false, loadData sends no request; this class never changes it.
	 */
	private boolean autoRefresh = true;
	private int pageIndex = 1;
	private boolean appending = false;

	private static final int MSG_LIST = 0, MSG_ERROR = 1;
	/**
	 * Receives MSG_LIST with the entry list in obj, and MSG_ERROR with the error text under the
	 * "message" key of the data bundle.
	 */
	private Handler handler = new ActionMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.information_activity);

		initViews();
		
		// The dialog is shown before the first request is sent, so it is already up while that
		// load runs.
		progressDialog = publicMethod.showLoadingDialog(context);
		
        // The callback is registered before the request is sent, so it is in place when the
        // request is made.
        infoActivityService.registerCallback(this);
        infoActivityService.requestActivityList();
        infoActivityService.attach(this);
        
        qmcActivityManager.register(this);
	}
	
	private void initViews() {
		topSelectView.setVisibility(View.GONE);
		topImageView.setVisibility(View.GONE);
		titleText.setVisibility(View.GONE);
		topTextureImage.setVisibility(View.GONE);
		centerLayout.setVisibility(View.VISIBLE);
		centerTitle.setVisibility(View.VISIBLE);
		centerTitle.setText("活动");

		setupList();
		bindListeners();
	}
	
	private void setupList() {
		adapter = new ActivityListAdapter(context);
		activityListView.setAdapter(adapter);
		activityListView.setPullLoadEnable(true);
		activityListView.setXListViewListener(new ActionPagingListener(this));
	}
	
	private void loadData() {

		if (autoRefresh) {
			infoActivityService.requestActivityList();
		}
	}
	
	/**
	 * Each call ends with appending set back to false. When appending is false, as on the first
	 * load, the adapter is emptied and refilled with the reply; otherwise the reply is added after
	 * the existing entries.
	 */
	final void updateList(List<ActivityQueryBean> activityQueryBean) {
		// a fresh load replaces the list, a paged load appends to it
		if (!appending)
			adapter.getActivities().clear();
		appending = false;
		adapter.addActivities(activityQueryBean);
		adapter.notifyDataSetChanged();
	}

	final void onRefresh() {
		pageIndex = 1;
		progressDialog = publicMethod.showLoadingDialog(context);
		loadData();
	}
	
	/**
	 * Closes both the refresh header and the load-more footer, and stamps the list with the
	 * current time as formatted by publicMethod.
	 */
	final void stopRefreshing() {
		activityListView.stopRefresh();
		activityListView.stopLoadMore();
		activityListView.setRefreshTime(publicMethod.formatDate(new Date(System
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
	public void updateActivityListInfo(List<ActivityQueryBean> activityListInfo,
			ReturnBean returnBean) {
		
		// The list is passed on in obj instead of going to the adapter here; returnBean is not
		// used.
		Message msg = handler.obtainMessage();
		msg.obj = activityListInfo;
		msg.what = MSG_LIST;
		msg.sendToTarget();	
	}

	@Override
	public void updateActivityDetailInfo(ActivityQueryBean activityQueryBean,
			ReturnBean returnBean) {
		
	}

	@Override
	public void errorCallBack(String errorCodeString, String type,
			String dataMessageString, String url) {
		// Only dataMessageString is forwarded; the error code, type and url are dropped.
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
		// Detaches from the service, releases it and leaves the activity manager, undoing what
		// onCreate set up.
		infoActivityService.detach(this);
		infoActivityService.release();
		qmcActivityManager.unregister(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// This onResume call and the onPause call below bracket the visible period for analytics
		// session tracking.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
