/*
 * update builds an Intent with the action constant, limits it to the app's own package, and sends
 * it through the injected Context. notifySettingChanged only calls update. Every call sends a new
 * broadcast that carries no extras.
 */
package com.briderel.controller.service;

import android.content.Context;
import android.content.Intent;

import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Tells the app that a chart or miss setting of the draw charts changed, by a broadcast of
 * ACTION_SETTING_CHANGED within the app.
 */
@Singleton
public class LotteryOrderService {

    /**
     * A receiver must register for this exact action string to get the broadcast.
     */
    public static final String ACTION_SETTING_CHANGED = "com.briderel.action.CHART_SETTING_CHANGED";

    @Inject
    private Context context;

    public void update() {
        Intent intent = new Intent(ACTION_SETTING_CHANGED);
        // setPackage limits delivery to receivers in this app's own package, so other apps don't
        // get the broadcast.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public void notifySettingChanged() {
        update();
    }
}
