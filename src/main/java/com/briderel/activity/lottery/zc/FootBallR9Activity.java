/*
 * Opens the football screen in play mode 0, the R9MatchAdapter mode, and otherwise reuses its
 * parent's behavior, adding its own analytics resume and pause calls.
 */
package com.briderel.activity.lottery.zc;

import android.os.Bundle;

import com.briderel.util.StatisticsUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 任选九
 */
public class FootBallR9Activity extends FootBallMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because the parent's onCreate reads currentIndex to
        // choose the adapter and lotNo.
        currentIndex = 0;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatisticsUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatisticsUtils.onPause(this);
    }


}
