package com.briderel.activity.lottery.jc.analysis;

import android.text.Html;
import android.view.View;
import android.widget.RadioGroup;

import com.talnotec.information.R;

/**
 * Switches the ranking list between trade volume, profit and loss. It sets header, data, rank
 * text, sortType and adapter together.
 */
class BiFaRankingCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final BiFaBusinessRankingActivity activity;
    BiFaRankingCheckedListener(BiFaBusinessRankingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Without ranking data, every tab shows the no-data view. The rank text and headers are
        // left unchanged.
        if(activity.profitLossRank==null){
            activity.noDataView.setVisibility(View.VISIBLE);
            activity.rankingList.setVisibility(View.GONE);
        }else {
            // sortType is 0 for trade volume, 1 for profit and 2 for loss. An unmatched checkedId
            // still reapplies the previous placeholderText and adapter below.
            switch (checkedId) {
                case R.id.tab_deal:
                    activity.rankText.setText("本场交易量排名：");
                    activity.dealHeader.setVisibility(View.VISIBLE);
                    activity.profitHeader.setVisibility(View.GONE);
                    activity.lossHeader.setVisibility(View.GONE);
                    activity.initData(activity.profitLossRank.getTransRanking());
                    activity.placeholderText = activity.transDepict;
                    activity.sortType = 0;
                    activity.currentRankPosition = activity.initRankIndex(activity.transIndex);
                    // The adapter is swapped only when this tab's adapter exists. Otherwise
                    // activity.adapter keeps the previous tab's adapter.
                    if (activity.dealAdapter != null) activity.adapter = activity.dealAdapter;
                    break;
                case R.id.tab_profit:
                    activity.rankText.setText("本场盈利排名：");
                    activity.dealHeader.setVisibility(View.GONE);
                    activity.profitHeader.setVisibility(View.VISIBLE);
                    activity.lossHeader.setVisibility(View.GONE);
                    activity.initData(activity.profitLossRank.getProfitRanking());
                    activity.placeholderText = activity.profitDepict;
                    activity.sortType = 1;
                    activity.currentRankPosition = activity.initRankIndex(activity.profitIndex);
                    if (activity.profitAdapter != null) activity.adapter = activity.profitAdapter;
                    break;
                case R.id.tab_loss:
                    activity.rankText.setText("本场亏损排名：");
                    activity.dealHeader.setVisibility(View.GONE);
                    activity.profitHeader.setVisibility(View.GONE);
                    activity.lossHeader.setVisibility(View.VISIBLE);
                    activity.initData(activity.profitLossRank.getDeficitRanking());
                    activity.placeholderText = activity.deficitDepict;
                    activity.sortType = 2;
                    activity.currentRankPosition = activity.initRankIndex(activity.deficitIndex);
                    if (activity.lossAdapter != null) activity.adapter = activity.lossAdapter;
                    break;
            } // end switch-case
            // placeholderText is rendered as HTML, so markup in the depict strings is shown
            // formatted.
            activity.currentRankView.setText(Html.fromHtml(activity.placeholderText));
            activity.rankingList.setAdapter(activity.adapter);
        } // end if-else
    }
}
