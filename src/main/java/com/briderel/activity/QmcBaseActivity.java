package com.briderel.activity;

import roboguice.activity.RoboActivity;

/**
 * 大多数界面的基类。RoboActivity 负责把 @Inject 的对象和 @InjectView 的视图注入界面；
 * 各界面自己在 onCreate 里向 QmcActivityManager 登记，在 onDestroy 里注销。
 */
public class QmcBaseActivity extends RoboActivity {
}
