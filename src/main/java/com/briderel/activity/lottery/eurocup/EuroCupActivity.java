/*
 * Loads the guesses on sale for the chosen play, lets the user check them, and hands the checked
 * TeamPick objects to EuroCupOrdersActivity. teams and rows are parallel lists, one TeamPick and
 * one display line per position, and a click copies the ListView's checked state into the
 * TeamPick. The picks travel through the injected EuroCupAddViewMiss list; the intent carries
 * lotNo, phase and the money flag. Switching the radio group resets both lists and reloads.
 * TeamTask fetches in the background and drops replies for a lotNo that is no longer selected.
 */
package com.briderel.activity.lottery.eurocup;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.util.PublicMethod;
import com.briderel.application.NumberBasket;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;
import app.http.LotteryApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 欧洲杯: the 冠军 (3012) and 冠亚军 (3013) guesses. The teams (or final pairs) on sale are listed
 * with their odds; the checked ones go to EuroCupOrdersActivity as single bets.
 */
public class EuroCupActivity extends QmcBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		RadioGroup.OnCheckedChangeListener {

	/** One team (or final pair) on sale: its number, name and odds. */
	public static class TeamPick extends EuroCupInfoBean {
		/**
		 * Taken from the reply's id and sent as the pick number in the bet code.
		 */
		public String number = "";
		public String name = "";
		/**
		 * Taken from the reply; 0 when it is missing.
		 */
		public double odds;
	}

	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.playGroup)
	private RadioGroup playGroup;
	@InjectView(R.id.teamListView)
	private ListView teamListView;
	@InjectView(R.id.confirmBtn)
	private Button confirmBtn;

	@Inject
	private EuroCupAddViewMiss mEuroCupAddViewMiss;
	@Inject
	private LotteryApi httpCommonInterfance;
	@Inject
	private QmcActivityManager qmcActivityManager;
	@Inject
	private NumberBasket numberBasket;
	@Inject
	private PublicMethod publicMethod;

	private String lotNo = "3012";
	/**
	 * Issue of the last reply. It is sent with the next request, passed on as batchCode, and kept
	 * when a reply has none.
	 */
	private String phase = "";
	private final List<TeamPick> teams = new ArrayList<TeamPick>();
	private ArrayAdapter<String> adapter;
	private final List<String> rows = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eurocup_main_layout);
		qmcActivityManager.addActivity(this);
		// The order screen pays with the bet held here, coupon taken from the intent.
		BetAndGiftPojo betPojo = new BetAndGiftPojo();
		publicMethod.initBetPojo(betPojo, getIntent());
		numberBasket.saveBetAndGift(betPojo);
		topCenterTitle.setText("2016欧洲杯");
		backFinishBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		// The ArrayAdapter holds rows itself, so changing rows and calling notifyDataSetChanged
		// redraws the list.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, rows);
		teamListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		teamListView.setAdapter(adapter);
		teamListView.setOnItemClickListener(this);
		playGroup.setOnCheckedChangeListener(this);
		loadTeams();
	}

	private void loadTeams() {
		if (!PublicMethod.isNetworkAvailable(this)) {
			ToastUtils.showToast(this, "网络未连接");
			return;
		}
		new TeamTask().execute(lotNo);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than the final-pair radio selects 3012.
		lotNo = checkedId == R.id.finalPairRadio ? "3013" : "3012";
		teams.clear();
		rows.clear();
		// Choices are cleared together with the data, so no position stays checked for a team that
		// is gone.
		teamListView.clearChoices();
		adapter.notifyDataSetChanged();
		loadTeams();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Copies the list's checked state into the TeamPick at the same position, which relies on
		// teams and rows staying in step.
		teams.get(position).setIsSelected(teamListView.isItemChecked(position));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirmBtn) {
			confirm();
		} else {
			finish();
		}
	}

	/** Hands the checked teams to the order screen. */
	private void confirm() {
		List<EuroCupInfoBean> picks = mEuroCupAddViewMiss.getInfoBeanList();
		// The shared list is emptied and refilled, so picks from an earlier confirm do not carry
		// over.
		picks.clear();
		for (TeamPick team : teams) {
			if (team.getIsSelected()) {
				picks.add(team);
			}
		}
		if (picks.isEmpty()) {
			ToastUtils.showToast(this, "请至少选择一项");
			return;
		}
		Intent intent = new Intent(this, EuroCupOrdersActivity.class);
		// PlayIndex is always 0 from this screen.
		intent.putExtra("PlayIndex", 0);
		intent.putExtra("lotNo", lotNo);
		intent.putExtra("batchCode", phase);
		intent.putExtra("isLotteryMoneyBuy", getIntent().getBooleanExtra("isLotteryMoneyBuy", false));
		startActivity(intent);
	}

	/** Shows the teams on sale; a reply that cannot be read leaves the list empty. */
	private void showTeams(String reply) {
		teams.clear();
		rows.clear();
		try {
			JSONObject json = new JSONObject(reply);
			// Keeps the previous phase when the reply has no batchCode.
			phase = json.optString("batchCode", phase);
			JSONArray list = json.optJSONArray("result");
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				// Items whose state is set to anything but "1" are skipped; a missing or empty
				// state counts as on sale.
				if (!TextUtils.isEmpty(item.optString("state")) && !"1".equals(item.optString("state"))) {
					continue;
				}
				TeamPick team = new TeamPick();
				team.number = item.optString("id");
				team.name = item.optString("team");
				team.odds = item.optDouble("odds", 0);
				teams.add(team);
				rows.add(team.number + " " + team.name + "  " + PublicMethod.formatTwoDecimals(team.odds));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Old checks are cleared because the positions now refer to new teams.
		teamListView.clearChoices();
		adapter.notifyDataSetChanged();
	}

	class TeamTask extends AsyncTask<String, Integer, String> {

		private String taskLotNo;

		@Override
		protected String doInBackground(String... params) {
			taskLotNo = params[0];
			// Sends the current phase along with the lotNo of this task.
			return httpCommonInterfance.getGyjAgainst(params[0], phase);
		}

		@Override
		protected void onPostExecute(String reply) {
			// A reply for a play the user has switched away from is dropped, so it cannot
			// overwrite the current play's list.
			if (taskLotNo == null || !taskLotNo.equals(lotNo)) {
				return;
			}
			if (TextUtils.isEmpty(reply)) {
				ToastUtils.showToast(EuroCupActivity.this, "获取赛事失败");
			} else {
				showTeams(reply);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the activity from the manager it joined in onCreate.
		qmcActivityManager.removeActivity(this);
	}
}
