/*
 * Builds the RoboGuice injector when the process starts. It also keeps a static reference to
 * itself, for code that has no Context at hand.
 */
package com.briderel.application;

import android.app.Application;
import android.content.Context;

import com.briderel.component.pojo.BallGroup;

import roboguice.RoboGuice;

/**
 * 应用入口。
 *
 * 启动时建立 RoboGuice 的注入器。注入索引是 db.BindableClassesDatabase：RoboGuice 按清单里
 * meta-data "roboguice.annotations.packages" 列出的包去找名为 AnnotationDatabaseImpl 的类，
 * db.AnnotationDatabaseImpl 就是这个索引。
 * 选号界面的号码区也存放在这里，换界面后仍可取回。
 */
public class QmcApplication extends Application {

    private static QmcApplication instance;

    /** 当前选号界面的号码区。 */
    private BallGroup[] ballGroups;

    @Override
    public void onCreate() {
        super.onCreate();
        // The reference is set before the injector is built, so objects created while it is being
        // built can already use getAppContext.
        instance = this;
        RoboGuice.setUseAnnotationDatabases(true);
        RoboGuice.getOrCreateBaseApplicationInjector(this);
    }

    /** 全局的 Application Context；应用还没建立时为 null。 */
    public static Context getAppContext() {
        return instance;
    }

    public void saveBallGroups(BallGroup[] ballGroups) {
        // Replaces the stored array. A null clears it.
        this.ballGroups = ballGroups;
    }
}
