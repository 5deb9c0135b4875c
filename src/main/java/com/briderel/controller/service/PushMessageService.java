/*
 * Turns each incoming push intent into a stored message, a live update for open message screens
 * and a system notification. onHandleIntent runs on the IntentService worker thread and parses the
 * JSON body with fastjson into a QMCMessage. It saves the message through DbHelper, posts it to
 * MsgServerReceiver on the main thread, and then builds the notification in notify. Any parse or
 * storage failure is printed and the intent is dropped, so no notification appears for it.
 */
package com.briderel.controller.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.contansts.AppConstants;
import com.briderel.model.QMCMessage;

import app.database.DbHelper;
import roboguice.RoboGuice;

/**
 * Receives the push messages (set as the push intent service by MainActivity). The message body
 * is JSON: {"msg_id": ..., "body": {"title": ..., "text": ...}, "extra": {"type": ...}}, where the
 * type is AppConstants.userSource for a message to the account and systemSource (also when absent)
 * for a notice to all. Each message is stored for the message screens, shown as a notification
 * that opens the app, and handed to the open message screens through MsgServerReceiver.
 */
public class PushMessageService extends IntentService {

    /**
     * Intent extra holding the JSON message body.
     */
    public static final String EXTRA_BODY = "body";
    /**
     * Every push notification uses this one channel id. On Android O and later the channel is
     * created under this id before each notification.
     */
    private static final String CHANNEL_ID = "push";

    public PushMessageService() {
        super("PushMessageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without a body are ignored before any parsing.
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra(EXTRA_BODY))) {
            return;
        }
        try {
            JSONObject push = JSON.parseObject(intent.getStringExtra(EXTRA_BODY));
            JSONObject body = push.getJSONObject("body");
            final QMCMessage message = new QMCMessage();
            message.setMsgId(push.getString("msg_id"));
            message.setTitle(body == null ? "" : body.getString("title"));
            message.setContent(body == null ? "" : body.getString("text"));
            // The date is the arrival time on this device, in milliseconds, kept as a string.
            message.setDate(String.valueOf(System.currentTimeMillis()));
            JSONObject extra = push.getJSONObject("extra");
            // A missing extra object or an empty type falls back to systemSource. A message
            // without a type is therefore kept as a notice to all.
            message.setType(extra == null || TextUtils.isEmpty(extra.getString("type")) ? AppConstants.systemSource
                    : extra.getString("type"));
            // This service has no injected fields, so DbHelper and MsgServerReceiver are taken
            // from the application's RoboGuice injector.
            RoboGuice.getInjector(getApplication()).getInstance(DbHelper.class).insertMessage(message);
            final MsgServerReceiver receiver = RoboGuice.getInjector(getApplication()).getInstance(MsgServerReceiver.class);
            // onMessage is posted to the main looper for the screens. The worker thread goes
            // straight on to the notification without waiting for it.
            new Handler(Looper.getMainLooper()).post(() -> receiver.onMessage(message));
            notify(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notify(QMCMessage message) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        // From Android O a notification needs a channel. Creating a channel that already exists
        // under the same id is harmless, so this runs every time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getApplicationInfo().loadLabel(getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // A tap opens the app's launch activity. When the package has no launch intent, the
        // notification gets no tap action.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        builder.setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setAutoCancel(true);
        // The notification id is the hash of msg_id, so a message re-sent with the same id
        // replaces its earlier notification. All messages without an id share id 0.
        manager.notify(message.getMsgId() == null ? 0 : message.getMsgId().hashCode(), builder.build());
    }
}
