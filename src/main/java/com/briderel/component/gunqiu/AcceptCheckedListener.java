/*
 * Shows a short toast each time the accept-odds-changes box of the bet popup changes, with one
 * text when it is ticked and another when it is cleared, using the popup's context.
 */
package com.briderel.component.gunqiu;

import android.widget.CompoundButton;
import android.widget.Toast;

import app.dialogs.ToastUtils;

/**
 * The "accept odds changes" box of the bet popup: each change is told to the user.
 */
class AcceptCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final InstantQuessBetDialog dialog;

    AcceptCheckedListener(InstantQuessBetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ToastUtils.show(dialog.context, isChecked ? "赔率变化时自动接受" : "赔率变化时不接受投注", Toast.LENGTH_SHORT);
    }
}
