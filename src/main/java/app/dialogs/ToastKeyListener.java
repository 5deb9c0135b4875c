/*
 * Key handler for ToastDialog that closes the toast on back and passes the back press on to the
 * hosting activity for a few known activity types.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.briderel.activity.BuyActivity;
import com.briderel.activity.InformationActivity;
import com.briderel.activity.PersonalActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.util.PublicMethod;

class ToastKeyListener implements DialogInterface.OnKeyListener {

    final ToastDialog dialog;
    final Context context;

    ToastKeyListener(ToastDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    /**
     * Returns true for every key, so all key events stop here while the toast has focus, not only
     * back.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // Closes the toast only while it is showing and its host activity is alive. A
                // failure is printed, and forwarding still runs.
                if (this.dialog.isShowing() && PublicMethod.isActivityAlive(this.dialog.context)) {
                    this.dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Forward the back key to the hosting activity, since the dialog consumes it
            try {
                if (context instanceof BuyActivity || context instanceof InformationActivity || context instanceof PersonalActivity) {
                    ((Activity) context).onBackPressed();
                } else {
                    // ActionDetailActivity gets the back press only when its isFromMainActivity
                    // flag is true; any other context gets none.
                    if (context instanceof ActionDetailActivity) {
                        ActionDetailActivity activity = (ActionDetailActivity) context;
                        if (activity.isFromMainActivity) {
                            activity.onBackPressed();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
