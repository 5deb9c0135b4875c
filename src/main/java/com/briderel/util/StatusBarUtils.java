/*
 * Makes the status bar transparent over the layout and switches its icons between dark and light.
 * setStatusBarDark first picks a translucency approach by API level. It then applies dark icons
 * through a vendor hook chosen by manufacturer, or by whether Build has a hasSmartBar method. Both
 * hooks work through reflection, and their failures are printed and ignored.
 */
package com.briderel.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * 设置状态栏是否黑色的字体图标，true 是 黑色 ，false是白色
     * */
    public static void setStatusBarDark(Activity activity, boolean darkmode) {
        Window window = activity.getWindow();
        //根据sdk版本设置状态栏透明
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // On API 19 and 20 only the translucent-status flag is available.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, content is drawn under the bar and the bar is painted transparent;
            // setStatusBarColor only applies with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // 判断平台设置相应代码
        if (isXiaomi()) {
            setMiuiStatusBarDark(window, darkmode);
        } else if (hasSmartBar()) {
            setMeizuStatusBarDark(window, darkmode);
        } else {
            // On other devices a dark request sets no icon flag, and a light request re-adds the
            // translucent flag.
            if (!darkmode) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * 获取状态栏高度
     * */
    public static int getStatusBarHeight(Context context) {
        int result = -1;
        // A resId of 0 means the platform has no such dimen, so -1 is returned.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    public static boolean isXiaomi() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    public static void setMiuiStatusBarDark(Window window, boolean darkmode) {
        Class<? extends Window> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkmodeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so only the dark-mode bit changes: it is set when
            // darkmode is true and cleared otherwise.
            extraFlagField.invoke(window, darkmode ? darkmodeFlag : 0, darkmodeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasSmartBar() {
        try {
            Method method = Build.class.getMethod("hasSmartBar");
            // getMethod either returns a method or throws, so reaching this line means the method
            // exists.
            return method != null;
        }catch (NoSuchMethodException e){
            return false;
        }
    }

    public static void setMeizuStatusBarDark(Window window, boolean darkmode){
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        try {
            Field field = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            field.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The field is static, so it is read with a null receiver.
            int darkMode = field.getInt(null);
            int value = meizuFlags.getInt(layoutParams);
            if (darkmode){
                // Only the dark-icon bit is set or cleared; the other meizuFlags bits keep their
                // values.
                value |= darkMode;
            }else {
                value &= ~darkMode;
            }
            meizuFlags.setInt(layoutParams,value);
            // The changed params take effect only once they are written back to the window.
            window.setAttributes(layoutParams);
            field.setAccessible(false);
            meizuFlags.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
