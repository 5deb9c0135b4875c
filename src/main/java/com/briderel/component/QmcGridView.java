package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class QmcGridView extends GridView {

    public QmcGridView(Context context) {
        super(context);
    }

    public QmcGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
