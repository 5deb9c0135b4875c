package com.briderel.controller.service;

import android.os.Handler;
import android.os.Looper;

import callbacks.GoldRechargeCallback;
import com.google.inject.Singleton;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Keeps the GoldRechargeCallback screens of the gold recharge; the screens call no request of it.
 */
@Singleton
public class GoldRechargeService {

    /**
     * Replies are handed to the listeners on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every registered screen or component. Each reply goes to those of them that implement the
     * callback it belongs to, and each of them checks the tag it sent.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<Object>();

    public void addGoldRechargeCallback(GoldRechargeCallback listener) {
        keep(listener);
    }

    public void setContext(Object listener) {
        keep(listener);
    }


    private void keep(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Calls action on every listener that implements type.
     */
    private <T> void each(Class<T> type, Consumer<T> action) {
        for (Object listener : listeners) {
            if (type.isInstance(listener)) {
                action.accept(type.cast(listener));
            }
        }
    }

}
