package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConfirmPayPwdLayout extends LinearLayout {

    public ConfirmPayPwdLayout(Context context) {
        super(context);
    }

    public ConfirmPayPwdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
