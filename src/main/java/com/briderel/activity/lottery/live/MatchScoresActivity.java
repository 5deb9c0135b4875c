/*
 * Hosts two tabs in a TabHost, each running an embedded child activity through the group's
 * LocalActivityManager: football live scores first and basketball scores second. Both children are
 * started with the lot number from this activity's intent and a flag asking them to hide their own
 * titles. onCreate sets up the tab host before adding the tabs, then opens the tab given by the
 * "index" extra. The back button and the batch-code area in the shared header both go through
 * onClick, which finds the child activity of the current tab by its tag and forwards the action to
 * it. getFootBallScore and stopFootBallLive use the same tag lookup to read from or save the
 * football child.
 */
package com.briderel.activity.lottery.live;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatusBarHelper;
import com.talnotec.information.R;

import roboguice.activity.RoboActivity;
import roboguice.activity.RoboActivityGroup;
import roboguice.inject.InjectView;

public class MatchScoresActivity extends RoboActivityGroup implements View.OnClickListener {


    private TabHost.TabSpec footBallTabSpec = null;
    private TabHost.TabSpec basketBallTabSpec = null;
    /**
     * Filled from the "lotNo" extra in onCreate before addTabs runs; it is null when the extra is
     * absent, and that null is passed on to both tab intents.
     */
    private String lotNumber = "";

    @InjectView(R.id.tabhost)
    private TabHost tabHost;

    @Inject
    private Context mContext;
    @Inject
    private PublicMethod publicMethod;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @InjectView(R.id.batchCodeLayout)
    RelativeLayout batchCodeLayout;
    @InjectView(R.id.batchCodeSelector)
    ImageView batchCodeSelector;
    /**
     * Tab tags for football and basketball; the current child activity is always looked up by the
     * current tab tag, so these are the keys that tie a tab to its running activity.
     */
    private String[] tabTags = {"first", "second"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_scores_activity);

        lotNumber = getIntent().getStringExtra("lotNo");
        // initTabHost calls tabHost.setup with the local activity manager, which has to happen
        // before addTabs adds intent-backed tabs.
        initTabHost();
        addTabs();

        // Tab to open first; with no "index" extra it defaults to 0, the football tab.
        int curIndex = getIntent().getIntExtra("index", 0);
        tabHost.setCurrentTab(curIndex);

    }

    /**
     * On KitKat and later, makes the status and navigation bars translucent, lets the layout
     * extend under them, and tints them orange and black through StatusBarHelper; below KitKat
     * nothing changes, and any exception is printed and leaves the window as it was.
     */
    private void setStatusBarTint() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // 状态栏颜色
                StatusBarHelper tintManager = new StatusBarHelper(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setNavigationBarTintEnabled(true);
                tintManager.setStatusBarTintColor(getResources().getColor(R.color.orange10));
                /* 底部导航栏原生颜色为黑色*/
                tintManager.setNavigationBarTintColor(getResources().getColor(R.color.black));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTabHost() {
        backFinishButton.setOnClickListener(this);
        batchCodeLayout.setOnClickListener(this);

        // Passing the LocalActivityManager lets each tab's intent be started as an embedded
        // activity inside this group.
        tabHost.setup(this.getLocalActivityManager());
        // Tab changes are reported to a GoldPayCallback that is given this activity.
        tabHost.setOnTabChangedListener(new GoldPayCallback(this));
    }


    public void setBatchCodeVisible(boolean isShow) {
        if (isShow) {
            batchCodeLayout.setVisibility(View.GONE);
            batchCodeSelector.setVisibility(View.GONE);
        } else {
            batchCodeLayout.setVisibility(View.VISIBLE);
            batchCodeSelector.setVisibility(View.VISIBLE);
        }
    }


    //添加选项卡
    private void addTabs() {
        //增加第一个标签
        View view = LayoutInflater.from(this).inflate(R.layout.match_scores_tab_host_item, null);

        // Both tabs inflate the same item layout, and each makes only its own label visible:
        // footBallScore here and basketBallScore for the second tab.
        TextView txtScores = (TextView) view.findViewById(R.id.footBallScore);
        txtScores.setVisibility(View.VISIBLE);

        footBallTabSpec = tabHost.newTabSpec(tabTags[0]).setIndicator(view).setContent(buildFootBallIntent());
        // Removes the divider drawn between the tab indicators.
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.getChildCount();
        tabHost.addTab(footBallTabSpec);
        // A second view is inflated for the basketball tab because one view cannot serve as the
        // indicator of two tabs.
        view = LayoutInflater.from(this).inflate(R.layout.match_scores_tab_host_item, null);


        txtScores = (TextView) view.findViewById(R.id.basketBallScore);
        txtScores.setVisibility(View.VISIBLE);

        basketBallTabSpec = tabHost.newTabSpec(tabTags[1]).setIndicator(view).setContent(buildBasketBallIntent());
        tabHost.addTab(basketBallTabSpec);
    }


    /**
     * The football and basketball intents differ only in their target class; both carry lotNumber
     * and hideTitle=true.
     */
    private Intent buildFootBallIntent() {
        Intent intent = new Intent();
        intent.setClass(this, FootBallLiveActivity.class);
        intent.putExtra("lotNo", lotNumber);
        intent.putExtra("hideTitle", true);
        return intent;
    }

    private Intent buildBasketBallIntent() {
        Intent intent = new Intent();
        intent.setClass(this, BasketBallScoresActivity.class);
        intent.putExtra("lotNo", lotNumber);
        intent.putExtra("hideTitle", true);
        return intent;
    }


    /**
     * Handles the back button and the batch-code area; any other view id falls through the switch
     * and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backFinishBtn:
                // The football child's events are saved before finish(), while that child can
                // still be reached through the local activity manager.
                stopFootBallLive();
                finish();
                break;

            case R.id.batchCodeLayout:
                try {
                    // With no network a toast is shown and the click is not forwarded to any tab.
                    if (!PublicMethod.isNetworkAvailable(mContext)) {
                        publicMethod.showToast(this, "网络已断开，请检查网络设置");
                        return;
                    }

                    // The current tab's child decides the action: basketball receives the
                    // batch-code click, football opens its league filter, and a null or other
                    // child is ignored.
                    RoboActivity activity = (RoboActivity) getLocalActivityManager().getActivity(tabHost.getCurrentTabTag());

                    if (activity != null && activity instanceof BasketBallScoresActivity) {
                        ((BasketBallScoresActivity) activity).onBatchCodeClick();
                    } else if (activity != null && activity instanceof FootBallLiveActivity) {
                        ((FootBallLiveActivity) activity).showLeagueFilter();
                    }
                } catch (Exception e) {
                    // Any exception from the lookup or from the child's handler is printed and the
                    // click is dropped.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Returns the football child's lottery index only when the football tab is current; with the
     * basketball tab current, or if the lookup throws, it returns 0.
     */
    final int getFootBallScore() {
        int index = 0;
        try {
            RoboActivity activity = (RoboActivity) getLocalActivityManager().getActivity(tabHost.getCurrentTabTag());
            if (activity != null && activity instanceof FootBallLiveActivity) {
                index = ((FootBallLiveActivity) activity).getLotteryIndex();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return index;
    }

    /**
     * Saves football events only when the football tab is current; if basketball is showing at
     * that moment, nothing is saved.
     */
    private void stopFootBallLive() {
        try {
            RoboActivity activity = (RoboActivity) getLocalActivityManager().getActivity(tabHost.getCurrentTabTag());
            if (activity != null && activity instanceof FootBallLiveActivity) {
                ((FootBallLiveActivity) activity).saveEventsToServer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
