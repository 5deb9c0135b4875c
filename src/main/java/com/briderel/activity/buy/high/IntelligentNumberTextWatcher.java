/*
 * Keeps IntelligentTrackingNumber's issueEdit between 1 and 78 as the user types and stores the
 * result in issueNumber. It uses the same clamping steps as HighOrderBatchTextWatcher, with a cap
 * of 78.
 */
package com.briderel.activity.buy.high;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialogs.ToastUtils;

/**
 * 智能追号界面 追期输入 监听器
 */
class IntelligentNumberTextWatcher implements TextWatcher {

    final IntelligentTrackingNumber owner;

    IntelligentNumberTextWatcher(IntelligentTrackingNumber activity) {
        owner = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = owner.issueEdit.getText().toString();
        String contents = s.toString();

        // A lone 0 becomes 1 and one leading zero is dropped, e.g. 012 becomes 12; each setText
        // triggers this watcher again on the new text.
        if (contents.length() == 1 && contents.startsWith("0")) {
            owner.issueEdit.setText("1");
        } else if (contents.length() > 1 && contents.startsWith("0")) {
            owner.issueEdit.setText(contents.subSequence(1, contents.length()));
        }

        // str was captured before those corrections; a value above 78, e.g. 90, is replaced by 78
        // and the max-78 message is shown.
        if (contents != null && !"".equals(contents)
                && Integer.valueOf(str) > 78) {
            owner.issueEdit.setText("78");
            ToastUtils.showMessage(owner.context, "最大输入78");
        }

        int num;
        if (contents != null && !"".equals(contents)) {
            num = Integer.valueOf(owner.issueEdit.getText().toString());
        } else {
            // Empty input reads its number from the hint instead.
            num = Integer.valueOf(owner.issueEdit.getHint().toString());
        }
        owner.issueNumber = num;
    }
}
