/*
 * Shows the latest draw result for each lottery in a pull-to-refresh list. On create it sets up
 * the header and adapter, shows a loading dialog and starts LoadNoticesTask, which fetches the
 * notice JSON off the main thread. Back on the UI thread, populateNoticeList turns each lottery
 * key's entry into a NoticeLotteryBean with its lot number, icon and split winning numbers. Every
 * end of the task, whether success, server error, empty reply or exception, stops the list's
 * refresh indicators and closes the dialog. The refresh button reruns the same load.
 */
package com.briderel.activity.notice;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.NoticeLotteryAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.model.NoticeLotteryBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.http.LotteryApi;
import roboguice.inject.InjectView;
import app.dialogs.ToastUtils;

//开奖号码
public class NoticeMainActivity extends QmcBaseActivity implements OnClickListener {

	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;

	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;

	@InjectView(R.id.frame_settingBtn)
	private RelativeLayout frame_settingBtn;

	@InjectView(R.id.settingBtn)
	private ImageView settingBtn;

	@InjectView(R.id.topSelectBtn)
	private TextView topSelectBtn;

	@InjectView(R.id.topImageViewUp)
	private ImageView topImageViewUp;

	@InjectView(R.id.topTitleText)
	private TextView topTitleText;

	@InjectView(R.id.imageTopTexture)
	private ImageView imageTopTexture;

	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;

	@InjectView(R.id.noticeMainList)
	private PullRefreshLoadListView noticeMainList;

	@Inject
	private LotteryApi httpCommonInterface;

	/**
	 * Read from the intent extra of the same name; when true, the back button returns to the home
	 * screen before finishing.
	 */
	private boolean isTurnInApp = false;

	@Inject
	private LotteryRegistry lotteryManager;

	/**
	 * Reused across loads: populateNoticeList clears and refills it, and the adapter receives this
	 * same list after every non-empty response.
	 */
	private List<NoticeLotteryBean> noticeLotteryBeans = new ArrayList<NoticeLotteryBean>();

	@Inject
	private Context context;
	@Inject
	private QmcActivityManager qmcActivityManager;

	private NoticeLotteryAdapter adapter;

	@Inject
	private PublicMethod publicMethod;

	private ProgressDialog dialog = null;

	/**
	 * Nothing in this class sets it to false, so every call to loadNoticeData starts a new task.
	 */
	private boolean firstInIt = true;

	private static final int STATUS_IDLE = 0;
	private static final int STATUS_ACTIVE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_main);
		try {
			initViews();
			isTurnInApp = getIntent().getBooleanExtra("isTurnInApp", false);
			// Shown before the request starts; processResult closes it on every path.
			dialog = publicMethod.showLoadingDialog(context);
			loadNoticeData();
			qmcActivityManager.addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initViews() {
		topImageViewUp.setVisibility(View.GONE);
		topSelectBtn.setVisibility(View.GONE);
		topTitleText.setVisibility(View.GONE);
		imageTopTexture.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		frame_settingBtn.setVisibility(View.VISIBLE);

		settingBtn.setVisibility(View.VISIBLE);
		settingBtn.setBackgroundResource(R.drawable.notice_main_btn_refresh);
		topCenterTitle.setText("开奖信息");

		adapter = new NoticeLotteryAdapter(context, publicMethod, lotteryManager);
		noticeMainList.setAdapter(adapter);

		noticeMainList.setXListViewListener(new NoticeRefreshListener(this));
		bindViewListeners();
	}

	private void loadNoticeData() {
		if (firstInIt) {
			new LoadNoticesTask().execute("");
		}
	}

	private void bindViewListeners() {
		backFinishBtn.setOnClickListener(this);
		frame_settingBtn.setOnClickListener(this);
	}

	private List<String[]> parseDrawResult(String openNum) {
		List<String[]> openNumList = PublicMethod.splitWinCode(openNum);
		return openNumList;

	}

	private class LoadNoticesTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... urls) {
			// Runs on a background thread; the returned JSON string is handed to onPostExecute on
			// the UI thread.
			return httpCommonInterface.getLatestNotice();
		}

		@Override
		protected void onPostExecute(String result) {
			processResult(result);
		}

		/**
		 * An empty response only stops refreshing and closes the dialog. A non-empty one is
		 * parsed, and whatever its error code, the adapter is then given noticeLotteryBeans and
		 * redrawn; when the code is not "0000" the list is not cleared, so the previous results
		 * stay on screen under the server's toast.
		 */
		protected void processResult(String result) {
			try {
				if (!TextUtils.isEmpty(result)) {
					ReturnBean returnBean = JsonUtils.parseObject(result, ReturnBean.class);
					if (returnBean != null) {
						if ("0000".equals(returnBean.getErrorCode())) {
							populateNoticeList(returnBean);
						}else{
							ToastUtils.showToast(context, returnBean.getMessage());
						}
					}else {
						// Reached when parsing gives no ReturnBean.
						ToastUtils.showToast(context, "暂无数据");
					}
					adapter.setNoticeList(noticeLotteryBeans);
					adapter.notifyDataSetChanged();
					stopNoticeRefresh();
					publicMethod.dismissDialog(dialog);
				} else {
					stopNoticeRefresh();
					publicMethod.dismissDialog(dialog);
				}
			} catch (Exception e) {
				// Stopping the refresh and closing the dialog here as well keeps a failed parse
				// from leaving the spinner or pull header running.
				e.printStackTrace();
				stopNoticeRefresh();
				publicMethod.dismissDialog(dialog);
			}
		}
	}

	/**
	 * Walks lotteryManager.allLotnos in order, reading the object stored under each key in the
	 * result. Keys with no entry give null and are skipped, so the list keeps the registry's order
	 * minus missing lotteries. Clearing first keeps repeated loads from stacking duplicates.
	 */
	private void populateNoticeList(ReturnBean returnBean) {
		noticeLotteryBeans.clear();

		for (int i = 0; i < lotteryManager.allLotnos.length; i++) {
			NoticeLotteryBean beanLottery = JsonUtils.parseObjectByKey(lotteryManager.allLotnos[i],
					returnBean.getResult(), NoticeLotteryBean.class);
			String lotno = lotteryManager.lotteryPlayTypes.get(lotteryManager.allLotnos[i]);
			if (beanLottery != null) {
			// Lot numbers 5001 and 5006 share the icon registered under "bjdc"; every other bean
			// uses the icon under its own lot number.
			if ("5001".equals(lotno) || "5006".equals(lotno)) {
				beanLottery.setLotNo(lotno);
				beanLottery.setLotteryIcon(lotteryManager.lotteryIcons.get("bjdc"));
				beanLottery.setOpenNumList(parseDrawResult(beanLottery.getWinCode()));
			} else {
				beanLottery.setLotNo(lotno);
				beanLottery.setLotteryIcon(lotteryManager.lotteryIcons.get(lotno));
				beanLottery.setOpenNumList(parseDrawResult(beanLottery.getWinCode()));
			}
			noticeLotteryBeans.add(beanLottery);
			}
		}
	}

	final void stopNoticeRefresh() {
		noticeMainList.stopRefresh();
		noticeMainList.stopLoadMore();
		noticeMainList.setRefreshTime(publicMethod.formatDate(new Date(System.currentTimeMillis())));
	}

	private void back() {
		finish();
	}

	/**
	 * Package-private, so classes in this package can call it; it runs the same load as the
	 * refresh button.
	 */
	final void reload() {
		loadNoticeData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backFinishBtn:
			if (isTurnInApp) {
				PublicMethod.backToHome(this);
			}
			back();
			break;
		case R.id.frame_settingBtn:
			reload();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		qmcActivityManager.removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the page to the Umeng analytics agent; onPause closes the matching session.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
