/*
 * Shows three tabs in one screen, each running ShenHeActionDetailActivity started with a
 * tab-specific index, URL and title. onCreate sets the layout and then calls initTabs, which pairs
 * an icon from tabIcons with an intent built for each index 0 to 2 and then attaches
 * ShenHeTabChangeListener. The setters only store three MainPageListener references, and onRefresh
 * does nothing.
 */
package com.briderel.activity.home;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.briderel.contansts.AppConstants;
import com.talnotec.information.R;

import callbacks.MainPageListener;

/**
 * 审核中间的tabActivity
 */
public class ShenHeActivity extends TabActivity implements  MainPageListener{

    /**
     * tabIcons and tabTags are read in parallel by tab position, and initTabs reads indexes 0 to
     * 2, so each array needs at least three entries.
     */
    public static int tabIcons[] = {R.drawable.center_tab_bar_shenhe_topic, R.drawable.center_tab_bar_shenhe_database, R.drawable.center_tab_bar_shenhe_news};
    public static String tabTags[] = {"first", "second", "third"};
    private TabHost tabHost;
    private LayoutInflater inflater;
    MainPageListener topicListener, databaseListener, newsListener;
    boolean topicSelected = false, databaseSelected = false, newsSelected = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_center_main_shenhe);

        initTabs();
    }

    private void initTabs() {
        // This must run after setContentView in onCreate, because the tab host comes from the
        // content layout.
        tabHost = getTabHost();
        inflater = LayoutInflater.from(this);
        // Any exception here is only printed, so a failure can leave fewer than three tabs and no
        // change listener.
        try {
            for (int i = 0; i < 3; i++) {
                TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTags[i])
                        .setIndicator(createTabIndicator(i)).setContent(createTabIntent(i));
                tabHost.addTab(tabSpec);
            }
            // The change listener is attached only after all tabs are added.
            tabHost.setOnTabChangedListener(new ShenHeTabChangeListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View createTabIndicator(int index) {
        View indicatorView = inflater.inflate(R.layout.item_tab_view, null);
        ImageView imageView = (ImageView) indicatorView.findViewById(R.id.image_icon);
        // If the layout has no image_icon view, the tab keeps an indicator without an icon.
        if (imageView != null) {
            imageView.setImageResource(tabIcons[index]);
        }
        return indicatorView;
    }

    private Intent createTabIntent(int index) {
        Intent intent = new Intent(this, ShenHeActionDetailActivity.class);
        // Only indexes 0, 1 and 2 get tab extras; any other index gets only isMainAutoTurn.
        if (index == 0) {
            intent.putExtra("shenheTabIndex", 0);
            intent.putExtra("linkUrl", AppConstants.leagueVideoUrl);
            intent.putExtra("actionTitle", "画说赛事");
        } else if (index == 1) {
            intent.putExtra("shenheTabIndex", 1);
            intent.putExtra("linkUrl", AppConstants.zjjdUrl);
            intent.putExtra("actionTitle","强胆推荐");
        }else if(index == 2){
            intent.putExtra("shenheTabIndex", 2);
            intent.putExtra("linkUrl", AppConstants.androidLtcpZqzbUrl);
            intent.putExtra("actionTitle","比分直播");
        }
        // Every tab intent carries isMainAutoTurn set to true.
        intent.putExtra("isMainAutoTurn", true);

        return intent;

    }

    @Override
    public void onRefresh() {

    }



    /**
     * Until these setters are called, the listener fields stay null.
     */
    public void setTopicListener(MainPageListener topicListener) {
        this.topicListener = topicListener;
    }

    public void setDatabaseListener(MainPageListener databaseListener) {
        this.databaseListener = databaseListener;
    }

    public void setNewsListener(MainPageListener newsListener) {
        this.newsListener = newsListener;
    }


}
