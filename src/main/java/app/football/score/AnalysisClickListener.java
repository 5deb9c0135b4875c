/*
 * Opens the match analysis screen when a score row is tapped. It passes the key from the adapter's
 * buildMfKey along with the row's event, lottId and lotNo, then records a page-start statistic.
 */
package app.football.score;

import android.content.Intent;
import android.view.View;

import com.briderel.activity.lottery.jc.analysis.ZqAnalysisActivity;
import com.briderel.model.score.JCCurrentScoreDataBean;
import com.briderel.util.StatisticsUtils;

class AnalysisClickListener implements View.OnClickListener {
    final CurrentScoreAdapter adapter;
    final JCCurrentScoreDataBean bean;

    AnalysisClickListener(CurrentScoreAdapter adapter, JCCurrentScoreDataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, ZqAnalysisActivity.class);
        // The key is "" when lottId is not "5", "1", "6" or "8", because buildMfKey then keeps its
        // default.
        intent.putExtra("mfKey", adapter.buildMfKey(bean));
        intent.putExtra("event", bean.getEvent());
        intent.putExtra("lottId", adapter.lottId);
        intent.putExtra("lotNo", adapter.lotNo);
        intent.putExtra("isFromLottery", false);
        adapter.context.startActivity(intent);

        StatisticsUtils.trackPageStart(adapter.context, "bfzb_zqzb");
    }
}
