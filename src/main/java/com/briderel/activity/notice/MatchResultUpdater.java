/*
 * Expands one match row once its result has arrived: it marks the bean expanded, shows the
 * pull-down layout, fills it from the result value and turns the arrow to point up. The layout is
 * cast by lottery. For "jclq" it must be a NoticeLqPullDownLayout, which also gets the base point;
 * for any other lotNo it must be a NoticeZqPullDownLayout, which gets lotNo instead. A layout of
 * the other type throws ClassCastException.
 */
package com.briderel.activity.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briderel.component.notice.NoticeLqPullDownLayout;
import com.briderel.component.notice.NoticeZqPullDownLayout;
import com.briderel.model.ReturnBean;
import com.briderel.model.notice.NoticeJcBean;
import com.talnotec.information.R;

class MatchResultUpdater implements Runnable {
    final NoticeZqMainActivity activity;
    final NoticeJcBean noticeBean;
    final LinearLayout layout;
    final ReturnBean result;
    final ImageView arrowView;

    MatchResultUpdater(NoticeZqMainActivity activity, NoticeJcBean noticeBean, LinearLayout layout, ReturnBean result, ImageView arrowView) {
        this.activity = activity;
        this.noticeBean = noticeBean;
        this.layout = layout;
        this.result = result;
        this.arrowView = arrowView;
    }

    @Override
    public void run() {
        if ("jclq".equals(activity.lotNo)) {
            noticeBean.setIsExpand(true);
            layout.setVisibility(View.VISIBLE);
            ((NoticeLqPullDownLayout) layout).setMatchResultData(result.getValue(), noticeBean.getLetPoint(), noticeBean.getBasePoint());
        } else {
            noticeBean.setIsExpand(true);
            layout.setVisibility(View.VISIBLE);
            ((NoticeZqPullDownLayout) layout).setMatchResultData(result.getValue(), noticeBean.getLetPoint(), activity.lotNo);
        }
        arrowView.setBackgroundResource(R.drawable.notice_jc_arrow_up);
    }
}
