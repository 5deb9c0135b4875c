/*
 * Passes the live push dialog's confirm result to the adapter, which saves it as the live push
 * preference.
 */
package app.football.score;

import com.briderel.component.PushDialog;

/**
 * Stores the "do not show again" choice of the live push dialog, so the dialog stays away once
 * it was ticked.
 */
class PushDialogCallback implements PushDialog.PushDialogListener {
    final CurrentScoreAdapter adapter;

    PushDialogCallback(CurrentScoreAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onConfirm(boolean neverAgain) {
        // neverAgain is stored whether it is true or false, so each confirm overwrites the earlier
        // choice.
        adapter.saveLivePushPref(neverAgain);
    }
}
