/*
 * When run, shows a toast saying an order is being deleted and asking the user to wait, unless the
 * activity's autoRefresh flag is set.
 */
package com.briderel.activity.usercenter;

import app.dialogs.ToastUtils;

class DeleteInProgressHint implements Runnable {
    final MoneyDetailActivity activity;

    DeleteInProgressHint(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.autoRefresh) {
            ToastUtils.show(activity, "订单删除中，请稍后...");
        }
    }
}
