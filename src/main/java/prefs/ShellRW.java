/*
 * Reads and writes app preferences stored in named groups, each group being a private
 * SharedPreferences file. Every call resolves the group through getPreferences, so all reads and
 * writes share the one lazily bound Context. Writes and clears go through commit, which returns
 * only after the change is saved. The many alias methods forward to getString/getInt/getBoolean or
 * putString/putBoolean/putInt and behave exactly like them.
 */
package prefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.briderel.application.QmcApplication;
import com.google.inject.Inject;

import java.util.Map;

/**
 * 应用的 SharedPreferences 读写封装。
 * 每个值都由一个分组名（SharedPreferences 文件名，如 "addInfo"）和一个键确定。
 * 注入时拿到 Application；直接 new 出来的实例用 QmcApplication 的全局 Context，或先调用 init。
 * 有的调用方用旧名字（get、read、readString、getValue、a ...），它们与主名字的方法相同。
 */
public class ShellRW {

    /**
     * Filled by Guice when the instance is injected; it stays null for instances made with new.
     */
    @Inject
    Application application;

    /**
     * Cached once resolved; after that, a later injection or a change in QmcApplication does not
     * affect it, but calling init does.
     */
    private Context context;

    public ShellRW() {
    }

    /** 绑定 Context，返回自身以便链式调用。 */
    public ShellRW init(Context context) {
        // Keeps the application context when there is one, so binding from an Activity does not
        // hold on to that Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    /**
     * Resolution order: a context given to init, then the injected Application, then
     * QmcApplication.getAppContext(). It is resolved on first use.
     */
    private Context context() {
        if (context == null) {
            context = application != null ? application : QmcApplication.getAppContext();
        }
        return context;
    }

    /* ---------------- 分组 ---------------- */

    public SharedPreferences getPreferences(String group) {
        return context().getSharedPreferences(group, Context.MODE_PRIVATE);
    }

    /**
     * Uses the given context and ignores the bound one, so it works before init or injection.
     */
    public SharedPreferences getPreferences(Context context, String group) {
        return context.getSharedPreferences(group, Context.MODE_PRIVATE);
    }

    public SharedPreferences a(String group) {
        return getPreferences(group);
    }

    public Map<String, ?> getAll(String group) {
        return getPreferences(group).getAll();
    }

    public boolean contains(String group, String key) {
        return getPreferences(group).contains(key);
    }

    /** 清空整个分组。 */
    public void clear(String group) {
        // Because commit is synchronous, a read made right after clear already sees the group as
        // empty.
        getPreferences(group).edit().clear().commit();
    }

    /** 清空整个分组。 */
    public void remove(String group) {
        // The one-argument form clears every key in the group. To drop a single key, use
        // remove(group, key).
        clear(group);
    }

    public void remove(String group, String key) {
        getPreferences(group).edit().remove(key).commit();
    }

    /* ---------------- 读 ---------------- */

    public String getString(String group, String key, String defValue) {
        // Returns defValue when the key is absent. A key stored under a different type makes
        // SharedPreferences throw ClassCastException instead.
        return getPreferences(group).getString(key, defValue);
    }

    public boolean getBoolean(String group, String key, boolean defValue) {
        return getPreferences(group).getBoolean(key, defValue);
    }

    public int getInt(String group, String key, int defValue) {
        return getPreferences(group).getInt(key, defValue);
    }

    public String get(String group, String key, String defValue) {
        return getString(group, key, defValue);
    }

    public boolean get(String group, String key, boolean defValue) {
        return getBoolean(group, key, defValue);
    }

    public String getValue(String group, String key, String defValue) {
        return getString(group, key, defValue);
    }

    public String read(String group, String key, String defValue) {
        return getString(group, key, defValue);
    }

    public String readString(String group, String key, String defValue) {
        return getString(group, key, defValue);
    }

    public int readInt(String group, String key, int defValue) {
        return getInt(group, key, defValue);
    }

    public String a(String group, String key, String defValue) {
        return getString(group, key, defValue);
    }

    public int a(String group, String key, int defValue) {
        return getInt(group, key, defValue);
    }

    /* ---------------- 写 ---------------- */

    public void putString(String group, String key, String value) {
        // Each put commits on its own. Two puts in a row are two separate writes, not one atomic
        // change.
        getPreferences(group).edit().putString(key, value).commit();
    }

    public void putBoolean(String group, String key, boolean value) {
        getPreferences(group).edit().putBoolean(key, value).commit();
    }

    public void putInt(String group, String key, int value) {
        getPreferences(group).edit().putInt(key, value).commit();
    }

    public void put(String group, String key, String value) {
        putString(group, key, value);
    }

    public void put(String group, String key, boolean value) {
        putBoolean(group, key, value);
    }

    public void putValue(String group, String key, String value) {
        putString(group, key, value);
    }

    public void saveValue(String group, String key, String value) {
        putString(group, key, value);
    }

    public void saveValue(String group, String key, boolean value) {
        putBoolean(group, key, value);
    }

    public void writeString(String group, String key, String value) {
        putString(group, key, value);
    }
}
