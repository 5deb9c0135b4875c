package com.briderel.component.analysis;

import android.view.View;

/**
 * 取消按钮：关闭过滤对话框，不改动已保存的过滤设置
 *
 */
class ErrorRunnable implements View.OnClickListener {

    final AnalysisFilterDialog owner;

    ErrorRunnable(AnalysisFilterDialog maybe) {
        owner = maybe;
    }

    /**
     * Closes the dialog only; the radio choices made while it was open are not passed on, and the
     * next show() loads the stored filters again.
     */
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
