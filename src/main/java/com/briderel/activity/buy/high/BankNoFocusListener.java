/*
 * When the issue field loses focus holding only blanks, thiz.issueNumber is written back as text,
 * so the field is never left empty. Gaining focus, or leaving text in the field, changes nothing.
 */
package com.briderel.activity.buy.high;

import android.text.TextUtils;
import android.view.View;

/**
 * 追期输入框 焦点监听: a field left empty shows the current issue count again.
 */
class BankNoFocusListener implements View.OnFocusChangeListener {

    final IntelligentTrackingNumber thiz;

    BankNoFocusListener(IntelligentTrackingNumber intelligentTrackingNumber) {
        this.thiz = intelligentTrackingNumber;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && TextUtils.isEmpty(thiz.issueEdit.getText().toString().trim())) {
            thiz.issueEdit.setText(thiz.issueNumber + "");
        }
    }
}
