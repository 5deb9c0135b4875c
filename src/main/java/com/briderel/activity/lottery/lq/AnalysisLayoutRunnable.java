/*
 * Marks a basketball match item as having its analysis panel open and fills the given layout with
 * that item's analysis data through PublicMethod. It uses the activity's context and current
 * lotCode for this. It then closes the activity's progress dialog and switches the toggle image to
 * the pull-up drawable.
 */
package com.briderel.activity.lottery.lq;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briderel.model.LqTeamsInfo;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

/**
 * Runnable that renders analysis view for an item.
 */
class AnalysisLayoutRunnable implements Runnable {
    final BasketBallActivity activity;
    final LqTeamsInfo info;
    final LinearLayout layout;
    final ImageView view;

    AnalysisLayoutRunnable(BasketBallActivity activity, LqTeamsInfo info, LinearLayout layout, ImageView view) {
        this.activity = activity;
        this.info = info;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void run() {
        // The flag is set before rendering, so the item already records the panel as open while
        // the layout is being filled.
        info.isShowAnalysisLayout = true;
        PublicMethod.showAnalysisLayout(activity.mContext, layout, info.lqAnalysisInfo, info.getLeague(), info.getHomeTeam(), activity.lotCode, "");
        activity.publicMethod.dismissDialog(activity.progressDialog);
        view.setBackgroundResource(R.drawable.analyze_pull_up);
    }
}
