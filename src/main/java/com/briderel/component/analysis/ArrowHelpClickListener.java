/*
 * Opens the handicap-change help page through the arrow chart layout, with the point_change string
 * as its title and backH5Control=true in the query, then records the "Op_lbtone" statistics event.
 */
package com.briderel.component.analysis;

import android.view.View;

import com.briderel.contansts.AppConstants;
import com.briderel.util.StatisticsUtils;
import com.talnotec.information.R;

/**
 * 打开盘口变化的帮助说明页面
 *
 */
class ArrowHelpClickListener implements View.OnClickListener{

    final AnalysisChartArrowLayout layout;

    ArrowHelpClickListener(AnalysisChartArrowLayout maybe) {
        this.layout = maybe;
    }

    @Override
    public void onClick(View view) {
        this.layout.turnToHelp(AppConstants.jcfxHelpUrl + "proTrans.html?" + "backH5Control=true",layout.context.getResources().getString(R.string.point_change));
        StatisticsUtils.trackPageStart(this.layout.context,"Op_lbtone");

    }
}
