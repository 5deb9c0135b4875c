/*
 * Shows a list of records fetched for one lottery number, titled with the lottery name; both
 * values arrive as intent extras. onCreate reads the extras and sets up the title bar, then starts
 * LoadBetRecordTask, which makes the request and parses it on a background thread. The task hands
 * the parsed result back on the main thread, which either binds it to the list or shows the server
 * message. A loading dialog spans the request, and the activity is registered with the activity
 * manager for its lifetime.
 */
package com.briderel.activity.usercenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.SpecialistBetRecordAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.model.ReturnBean;
import com.briderel.model.SpecialistBetRecordBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;
import app.http.LotteryApi;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 专家投注详情
 */
public class SpecialistBetRecordActivity extends QmcBaseActivity implements
        View.OnClickListener {


	//标题栏
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	@InjectView(R.id.imageTopTexture)
	private ImageView topTextureImage;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.topCenterImageViewUp)
	private ImageView topCenterImageUp;
	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@InjectView(R.id.container_topbar)
	private RelativeLayout topBarContainer;//标题栏
	@InjectView(R.id.container_all_kind)
	private RelativeLayout allKindContainer;//所有彩种

	@InjectView(R.id.betRecordList)
	private ListView betRecordList;

	/**
	 * Called from LoadBetRecordTask's background thread with lotteryNo.
	 */
	@Inject
	LotteryApi httpCommonInterfance;


	/**
	 * Filled from the intent before the load task starts; the request and the bet button both read
	 * it, so a missing extra passes null to both.
	 */
	private String lotteryNo;
	private String lotteryName;
	private SpecialistBetRecordAdapter adapter;
	
	
	/**
	 * Shown in initGetData and dismissed at the end of handleRecordsResult, on either branch.
	 */
	public ProgressDialog progressDialog = null;

	@Inject
	private PublicMethod publicMethod;

	
	@Inject
	private QmcActivityManager qmcActivityManager;

	@InjectView(R.id.betBtn)
	private Button betButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.battle_level_topten_list);
		// Must run before initGetData, because the task reads lotteryNo and initViews, called from
		// here, sets the title from lotteryName.
		loadIntentExtras();
		initGetData();
		qmcActivityManager.addActivity(this);
	}
	
	private void loadIntentExtras(){
		Intent intent = getIntent();
		lotteryName = intent.getStringExtra("lotteryName");
		lotteryNo = intent.getStringExtra("lotteryNo");
		initViews();
	}

	/**
	 * 初始化获取data
	 */
	private void initGetData(){
		progressDialog = publicMethod.showLoadingDialog(this);
		// The empty-string argument reaches requestBetRecords, which ignores it; the request is
		// keyed by the lotteryNo field instead.
		new LoadBetRecordTask().execute("");
	}
	
	/**
	 * 初始化View
	 */
	private void initViews(){
		topCenterImageUp.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topTextureImage.setVisibility(View.GONE);
		topSelectButton.setVisibility(View.GONE);
		allKindContainer.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		// A null lotteryName leaves the title empty rather than failing.
		topCenterTitle.setText(lotteryName);
		betButton.setOnClickListener(this);
	}

    /**
     * doInBackground runs the network call off the main thread; onPostExecute runs on the main
     * thread, where the list view and toast can be touched.
     */
    class LoadBetRecordTask extends AsyncTask<String,Void,ReturnBean> {

		/**
		 * 数据获取
		 */
        @Override
        protected ReturnBean doInBackground(String... params) {
            return requestBetRecords(params);
        }

		/**
		 * 数据处理
		 */
        @Override
        protected void onPostExecute(ReturnBean result) {
            handleRecordsResult(result);
        }

		/**
		 * 获取专家投注详情
		 */
        protected ReturnBean requestBetRecords(String... params){
            // The raw response string is parsed straight into a ReturnBean; its result field still
            // holds the list as JSON text.
            return JsonUtils.parseObject(httpCommonInterfance.getLotnoRank(lotteryNo),ReturnBean.class);
        }

		/**
		 * 专家投注详情处理
		 * @param result
		 */
        protected void handleRecordsResult(ReturnBean result){
            // Only the error code "0000" leads to the result JSON being parsed into records; any
            // other code shows the returned message as a toast instead.
            if("0000".equals(result.getErrorCode())){
                List<SpecialistBetRecordBean> dataList = JsonUtils.parseArray(result.getResult(), SpecialistBetRecordBean.class);
                showBetRecords(dataList);
            }else{
                ToastUtils.showToast(SpecialistBetRecordActivity.this,result.getMessage());
            }
            publicMethod.dismissDialog(progressDialog);
        }
    }

	private void showBetRecords(List<SpecialistBetRecordBean> dataList){
			// Each call builds a fresh adapter, replacing whatever the list showed before.
			adapter = new SpecialistBetRecordAdapter(this, publicMethod, dataList);
		betRecordList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.betBtn:
				// Passes the same lotteryNo that the records were loaded for.
				publicMethod.goToBet(this,lotteryNo);
				break;
			case R.id.backFinishBtn:
				finish();
				break;
		}
	}
    
    
    
    
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics session covers exactly the
        // time this screen is in front.
        MobclickAgent.onResume(this);
     
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    @Override
	protected void onDestroy() {
    	super.onDestroy();
		// Undoes the addActivity call made in onCreate.
		qmcActivityManager.removeActivity(this);
	}


}
