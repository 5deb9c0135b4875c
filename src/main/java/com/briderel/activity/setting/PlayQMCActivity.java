/*
 * Shows help topics in an expandable list built from two string-array resources, one of titles and
 * one of contents, passed together to PlayQmcExpandableAdapter. onCreate sets the layout and then
 * initViews hides the header's side controls, sets a fixed title, fills the list and wires the
 * back button. The activity registers with the injected QmcActivityManager on create and
 * unregisters on destroy, and resume and pause are reported to MobclickAgent.
 */
package com.briderel.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.PlayQmcExpandableAdapter;
import com.briderel.application.QmcActivityManager;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.Arrays;
import java.util.List;

import roboguice.inject.InjectView;

/** 
 * 
 *@description 帮助中心：玩法介绍列表
 */
public class PlayQMCActivity extends QmcBaseActivity implements View.OnClickListener {

	@InjectView(R.id.backFinishBtn)
	private Button backFinishButton;
	
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageView;
	
	@InjectView(R.id.topTitleText)
	private TextView topTitleView;
	
	@InjectView(R.id.playQMCList)
	private ExpandableListView playQMCListView;
	
    /**************注入****************/
    @Inject
    private QmcActivityManager qmcActivityManager;   
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_play_qmc);
		
		// Follows setContentView because initViews uses the views bound from that layout.
		initViews();

		/**********activity入栈***************/
        qmcActivityManager.addActivity(this);
	}

	private void initViews(){
		topSelectButton.setVisibility(View.GONE);
		topImageView.setVisibility(View.GONE);
		topTitleView.setText("玩转示例应用");
		
		loadAdapter();
		
		setClickListeners();
	}
	/**
	 * 更新列表
	 */
	private void loadAdapter(){
		String[] titleListItem = getResources().getStringArray(R.array.setting_help_center_play_qmc_title);
		String[] contentListItem = getResources().getStringArray(R.array.setting_help_center_play_qmc_content);
		// Arrays.asList gives fixed-size lists backed by the resource arrays, so they keep the
		// order set in the resources.
		List<String> titleList = Arrays.asList(titleListItem);
		List<String> contentList = Arrays.asList(contentListItem);

		// Both lists are handed over whole; how titles and contents are matched up is left to the
		// adapter.
		PlayQmcExpandableAdapter qmcAdapter = new PlayQmcExpandableAdapter(this, titleList, contentList);
		playQMCListView.setAdapter(qmcAdapter);
	}
    
    /**
     * 添加click监听器
     */
    private void setClickListeners() {
    	backFinishButton.setOnClickListener(this);
    }
    

    
	/**
	 * 结束当前页面，直接调用
	 * <p> {@link #finish()}
	 * */
	public void back(){
		 finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backFinishBtn:
			// Back only calls finish; this page has no route home.
			back();
			break;
		}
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
	@Override
	protected void onDestroy() {
		// Unregisters from the activity manager so it no longer holds this finished page.
		super.onDestroy();

        /**********ACTIVITY出栈***************/
        qmcActivityManager.removeActivity(this);
	}
}
