package com.briderel.component.refeshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullRefreshLoadListView extends ListView {

    public PullRefreshLoadListView(Context context) {
        super(context);
    }

    public PullRefreshLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface RefreshLoadListener {
    }
}
