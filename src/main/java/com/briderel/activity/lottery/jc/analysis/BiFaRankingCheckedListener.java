/*
 * Switches the ranking screen between its deal, profit and loss rankings when a tab in the radio
 * group is checked. With no ranking data loaded, it only shows the no-data view and hides the
 * list. Otherwise each tab sets the caption, shows one of the three list headers, loads its
 * ranking into its adapter, and records sortType and the rank position. A shared tail then renders
 * the description as HTML and binds the chosen adapter. All screen state lives on the activity;
 * the listener keeps only the last description.
 */
package com.briderel.activity.lottery.jc.analysis;

import android.text.Html;
import android.view.View;
import android.widget.RadioGroup;

import com.talnotec.information.R;

class BiFaRankingCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final BiFaBusinessRankingActivity activity;
    /**
     * Kept across calls. If checkedId matches none of the three tabs, the switch does nothing and
     * the previous description and activity.adapter are shown again. Before any tab has matched,
     * the description is empty.
     */
    String placeholderText = "";
    BiFaRankingCheckedListener(BiFaBusinessRankingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(activity.profitLossRank==null){
            activity.noDataView.setVisibility(View.VISIBLE);
            activity.rankingListView.setVisibility(View.GONE);
        }else {
            switch (checkedId) {
                case R.id.tab_deal:
                    activity.rankText.setText("本场交易量排名：");
                    activity.dealRankingHeader.setVisibility(View.VISIBLE);
                    activity.profitRankingHeader.setVisibility(View.GONE);
                    activity.lossRankingHeader.setVisibility(View.GONE);
                    activity.dealRankingAdapter.setData(activity.profitLossRank.getTransRanking());
                    placeholderText = activity.transDepict;
                    // sortType is 0 for deal, 1 for profit and 2 for loss. currentRankPosition
                    // comes from getSituate, given the index that belongs to the same ranking.
                    activity.sortType = 0;
                    activity.currentRankPosition = activity.getSituate(activity.transIndex);
                    if (activity.dealRankingAdapter != null) activity.adapter = activity.dealRankingAdapter;
                    break;
                case R.id.tab_profit:
                    activity.rankText.setText("本场盈利排名：");
                    activity.dealRankingHeader.setVisibility(View.GONE);
                    activity.profitRankingHeader.setVisibility(View.VISIBLE);
                    activity.lossRankingHeader.setVisibility(View.GONE);
                    activity.profitRankingAdapter.setData(activity.profitLossRank.getProfitRanking());
                    placeholderText = activity.profitDepict;
                    activity.sortType = 1;
                    activity.currentRankPosition = activity.getSituate(activity.profitIndex);
                    if (activity.profitRankingAdapter != null) activity.adapter = activity.profitRankingAdapter;
                    break;
                case R.id.tab_loss:
                    activity.rankText.setText("本场亏损排名：");
                    activity.dealRankingHeader.setVisibility(View.GONE);
                    activity.profitRankingHeader.setVisibility(View.GONE);
                    activity.lossRankingHeader.setVisibility(View.VISIBLE);
                    activity.lossRankingAdapter.setData(activity.profitLossRank.getDeficitRanking());
                    placeholderText = activity.deficitDepict;
                    activity.sortType = 2;
                    activity.currentRankPosition = activity.getSituate(activity.deficitIndex);
                    if (activity.lossRankingAdapter != null) activity.adapter = activity.lossRankingAdapter;
                    break;
            } // end switch-case
            // The description is parsed as HTML, so markup in transDepict, profitDepict or
            // deficitDepict is rendered rather than shown as text.
            activity.currentRank.setText(Html.fromHtml(placeholderText));
            // Rebinds the list on every check to whichever adapter the matched case put in
            // activity.adapter.
            activity.rankingListView.setAdapter(activity.adapter);
        } // end if-else
    }
}
