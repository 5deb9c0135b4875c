/*
 * Handles a tap on a company row of the odds-detail screen. It keeps the activity's selected
 * position, the highlighted row and the scroll position in step. Which detail list gets cleared
 * depends on activity.dataType, and each detail adapter is created empty and attached on the first
 * tap of its type. With any other dataType, the tap only moves the selection and requests.
 */
package com.briderel.activity.lottery.jc.analysis;

import android.view.View;
import android.widget.AdapterView;

import com.briderel.adapter.analysis.HandicapDetailAdapter;
import com.briderel.adapter.analysis.OddsDetailAdapter;
import com.briderel.adapter.analysis.OddsDetailListAdapter;
import com.briderel.util.StatisticsUtils;

/**
 * Selecting a company row highlights it, clears the detail list of the current detail type, then
 * requests that company's details.
 */
class OddsDetailItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AnalysisZqOddsDetailActivity activity;
    OddsDetailItemClickListener(AnalysisZqOddsDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored on the activity and passed to the company adapter, and
        // notifyDataSetChanged makes the highlight redraw.
        activity.selectedPosition=position;
        activity.oddsKellyAdapter.setSelectedPosition(position);
        activity.oddsKellyAdapter.notifyDataSetChanged();
        activity.companyNameListView.setSelection(position);
        if("standardDetail".equals(activity.dataType))
        {
            if(activity.oddsDetailListAdapter==null)
            {
                activity.oddsDetailListAdapter=new OddsDetailListAdapter(activity.context,null);
                activity.ouPeiOddsDetailList.setAdapter(activity.oddsDetailListAdapter);
            }
            else
            {
                // Emptying the old rows before the request stops the previous company's details
                // from showing while the new ones load.
                activity.oddsDetailListAdapter.setData(null);
            }
            StatisticsUtils.onEvent(activity.context, "Tp_gongsi");
        }
        else  if("letGoalDetail".equals(activity.dataType))
        {
            if(activity.handicapDetailAdapter==null)
            {
                activity.handicapDetailAdapter=new HandicapDetailAdapter(activity.context,null);
                activity.ouPeiOddsDetailList.setAdapter(activity.handicapDetailAdapter);
            }
            else
            {
                activity.handicapDetailAdapter.setData(null);
            }
            // Let-goal and sxPan taps log the same event name, so statistics cannot tell the two
            // apart.
            StatisticsUtils.onEvent(activity.context, "Yp_gongsi");
        }
        else if("sxPanDetail".equals(activity.dataType))
        {
            if(activity.oddsDetailAdapter==null)
            {
                activity.oddsDetailAdapter=new OddsDetailAdapter(activity.context,null);
                // sxPan has a list of its own, oddsDetailListView; standard and letGoal share
                // ouPeiOddsDetailList.
                activity.oddsDetailListView.setAdapter(activity.oddsDetailAdapter);
            }
            else
            {
                activity.oddsDetailAdapter.setData(null);
            }
            StatisticsUtils.onEvent(activity.context, "Yp_gongsi");
        }
        // Runs last, after the list has been cleared, with the same row position that was
        // highlighted.
        activity.requestOddsDetail(position);
    }
}
