package com.briderel.component.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NoticeBallView extends View {

    public NoticeBallView(Context context) {
        super(context);
    }

    public NoticeBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
