/*
 * Forwards a tap to the circle chart layout's own help URL, title and event name, so one listener
 * class serves however each layout is configured.
 */
package com.briderel.component.analysis;

import android.view.View;

import com.briderel.util.StatisticsUtils;

/**
 * 点击图标查看帮助文档
 *
 */
class CircleHelpClickListener implements View.OnClickListener{

    final AnalysisChartCircleLayout layout;

    CircleHelpClickListener(AnalysisChartCircleLayout maybe) {
        this.layout = maybe;
    }

    @Override
    public void onClick(View view) {
        this.layout.turnToHelp(this.layout.helpUrl,this.layout.helpTitle);
        StatisticsUtils.trackPageStart(this.layout.context,this.layout.events);

    }
}
