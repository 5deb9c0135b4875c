package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PersonalExpandListView extends ExpandableListView {

    public PersonalExpandListView(Context context) {
        super(context);
    }

    public PersonalExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
