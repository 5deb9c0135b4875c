package com.briderel.controller.service;

import android.content.Context;

import callbacks.GoldRechargeCallback;
import com.google.inject.Singleton;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the screens of the gold recharge (GoldRechargeCallback) while they are open.
 */
@Singleton
public class GoldRechargeService {

    private final List<GoldRechargeCallback> callbacks = new CopyOnWriteArrayList<GoldRechargeCallback>();

    public void addGoldRechargeCallback(GoldRechargeCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * The screen that recharges; kept as a callback when it is one.
     */
    public void setContext(Context context) {
        if (context instanceof GoldRechargeCallback) {
            addGoldRechargeCallback((GoldRechargeCallback) context);
        }
    }
}
