/*
 * Handles section-filter callbacks from the analysis list adapter. Only the
 * "action_section_filter" action is acted on: the data type and filter go to the layout, and then
 * a statistics event is chosen by data type 0, 1 or 2.
 */
package com.briderel.component.analysis;

import com.briderel.adapter.AnalysisListAdapter;
import com.briderel.util.StatisticsUtils;

/**
 * 分区过滤回调，转交给布局处理并记录统计事件
 *
 */
class FilterSectionListener implements AnalysisListAdapter.OnSectionFilterListener{

    final AnalysisAgainstContentLayout layout;

    FilterSectionListener(AnalysisAgainstContentLayout maybe) {
        this.layout = maybe;
    }

    @Override
    public void onSectionFilter(String currActionId, int dataType, int filter) {
        // A null action id would throw here; other actions are ignored.
        if (currActionId.equals("action_section_filter")) {
            this.layout.filterListener(dataType, filter);

            // Data types other than 0, 1 and 2 are still filtered but record no event.
            if(dataType == 0){
                StatisticsUtils.trackPageStart(this.layout.mContext,"Dz_zjlishi");

            }else if(dataType == 1){
                StatisticsUtils.trackPageStart(this.layout.mContext,"Dz_zjjinqiz");

            }else if(dataType == 2){
                StatisticsUtils.trackPageStart(this.layout.mContext,"Dz_zjjinqik");
            }
        }

    }
}
