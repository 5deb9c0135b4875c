package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class QmcListView extends ListView {

    public QmcListView(Context context) {
        super(context);
    }

    public QmcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
