package com.briderel.component.refreshlayout.extra.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class QmcRefreshHeader extends LinearLayout {

    public QmcRefreshHeader(Context context) {
        super(context);
    }

    public QmcRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
