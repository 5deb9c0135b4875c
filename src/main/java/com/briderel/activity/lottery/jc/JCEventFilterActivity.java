/*
 * onCreate splits the leagues extra into names, builds one MyButton per name in rows of three, and
 * marks them from the caller's saved list. Each button holds its own picked state (isOnClick), and
 * confirm reads it by index, which relies on leagueButtons and leagueNames staying parallel. The
 * sort order lives in ShellRW under lottery_play_cache / jczqsort and is written only when OK
 * succeeds. cancelButton leaves both the shared list and the stored sort untouched.
 */
package com.briderel.activity.lottery.jc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.activity.lottery.single.FootBallSingleActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.MyButton;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;
import prefs.ShellRW;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 竞彩联赛赛事筛选: one button per league of the match list (the leagues extra, comma-joined),
 * select all / none, and for 竞彩足球 the sort order (default or hot). OK writes the picked leagues
 * into the calling screen's static selectedLeagues and returns RESULT_OK with selectedEventIndex
 * (0 every league picked, 1 some of them).
 */
public class JCEventFilterActivity extends QmcBaseActivity implements View.OnClickListener {

	@InjectView(R.id.mLeague)
	private LinearLayout mLeague;
	@InjectView(R.id.mSelectedAll)
	private TextView mSelectedAll;
	@InjectView(R.id.mSelectedCancel)
	private TextView mSelectedCancel;
	@InjectView(R.id.mOk)
	private TextView mOk;
	@InjectView(R.id.cancelButton)
	private TextView cancelButton;
	@InjectView(R.id.filterRadioGroup)
	private RadioGroup filterRadioGroup;
	@InjectView(R.id.defaultSortBtn)
	private RadioButton defaultSortBtn;
	@InjectView(R.id.hotSortBtn)
	private RadioButton hotSortBtn;

	@Inject
	private PublicMethod publicMethod;
	@Inject
	private QmcActivityManager qmcActivityManager;
	@Inject
	private ShellRW shellRW;

	/** The sort order the radio group stands at: "jczqdef" or "jczqhot". */
	String sortType = "jczqdef";
	/**
	 * Decides which caller's static list is edited and whether the sort options show.
	 */
	private String lotNo;
	/**
	 * Starts empty, so without a leagues extra no buttons are built, and the select-all loop and
	 * confirm run over nothing.
	 */
	private String[] leagueNames = new String[0];
	private MyButton[] leagueButtons = new MyButton[0];
	/**
	 * The caller's own static list object, not a copy; clearing or adding here changes what that
	 * screen sees.
	 */
	private List<String> selectedLeagues;
	/**
	 * Index 0 is the normal background and index 1 the clicked one, passed to every button through
	 * initBg.
	 */
	private int[] buttonBackgrounds = {R.drawable.common_btn_normal, R.drawable.common_btn_click};
	private int[] textColors = new int[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_jc_event_filter_layout);
		Intent intent = getIntent();
		lotNo = intent.getStringExtra("lotNo");
		String leagues = intent.getStringExtra(JCBaseActivity.leaguesKey);
		// Resolved before the buttons are built so that addLeagueButtons can mark the saved picks.
		selectedLeagues = selectedListOf(lotNo);
		// The colors must be filled before addLeagueButtons, which hands this array to each
		// button.
		textColors[0] = getResources().getColor(R.color.jc_item_text_bg);
		textColors[1] = getResources().getColor(R.color.popwindow_filter_text_color);
		if (!TextUtils.isEmpty(leagues)) {
			List<String> names = new ArrayList<String>();
			// Blank parts and surrounding spaces are dropped: "英超, ,西甲" gives two names.
			for (String name : leagues.split(",")) {
				if (name.trim().length() > 0) {
					names.add(name.trim());
				}
			}
			leagueNames = names.toArray(new String[names.size()]);
		}
		addLeagueButtons();
		// Only 竞彩足球 sorts its matches.
		boolean sortable = !PublicMethod.isJclq(lotNo) && !PublicMethod.isBjdcLotno(lotNo);
		filterRadioGroup.setVisibility(sortable ? View.VISIBLE : View.GONE);
		// Read even when the radio group is hidden; without a stored value the default is
		// "jczqdef".
		sortType = shellRW.getString("lottery_play_cache", "jczqsort", "jczqdef");
		if ("jczqhot".equals(sortType)) {
			hotSortBtn.setChecked(true);
		} else {
			defaultSortBtn.setChecked(true);
		}
		// Attached after the initial setChecked, so restoring the saved sort does not go through
		// the listener.
		filterRadioGroup.setOnCheckedChangeListener(new EventSortCheckListener(this));
		mSelectedAll.setOnClickListener(this);
		mSelectedCancel.setOnClickListener(this);
		mOk.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// Paired with removeActivity in onDestroy.
		qmcActivityManager.addActivity(this);
	}

	/** The static league list of the screen that opened the filter. */
	private static List<String> selectedListOf(String lotNo) {
		if (PublicMethod.isJclq(lotNo)) {
			return BasketBallActivity.selectedLeagues;
		} else if (PublicMethod.isBjdcLotno(lotNo)) {
			return FootBallSingleActivity.selectedLeagues;
		}
		return JCBaseActivity.selectedLeagues;
	}

	/** Three buttons a row; an empty saved list means every league is picked. */
	private void addLeagueButtons() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// If toPixels(76.0F) returns 114 on a 720-pixel-wide screen, each button is (720 - 114) /
		// 3 = 202 pixels wide.
		int buttonWidth = (publicMethod.getScreenWidth() - publicMethod.toPixels(76.0F)) / 3;
		int buttonHeight = publicMethod.toPixels(40.0F);
		int margin = publicMethod.toPixels(5.0F);
		leagueButtons = new MyButton[leagueNames.length];
		LinearLayout row = null;
		for (int i = 0; i < leagueNames.length; i++) {
			// A row starts at i = 0, 3, 6 and so on, so 7 leagues give rows of 3, 3 and 1.
			if (i % 3 == 0) {
				row = new LinearLayout(this);
				mLeague.addView(row);
			}
			MyButton button = (MyButton) layoutInflater.inflate(R.layout.buy_jc_event_filter_btn_layout, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
			// The first button of a row has no left margin; the others get one margin, and every
			// button gets a double bottom margin.
			params.setMargins(i % 3 == 0 ? 0 : margin, 0, 0, margin * 2);
			button.setLayoutParams(params);
			button.setBtnText(leagueNames[i]);
			button.setTextSize(publicMethod.toPixels(14.0F));
			button.setPaintColorArray(textColors);
			button.initBg(buttonBackgrounds);
			if (selectedLeagues.size() == 0) {
				button.onAction();
			} else {
				// A saved name that is not among leagueNames is simply never matched; switchBg
				// then draws the state, picked or not.
				if (selectedLeagues.contains(leagueNames[i])) {
					button.setOnClick(true);
				}
				button.switchBg();
			}
			// The anonymous listener needs a final reference to this button.
			final MyButton b = button;
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setSelected(b, !b.isOnClick());
				}
			});
			// Stored at the same index as its name in leagueNames.
			leagueButtons[i] = button;
			row.addView(button);
		}
	}

	private void setSelected(MyButton button, boolean selected) {
		button.setOnClick(selected);
		button.switchBg();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.mSelectedAll || id == R.id.mSelectedCancel) {
			// Select all and select none run the same loop, and the clicked id decides the state.
			for (MyButton button : leagueButtons) {
				setSelected(button, id == R.id.mSelectedAll);
			}
		} else if (id == R.id.mOk) {
			confirm();
		} else {
			// Any other registered view, here cancelButton, closes without writing the list or the
			// sort.
			finish();
		}
	}

	/** Writes the picked leagues back; with none picked a tip is shown and the screen stays. */
	private void confirm() {
		List<String> picked = new ArrayList<String>();
		// With buttons 0 and 2 of four picked, picked holds leagueNames[0] and leagueNames[2], in
		// button order.
		for (int i = 0; i < leagueButtons.length; i++) {
			if (leagueButtons[i].isOnClick()) {
				picked.add(leagueNames[i]);
			}
		}
		// With no buttons at all, an empty pick passes this check, and selectedEventIndex comes
		// out 0 because 0 equals 0.
		if (picked.isEmpty() && leagueButtons.length > 0) {
			ToastUtils.showToast(this, R.string.jc_event_filter);
			return;
		}
		shellRW.putString("lottery_play_cache", "jczqsort", sortType);
		// Filled in place, because the caller keeps a reference to this same list object.
		selectedLeagues.clear();
		selectedLeagues.addAll(picked);
		Intent intent = new Intent();
		// For example, 3 picked out of 5 buttons gives 1, and all 5 give 0.
		intent.putExtra("selectedEventIndex", picked.size() == leagueButtons.length ? 0 : 1);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics session calls, paired between onPause and onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		qmcActivityManager.removeActivity(this);
	}
}
