/*
 * Tracks open activities in one main list and three flow groups, so that one flow or the whole app
 * can be closed at once. The lists are static, so every instance, including the injected
 * AppActivityManager, works on the same lists. Removing an activity takes it out of all four
 * lists. Finishing a group also drops its members from the main list, then calls finish on each
 * member not already finishing. Only the main list is guarded, by synchronizing on it.
 */
package com.briderel.application;

import android.app.Activity;

import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的界面，以便一次关掉一组或全部。
 * 界面在 onCreate 里登记、在 onDestroy 里注销。登录、注册和找回密码流程的界面另记一组，
 * 流程走完时一起关掉。列表是全应用共用的，所以直接 new 出来的实例看到的也是同一份。
 */
@Singleton
public class QmcActivityManager {

    private static final List<Activity> activities = new ArrayList<Activity>();
    private static final List<Activity> loginActivities = new ArrayList<Activity>();
    private static final List<Activity> registerActivities = new ArrayList<Activity>();
    private static final List<Activity> temporaryActivities = new ArrayList<Activity>();

    /* ---------------- 登记与注销 ---------------- */

    public void addActivity(Activity activity) {
        synchronized (activities) {
            // Null, and an activity already in the list, are skipped, so registering the same
            // activity twice leaves one entry.
            if (activity != null && !activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
        // An activity that belongs to no group is simply not found in these lists, and nothing
        // changes there.
        loginActivities.remove(activity);
        registerActivities.remove(activity);
        temporaryActivities.remove(activity);
    }

    public void register(Activity activity) {
        addActivity(activity);
    }

    public void unregister(Activity activity) {
        removeActivity(activity);
    }

    public void registerActivity(Activity activity) {
        addActivity(activity);
    }

    public void unregisterActivity(Activity activity) {
        removeActivity(activity);
    }

    /** 当前登记的界面（副本）。 */
    public List<Activity> getActivityList() {
        synchronized (activities) {
            // The copy is taken under the lock, so callers can loop over it while activities
            // register or unregister.
            return new ArrayList<Activity>(activities);
        }
    }

    /* ---------------- 流程界面 ---------------- */

    public void addLoginActivity(Activity activity) {
        if (activity != null && !loginActivities.contains(activity)) {
            loginActivities.add(activity);
        }
    }

    public void addRegisterActivity(Activity activity) {
        if (activity != null && !registerActivities.contains(activity)) {
            registerActivities.add(activity);
        }
    }

    public void addTemporaryActivity(Activity activity) {
        if (activity != null && !temporaryActivities.contains(activity)) {
            temporaryActivities.add(activity);
        }
    }

    public void closeLoginActivities() {
        finishGroup(loginActivities);
    }

    public void finishLoginActivities() {
        finishGroup(loginActivities);
    }

    public void finishRegisterActivities() {
        finishGroup(registerActivities);
    }

    public void finishTemporaryActivities() {
        finishGroup(temporaryActivities);
    }

    /* ---------------- 全部关闭 ---------------- */

    public void finishAllActivities() {
        finishGroup(loginActivities);
        finishGroup(registerActivities);
        finishGroup(temporaryActivities);
        // A snapshot is taken and the list is then cleared, so the finish loop below runs over a
        // fixed list even if removeActivity runs at the same time.
        List<Activity> all = getActivityList();
        synchronized (activities) {
            activities.clear();
        }
        for (Activity activity : all) {
            // Activities already closing are not finished a second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAll() {
        finishAllActivities();
    }

    /** 关掉所有界面并结束进程。 */
    public void exitApp() {
        finishAllActivities();
        // The process is ended right after the finish requests, without waiting for the
        // activities' onDestroy.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void finishGroup(List<Activity> group) {
        // The group is copied and emptied before the loop. Removals from the group during the loop
        // therefore cannot disturb the iteration, and a second call finds the group empty.
        List<Activity> copy = new ArrayList<Activity>(group);
        group.clear();
        for (Activity activity : copy) {
            synchronized (activities) {
                activities.remove(activity);
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
