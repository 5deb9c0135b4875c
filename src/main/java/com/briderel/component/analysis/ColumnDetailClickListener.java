/*
 * Starts ActionDetailActivity itself, passing the odds-change help URL as "linkUrl" and the
 * odds_change string as "actionTitle", then records "Op_lbttwo".
 */
package com.briderel.component.analysis;

import android.content.Intent;
import android.view.View;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.contansts.AppConstants;
import com.briderel.util.StatisticsUtils;
import com.talnotec.information.R;

/**
 * 打开赔率变化说明页面
 *
 */
class ColumnDetailClickListener implements View.OnClickListener{

    final AnalysisChartColumnLayout layout;

    ColumnDetailClickListener(AnalysisChartColumnLayout maybe) {
        this.layout = maybe;
    }

    @Override
    public void onClick(View view) {
        Intent detailIntent = new Intent(this.layout.context,ActionDetailActivity.class);
        detailIntent.putExtra("linkUrl", AppConstants.jcfxHelpUrl+"priceChange.html?"+"backH5Control=true");
        detailIntent.putExtra("actionTitle", layout.context.getResources().getString(R.string.odds_change));
        // No FLAG_ACTIVITY_NEW_TASK is added here, so this start relies on layout.context being an
        // Activity context.
        this.layout.context.startActivity(detailIntent);
        StatisticsUtils.trackPageStart(this.layout.context,"Op_lbttwo");
    }
}
