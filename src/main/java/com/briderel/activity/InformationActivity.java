/*
 * onCreate registers the screen with QmcActivityManager, hides back, sets the title and fills a
 * plain text list from sectionTitles. A tap uses the row position to pick the matching entry in
 * sectionClasses and starts that screen, so the two arrays must keep the same length and order.
 * Back on this tab exits only on a second press within three seconds, and closes every registered
 * screen first.
 */
package com.briderel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.information.ActionActivity;
import com.briderel.activity.information.JcProspectActivity;
import com.briderel.activity.information.LotteryNewsActivity;
import com.briderel.activity.information.PlaySkillActivity;
import com.briderel.application.QmcActivityManager;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * 资讯: the information tab of the main screen. It lists the information sections (lottery news,
 * play skills, activities, match prospects) and opens the one picked.
 */
public class InformationActivity extends RoboActivity implements AdapterView.OnItemClickListener {

	@Inject
	private QmcActivityManager qmcActivityManager;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.informationList)
	private ListView informationList;

	/** Section titles, in the order of sectionClasses. */
	private final String[] sectionTitles = new String[] {"彩票资讯", "玩法技巧", "活动中心", "赛事前瞻"};
	/**
	 * Indexed by list position in onItemClick, so a title with no class at its index would throw
	 * on tap.
	 */
	private final Class<?>[] sectionClasses = new Class<?>[] {LotteryNewsActivity.class, PlaySkillActivity.class,
			ActionActivity.class, JcProspectActivity.class};
	/**
	 * Time of the last back press that only showed the exit tip. It starts at zero, so the first
	 * press never exits.
	 */
	private long lastBackPressTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_main);
		try {
			qmcActivityManager.addActivity(this);
			// The tab has no way back, so the back button stays hidden.
			backFinishBtn.setVisibility(View.GONE);
			topCenterTitle.setText("资讯");
			informationList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sectionTitles));
			informationList.setOnItemClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(this, sectionClasses[position]));
	}

	/** Two presses within 3000 ms leave the app, as on the other tabs. */
	@Override
	public void onBackPressed() {
		// Example: a tip shown at 10000 ms lets a press at 12500 ms exit. A press at 13000 ms only
		// shows the tip again and restarts the window.
		if (lastBackPressTime + 3000 > System.currentTimeMillis()) {
			qmcActivityManager.finishAll();
			super.onBackPressed();
		} else {
			ToastUtils.show(this, R.string.exit_app);
			lastBackPressTime = System.currentTimeMillis();
		}
	}
}
