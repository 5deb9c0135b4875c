/*
 * Holds weak references to the recharge screens, so a registered screen can still be collected
 * once nothing else refers to it. setContext registers a Context only when it implements
 * GoldRechargeCallback. addGoldRechargeCallback ignores null, skips a screen it already holds
 * (compared by equals) and prunes cleared references as it goes.
 */
package com.briderel.controller.service;

import android.content.Context;

import callbacks.GoldRechargeCallback;
import com.google.inject.Singleton;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the screens of the gold recharge (GoldRechargeCallback) while they are open.
 */
@Singleton
public class GoldRechargeService {

    /**
     * CopyOnWriteArrayList lets the loop in addGoldRechargeCallback remove entries while it
     * iterates, because its iterator walks a snapshot taken when the loop began.
     */
    private final List<WeakReference<GoldRechargeCallback>> callbacks = new CopyOnWriteArrayList<WeakReference<GoldRechargeCallback>>();

    public void addGoldRechargeCallback(GoldRechargeCallback callback) {
        if (callback == null) {
            return;
        }
        for (WeakReference<GoldRechargeCallback> ref : callbacks) {
            GoldRechargeCallback existing = ref.get();
            if (existing == null) {
                // A cleared reference means its screen was collected; removing it here keeps dead
                // entries from piling up across registrations.
                callbacks.remove(ref);
            } else if (existing.equals(callback)) {
                return;
            }
        }
        callbacks.add(new WeakReference<GoldRechargeCallback>(callback));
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
