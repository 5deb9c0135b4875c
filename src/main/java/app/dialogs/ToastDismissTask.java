/*
 * Delayed task that closes a ToastDialog only if the dialog is still showing and
 * PublicMethod.isActivityAlive accepts its context. Errors are printed and ignored.
 */
package app.dialogs;

import android.content.Context;

import com.briderel.util.PublicMethod;

final class ToastDismissTask implements Runnable {
    final ToastDialog dialog;
    final Context context;

    ToastDismissTask(ToastDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (dialog != null && dialog.isShowing() && PublicMethod.isActivityAlive(context)) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
