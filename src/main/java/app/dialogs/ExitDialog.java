/*
 * Asks the user to confirm leaving the app. init stores the context and builds an AlertDialog,
 * showing it only while the context's activity is alive. The buttons use ExitOkListener and
 * ExitCancelListener, which reach back into dialog, dbHelper, exitApp and onCancel.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.database.DbHelper;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.application.QmcActivityManager;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

@Singleton
public class ExitDialog {

    @Inject
    private QmcActivityManager qmcActivityManager;
    AlertDialog dialog;
    private Context context;
    private View view;

    public View createView() {
        view = LayoutInflater.from(context).inflate(R.layout.exitdialog, null);

        Button okText = (Button) view.findViewById(R.id.ok);
        Button canelText = (Button) view.findViewById(R.id.canel);

        okText.setOnClickListener(new ExitOkListener(this));
        canelText.setOnClickListener(new ExitCancelListener(this));

        return view;
    }

    @Inject
    DbHelper dbHelper;

    /**
     * Called by ExitOkListener after the database has been released and the dialog cancelled.
     */
    public void exitApp() {
        qmcActivityManager.finishAllActivities();
    }

    /**
     * Content is set after show() because the AlertDialog builds its own layout on first show. If
     * the activity is not alive, the built dialog is left unshown.
     */
    private void showIfActive() {
        if (PublicMethod.isActivityAlive(context)) {
            dialog.show();
            dialog.getWindow().setContentView(createView());
        }
    }

    public void init(Context context) {
        this.context = context;
        buildDialog();
    }

    private void buildDialog() {
        dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        showIfActive();
    }

    /**
     * Empty hook called by ExitCancelListener after the dialog is cancelled.
     */
    public void onCancel() {

    }
}
