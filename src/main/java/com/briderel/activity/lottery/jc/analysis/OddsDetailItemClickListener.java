package com.briderel.activity.lottery.jc.analysis;

import android.view.View;
import android.widget.AdapterView;

import com.briderel.adapter.analysis.HandicapDetailAdapter;
import com.briderel.adapter.analysis.OddsDetailAdapter;
import com.briderel.adapter.analysis.OddsDetailListAdapter;
import com.briderel.util.StatisticsUtils;

/**
 * Selecting a company row highlights it, clears the detail list of the current detail type, then
 * calls setList for that position.
 */
class OddsDetailItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AnalysisZqOddsDetailActivity activity;
    OddsDetailItemClickListener(AnalysisZqOddsDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedPosition and the adapter's highlight are both set so that they stay in step.
        activity.selectedPosition=position;
        activity.selectAdapter.setSelectedPosition(position);
        activity.selectAdapter.notifyDataSetChanged();
        activity.selectListView.setSelection(position);
        // The detail adapter is created empty on first use and cleared on later clicks. A
        // detailType matching none of the three cases skips this and logs no event.
        if("standardDetail".equals(activity.detailType))
        {
            if(activity.standardDetailAdapter==null)
            {
                activity.standardDetailAdapter=new OddsDetailListAdapter(activity.context,null);
                activity.standardListView.setAdapter(activity.standardDetailAdapter);
            }
            else
            {
                activity.standardDetailAdapter.setData(null);
            }
            StatisticsUtils.onEvent(activity.context, "Tp_gongsi");
        }
        else  if("letGoalDetail".equals(activity.detailType))
        {
            if(activity.letGoalDetailAdapter==null)
            {
                activity.letGoalDetailAdapter=new HandicapDetailAdapter(activity.context,null);
                activity.panDetailListView.setAdapter(activity.letGoalDetailAdapter);
            }
            else
            {
                activity.letGoalDetailAdapter.setData(null);
            }
            StatisticsUtils.onEvent(activity.context, "Yp_gongsi");
        }
        else if("sxPanDetail".equals(activity.detailType))
        {
            if(activity.sxPanDetailAdapter==null)
            {
                activity.sxPanDetailAdapter=new OddsDetailAdapter(activity.context,null);
                // sxPan and letGoal share panDetailListView, so this replaces whichever adapter it
                // held.
                activity.panDetailListView.setAdapter(activity.sxPanDetailAdapter);
            }
            else
            {
                activity.sxPanDetailAdapter.setData(null);
            }
            StatisticsUtils.onEvent(activity.context, "Yp_gongsi");
        }
        // Runs after the detail list has been emptied, whatever detailType is.
        activity.setList(position);
    }
}
