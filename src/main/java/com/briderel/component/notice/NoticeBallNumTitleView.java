package com.briderel.component.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NoticeBallNumTitleView extends View {

    public NoticeBallNumTitleView(Context context) {
        super(context);
    }

    public NoticeBallNumTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
