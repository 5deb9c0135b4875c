/*
 * Runnable that opens the main screen through the start activity when run.
 */
package com.briderel.activity.home;

class StartInitTask implements Runnable {

    final StartActivity activity;

    StartInitTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openMainActivity();
    }
}
