/*
 * Base list adapter for the basketball order screen. It renders one row per match in teams,
 * records picks through TeamSelectionHelper into the shared selectedTeams list, and manages dan
 * marks with their count limits. The lottery code given to the constructor decides which
 * calculator exists, and getView, buildOptionText, calcOdds and buildPreviewText branch on that
 * code. Deletes, dan toggles and popups cast the context to JcLqOrderActivity to reach
 * onSelectionChanged and mainLayout. Only getCount and getTeamCount tolerate a null teams list, so
 * setTeams should come first.
 */
package betting.basketball.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.lottery.lq.JcLqOrderActivity;
import com.briderel.activity.lottery.lq.TeamSelectionHelper;
import com.briderel.component.ViewHolders.BetRowWideHolder;
import com.briderel.component.BasketBallBetPopup;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.LqTeamsInfo;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import calculator.BqcCalculator;
import calculator.DxfCalculator;
import calculator.SfcCalculator;
import calculator.SpfCalculator;

import app.dialogs.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

	protected Context context; // 上下文
	protected LayoutInflater inflater; // 布局装载器对象
	protected SpfCalculator spfCalculator;
	protected SfcCalculator sfcCalculator;
	protected DxfCalculator dxfCalculator;
	protected BqcCalculator bqcCalculator;
	protected String lotteryCode; // 彩种
	protected List<LqTeamsInfo> teams; // 赛事列表
	protected TeamSelectionHelper.SelectionListener selectListener;
	private int[] checkIds = { R.id.jclq_check01, R.id.jclq_check02 };// 两个选择框 id
	/**
	 * Read only by validateDanSetting for code 3003, where dans are capped at maxSelectCount - 1,
	 * which is 3 with the default of 4.
	 */
	protected int maxSelectCount = 4;
	protected int maxDanCount = 7;// 最多设7个胆(默认为7个)
	/**
	 * Shared with every TeamSelectionHelper this adapter creates, including the ones passed to
	 * popups, and returned as is by getSelectedTeams.
	 */
	protected List<LqTeamsInfo> selectedTeams = new ArrayList<LqTeamsInfo>();

	protected boolean danEnabled = true; // 是否显示 danIcon
	/**
	 * hideDan wins over danEnabled in updateDanVisibility: when hideDan is true the icon is hidden
	 * whatever danEnabled says.
	 */
	protected boolean hideDan = false; // 为 true 时不显示 dan icon
	protected boolean halfTime; 

	public OrderListAdapter(Context inContext, String inLotteryCode, boolean inHideDan, boolean inDanEnabled) {
		context = inContext;
		lotteryCode = inLotteryCode;
		hideDan = inHideDan;
		danEnabled = inDanEnabled;

		inflater = LayoutInflater.from(inContext);
		// Codes 3001 and 3002 both get SpfCalculator, 3003 SfcCalculator, 3004 DxfCalculator and
		// 3005 BqcCalculator. Any other code leaves all four null, so the calculator methods below
		// work only for the code given here.
		if ("3001".equals(lotteryCode)) {
			spfCalculator = new SpfCalculator(context);
		} else if ("3002".equals(lotteryCode)) {
			spfCalculator = new SpfCalculator(context);
		} else if ("3003".equals(lotteryCode)) {
			sfcCalculator = new SfcCalculator(context);
		} else if ("3004".equals(lotteryCode)) {
			dxfCalculator = new DxfCalculator(context);
		} else if ("3005".equals(lotteryCode)) {
			bqcCalculator = new BqcCalculator(context);
		}
		bindSelectListener();
	}

	public List<LqTeamsInfo> getTeams() {
		return teams;
	}

	public void setHalfTime(boolean halfTime) {
		this.halfTime = halfTime;
	}

	public void setTeams(List<LqTeamsInfo> teams) {
		this.teams = teams;
	}

	/**
	 * The listener is set only when the context implements SelectionListener; otherwise it stays
	 * null and is handed as null to each helper.
	 */
	private void bindSelectListener() {
		if (context instanceof TeamSelectionHelper.SelectionListener)
			selectListener = (TeamSelectionHelper.SelectionListener) context;
	}

	public void setDanEnabled(boolean inDanEnabled) {
		danEnabled = inDanEnabled;
	}

	public int getCount() {
		return (teams == null) ? 0 : teams.size();
	}

	public int getTeamCount() {
		return (teams == null) ? 0 : teams.size();
	}

	public Object getItem(int position) {
		return teams.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BetRowWideHolder betRowHolder;
		// Each row has two boxes; the holder is built once per inflated view and reused from the
		// tag afterwards.
		if (convertView == null) {
			betRowHolder = new BetRowWideHolder();
			convertView = inflater.inflate(R.layout.buy_lq_order_list_item, null);
			betRowHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.lqOlderDeleteIcon);
			betRowHolder.danIcon = (TextView) convertView.findViewById(R.id.lqOrderDanIcon);

			betRowHolder.homeTeamView = (TextView) convertView.findViewById(R.id.homeTeamName);
			betRowHolder.guestTeamView = (TextView) convertView.findViewById(R.id.guestTeamName);
			betRowHolder.rangFenView = (TextView) convertView.findViewById(R.id.rangFenLayout);
			betRowHolder.detailButton = (TextView) convertView.findViewById(R.id.showDetailButton);
			betRowHolder.lineView = (ImageView) convertView.findViewById(R.id.lqOrderItemLine);
			betRowHolder.waveView = (ImageView) convertView.findViewById(R.id.lqOrderItemWave);
			betRowHolder.checkBoxLayout = (LinearLayout) convertView.findViewById(R.id.selectCheckBoxLayout);
			betRowHolder.checkBoxes = new QmcCheckBox[2];
			for (int i = 0; i < betRowHolder.checkBoxes.length; i++) {
				betRowHolder.checkBoxes[i] = (QmcCheckBox) convertView.findViewById(checkIds[i]);
				int[] tempColor = new int[2];
				tempColor[0] = context.getResources().getColor(R.color.jclq_against_text_default_color);
				tempColor[1] = -1;
				betRowHolder.checkBoxes[i].setTextPaintColorArray(tempColor);
				betRowHolder.checkBoxes[i].setHorizontal(true);
				betRowHolder.checkBoxes[i].setPosition(i);
				int[] colors = new int[2];
				colors[0] = R.color.white;
				colors[1] = R.color.jc_against_selected_color;
				betRowHolder.checkBoxes[i].setBgArray(colors);
				betRowHolder.checkBoxes[i].setLotno(lotteryCode);
			}
			convertView.setTag(betRowHolder);
		} else {
			betRowHolder = (BetRowWideHolder) convertView.getTag();
		}

		// 置空 checkbox 布局的背景
		if ("3003".equals(lotteryCode)) {
            betRowHolder.checkBoxLayout.setBackgroundColor(context
                    .getResources().getColor(R.color.transparent));
		}
		
		// Codes 3005 and 3003 hide both boxes and show the detail button, while 3002 and 3004 show
		// the rang-fen label. These settings are not undone for a recycled view, which stays
		// consistent because lotteryCode has no setter.
		if ("3005".equals(lotteryCode) || "3003".equals(lotteryCode) ) {
			betRowHolder.detailButton.setVisibility(View.VISIBLE);
			for (int i = 0; i < betRowHolder.checkBoxes.length; i++) {
				betRowHolder.checkBoxes[i].setVisibility(View.GONE);
			}
		}else if("3002".equals(lotteryCode)|| 
				"3004".equals(lotteryCode) ){
			betRowHolder.rangFenView.setVisibility(View.VISIBLE);
		}

		betRowHolder.homeTeamView.setText(teams.get(position).getHomeTeam() + "(主)");
		betRowHolder.guestTeamView.setText(teams.get(position).getGuestTeam() + "(客)");

		// In 3001 and 3002 box 1 is the home win and box 0 the away win; in 3004 box 0 is 大 and
		// box 1 is 小, and the label shows the base point.
		if ("3001".equals(lotteryCode)) {
			betRowHolder.checkBoxes[1].setCheckTitle("主胜  " + teams.get(position).getV3());
			betRowHolder.checkBoxes[0].setCheckTitle("客胜  " + teams.get(position).getV0());
			betRowHolder.checkBoxes[1].setPeiLv(teams.get(position).getV3());
			betRowHolder.checkBoxes[0].setPeiLv(teams.get(position).getV0());
		} else if ("3002".equals(lotteryCode)) {
			betRowHolder.checkBoxes[1].setCheckTitle("主胜  " + teams.get(position).getLetVs_v3());
			betRowHolder.checkBoxes[0].setCheckTitle("客胜  " + teams.get(position).getLetVs_v0());
			betRowHolder.checkBoxes[1].setPeiLv(teams.get(position).getLetVs_v3());
			betRowHolder.checkBoxes[0].setPeiLv(teams.get(position).getLetVs_v0());
			betRowHolder.rangFenView.setText(teams.get(position).getLetPoint());
		} else if ("3004".equals(lotteryCode)) {
			betRowHolder.checkBoxes[0].setCheckTitle("大  " + teams.get(position).getG());
			betRowHolder.checkBoxes[1].setCheckTitle("小  " + teams.get(position).getL());
			betRowHolder.checkBoxes[0].setPeiLv(teams.get(position).getG());
			betRowHolder.checkBoxes[1].setPeiLv(teams.get(position).getL());
			betRowHolder.rangFenView.setText(teams.get(position).getBasePoint());
		} else if ("3003".equals(lotteryCode) || "3005".equals(lotteryCode)) {
			// With no detail text the button shows the default prompt in normal styling; otherwise
			// it shows that text in white on the selected colour.
			if (TextUtils.isEmpty(teams.get(position).getDetailBtnText())) {
				betRowHolder.detailButton.setText(context.getResources().getString(R.string.buy_jc_click_select_text));
				betRowHolder.detailButton.setTextColor(context.getResources().getColor(R.color.jclq_against_text_default_color));
				betRowHolder.detailButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.buy_jc_show_detail_normal));
			} else {
				betRowHolder.detailButton.setText(teams.get(position).getDetailBtnText());
				betRowHolder.detailButton.setTextColor(context.getResources().getColor(R.color.white));
				betRowHolder.detailButton.setBackgroundColor(context.getResources().getColor(
						R.color.jc_against_selected_color));
			}
		}

		TeamSelectionHelper selectHelper = new TeamSelectionHelper(teams.get(position), lotteryCode, selectedTeams,selectListener, true);
		bindCheckBoxes(betRowHolder, teams.get(position), selectHelper);

		// A new listener is made on each bind and captures this holder and match, so a recycled
		// view never acts on its previous match.
		OrderItemClickListener oiClickListener = new OrderItemClickListener(betRowHolder, teams.get(position));
		betRowHolder.detailButton.setOnClickListener(oiClickListener);
		betRowHolder.deleteIcon.setOnClickListener(oiClickListener);
		betRowHolder.danIcon.setOnClickListener(oiClickListener);
		// The icon is first drawn from the current dan flag, then updateDanVisibility may hide it
		// or clear the flag.
		updateDanIcon(teams.get(position), betRowHolder);
		updateDanVisibility(betRowHolder, teams.get(position));
		if(position == teams.size() - 1){
			betRowHolder.lineView.setVisibility(View.GONE);
			betRowHolder.waveView.setVisibility(View.VISIBLE);
		}else{
			betRowHolder.lineView.setVisibility(View.VISIBLE);
			betRowHolder.waveView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Only restyles the icon to match aTeam.isDan(); the flag itself is left unchanged.
	 */
	public void updateDanIcon(LqTeamsInfo aTeam, BetRowWideHolder divHolder) {
		if (aTeam.isDan()) {
			divHolder.danIcon.setBackgroundResource(R.drawable.jc_empty_dan_click);
			divHolder.danIcon.setTextColor(context.getResources().getColor(R.color.jc_dan_click_text_color));
		} else {
			divHolder.danIcon.setBackgroundResource(R.drawable.jc_empty_dan_normal);
			divHolder.danIcon.setTextColor(context.getResources().getColor(R.color.jc_dan_normal_text_color));
		}
	}
	
	/**
	 * When dans are disabled, the match's dan flag is also cleared here, so binding a row resets
	 * its dan state as a side effect.
	 */
	public void updateDanVisibility(BetRowWideHolder betRowHolder,LqTeamsInfo aTeam) {
		if (hideDan) {
			betRowHolder.danIcon.setVisibility(View.GONE);
		} else {
			if (danEnabled) {
				betRowHolder.danIcon.setVisibility(View.VISIBLE);
			} else {
				aTeam.setDan(false);
				betRowHolder.danIcon.setBackgroundResource(R.drawable.jc_empty_dan_normal);
				betRowHolder.danIcon.setTextColor(context.getResources().getColor(R.color.jc_dan_normal_text_color));
                betRowHolder.danIcon.setVisibility(View.GONE);
			}
		}
		if (teams.size() <= 2) {// 至少选三场的时候才能开始设胆，所以场次<=2的时候，胆隐藏
			betRowHolder.danIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Click handler for the buttons of one row. It routes by view id, and a view with any other id
	 * does nothing.
	 */
	public class OrderItemClickListener implements View.OnClickListener {

		private BetRowWideHolder itemHolder;
		private LqTeamsInfo item;

		public OrderItemClickListener(BetRowWideHolder betRowHolder, LqTeamsInfo aTeam) {
			itemHolder = betRowHolder;
			item = aTeam;
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.showDetailButton:
			case R.id.showAllPaly:
					// Opens the popup for this match with a new helper over selectedTeams and the
					// full teams list. It uses half-time data when halfTime is set and is anchored
					// to the activity's mainLayout.
					if (context != null) {
						BasketBallBetPopup basketBallBetPopup = BasketBallBetPopup.getInstance(context, item, 
								new TeamSelectionHelper(item, lotteryCode, selectedTeams, selectListener, true),
								itemHolder, teams,true);
						basketBallBetPopup.setShowData(halfTime);
						basketBallBetPopup.showPopup(((JcLqOrderActivity) context).mainLayout, lotteryCode);
					}
				break;
			case R.id.lqOlderDeleteIcon:
				// Every match's dan flag is cleared, not just this one's, before the match is
				// removed and the activity is notified.
				clearDan();
				removeTeam(item);
				break;
			case R.id.lqOrderDanIcon:
				// The order screen is refreshed only when the dan state actually changed.
				if (toggleDan(item, itemHolder)) {
					((JcLqOrderActivity) context).onSelectionChanged();
				}
				break;
			}
		}
	}

	private void clearDan() {
		for (LqTeamsInfo team : teams) {
			team.setDan(false);
		}
	}

	/**
	 * Does nothing when the match is not in teams. Otherwise the match's picks are cleared before
	 * removal, so the object carries no selection afterwards, and the activity refreshes.
	 */
	protected void removeTeam(LqTeamsInfo aTeam) {
		if (teams.contains(aTeam)) {
			aTeam.clearSelectedState();
			teams.remove(aTeam);

			((JcLqOrderActivity) context).onSelectionChanged();
		}
	}

	/**
	 * Box i is checked only when selectedStateMap holds key i, using the stored Boolean; a missing
	 * key unchecks it, which resets recycled views. Each box also gets a new CheckBoxClickListener
	 * tied to this match and helper.
	 */
	public void bindCheckBoxes(BetRowWideHolder betRowHolder, LqTeamsInfo aTeam, TeamSelectionHelper selectHelper) {
		for (int i = 0; i < betRowHolder.checkBoxes.length; i++) {
			if (aTeam.selectedStateMap.containsKey(i)) {
				betRowHolder.checkBoxes[i].setChecked(aTeam.selectedStateMap.get(i));
			} else {
				betRowHolder.checkBoxes[i].setChecked(false);
			}
			betRowHolder.checkBoxes[i].setOnClickListener(new CheckBoxClickListener(this, aTeam, selectHelper));
		}
	}

	/**
	 * Clearing a dan always succeeds. Setting one needs at least one pick on this match, then
	 * canAddDan, then canConfirmDan. The checks short-circuit, so a match with no picks fails
	 * without any tip, and a failing canAddDan skips canConfirmDan. Returns false only when
	 * setting was refused.
	 */
	public boolean toggleDan(LqTeamsInfo aTeam, BetRowWideHolder divHolder) {
		boolean OK = true;
		if (aTeam.isDan()) {
			aTeam.setDan(false);
			divHolder.danIcon.setBackgroundResource(R.drawable.jc_empty_dan_normal);
			divHolder.danIcon.setTextColor(context.getResources().getColor(R.color.jc_dan_normal_text_color));
		} else {
			if (aTeam.selectedStateMap.size() > 0 && canAddDan() && canConfirmDan()) {
				aTeam.setDan(true);
				divHolder.danIcon.setBackgroundResource(R.drawable.jc_empty_dan_click);
				divHolder.danIcon.setTextColor(context.getResources().getColor(R.color.jc_dan_click_text_color));
			} else {
				OK = false;// 设胆失败
			}
		}
		return OK;
	}

	/**
	 * For code 3003 the limit is lowered to 3, and that value stays in the field afterwards.
	 * Example: with 7 dans already set, 7 is not below 7, so the toast names 7 and false is
	 * returned.
	 */
	public boolean canAddDan() {
		boolean canAdd = false;
		int danCount = countDan();
		// 该彩种最多设3个胆
		if ("3003".equals(lotteryCode)) {
			maxDanCount = 3;
		}
		if (danCount < maxDanCount) {
			canAdd = true;
		} else {
			String tipStr = "您最多可以选择" + maxDanCount + "场比赛进行设胆！";
			ToastUtils.showToast(context, tipStr);
		}
		return canAdd;
	}

	/**
	 * The allowed number of dans is two fewer than the number of matches with picks. Example: 5
	 * picked matches give maxCount 3, so a new dan is allowed while 0 to 2 exist, and with 3 the
	 * tip says at most 3. Under 3 picked matches no dan is allowed at all.
	 */
	public boolean canConfirmDan() {
		boolean canBeDan = false;
		int danCount = countDan();
		int count = countSelected();
		int maxCount = count - 2;
		if (count < 3) {
			String tipStr = "请您至少选择3场比赛，才能设胆";
			ToastUtils.showTip(context, tipStr);
		} else if (danCount < maxCount) {
			canBeDan = true;
		} else {
			String tipStr = "胆码不能超过" + maxCount + "个";
			ToastUtils.showTip(context, tipStr);
		}
		return canBeDan;
	}

	/**
	 * Counts only dan-flagged matches that still have picks; a dan flag on a match with no picks
	 * is ignored.
	 */
	public int countDan() {
		int danCount = 0;
		for (LqTeamsInfo team : teams) {
			if (team.selectedStateMap.size() > 0 && team.isDan()) {
				danCount++;
			}
		}
		return danCount;
	}

	/**
	 * Counts matches with at least one pick, not the total number of picks.
	 */
	public int countSelected() {
		int count = 0;
		for (LqTeamsInfo team : teams) {
			count = (team.selectedStateMap.size() > 0) ? (count + 1) : count;
		}
		return count;
	}

	/**
	 * The argument code is compared, not the field, so it must equal the constructor's code or the
	 * chosen calculator is null. An unknown code returns the empty string.
	 */
	public String buildOptionText(String betOption, List<LqTeamsInfo> teams, String lotteryCode) {
		String optionText = "";
		if ("3001".equals(lotteryCode)) {
			optionText = spfCalculator.buildOptionText(betOption, teams, lotteryCode);
		} else if ("3002".equals(lotteryCode)){
            optionText = spfCalculator.buildOptionText(betOption, teams, lotteryCode);
		} else if ("3003".equals(lotteryCode)) {
			optionText = sfcCalculator.buildOptionText(betOption, teams, lotteryCode);
		} else if ("3004".equals(lotteryCode)) {
			optionText = dxfCalculator.buildOptionText(betOption, teams, lotteryCode);
		} else if ("3005".equals(lotteryCode)) {
			optionText = bqcCalculator.buildOptionText(betOption, teams, lotteryCode);
		}
		return optionText;
	}

	/**
	 * Returns null for a code outside 3001 to 3005. Only the 3001 and 3002 branches pass the code
	 * on to the calculator.
	 */
	public List<double[]> calcOdds(List<LqTeamsInfo> selectedTeams, String lotteryCode) {
		List<double[]> allOdds = null;
		if ("3001".equals(lotteryCode)) {
			allOdds = spfCalculator.calcOdds(selectedTeams, lotteryCode);
		} else if ("3002".equals(lotteryCode)) {
			allOdds = spfCalculator.calcOdds(selectedTeams, lotteryCode);
		} else if ("3003".equals(lotteryCode)) {
			allOdds = sfcCalculator.calcOdds(selectedTeams);
		} else if ("3004".equals(lotteryCode)) {
			allOdds = dxfCalculator.calcOdds(selectedTeams);
		} else if ("3005".equals(lotteryCode)) {
			allOdds = bqcCalculator.calcOdds(selectedTeams);
		}
		return allOdds;
	}

	/**
	 * Same dispatch as buildOptionText; an unknown code yields the empty string.
	 */
	public String buildPreviewText(String betOption, List<LqTeamsInfo> selectedTeams, String lotteryCode) {
		String previewText = "";

		if ("3001".equals(lotteryCode)) {
			previewText = spfCalculator.buildPreviewText(betOption, selectedTeams, lotteryCode);
		} else if ("3002".equals(lotteryCode)) {
		    previewText = spfCalculator.buildPreviewText(betOption, selectedTeams, lotteryCode);
		} else if ("3003".equals(lotteryCode)) {
			previewText = sfcCalculator.buildPreviewText(betOption, selectedTeams, lotteryCode);
		} else if ("3004".equals(lotteryCode)) {
			previewText = dxfCalculator.buildPreviewText(betOption, selectedTeams, lotteryCode);
		} else if ("3005".equals(lotteryCode)) {
			previewText = bqcCalculator.buildPreviewText(betOption, selectedTeams, lotteryCode);
		}

		return previewText;
	}

	/**
	 * Relies on bqcCalculator, which the constructor creates only for code 3005.
	 */
	public List<double[]> calcMixOdds(List<LqTeamsInfo> selectedTeams) {
		return bqcCalculator.calcMixOdds(selectedTeams);
	}

	/**
	 * Code 3003 is checked against maxSelectCount: with the default 4, four or more dans fail and
	 * the tip names 3. Other codes allow up to selected - 2 dans; for example, 6 picked matches
	 * allow 4, so 5 dans fail. With fewer than 3 picked matches any dan fails. The local
	 * maxDanCount shadows the field and leaves it unchanged.
	 */
	public boolean validateDanSetting() {
		boolean valid = true;
		if ("3003".equals(lotteryCode)) {
			if (countDan() >= maxSelectCount) {
				String tipStr = "您最多可以选择" + (maxSelectCount - 1) + "场比赛进行设胆！";
				ToastUtils.showTip(context, tipStr);
				valid = false;
			}
		} else {
			int danCount = countDan();
			int selectedCount = countSelected();
			int maxDanCount = selectedCount - 2;
			if (selectedCount < 3 && danCount > 0) {
				PublicMethod.showAlertDialog(context, "不符合设胆条件", "错误");
				valid = false;
			} else if (danCount > maxDanCount && maxDanCount > 0) {
				PublicMethod.showAlertDialog(context, "胆码不能超过" + maxDanCount + "个", "错误");
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * Unlike getCount, this does not guard against a null list.
	 */
	public int countTeams() {
		return teams.size();
	}

	public List<LqTeamsInfo> getSelectedTeams() {
		return selectedTeams;
	}

	/**
	 * Stops at the first match with any pick; an empty list gives false.
	 */
	public boolean hasSelection() {
		boolean hasSelection = false;
		for (LqTeamsInfo team : teams) {
			if (team.selectedStateMap.size() > 0) {
				hasSelection = true;
				break;
			}
		}
		return hasSelection;
	}
}
