/*
 * Reads and writes local SQLite data through one lazily created DatabaseHelper: push messages in a
 * table whose names come from string resources, and basketball live text in LqLiveData. Rows
 * become beans through a fastjson JSONObject keyed by bean property names. Beans are written by
 * copying their JSON properties into ContentValues. Every access goes through database(), which
 * builds the helper on first use; close drops the helper, so the next access builds a new one.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.application.QmcApplication;
import com.briderel.model.QMCMessage;
import com.briderel.model.score.NBALiveBean;
import com.google.inject.Singleton;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库的读写：推送消息和篮球文字直播。
 * 表由 DatabaseHelper 建立（推送消息表的表名和列名来自字符串资源）。
 * 行与对象之间按属性名转换：直播表的列名就是 NBALiveBean 的属性名，推送消息表的列对应
 * QMCMessage 的 id、date、title、type、msgId、content。
 */
@Singleton
public class DbHelper {

    private static final String LIVE_TABLE = "LqLiveData";
    /**
     * These serve both as the LqLiveData column names and as NBALiveBean property names; only
     * these columns are written and read.
     */
    private static final String[] LIVE_COLUMNS = {"eventId", "quarter", "quarterLastTime", "homeScore",
            "awayScore", "team", "isHome", "content"};

    /** DatabaseHelper 用它取表名和列名。 */
    Context context;
    /**
     * Created on first use in database() and cleared by close().
     */
    private DatabaseHelper databaseHelper;

    public DbHelper() {
        this.context = QmcApplication.getAppContext();
    }

    /**
     * Synchronized so that concurrent first calls build a single helper; the context is fetched
     * again here in case the application context was still null at construction.
     */
    private synchronized SQLiteDatabase database() {
        if (databaseHelper == null) {
            if (context == null) {
                context = QmcApplication.getAppContext();
            }
            databaseHelper = new DatabaseHelper(this, context);
        }
        return databaseHelper.getWritableDatabase();
    }

    /* ---------------- 推送消息 ---------------- */

    /** 某一类（系统消息、个人消息）的全部消息，新的在前。 */
    public List<QMCMessage> queryMessagesByType(String type) {
        List<QMCMessage> messages = new ArrayList<QMCMessage>();
        Cursor cursor = database().query(context.getString(R.string.PushMessageTable), null,
                context.getString(R.string.PushMessageType) + " = ?", new String[]{type},
                null, null, context.getString(R.string.date) + " desc");
        // The cursor is closed in finally, so a failing conversion does not leak it.
        try {
            while (cursor.moveToNext()) {
                messages.add(toMessage(cursor));
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    /** 存入一条推送消息；同一消息编号的旧消息被替换。 */
    public void insertMessage(QMCMessage message) {
        // mainId is not put, so its value is left to the table.
        ContentValues values = new ContentValues();
        values.put(context.getString(R.string.date), message.getDate());
        values.put(context.getString(R.string.PushMessageTitle), message.getTitle());
        values.put(context.getString(R.string.PushMessageType), message.getType());
        values.put(context.getString(R.string.MSG_ID), message.getMsgId());
        values.put(context.getString(R.string.PushMessageContent), message.getContent());
        database().insertWithOnConflict(context.getString(R.string.PushMessageTable), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** 按消息编号取一条消息，没有时返回 null。 */
    public QMCMessage queryMessageById(String msgId) {
        Cursor cursor = database().query(context.getString(R.string.PushMessageTable), null,
                context.getString(R.string.MSG_ID) + " = ?", new String[]{msgId},
                null, null, null);
        try {
            // Only the first matching row is returned when several rows share the msgId.
            return cursor.moveToFirst() ? toMessage(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    private QMCMessage toMessage(Cursor cursor) {
        // Columns are copied under QMCMessage's property names and fastjson builds the bean; the
        // mainId column becomes id, and a column missing from the cursor gives null.
        JSONObject row = new JSONObject();
        row.put("id", stringAt(cursor, "mainId"));
        row.put("date", stringAt(cursor, context.getString(R.string.date)));
        row.put("title", stringAt(cursor, context.getString(R.string.PushMessageTitle)));
        row.put("type", stringAt(cursor, context.getString(R.string.PushMessageType)));
        row.put("msgId", stringAt(cursor, context.getString(R.string.MSG_ID)));
        row.put("content", stringAt(cursor, context.getString(R.string.PushMessageContent)));
        return JSON.toJavaObject(row, QMCMessage.class);
    }

    /* ---------------- 篮球文字直播 ---------------- */

    /** 存入直播条目；同一 eventId 的条目被新的替换。 */
    public void insertLiveData(List<NBALiveBean> items) {
        SQLiteDatabase db = database();
        // The whole batch runs in one transaction: if any insert throws, setTransactionSuccessful
        // is never reached and endTransaction rolls every row back.
        db.beginTransaction();
        try {
            for (NBALiveBean item : items) {
                // Properties are copied as strings and only when present, so a homeScore of 98 is
                // stored as the text 98, and an absent property leaves its column unset.
                JSONObject fields = (JSONObject) JSON.toJSON(item);
                ContentValues values = new ContentValues();
                for (String column : LIVE_COLUMNS) {
                    if (fields.containsKey(column)) {
                        values.put(column, fields.getString(column));
                    }
                }
                db.insertWithOnConflict(LIVE_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** 按 eventId 删除直播条目。 */
    public void deleteLiveData(List<NBALiveBean> items) {
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            for (NBALiveBean item : items) {
                String eventId = ((JSONObject) JSON.toJSON(item)).getString("eventId");
                // Beans without an eventId are skipped, so they delete nothing.
                if (eventId != null) {
                    db.delete(LIVE_TABLE, "eventId = ?", new String[]{eventId});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** 全部直播条目，按 eventId 从新到旧。 */
    public List<NBALiveBean> queryLiveData() {
        List<NBALiveBean> items = new ArrayList<NBALiveBean>();
        Cursor cursor = database().query(LIVE_TABLE, null, null, null, null, null, "eventId desc");
        try {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (String column : LIVE_COLUMNS) {
                    // Every column is read back as a string, or null for SQL NULL, and fastjson
                    // converts each value to the bean's property type.
                    row.put(column, stringAt(cursor, column));
                }
                items.add(JSON.toJavaObject(row, NBALiveBean.class));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /** 换场比赛时清空直播条目。 */
    public void clearLiveData() {
        // A null where clause deletes every row.
        database().delete(LIVE_TABLE, null, null);
    }

    /* ---------------- 关闭 ---------------- */

    /** 关闭打开着的数据库连接（DatabaseHelper.close 不关连接）。 */
    public synchronized void release() {
        // Closes the connection but keeps the helper, so the next database() call opens the
        // database again through it.
        if (databaseHelper != null) {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            if (db.isOpen()) {
                db.close();
            }
        }
    }

    /** 放开数据库；之后再读写时重新打开。 */
    public synchronized void close() {
        release();
        // With the helper gone, the next database() call constructs a new DatabaseHelper.
        databaseHelper = null;
    }

    private static String stringAt(Cursor cursor, String column) {
        // getColumnIndex returns -1 for an absent column, which, like SQL NULL, yields null.
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }
}
