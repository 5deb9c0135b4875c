/*
 * Forwards a tap on the no-network view to the owner's OnRetryListener, which is read at click
 * time, so a listener set later still applies.
 */
package com.briderel.component;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final NoNetView owner;

    RetryClickListener(NoNetView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.retryListener.onRetry();
    }
}
