/*
 * Shows one stored message, named by the "msgId" extra, with its title, formatted date and
 * content. onCreate shows a loading dialog and then starts LoadMessageTask. The task reads the
 * message from DbHelper off the main thread, then back on the main thread dismisses the dialog and
 * fills the views. The dialog is stored before the task starts so the task can dismiss it.
 */
package com.briderel.activity.setting;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.model.QMCMessage;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.database.DbHelper;
import datetime.DateUtil;

import roboguice.inject.InjectView;

/**
 * 消息详细内容
 *
 */
public class ViewNewsContentActivity extends QmcBaseActivity implements View.OnClickListener{

	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	/**标题栏两边按钮*/
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	@InjectView(R.id.topImageViewUp)
	private ImageView topUpImage;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;

	
	@Inject
	private DbHelper dbHelper;
	@InjectView(R.id.textTitle)
	private TextView titleText;
	@InjectView(R.id.textDate)
	private TextView dateText;
	@InjectView(R.id.textContent)
	private TextView contentText;
	private ProgressDialog progressDialog;
	
	@Inject
	private PublicMethod publicMethod;
	
	private String msgId = "";
	
	@Inject
    private QmcActivityManager qmcActivityManager; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_view_news_content);
		
		// If the extra is missing, getStringExtra returns null, which replaces the "" default and
		// is passed on to the query.
		msgId = getIntent().getStringExtra("msgId");
		progressDialog = this.publicMethod.showLoadingDialog(this);
		// The "" argument is ignored, because queryMessage reads the msgId field. onPostExecute
		// runs on the main thread only after onCreate returns, so setupViews has already run by
		// the time the views are filled.
		new LoadMessageTask().execute("");
		//设置控件
		setupViews();
		
		qmcActivityManager.addActivity(this);
	}

	private void setupViews() {
		/** 设置标题栏按钮*/
		topSelectButton.setVisibility(View.GONE);
		topUpImage.setVisibility(View.GONE);
		
		topTitleText.setText("查看消息");
		
		/**设置事件*/
		setupListeners();
	}

	/**设置事件处理*/
	private void setupListeners() {
		backButton.setOnClickListener(this);
	}
	
	public void back(){
		finish();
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
	
	private void showMessage(QMCMessage message) {
		// A null result leaves the title, date and content views as laid out, though the dialog
		// has already been dismissed.
		if(message != null){
			titleText.setText(message.getTitle());
			contentText.setText(message.getContent());
			String dateStr = message.getDate(); 
			String date = "";
			// The date string is parsed as a long, so "1000" becomes 1000L before DateUtil formats
			// it. A non-numeric string throws NumberFormatException, which is caught, so date
			// stays "" and the date view is cleared.
			if (!TextUtils.isEmpty(dateStr)) {
				try {
					date = DateUtil.format(Long.valueOf(dateStr));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			dateText.setText(date);
		}
	}
	
	/**
	 * Inner class, so it reads the activity's msgId, dbHelper, publicMethod and progressDialog
	 * fields directly.
	 */
	class LoadMessageTask extends AsyncTask<String, Void, QMCMessage>{

		@Override
		protected QMCMessage doInBackground(String... params) {
			return queryMessage(params);
		}
		
		@Override
		protected void onPostExecute(QMCMessage message) {
			deliverMessage(message);
		}
		
		protected QMCMessage queryMessage(String... params){
			return dbHelper.queryMessageById(msgId);
		}
		
		protected void deliverMessage(QMCMessage message){
			publicMethod.dismissDialog(progressDialog);
			showMessage(message);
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
        super.onDestroy();
        qmcActivityManager.removeActivity(this);
    }

}
