/*
 * Opens the animated live page for a match in the shared H5 activity, then records a page-start
 * statistic. The URL comes from PublicMethod.getLiveUrl, built from the adapter's lotNo and the
 * row's bean.
 */
package app.football.score;

import android.content.Intent;
import android.view.View;

import com.briderel.activity.information.CommonH5LoadActivity;
import com.briderel.model.score.JCCurrentScoreDataBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;

class AnimationLiveClickListener implements View.OnClickListener {
    final CurrentScoreAdapter adapter;
    final JCCurrentScoreDataBean bean;

    AnimationLiveClickListener(CurrentScoreAdapter adapter, JCCurrentScoreDataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Any exception while building the URL or starting the activity is printed and swallowed.
        // A failed tap therefore changes nothing and skips the statistic.
        try {
            Intent intent = new Intent();
            intent.setClass(adapter.context, CommonH5LoadActivity.class);

            String linkUrl = PublicMethod.getLiveUrl(adapter.lotNo, bean, adapter.context);

            PublicMethod.logKeyValue("jcZqCurrentScoreAdapter", "url=" + linkUrl);

            intent.putExtra("linkUrl", linkUrl);
            intent.putExtra("actionTitle", "动画直播");
            adapter.context.startActivity(intent);

            StatisticsUtils.trackPageStart(adapter.context, "bfzb_dhzb");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
