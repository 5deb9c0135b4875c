/*
 * Shows GoldCashDialog's clear-password button while the field holds text and hides it when the
 * field is empty, reading the button from the dialog on every change.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the pay-password field of GoldCashDialog: its clear button shows only while the field
 * holds text.
 */
class PasswordTextWatcher implements TextWatcher {
    final GoldCashDialog dialog;

    PasswordTextWatcher(GoldCashDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button may not be set yet, so a null button is ignored.
        if (dialog.clearPwdButton != null) {
            dialog.clearPwdButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
