/*
 * Shows toasts from any thread. Each call checks its arguments, then shows the toast at once on
 * the main thread or posts it to a Handler bound to the main looper. All other public methods
 * funnel into showToast, after fixing LENGTH_SHORT or LENGTH_LONG or resolving a string resource.
 * showCenterToast alone sets its own gravity.
 */
package app.dialogs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 弹出提示文字。
 * 可从任何线程调用：不在主线程时转到主线程去弹。空文字不弹。
 * 各界面用的名字不同（showToast、showMessage、showTip ...），都是普通的短提示；
 * 带 int 的重载里那个数是 Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG。
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so tasks posted from any thread run on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 显示提示文字。 */
    public static void showToast(final Context context, final String text, final int duration) {
        // Checked before posting, so a null context or empty text shows nothing and posts nothing.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // A thread without a looper has a null myLooper, so it also takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            // context, text and duration are captured as finals, so the posted task shows the same
            // toast later.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }

    /** 在屏幕中间显示提示文字。 */
    public static void showCenterToast(final Context context, final String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // One task serves both branches, so the centred gravity is applied the same way on either
        // thread.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                // Zero offsets place the toast exactly at the centre.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static void showToast(Context context, String text) {
        // LENGTH_SHORT is the default that most aliases below rely on.
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    /** 显示字符串资源。 */
    public static void showToast(Context context, int resId, int duration) {
        // A null context is dropped here because getString needs it; the resolved text then goes
        // through the empty-text check.
        if (context != null) {
            showToast(context, context.getString(resId), duration);
        }
    }

    public static void showToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Resource aliases without a duration argument all show LENGTH_SHORT.
     */
    public static void showToastRes(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToastById(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Passes the caller's duration through unchanged.
     */
    public static void showToastFor(Context context, int resId, int duration) {
        showToast(context, resId, duration);
    }

    public static void showMessageWithDuration(Context context, int resId, int duration) {
        showToast(context, resId, duration);
    }

    public static void showResource(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showShortToastRes(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showTextRes(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showErrorRes(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text, int duration) {
        showToast(context, text, duration);
    }

    /**
     * Resolves through showToast(context, resId), so it is short as well.
     */
    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showShort(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * The only alias with LENGTH_LONG fixed.
     */
    public static void showLong(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showToastDuration(Context context, String text, int duration) {
        showToast(context, text, duration);
    }

    public static void showWithDuration(Context context, String text, int duration) {
        showToast(context, text, duration);
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, int resId) {
        // Like showMessageRes and showWarningRes, it reaches the short resource path through
        // showToast(context, resId).
        showToast(context, resId);
    }

    public static void showMessageRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showError(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showWarning(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showWarning(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showWarningRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastMessage(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showHint(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showTip(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Last of the short text aliases; like the others, it inherits the null and empty checks of
     * showToast.
     */
    public static void showToastText(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }
}
