/*
 * Click handler for the exit dialog's confirm button: it releases and closes the owner's database
 * helper, cancels the dialog and exits the app.
 */
package app.dialogs;

import android.view.View;

class ExitOkListener implements View.OnClickListener {
    final ExitDialog owner;

    ExitOkListener(ExitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A failure while closing the database is printed and does not stop the exit.
        try {
            if (owner.dbHelper != null) {
                owner.dbHelper.release();
                owner.dbHelper.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.dialog.cancel();
        owner.exitApp();
    }
}
