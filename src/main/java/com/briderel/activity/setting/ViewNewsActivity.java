/*
 * Shows stored messages on two sliding pages, system announcements and personal messages, each
 * read from DbHelper by message type and shown through its own AnnouncementListAdapter. setupViews
 * must load the lists before binding the adapters, and bind the lists before attaching item
 * listeners. Tapping a row opens ViewNewsContentActivity with that row's message id, and
 * selectedIndex, which ViewNewsTabListener keeps current, chooses which list is read. While the
 * activity lives it is registered with MsgServerReceiver, and incoming messages are handed to a
 * ResponseHandler. The single-bean errorCode_SUCCESS puts a message at the top of the list that
 * matches its type and refreshes that page.
 */
package com.briderel.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.AnnouncementListAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.SlidingView;
import com.briderel.contansts.AppConstants;
import com.briderel.controller.service.MsgServerReceiver;
import com.briderel.model.BaseBean;
import com.briderel.model.QMCMessage;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.database.DbHelper;
import message.ResponseCallback;
import presenter.ErrorCallback;
import presenter.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 查看消息页面
 *
 */
public class ViewNewsActivity extends QmcBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ErrorCallback, ResponseCallback {

	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	/**标题栏两边按钮*/
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	@InjectView(R.id.topImageViewUp)
	private ImageView topUpImage;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	/**标题栏中间 */
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	
	@Inject
	private DbHelper dbHelper;
	/** 主显示界面*/
	@InjectView(R.id.settingViewNewsMainLayout)
	private LinearLayout mainLayout;
	/** 消息列表*/
	private ListView systemList;
	private ListView personalList;
	/** 无记录layout*/
	private RelativeLayout systemNoDataLayout;
	private RelativeLayout personalNoDataLayout;
	@Inject
	private PublicMethod publicMethod;
	@Inject
	private MsgServerReceiver msgServerReceiver;
	/** 适配器*/
	private AnnouncementListAdapter personalAdapter;
	private AnnouncementListAdapter systemAdapter;
	@Inject
    private QmcActivityManager qmcActivityManager; 
	/** 自定义slidingView */
	private SlidingView slidingView = new SlidingView(this);
	/** 数据*/
	private List<QMCMessage> systemMessages = new ArrayList<QMCMessage>();
	private List<QMCMessage> personalMessages = new ArrayList<QMCMessage>();
	/**
	 * Built with this activity as its callback; sendMessage hands every incoming message to it.
	 */
	private ResponseHandler messageHelper = new ResponseHandler(this);
	
	/**
	 * Package-private so that ViewNewsTabListener can write it. 0 selects the system list in
	 * onItemClick, and any other value selects the personal list.
	 */
	int selectedIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_view_news);
		
		// Paired with removeListener in onDestroy, so the receiver drops this activity when the
		// activity is destroyed.
		msgServerReceiver.addListener(this);
		//设置控件
		setupViews();
		qmcActivityManager.addActivity(this);
	}

	private void setupViews() {
		/** 设置标题栏按钮*/
		topSelectButton.setVisibility(View.GONE);
		topUpImage.setVisibility(View.GONE);
		/** 设置标题栏中间*/
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		topCenterTitle.setText("查看消息");
		
		List<View> views = new ArrayList<View>();
		LayoutInflater li = this.getLayoutInflater();
		li = LayoutInflater.from(this);		
		View systemView = li.inflate(R.layout.setting_view_news_system_annouce, null);
		View personalView = li.inflate(R.layout.setting_view_news_personal_message, null);
		// Must run before the two bind calls, because each adapter is built from the list held at
		// that moment.
		loadMessages();
		
		bindSystemList(systemView);
		bindPersonalList(personalView  );
		
		views.add(systemView);
		views.add(personalView);
		String [] titles = {"系统公告","个人消息"};
		// The order of the titles matches the order of the views: page 0 is system and page 1 is
		// personal, the same numbering that selectedIndex uses.
		slidingView.setupPages(titles, views, mainLayout, 16, getResources().getColor(R.color.slidingView_title_color));
		slidingView.setTitleHeight(48.0F);
		slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
		// Passes half the screen width, one share for each of the two pages; on a 1080-pixel-wide
		// screen that is 540.
		slidingView.setCursor(this.publicMethod.getScreenWidth() / 2 , 0, R.drawable.comm_corsor);
		slidingView.setTitleNormalColor(R.color.gray);
		
		// A caller can open the personal page by passing "index" 1. With no extra the value is 0,
		// the system page.
		selectedIndex = getIntent().getIntExtra("index", 0);
		slidingView.setCurrentPage(selectedIndex);
		slidingView.setInitialOffset(0);
		
		// Must follow bindSystemList and bindPersonalList, which assign the two ListViews these
		// listeners are attached to.
		bindClickListeners();
		setupSlidingListeners();
	}

	private void setupSlidingListeners() {
		slidingView.setOnPageChangeListener(new ViewNewsPageListener(this));
		slidingView.setPageSelectListener(new ViewNewsTabListener(this));
	}

	private void loadMessages() {
		systemMessages = dbHelper.queryMessagesByType(AppConstants.systemSource);
		personalMessages = dbHelper.queryMessagesByType(AppConstants.userSource);
	}

	private void bindSystemList(View systemView) {
		systemNoDataLayout = (RelativeLayout)systemView.findViewById(R.id.noListDataLayout);
		
		// Only a non-null empty list shows the no-data layout. A null or non-empty list leaves the
		// layout as inflated.
		if(systemMessages != null && systemMessages.size() == 0){
			systemNoDataLayout.setVisibility(View.VISIBLE);
		}
		systemList = (ListView)systemView.findViewById(R.id.systemAnnouceList);
		systemAdapter = new AnnouncementListAdapter(this, systemMessages);
		systemList.setAdapter(systemAdapter);
	}

	private void bindPersonalList(View personalView) {
		personalNoDataLayout= (RelativeLayout) personalView.findViewById(R.id.noListDataLayout);
		
		if(personalMessages != null && personalMessages.size() == 0){
			personalNoDataLayout.setVisibility(View.VISIBLE);
		}
		personalList = (ListView)personalView.findViewById(R.id.personalMessageList);
		personalAdapter = new AnnouncementListAdapter(this, personalMessages);
		personalList.setAdapter(personalAdapter);
	}

	private void bindClickListeners() {
		/** 返回按钮*/
		backButton.setOnClickListener(this);
		systemList.setOnItemClickListener(this);
		personalList.setOnItemClickListener(this);
	}
	
	public void back(){
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		msgServerReceiver.removeListener(this);
		qmcActivityManager.removeActivity(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backFinishBtn:
			//返回按钮的事件处理
			back();
			break;
		}
	}

	/**
	 * Builds the intent first, then picks the list from the tab last reported by
	 * ViewNewsTabListener rather than from the view that was clicked.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Intent newsContentIntent = new Intent(this, ViewNewsContentActivity.class);
		if (selectedIndex == 0) {
			// A position at or past the end of the list, for example 3 when it holds 3 messages,
			// returns without opening anything.
			if (position >= systemMessages.size()) {
				return;
			}
			newsContentIntent.putExtra("msgId", systemMessages.get(position).getMsgId());
		} else {
			if (position >= personalMessages.size()) {
				return;
			}
			newsContentIntent.putExtra("msgId", personalMessages.get(position).getMsgId());
		}
		startActivity(newsContentIntent);
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void sendMessage(QMCMessage mqcMessage){
		this.messageHelper.handleMessage(mqcMessage,"");
	}
	
	@Override
	public void errorCode_ERROR(String type, String showType, String msgId,
			String result) {
	}
	
	/**
	 * Casts the bean to QMCMessage. The constant is on the left of equals, so a message whose type
	 * is null matches neither branch and is ignored. The new message goes in at index 0, so the
	 * newest is shown first, and the no-data layout is hidden.
	 */
	@Override
	public void errorCode_SUCCESS(BaseBean responseBean, String method) {
		QMCMessage message = (QMCMessage)responseBean;
		if (AppConstants.systemSource.equals(message.getType())) {
			systemMessages.add(0, message);
			systemAdapter.notifyDataSetChanged();
			systemNoDataLayout.setVisibility(View.GONE);
		}
		if (AppConstants.userSource.equals(message.getType())) {
			personalMessages.add(0, message);
			personalAdapter.notifyDataSetChanged();
			personalNoDataLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void errorCode_SUCCESS(List<BaseBean> responseBean, String method) {
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the Umeng analytics session covers the time
        // this page is in the foreground.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
	
}
