/*
 * Keeps the open message screens as ResponseCallback listeners and, for each pushed message,
 * passes that same message to each of them in the order they were added.
 */
package com.briderel.controller.service;

import com.briderel.model.QMCMessage;
import com.google.inject.Singleton;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import message.ResponseCallback;

/**
 * Hands the server messages that arrive by push to the message screens that are open.
 */
@Singleton
public class MsgServerReceiver {

    /**
     * Copy-on-write, so a listener can remove itself inside sendMessage without breaking the loop
     * in onMessage.
     */
    private final List<ResponseCallback> listeners = new CopyOnWriteArrayList<ResponseCallback>();

    public void addListener(ResponseCallback listener) {
        // Null and already registered listeners are ignored, so each screen is called once per
        // message.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /**
     * A message came from the server; runs on the main thread.
     */
    public void onMessage(QMCMessage message) {
        for (ResponseCallback listener : listeners) {
            listener.sendMessage(message);
        }
    }
}
