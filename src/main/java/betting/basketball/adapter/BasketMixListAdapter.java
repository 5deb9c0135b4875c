/*
 * Builds the rows of an expandable basketball match list. Each match shows six odds boxes in three
 * play groups, and a popup opens to offer the full set of plays. getChildView keeps one holder per
 * recycled row and fills each row's odds from its LqTeamsInfo. It also wires selection through a
 * new TeamSelectionHelper on every bind. If the match has only the sfc play in the current mode,
 * the row shows a single detail button; otherwise it shows three play rows, each swapped for a
 * no-data label when isShowData says so. Box positions come back through onPlayChecked, which maps
 * them to play-type keys for selectPlay.
 */
package betting.basketball.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.activity.lottery.lq.TeamSelectionHelper;
import com.briderel.component.BasketBallBetPopup;
import com.briderel.component.ViewHolders.BetRowWideHolder;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.LqTeamsInfo;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.talnotec.information.R;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BasketMixListAdapter extends BaseLotteryAdapter implements TeamSelectionHelper.SelectionListener {

    private int horizontalPaddingPx = 0;
    private int verticalPaddingPx = 0;
    private int detailHeightPx = 0;
    /**
     * Picks which sfc-only check and which isShowData play index apply, and is passed to the popup
     * through setShowData.
     */
    private boolean hdMode;

    public BasketMixListAdapter(Context context, List<List<LqTeamsInfo>> teams, String lotteryCode, boolean hdMode) {
        super(context, teams, lotteryCode);
        this.horizontalPaddingPx = RandomUtils.dpToPx(16.0F, context);
        this.verticalPaddingPx = RandomUtils.dpToPx(5.0F, context);
        this.detailHeightPx = RandomUtils.dpToPx(40.0F, context);
        this.hdMode = hdMode;
    }

    /**
     * Row views are built only when no recycled view is given. Every later step runs on each bind,
     * so each visibility, text and listener must be set again here, or a recycled row keeps the
     * last match's state.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final LqTeamsInfo info = groups.get(groupPosition).get(childPosition);
        BetRowWideHolder holder;
        if (convertView == null) {
            holder = new BetRowWideHolder();
            // Six boxes whose indices 0–5 match the positions set below and the first six cases of
            // onPlayChecked.
            holder.checkBoxes = new QmcCheckBox[6];

            convertView = inflater.inflate(R.layout.buy_jclq_hunhe_listview_item, null);
            bindViews(holder, convertView);

            holder.detailButton = (TextView) convertView.findViewById(R.id.showDetailButton);

            holder.noSfDataView = (TextView) convertView.findViewById(R.id.jclq_paly_nosfdata);
            holder.noRfDataView = (TextView) convertView.findViewById(R.id.jclq_paly_norfdata);
            holder.noDxDataView = (TextView) convertView.findViewById(R.id.jclq_paly_nodxdata);
            holder.layout1 = (LinearLayout) convertView.findViewById(R.id.jclq_play_layout1);
            holder.layout2 = (LinearLayout) convertView.findViewById(R.id.jclq_play_layout2);
            holder.layout3 = (LinearLayout) convertView.findViewById(R.id.jclq_play_layout3);

            holder.rfsfText = (TextView) convertView.findViewById(R.id.rfsfTextView);
            holder.dxfText = (TextView) convertView.findViewById(R.id.dxfTextView);
            holder.showAllButton = (TextView) convertView.findViewById(R.id.showAllPaly);

            holder.playSelectedLayout = (LinearLayout) convertView.findViewById(R.id.playSelectedLayout);
            holder.playLayout = (RelativeLayout) convertView.findViewById(R.id.playLayout);
            holder.fillBlock = (LinearLayout)convertView.findViewById(R.id.fill_block);

            for(int i = 0; i < holder.checkBoxes.length;i++){
                // yaPaOddContentLayout comes from the base class and must hold at least six view
                // ids, in the same order as the titles set further down.
                holder.checkBoxes[i] = (QmcCheckBox) convertView.findViewById(yaPaOddContentLayout[i]);
                holder.checkBoxes[i].setTextPaintColorArray(new int[]{context.getResources().getColor(R.color.jclq_against_text_default_color),Color.WHITE});
                holder.checkBoxes[i].setHorizontal(true);
                // The position stored here is the value onPlayChecked switches on to choose a
                // play-type key.
                holder.checkBoxes[i].setPosition(i);
                holder.checkBoxes[i].setBgArray(new int[]{R.color.white, R.color.jc_against_selected_color});
                holder.checkBoxes[i].setLotno(lotteryCode);
            }
            convertView.setTag(holder);
        } else {
            holder = (BetRowWideHolder) convertView.getTag();
        }

        // These params are changed here and written back near the end, so the height change only
        // takes effect through that later setLayoutParams call.
        RelativeLayout.LayoutParams layoutParamsOfShowAllButton = (RelativeLayout.LayoutParams) holder.showAllButton.getLayoutParams();
        layoutParamsOfShowAllButton.height = RelativeLayout.LayoutParams.FILL_PARENT;

        // Each title joins a fixed label with the odds string. For example, a getV0() of 1.85
        // gives "客胜  1.85", and the same values go to setPeiLv below.
        holder.checkBoxes[0].setCheckTitle("客胜  " + info.getV0());
        holder.checkBoxes[1].setCheckTitle("主胜  " + info.getV3());
        holder.checkBoxes[2].setCheckTitle("客胜  " + info.getLetVs_v0());
        holder.checkBoxes[3].setCheckTitle("主胜  " + info.getLetVs_v3());
        holder.checkBoxes[4].setCheckTitle("大  " + info.getG());
        holder.checkBoxes[5].setCheckTitle("小  " + info.getL());


        holder.checkBoxes[0].setPeiLv(info.getV0());
        holder.checkBoxes[1].setPeiLv(info.getV3());
        holder.checkBoxes[2].setPeiLv(info.getLetVs_v0());
        holder.checkBoxes[3].setPeiLv(info.getLetVs_v3());
        holder.checkBoxes[4].setPeiLv(info.getG());
        holder.checkBoxes[5].setPeiLv(info.getL());

        holder.rfsfText.setText("主\n" + info.getLetPoint());
        holder.dxfText.setText(info.getBasePoint());

        // A new listener on each bind keeps a recycled row's click tied to the match it now shows.
        holder.detailLayout.setOnClickListener(new ItemClickListener(info, holder));

        bindInfo(holder, info);
        bindOdds(holder, info);

        holder.teamIdView.setText(info.getTeamId());
        holder.leagueView.setText(info.getLeague());
         holder.timeView.setText(PublicMethod.formatEndTime(info.getEndTime()) + "截止");
        holder.homeView.setText(info.getHomeTeam() + "(主)");
        holder.guestView.setText(info.getGuestTeam() + "(客)");
        BasketBallBetPopup.fillHeOdds(info);

        // The helper gets this adapter as its SelectionListener, so selections made in the row
        // lead back to onSelectionChanged.
        bindSelection(holder, info, new TeamSelectionHelper(info, lotteryCode, teams,  this, false));

        // The sfc-only branch below does not touch this label, so it is hidden first to keep a
        // recycled row from showing it.
        holder.noSfDataView.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.layout2.getLayoutParams();
        // Sets 1px top and bottom margins on the middle play row; the params are written back at
        // the end.
        layoutParams.setMargins(0, 1, 0, 1);
        DetailClickListener detailClickListener = new DetailClickListener(holder, info);
        holder.showAllButton.setOnClickListener(detailClickListener);

        LinearLayout.LayoutParams layoutParamsOfPlayLayout = (LinearLayout.LayoutParams) holder.playLayout.getLayoutParams();
        // All three play rows start visible; only the else branch below may hide them.
        holder.layout1.setVisibility(View.VISIBLE);
        holder.layout2.setVisibility(View.VISIBLE);
        holder.layout3.setVisibility(View.VISIBLE);
        if(isSfcOnly(hdMode, info)) {
            holder.detailButton.setVisibility(View.VISIBLE);
            holder.detailButton.setOnClickListener(detailClickListener);
            holder.playSelectedLayout.setVisibility(View.GONE);
            holder.fillBlock.setVisibility(View.GONE);
            if (TextUtils.isEmpty(info.getDetailBtnText())) {
                holder.detailButton.setText(context.getResources().getString(R.string.new_buy_jclq_sfc_select_text));
            } else {
                holder.detailButton.setText(info.getDetailBtnText());
            }
        } else {
            // Play index given to isShowData, 4 normally and 9 in hd mode. Indexes 0, 1 and 2 then
            // pick the first, second and third play rows.
            int playPos = 4;
            if (hdMode) {
                playPos = 9;
            }
            boolean showH = info.isShowData(playPos, 0);
            boolean showR = info.isShowData(playPos, 1);
            boolean showD = info.isShowData(playPos, 2);
            if(showH) {
                holder.layout1.setVisibility(View.VISIBLE);
                holder.noSfDataView.setVisibility(View.GONE);
            } else {
                holder.layout1.setVisibility(View.GONE);
                holder.noSfDataView.setVisibility(View.VISIBLE);
            }

            if(showR) {
                holder.layout2.setVisibility(View.VISIBLE);
                holder.noRfDataView.setVisibility(View.GONE);
            } else {
                holder.layout2.setVisibility(View.GONE);
                holder.noRfDataView.setVisibility(View.VISIBLE);
            }

            if(showD) {
                holder.layout3.setVisibility(View.VISIBLE);
                holder.noDxDataView.setVisibility(View.GONE);
            } else {
                holder.layout3.setVisibility(View.GONE);
                holder.noDxDataView.setVisibility(View.VISIBLE);
            }
            holder.detailButton.setVisibility(View.GONE);
            holder.playSelectedLayout.setVisibility(View.VISIBLE);
            holder.fillBlock.setVisibility(View.VISIBLE);
        }


        // The show-all button is highlighted while the match has an sfc selection, so it reflects
        // picks made in the popup.
        if (info.isSelectedSfc()) {
            holder.showAllButton.setBackgroundResource(R.color.jc_against_selected_color);
            holder.showAllButton.setTextColor(Color.WHITE);
        } else {
            holder.showAllButton.setBackgroundResource(R.color.white);
            holder.showAllButton.setTextColor(context.getResources().getColor(R.color.jclq_more_detail_text_color));
        }
        holder.showAllButton.setLayoutParams(layoutParamsOfShowAllButton);

        holder.playLayout.setLayoutParams(layoutParamsOfPlayLayout);
        holder.layout2.setLayoutParams(layoutParams);

        return convertView;
    }

    /**
     * Chooses the sfc-only test that matches the mode, so hd and normal matches can differ.
     */
    private boolean isSfcOnly(boolean hdMode, LqTeamsInfo info) {
        return hdMode ? info.isHDOnlyHasSfcPlay() : info.isOnlyHasSfcPlay();
    }


    /**
     * Reloads the whole list after any selection change, so getPlayColumnCount and every row are
     * worked out again.
     */
    @Override
    public void onSelectionChanged() {
        refreshData(getAllTeams());

    }

    /**
     * Only for lottery code "3005" with no team holding a selected key from 6 to 17 is the answer
     * 8; every other case gives 4. For example, if code is "3005" and one team has key 12
     * selected, the result is 4.
     */
    @Override
    public int getPlayColumnCount() {
        if ("3005".equals(lotteryCode) && !hasSelectedInRange(6, 17)) {
            return 8;
        } else {
            return 4;
        }
    }

    /**
     * Both bounds are inclusive. An empty teams list, or teams with no selections, gives false.
     * The break only ends the scan of one team, but the result stays true once it is set.
     */
    private boolean hasSelectedInRange(int min, int max) {
        boolean result = false;
        for (LqTeamsInfo team : teams) {
            Set<Integer> playTypes = team.selectedStateMap.keySet();
            Iterator<Integer> itor = playTypes.iterator();
            while (itor.hasNext()) {
                int playType = itor.next();
                if (playType <= max && playType >= min) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }


    /**
     * Opens the popup with every play for one match. It is shared by the detail button and the
     * show-all button.
     */
    public class DetailClickListener implements View.OnClickListener {

        private BetRowWideHolder holder;
        private LqTeamsInfo info;

        public DetailClickListener(BetRowWideHolder holder, LqTeamsInfo info) {
            super();
            this.holder = holder;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.showDetailButton:
                case R.id.showAllPaly:
                    // With a null context nothing opens. The cast below needs the context to be a
                    // BasketBallActivity, whose buyMainLayout anchors the popup.
                    if (context != null) {
                        // The popup gets its own helper with this adapter as listener, so choices
                        // made in it also trigger onSelectionChanged.
                        BasketBallBetPopup scorePopup = BasketBallBetPopup.getInstance(context, info,
                                new TeamSelectionHelper(info, lotteryCode, teams,  BasketMixListAdapter.this, false),
                                holder, teams, false);
                        scorePopup.setShowData(hdMode);
                        scorePopup.showPopup(((BasketBallActivity) context).buyMainLayout, lotteryCode);
                    }
                    break;
            }
        }
    }

    /**
     * Positions 0–5 map to keys 0–5. Positions 6–11 map to keys 12–17, and 12–17 map to keys 6–11.
     * For example, position 8 selects key 14. A position above 17 or below 0 selects nothing.
     */
    @Override
    public void onPlayChecked(QmcCheckBox qmcCheckBox, LqTeamsInfo info) {
        switch (qmcCheckBox.getPosition()) {
            //主客胜
            case 0:
                selectPlay(qmcCheckBox, info, 0);
                break;
            case 1:
                selectPlay(qmcCheckBox, info, 1);
                break;
            //让分主客胜
            case 2:
                selectPlay(qmcCheckBox, info, 2);
                break;
            case 3:
                selectPlay(qmcCheckBox, info, 3);
                break;
            //大小分
            case 4:
                selectPlay(qmcCheckBox, info, 4);
                break;
            case 5:
                selectPlay(qmcCheckBox, info, 5);
                break;
            //胜分差
            case 6:
                selectPlay(qmcCheckBox, info, 12);
                break;
            case 7:
                selectPlay(qmcCheckBox, info, 13);
                break;
            case 8:
                selectPlay(qmcCheckBox, info, 14);
                break;
            case 9:
                selectPlay(qmcCheckBox, info, 15);
                break;
            case 10:
                selectPlay(qmcCheckBox, info, 16);
                break;
            case 11:
                selectPlay(qmcCheckBox, info, 17);
                break;
            case 12:
                selectPlay(qmcCheckBox, info, 6);
                break;
            case 13:
                selectPlay(qmcCheckBox, info, 7);
                break;
            case 14:
                selectPlay(qmcCheckBox, info, 8);
                break;
            case 15:
                selectPlay(qmcCheckBox, info, 9);
                break;
            case 16:
                selectPlay(qmcCheckBox, info, 10);
                break;
            case 17:
                selectPlay(qmcCheckBox, info, 11);
                break;
        }
    }
}
