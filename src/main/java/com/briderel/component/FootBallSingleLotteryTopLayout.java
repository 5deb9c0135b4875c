package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FootBallSingleLotteryTopLayout extends LinearLayout {

    public FootBallSingleLotteryTopLayout(Context context) {
        super(context);
    }

    public FootBallSingleLotteryTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface FootBallTopLayoutListener {
    }
}
