/*
 * Builds the rows of a mixed-play basketball order list, where each match shows six odds boxes in
 * three pairs instead of the base adapter's two. getView inflates a row and caches a
 * BetRowWideHolder once per new view, then fills box titles and odds from the LqTeamsInfo at that
 * position. Selection, delete and popup handling come from the base class's bindCheckBoxes and
 * OrderItemClickListener. Which pair layouts appear depends on halfTime and the match's data, and
 * a match with only the SFC play gets a detail button in place of the boxes.
 */
package betting.basketball.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.activity.lottery.lq.TeamSelectionHelper;
import com.briderel.component.ViewHolders.BetRowWideHolder;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.LqTeamsInfo;
import com.briderel.util.RandomUtils;
import com.talnotec.information.R;

public class MixOrderAdapter extends OrderListAdapter {

	/**
	 * Index i here becomes box i, and setPosition(i) gives it the same number, which is the
	 * selectedStateMap key read by bindCheckBoxes. Keep this order in step with the titles set in
	 * getView.
	 */
	private int[] mixCheckIds = { R.id.jclq_check01, R.id.jclq_check02,
			R.id.jclq_check03, R.id.jclq_check04, R.id.jclq_check05,
			R.id.jclq_check06 };// 六个选择框
	/**
	 * Pixel sizes for 15dp and 5dp, computed once from the context's display density.
	 */
	private int larger = 0;
	private int smaller = 0;

	public MixOrderAdapter(Context inContext, String inLotteryCode,
			boolean hideDan, boolean danEnabled) {
		super(inContext, inLotteryCode, hideDan, danEnabled);
		larger = RandomUtils.dpToPx(15.0F, inContext);
		smaller = RandomUtils.dpToPx(5.0F, inContext);
		// Half-time mode is taken from the hideDan argument, which the base class also stores as
		// hideDan; setHalfTime can still change it later.
		this.halfTime = hideDan;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BetRowWideHolder betRowHolder;
		// Only a freshly inflated view gets its views looked up and its six boxes styled. A
		// recycled view reuses the holder from its tag, so everything that depends on the match
		// must be set below on every call.
		if (convertView == null) {
			betRowHolder = new BetRowWideHolder();
			convertView = inflater.inflate(
					R.layout.buy_jclq_hunhe_order_listview_item, null);

			betRowHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.lqOlderDeleteIcon);
			betRowHolder.homeTeamView = (TextView) convertView.findViewById(R.id.homeTeamName);
			betRowHolder.guestTeamView = (TextView) convertView.findViewById(R.id.guestTeamName);
			betRowHolder.detailButton = (TextView) convertView.findViewById(R.id.showDetailButton);	

			betRowHolder.noSfDataView = (TextView) convertView.findViewById(R.id.jclq_paly_nosfdata);
			betRowHolder.noRfDataView = (TextView) convertView.findViewById(R.id.jclq_paly_norfdata);
			betRowHolder.noDxDataView = (TextView) convertView.findViewById(R.id.jclq_paly_nodxdata);
			betRowHolder.showAllButton = (TextView) convertView.findViewById(R.id.showAllPaly);
			betRowHolder.playSelectedLayout = (LinearLayout) convertView.findViewById(R.id.playSelectedLayout);
			betRowHolder.playLayout = (RelativeLayout) convertView.findViewById(R.id.playLayout);
			betRowHolder.rfsfTextView = (TextView) convertView.findViewById(R.id.rfsfTextView);
			betRowHolder.dxfTextView = (TextView) convertView.findViewById(R.id.dxfTextView);
			betRowHolder.playLayout1 = (LinearLayout) convertView.findViewById(R.id.jclq_play_layout1);
			betRowHolder.playLayout2 = (LinearLayout) convertView.findViewById(R.id.jclq_play_layout2);
			betRowHolder.playLayout3 = (LinearLayout) convertView.findViewById(R.id.jclq_play_layout3);
			betRowHolder.lineView = (ImageView) convertView.findViewById(R.id.lqOrderItemLine);
			betRowHolder.waveView = (ImageView) convertView.findViewById(R.id.lqOrderItemWave);
			betRowHolder.checkBoxes = new QmcCheckBox[6];
			for(int i=0;i<betRowHolder.checkBoxes.length; i++) {
				betRowHolder.checkBoxes[i] = (QmcCheckBox)convertView.findViewById(mixCheckIds[i]);
				int[] tempColor = new int[2];
				tempColor[0] = context.getResources().getColor(R.color.jclq_against_text_default_color);
				// -1 is the int for opaque white (0xFFFFFFFF), used as the second text colour.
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
		LqTeamsInfo teamInfo = teams.get(position);
		// Boxes 0/1 carry the plain win odds, 2/3 the let-point odds and 4/5 the 大/小 odds from
		// getG and getL. setPeiLv stores the same odds that CheckBoxClickListener tests for
		// emptiness before allowing a pick.
		betRowHolder.checkBoxes[0].setCheckTitle("客胜  " + teamInfo.getV0());
		betRowHolder.checkBoxes[1].setCheckTitle("主胜  " + teamInfo.getV3());
		
		betRowHolder.checkBoxes[2].setCheckTitle("客胜  " + teamInfo.getLetVs_v0());
		betRowHolder.checkBoxes[3].setCheckTitle("主胜  " + teamInfo.getLetVs_v3());
		
		betRowHolder.checkBoxes[4].setCheckTitle("大  " + teamInfo.getG());
		betRowHolder.checkBoxes[5].setCheckTitle("小  " + teamInfo.getL());
		
		betRowHolder.checkBoxes[0].setPeiLv(teamInfo.getV0());
		betRowHolder.checkBoxes[1].setPeiLv(teamInfo.getV3());
		betRowHolder.checkBoxes[2].setPeiLv(teamInfo.getLetVs_v0());
		betRowHolder.checkBoxes[3].setPeiLv(teamInfo.getLetVs_v3());
		betRowHolder.checkBoxes[4].setPeiLv(teamInfo.getG());
		betRowHolder.checkBoxes[5].setPeiLv(teamInfo.getL());
		
		betRowHolder.rfsfTextView.setText("主\n"+teamInfo.getLetPoint());
		betRowHolder.dxfTextView.setText(teamInfo.getBasePoint());
			
		betRowHolder.homeTeamView.setText(teamInfo.getHomeTeam() + "(主)");
		betRowHolder.guestTeamView.setText(teamInfo.getGuestTeam() + "(客)");

		// A new helper is made on each bind around the adapter's shared selectedTeams list, so
		// every row reports picks into that one list.
		TeamSelectionHelper selectHelper = new TeamSelectionHelper(teams.get(position), lotteryCode, selectedTeams, selectListener, true);
		bindCheckBoxes(betRowHolder, teamInfo, selectHelper);

		// This one listener serves the show-all button, the detail button and the delete icon;
		// OrderItemClickListener tells them apart by view id.
		OrderListAdapter.OrderItemClickListener oiClickListener = new OrderListAdapter.OrderItemClickListener(betRowHolder, teams.get(position));
		betRowHolder.showAllButton.setOnClickListener(oiClickListener);
		
		// 复用视图时重置布局参数与显示状态
		LinearLayout.LayoutParams face= (LinearLayout.LayoutParams)betRowHolder.playLayout.getLayoutParams();
		betRowHolder.noSfDataView.setVisibility(View.GONE);
		LinearLayout.LayoutParams face2= (LinearLayout.LayoutParams)betRowHolder.playLayout2.getLayoutParams();
		face2.setMargins(0, 1, 0, 1); 
		betRowHolder.playLayout1.setVisibility(View.VISIBLE);
		betRowHolder.playLayout2.setVisibility(View.VISIBLE);
		betRowHolder.playLayout3.setVisibility(View.VISIBLE);
		
		//只有SFC玩法时，显示详情按钮
		if (isSfcOnlyPlay(halfTime, teamInfo)) {
			betRowHolder.detailButton.setVisibility(View.VISIBLE);
			betRowHolder.detailButton.setOnClickListener(oiClickListener);
			betRowHolder.playSelectedLayout.setVisibility(View.GONE);
			// An empty detail text falls back to the default select prompt string; otherwise the
			// match's own detail text is shown.
			if (TextUtils.isEmpty(teamInfo.getDetailBtnText())) {
				betRowHolder.detailButton.setText(context.getResources().getString(R.string.new_buy_jclq_sfc_select_text));	
			}else{
				betRowHolder.detailButton.setText(teamInfo.getDetailBtnText());
			}
										
		}else{	
			// The play type passed to isShowData is 9 in half-time mode and 4 otherwise. Each pair
			// layout is shown only when isShowData reports data for its index 0, 1 or 2; otherwise
			// its "no data" label takes its place.
			int type = 0;
		    if (halfTime) {
		    	type = 9;
		    }else {
		    	type = 4;
			}
		    
		    boolean isShowData1 = teamInfo.isShowData(type, 0);
		    boolean isShowData2 = teamInfo.isShowData(type, 1);
		    boolean isShowData3 = teamInfo.isShowData(type, 2);
		    
			if (isShowData1) {
				betRowHolder.playLayout1.setVisibility(View.VISIBLE);
				betRowHolder.noSfDataView.setVisibility(View.GONE);
			} else {
				betRowHolder.playLayout1.setVisibility(View.GONE);
				betRowHolder.noSfDataView.setVisibility(View.VISIBLE);
			}
			if (isShowData2) {
				betRowHolder.playLayout2.setVisibility(View.VISIBLE);
				betRowHolder.noRfDataView.setVisibility(View.GONE);
			} else {
				betRowHolder.playLayout2.setVisibility(View.GONE);
				betRowHolder.noRfDataView.setVisibility(View.VISIBLE);
			}
			if (isShowData3) {
				betRowHolder.playLayout3.setVisibility(View.VISIBLE);
				betRowHolder.noDxDataView.setVisibility(View.GONE);
			} else {
				betRowHolder.playLayout3.setVisibility(View.GONE);
				betRowHolder.noDxDataView.setVisibility(View.VISIBLE);
			}
			//关闭详情按钮
			betRowHolder.detailButton.setVisibility(View.GONE);
			betRowHolder.playSelectedLayout.setVisibility(View.VISIBLE);
		}			
		// The show-all button is highlighted with the selected colour and white text while the
		// match has SFC picks, and reset otherwise. Both branches are needed because a recycled
		// view may carry the previous row's styling.
		if(teams.get(position).isSelectedSfc()){
			betRowHolder.showAllButton.setBackgroundResource(R.color.jc_against_selected_color);
			betRowHolder.showAllButton.setTextColor(Color.WHITE);
		}else{
			betRowHolder.showAllButton.setBackgroundResource(R.color.white);
			betRowHolder.showAllButton.setTextColor(context.getResources().getColor(R.color.jclq_more_detail_text_color));
		}
		
		// The last row shows a wave image instead of a divider line; both views are set every time
		// because views are recycled.
		if(position == teams.size() - 1){
			betRowHolder.lineView.setVisibility(View.GONE);
			betRowHolder.waveView.setVisibility(View.VISIBLE);
		}else{
			betRowHolder.lineView.setVisibility(View.VISIBLE);
			betRowHolder.waveView.setVisibility(View.GONE);
		}
		
		betRowHolder.playLayout.setLayoutParams(face);
		betRowHolder.playLayout2.setLayoutParams(face2);
		betRowHolder.deleteIcon.setOnClickListener(oiClickListener);
		return convertView;
	}
	
	/**
	 * 判断混合投注栏是否只有SFC玩法
	 */
	private boolean isSfcOnlyPlay(boolean isHalfTime, LqTeamsInfo teamInfo){
		//半场时按半场数据判断
		if (isHalfTime) {
			return teamInfo.isHDOnlyHasSfcPlay();
		}else{
			return teamInfo.isOnlyHasSfcPlay();
		}
				
	}

}
