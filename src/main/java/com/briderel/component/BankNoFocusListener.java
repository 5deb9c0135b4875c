/*
 * Acts only after each edit of the watched field, toggling the dialog's clear icon by the text
 * length. The other two callbacks do nothing.
 */
package com.briderel.component;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the pay-password field of PayPwdDialog: its clear icon shows only while the field holds
 * text.
 */
class BankNoFocusListener implements TextWatcher {
    final PayPwdDialog dialog;

    BankNoFocusListener(PayPwdDialog dialog) {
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
        if (dialog.clearIcon != null) {
            // Typing the first character gives length 1 and shows the icon. Deleting the last one
            // gives 0 and GONE, which also frees the icon's space. Dialogs without an icon are
            // skipped.
            dialog.clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
