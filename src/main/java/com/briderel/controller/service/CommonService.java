/*
 * Runs one-second count-downs keyed by tag and reports the seconds left to every registered
 * CountDownListener, then -1 at the end. startCountDown replaces any count-down under the same
 * tag, the stop and cancel methods cancel and forget one, and resetCountDown clears them all. One
 * running flag, written by the various pause and run setters, gates the reports without stopping
 * the timers.
 */
package com.briderel.controller.service;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import callbacks.CountDownListener;
import com.google.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Count-downs shared by the screens (SMS code resend, live score refresh, in-play guessing).
 * Each count-down runs under its tag and ticks once a second to the CountDownListener screens;
 * the screens check the tag. Ticks stop while count-downs are paused or disabled.
 */
@Singleton
public class CommonService {

    /**
     * Running count-downs by tag.
     */
    private final Map<String, CountDownTimer> timers = new ConcurrentHashMap<String, CountDownTimer>();
    /**
     * False while the screens have paused the count-downs.
     */
    private volatile boolean running = true;

    /**
     * Replies are handed to the listeners on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every registered screen or component. Each reply goes to those of them that implement the
     * callback it belongs to, and each of them checks the tag it sent.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<Object>();

    /**
     * The add and set methods are aliases: each puts the listener in the one shared list, ignoring
     * null and a listener already there.
     */
    public void addCountDownListener(Object listener) {
        keep(listener);
    }

    public void addListener(Object listener) {
        keep(listener);
    }

    public void setCountDownListener(Object listener) {
        keep(listener);
    }

    public void removeCountDownListener(Object listener) {
        listeners.remove(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Starts (or restarts) a count-down of the given seconds under the tag. Each second the
     * listeners get the seconds left, and -1 at the end.
     */
    public void startCountDown(long seconds, final String requestTag) {
        // Cancelling first means a restart under a used tag never leaves two timers reporting the
        // same tag.
        stopCountDown(requestTag);
        CountDownTimer timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 500 rounds to the nearest second: with seconds = 10, the opening tick
                // near 10000 ms gives 10, which the check below drops, and a tick at 8998 ms left
                // gives 9.
                long secondsLeft = (millisUntilFinished + 500L) / 1000L;
                // The first report comes a second after the start: the screens that restart their
                // count-down on each report would otherwise restart it without end.
                if (running && secondsLeft < seconds) {
                    each(CountDownListener.class, c -> c.onUpdateDownCountTime(secondsLeft, requestTag));
                }
            }

            @Override
            public void onFinish() {
                // The two-argument remove drops the entry only while it still maps to this timer,
                // so a newer timer started under the same tag stays in the map.
                timers.remove(requestTag, this);
                // While paused, a count-down that ends sends no -1 at all, and its ticks during
                // the pause are lost too, since the timer kept running.
                if (running) {
                    each(CountDownListener.class, c -> c.onUpdateDownCountTime(-1L, requestTag));
                }
            }
        };
        timers.put(requestTag, timer);
        // The timer is started on the main looper; with zero seconds the platform timer finishes
        // at once, so listeners get only -1.
        handler.post(timer::start);
    }

    public void startTimer(long seconds, String requestTag) {
        startCountDown(seconds, requestTag);
    }

    public void stopCountDown(String requestTag) {
        CountDownTimer timer = timers.remove(requestTag);
        if (timer != null) {
            timer.cancel();
        }
    }

    public void cancel(String requestTag) {
        stopCountDown(requestTag);
    }

    public void cancelRequest(String requestTag) {
        stopCountDown(requestTag);
    }

    public void cancelCountDown(String requestTag) {
        stopCountDown(requestTag);
    }

    /**
     * Stops every count-down.
     */
    public void resetCountDown() {
        for (String requestTag : timers.keySet()) {
            stopCountDown(requestTag);
        }
    }

    /**
     * All seven setters write the one running flag; the paused and stopped forms invert their
     * argument, so setPaused(true) equals setRunning(false).
     */
    public void setCountDownRunning(boolean isRunning) {
        running = isRunning;
    }

    public void setCountDownEnabled(boolean enabled) {
        running = enabled;
    }

    public void setRunning(boolean isRunning) {
        running = isRunning;
    }

    public void setCountDownPaused(boolean paused) {
        running = !paused;
    }

    public void setPaused(boolean paused) {
        running = !paused;
    }

    public void setCountDownStopped(boolean stopped) {
        running = !stopped;
    }

    public void setStopped(boolean stopped) {
        running = !stopped;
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
        // Iterating the copy-on-write list walks a snapshot, so a listener may remove itself
        // inside its callback without breaking the loop.
        for (Object listener : listeners) {
            if (type.isInstance(listener)) {
                action.accept(type.cast(listener));
            }
        }
    }
}
