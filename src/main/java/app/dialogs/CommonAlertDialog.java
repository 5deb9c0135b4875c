/*
 * Shows a non-cancelable alert with a message and two actions: OK opens the login screen through
 * LoginRedirectListener, and Cancel opens the main screen through MainRedirectListener.
 * getInstance keeps one shared instance and overwrites its context and message on every call. Both
 * listeners dismiss the dialog and null the dialog field, so the next show() builds a new one.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnotec.information.R;

public class CommonAlertDialog {
    private View view;
    private TextView contentText;
    private String message;
    private String hint;
    Context context;
    private static CommonAlertDialog instance;
    AlertDialog dialog;

    /**
     * The constructor arguments matter only on the first call; later calls reuse the instance with
     * the new context and message.
     */
    public static CommonAlertDialog getInstance(Context context, String message) {
        if (null == instance) {
            instance = new CommonAlertDialog(context, message);
        }
        instance.context = context;
        instance.message = message;
        return instance;
    }

    public CommonAlertDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public View createView() {
        view = LayoutInflater.from(context).inflate(R.layout.common_alertdialog_layout, null);
        bindViews();
        return view;
    }

    private void bindViews() {
        TextView okText = (TextView) view.findViewById(R.id.windowOk);
        TextView cancelText = (TextView) view.findViewById(R.id.windowCancle);
        contentText = (TextView) view.findViewById(R.id.windowContent);
        contentText.setText(message);
        okText.setOnClickListener(new LoginRedirectListener(this));
        cancelText.setOnClickListener(new MainRedirectListener(this));
    }

    public void show() {
        try {
            // While a dialog is already showing, show() does nothing, so a second message is not
            // displayed until the first is closed.
            if (dialog == null || !dialog.isShowing()) {
                dialog = new AlertDialog.Builder(context).create();
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                // Back presses and outside taps cannot close the dialog; only the two buttons do.
                dialog.setCancelable(false);
                dialog.getWindow().setContentView(createView());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
