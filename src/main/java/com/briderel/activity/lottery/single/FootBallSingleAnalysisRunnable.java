/*
 * Fills and expands the analysis panel for one football single-match row from the bean's analysis
 * data, league, home team and the activity's lotNo. It then closes the progress dialog and
 * switches the row's arrow icon to the pull-up image.
 */
package com.briderel.activity.lottery.single;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

class FootBallSingleAnalysisRunnable implements Runnable {
    final FootBallSingleActivity activity;
    final FootBallSingleInfoBean singleInfoBean; final LinearLayout showAnalysisLayout; final ImageView analysisImageView;

    FootBallSingleAnalysisRunnable(FootBallSingleActivity activity, FootBallSingleInfoBean singleInfoBean, LinearLayout showAnalysisLayout, ImageView analysisImageView) {
        this.activity = activity; this.singleInfoBean = singleInfoBean; this.showAnalysisLayout = showAnalysisLayout; this.analysisImageView = analysisImageView;
    }

    @Override
    public void run() {
        // The open state is recorded on the bean before the panel is filled, so the match data
        // itself carries whether its panel is open.
        singleInfoBean.isShowAnalysisLayout = true;
        PublicMethod.showAnalysisLayout(activity.context, showAnalysisLayout, singleInfoBean.analysisInfo, singleInfoBean.getLeague(), singleInfoBean.getHomeTeam(), activity.lotNo, "");
        activity.publicMethod.dismissDialog(activity.progressDialog);
        analysisImageView.setImageResource(R.drawable.analyze_pull_up);
    }
}
