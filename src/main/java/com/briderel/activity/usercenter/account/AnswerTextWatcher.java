/*
 * Watches a security-answer EditText taken from BindPayInfoActivity or BindQuestionActivity. Each
 * constructor copies that field and its clear icon into this watcher, so the watcher holds those
 * two views and not the activity.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Toggles the answer clear icon by emptiness and strips leading spaces from the answer. Used by the
 * pay-info page and by the security-question page.
 */
class AnswerTextWatcher implements TextWatcher {
    AnswerTextWatcher(BindPayInfoActivity activity) {
        this.answerEditText = activity.answerEditText;
        this.clearAnswerImage = activity.clearAnswerImage;
    }

    AnswerTextWatcher(BindQuestionActivity activity) {
        this.answerEditText = activity.answerEdit;
        this.clearAnswerImage = activity.clearAnswerImage;
    }

    /**
     * Both are captured at construction. If the activity later assigns new views to its fields,
     * this watcher keeps the old ones.
     */
    final EditText answerEditText;
    final View clearAnswerImage;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(TextUtils.isEmpty(answerEditText.getText().toString())) {
            clearAnswerImage.setVisibility(View.GONE);
        }else {
            clearAnswerImage.setVisibility(View.VISIBLE);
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
                // Only a space character is stripped. A leading tab or other whitespace stays.
                answerEditText.setText("");
            } else if (msg.length() > 1 && msg.startsWith(" ")) {
                answerEditText.setText(msg.subSequence(1, msg.length()));
            }
            // The cursor moves to the end after every change, plain typing included, so an edit in
            // the middle also sends the cursor to the end.
            answerEditText.setSelection(answerEditText.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
