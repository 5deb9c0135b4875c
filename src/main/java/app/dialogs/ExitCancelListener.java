/*
 * Click handler for the exit dialog's cancel button: it cancels the dialog, then calls the owner's
 * onCancel hook.
 */
package app.dialogs;

import android.view.View;

class ExitCancelListener implements View.OnClickListener {
    final ExitDialog owner;

    ExitCancelListener(ExitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.cancel();
        owner.onCancel();
    }
}
