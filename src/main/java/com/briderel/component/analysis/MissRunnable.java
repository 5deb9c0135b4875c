package com.briderel.component.analysis;

import android.view.View;

/**
 * 确定按钮：把当前的赛事和场地过滤选项交给监听者，然后关闭对话框
 *
 */
class MissRunnable implements View.OnClickListener {

    final AnalysisFilterDialog owner;

    MissRunnable(AnalysisFilterDialog maybe) {
        owner = maybe;
    }

    /**
     * Hands the two flags the radio listeners wrote to the filter listener, which applies them to
     * the list, then closes the dialog.
     */
    public void onClick(View view) {
        if (owner.filterListener != null) {
            owner.filterListener.onFilterChanged(owner.matchFilter, owner.spaceFilter);
        }
        owner.dialog.dismiss();
    }
}
