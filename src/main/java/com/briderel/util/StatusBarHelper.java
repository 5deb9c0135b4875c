/*
 * Wraps one Activity's Window. Each enable setter decides whether tinting may happen, combining
 * the caller's wish with the API 21 check and setting the window flags; the color setters then act
 * only if the matching field is true. A color set before enabling is ignored and is not applied
 * later.
 */
package com.briderel.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏、导航栏着色。着色前先 setStatusBarTintEnabled(true)。
 * 系统栏着色要 Android 5.0 以上，更早的系统上这些调用不起作用。
 */
public class StatusBarHelper {

    private final Window window;
    private boolean statusBarTintEnabled;
    private boolean navigationBarTintEnabled;

    public StatusBarHelper(Activity activity) {
        this.window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        // The stored result also guards setStatusBarColor below, which exists only from API 21.
        statusBarTintEnabled = enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (statusBarTintEnabled) {
            // The window draws the status bar color only with translucent status cleared and
            // system bar backgrounds drawn by the window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        // Passing false only blocks later color calls; flags added by an earlier true call stay on
        // the window.
        navigationBarTintEnabled = enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (navigationBarTintEnabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /** 状态栏的颜色。 */
    public void setStatusBarTintColor(int color) {
        if (statusBarTintEnabled) {
            window.setStatusBarColor(color);
        }
    }

    /** 导航栏的颜色。 */
    public void setNavigationBarTintColor(int color) {
        if (navigationBarTintEnabled) {
            window.setNavigationBarColor(color);
        }
    }
}
