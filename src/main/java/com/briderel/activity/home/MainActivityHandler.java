/*
 * Message handler bound to a MainActivity: any message it receives, whatever it holds, starts a
 * new RechargeTypeTask on that activity.
 */
package com.briderel.activity.home;

import android.os.Handler;
import android.os.Message;

class MainActivityHandler extends Handler {

    final MainActivity mainActivity;

    MainActivityHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;

    }

    @Override
    public void handleMessage(Message msg) {
        mainActivity.new RechargeTypeTask().execute("");
    }

}
