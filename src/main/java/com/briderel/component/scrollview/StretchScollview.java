package com.briderel.component.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class StretchScollview extends ScrollView {

    public StretchScollview(Context context) {
        super(context);
    }

    public StretchScollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
