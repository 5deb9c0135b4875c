/*
 * Click handler for the filter dialog's OK button. It reads the dialog's stored choices and closes
 * the dialog before passing the choices on.
 */
package com.briderel.component.analysis;

import android.view.View;

/**
 * OK of the record filter dialog: the dialog closes and the listener gets the two choices
 * (true means "all" for each).
 */
class MissRunnable implements View.OnClickListener {
    final AnalysisFilterDialog dialog;

    MissRunnable(AnalysisFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.dialog != null) {
            dialog.dialog.dismiss();
        }
        // Both null checks let OK work when no dialog is shown or no listener is set.
        if (dialog.filterListener != null) {
            dialog.filterListener.onFilterChanged(dialog.matchFilter, dialog.spaceFilter);
        }
    }
}
