package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Toggles the answer clear icon by emptiness and strips leading spaces from the answer.
 */
class ScrollStepRunnable implements TextWatcher {
    ScrollStepRunnable(BindPayInfoActivity activity) {
        this.activity = activity;
    }

    final BindPayInfoActivity activity;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(TextUtils.isEmpty(activity.answerEditText.getText().toString())) {
            activity.clearAnswerImage.setVisibility(View.GONE);
        }else {
            activity.clearAnswerImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // drop a leading space from the input
            String msg = s.toString();
            // One leading space is cut per pass. setText runs this watcher again, so "  a" becomes
            // "a" over two passes.
            if (msg.length() == 1 && msg.startsWith(" ")) {
                activity.answerEditText.setText("");
            } else if (msg.length() > 1 && msg.startsWith(" ")) {
                activity.answerEditText.setText(msg.subSequence(1, msg.length()));
            }
            activity.answerEditText.setSelection(msg.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
