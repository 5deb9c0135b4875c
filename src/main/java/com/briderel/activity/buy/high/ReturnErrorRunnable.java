/*
 * Error step for a ZixuanAndJiXuan screen; it closes the owner's loadingDialog and shows its
 * network tip.
 */
package com.briderel.activity.buy.high;

/**
 * A failed return closes the loading dialog and shows the no-network tip on the UI thread.
 */
class ReturnErrorRunnable implements Runnable {

    final ZixuanAndJiXuan owner;

    ReturnErrorRunnable(ZixuanAndJiXuan owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The check lets it run when no loading dialog exists or the dialog is already closed; the
        // tip is shown either way.
        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }
        owner.showNetworkTip(true);
    }
}
