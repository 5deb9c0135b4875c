/*
 * Toast-like dialog shown near the bottom of the screen that closes itself after a delay. The
 * static show methods build one through ToastBuilder, show it and post a ToastDismissTask on a
 * Handler for the requested duration. The two-argument constructor attaches a ToastKeyListener
 * that handles the back key. Each static entry point catches and prints exceptions itself or
 * passes through one that does, so a failure to show does not reach the caller.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.util.RandomUtils;
import com.talnotec.information.R;

public class ToastDialog extends Dialog {

    Context context;
    /**
     * Durations in milliseconds, used as the delay before ToastDismissTask runs.
     */
    public static final int SHORT_DURATION = 1500;
    public static final int LONG_DURATION = 3500;

    /**
     * This constructor leaves context unset and adds no key listener; ToastBuilder uses the
     * two-argument one.
     */
    public ToastDialog(Context context) {
        super(context);
    }

    public ToastDialog(Context context, int style) {
        super(context, style);
        this.context = context;
        setOnKeyListener(new ToastKeyListener(this, context));
    }

    public static void showText(Context context, int stringId) {
        try {
            showMessage(context, context.getResources().getString(stringId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTextFor(Context context, int stringId, int duration) {
        try {
            showMessageFor(context, context.getResources().getString(stringId), duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMessage(Context context, String message) {
        showMessageFor(context, message, SHORT_DURATION);
    }

    public static void showMessageFor(Context context, String message, int duration) {
        try {
            ToastBuilder builder = new ToastBuilder(context);
            builder.setMessage(message);
            final ToastDialog dialog = builder.create();
            dialog.show();
            // new Handler() binds to the calling thread's Looper, so these methods need a thread
            // that has one, normally the main thread. The dismiss task runs after duration
            // milliseconds.
            new Handler().postDelayed(new ToastDismissTask(dialog, context), duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ToastBuilder {

        private Context context;
        private String message;

        public ToastBuilder(Context context) {
            this.context = context;
        }

        public ToastBuilder setMessage(String msg) {
            this.message = msg;
            return this;
        }

        /**
         * Window setup has its own try block, so a failure there still returns a dialog with its
         * text. A failure while inflating the text view returns the dialog without content.
         */
        public ToastDialog create() {
            ToastDialog dialog = new ToastDialog(context, R.style.custom_toast_dialog);
            try {

                TextView textView = (TextView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_toast_textview, null);
                dialog.addContentView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                // A null or empty message leaves the layout's own text in place.
                if (!TextUtils.isEmpty(message)) {
                    textView.setText(message);
                }
                Window win;
                try {
                    win = dialog.getWindow();
                    win.setWindowAnimations(R.style.custom_toast_dialog_window_anim);
                    WindowManager.LayoutParams params = win.getAttributes();
                    // No dimming behind; the toast is centred at the bottom and lifted through
                    // params.y, which with bottom gravity counts upward from the bottom edge.
                    win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    win.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                    params.y = RandomUtils.dpToPx(70, context);
                    win.setAttributes(params);

                    // FLAG_ALT_FOCUSABLE_IM keeps the toast window from interacting with the soft
                    // keyboard.
                    win.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.setContentView(textView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dialog;
        }
    }
}
