/*
 * A click handler made for each bound row that opens or closes that row's analysis section. It
 * keeps info.isShowAnalysisLayout in step with the view, so bindRowState redraws the same state
 * after the row is recycled.
 */
package betting.basketball.adapter;

import android.content.Context;
import android.view.View;

import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.component.ViewHolders.BetRowWideHolder;
import com.briderel.model.LqTeamsInfo;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

/**
 * Opens or closes the analysis under a basketball row. An analysis already loaded is shown at
 * once; otherwise the screen loads it and shows it when it arrives.
 */
class ItemClickListener implements View.OnClickListener {
    final LqTeamsInfo info;
    final BetRowWideHolder holder;

    ItemClickListener(LqTeamsInfo info, BetRowWideHolder holder) {
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // An open row closes whether or not its data is loaded; only a closed row checks whether
        // the analysis is already there.
        if (info.isShowAnalysisLayout) {
            info.isShowAnalysisLayout = false;
            holder.analysisLayout.setVisibility(View.GONE);
            holder.analysisImage.setBackgroundResource(R.drawable.analyze_pull_down);
        } else if (info.lqAnalysisInfo != null) {
            info.isShowAnalysisLayout = true;
            PublicMethod.showAnalysisLayout(context, holder.analysisLayout, info.lqAnalysisInfo, info.getLeague(),
                    info.getHomeTeam(), "jclq", "");
            holder.analysisImage.setBackgroundResource(R.drawable.analyze_pull_up);
        } else if (context instanceof BasketBallActivity) {
            BasketBallActivity activity = (BasketBallActivity) context;
            activity.requestAnalysis(info, holder, activity.analysisRequestCode);
        }
    }
}
