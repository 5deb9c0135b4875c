/*
 * Expands one team's analysis panel once its data is ready. run sets the team's show flag and
 * fills the given layout through PublicMethod.showAnalysisLayout, using the activity's context and
 * lotNo. It then dismisses the activity's progress dialog and switches the arrow to the pull-up
 * image. The activity, team and both views are fixed at construction, but the activity's context,
 * lotNo and dialog are read only when the task runs.
 */
package com.briderel.activity.lottery.zc;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briderel.model.TeamInfo;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

class AnalysisExpandTask implements Runnable {
    final FootBallMainActivity  activity;
    final TeamInfo              teamInfo;
    final LinearLayout          analysisLayout;
    final ImageView             arrowImage;

    AnalysisExpandTask(final FootBallMainActivity     activity,
                       final TeamInfo                 teamInfo,
                       final LinearLayout             analysisLayout   ,
                       final ImageView                arrowImage       ) {
        this.activity       = activity;
        this.teamInfo       = teamInfo;
        this.analysisLayout = analysisLayout;
        this.arrowImage     = arrowImage;
    }

    @Override
    public void run() {
        // The flag is set before the layout is filled, so it already reads as expanded while the
        // views are updated.
        teamInfo.isShowAnalysisLayout = true;
        PublicMethod.showAnalysisLayout(activity.mContext, analysisLayout, teamInfo.analysisInfo, teamInfo.getLeagueName(), teamInfo.getHomeTeam(), activity.lotNo, "");
        activity.publicMethod.dismissDialog(activity.progressDialog);
        arrowImage.setImageResource(R.drawable.analyze_pull_up);
    }
}
