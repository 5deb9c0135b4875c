/*
 * Runnable that finishes showing a match's analysis: it marks againstBean as showing its analysis
 * layout, closes the activity's progress dialog, and has the adapter of the current play type bind
 * analysisInfo into the container.
 */
package com.briderel.activity.lottery.jc;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.briderel.component.jc.JcBaseAgainstView;
import com.briderel.model.JCAgainstDataBean;

/**
 * 用于处理分析布局更新任务
 */
class AnalysisLayoutTask implements Runnable {
    final JCBaseActivity activity;
    final JCAgainstDataBean againstBean;
    final LinearLayout container;

    AnalysisLayoutTask(JCBaseActivity activity, JCAgainstDataBean bean, LinearLayout layout) {
        this.activity = activity;
        this.againstBean = bean;
        this.container = layout;
    }

    @Override
    public void run() {
        // The flag is set before binding, so it stays true even if the bind below throws, since
        // run catches nothing.
        againstBean.isShowAnalysisLayout = true;
        String lotNo = null;
        if (activity.currentPlayType != 10) {
            if (TextUtils.isEmpty(activity.currentHeMaiLotNo)) {
                lotNo = activity.lotNo;
            } else {
                lotNo = activity.currentHeMaiLotNo;
            }
        }
        activity.publicMethod.dismissDialog(activity.progressDialog);
        // adapters is indexed by currentPlayType, which must be in range, and container must
        // really be a JcBaseAgainstView or the cast throws ClassCastException.
        activity.adapters[activity.currentPlayType].bindAnalysisView((JcBaseAgainstView) container, againstBean.analysisInfo);

    }
}
