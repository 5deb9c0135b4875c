/*
 * Opens the live animation page for one order-detail match in CommonH5LoadActivity. onClick builds
 * a query from the bean's day and team id plus the channel name, and a sign source from the same
 * day and team id, then has the adapter's buildLiveUrl join them with the match's radar id. The
 * URL and a title go into the intent extras "linkUrl" and "actionTitle", the URL is logged, and a
 * statistics event is sent after launch.
 */
package com.briderel.adapter;

import android.content.Intent;
import android.view.View;

import com.briderel.activity.information.CommonH5LoadActivity;
import com.briderel.model.JcOrderDetatilBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;

class LiveAnimationClickListener implements View.OnClickListener {
    final JcOrderDetailScoreAdapter adapter;
    final JcOrderDetatilBean bean;

    LiveAnimationClickListener(JcOrderDetailScoreAdapter scoreAdapter, JcOrderDetatilBean detailBean) {
        super();
        adapter = scoreAdapter;
        bean = detailBean;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent i = new Intent();
            i.setClass(adapter.context, CommonH5LoadActivity.class);
            String s = (new StringBuilder("type=jz&newType=noWeek&value=")).append(bean.getDay()).append(bean.getTeamId()).append("&productName=").append(PublicMethod.getChannelName(adapter.context)).toString();
            String s1 = (new StringBuilder("jz=")).append(bean.getDay()).append(bean.getTeamId()).append("&p=qmcai").toString();
            s = adapter.buildLiveUrl(s, s1, bean.getOrderDetailMatchScoreBean().getRadarId());
            PublicMethod.logKeyValue("JcZqOrderDetailScoreAdapter", (new StringBuilder("url=")).append(s).toString());
            i.putExtra("linkUrl", s);
            i.putExtra("actionTitle", "\u52A8\u753B\u76F4\u64AD");
            adapter.context.startActivity(i);
            StatisticsUtil.onEvent(adapter.context, "Dd_donghuazb");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
