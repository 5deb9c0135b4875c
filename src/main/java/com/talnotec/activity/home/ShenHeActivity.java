/*
 * Builds a three-tab host screen: on creation it loads its layout, then adds one tab per tag, each
 * with an inflated icon indicator and an activity launched by an intent as content. Position zero
 * opens the match-score activity, while the other positions open a detail activity. Setters let
 * other code register refresh listeners for the three tabs.
 */
package com.talnotec.activity.home;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.briderel.activity.lottery.live.MatchScoresActivity;
import com.briderel.contansts.AppConstants;
import com.talnotec.information.R;

import fc.RefreshListener;

public class ShenHeActivity extends TabActivity implements RefreshListener{
	
	/**
	 * Indexed in parallel with tabTags, so both arrays must keep the same length and order.
	 */
	public static int[] tabIcons =
		{
			R.drawable.center_tab_bar_shenhe_news,
			R.drawable.center_tab_bar_shenhe_topic,
			R.drawable.center_tab_bar_shenhe_database,
		
		};
	public static String[] tabTags =
		{
			"first",
			"second",
			"third",
		
		};

	private TabHost tabHost;
	private LayoutInflater inflater;
	
	RefreshListener newsListener;
	RefreshListener topicListener;
	RefreshListener databaseListener;
	
	boolean newsTabLoaded = false;
	boolean topicTabLoaded = false;
	boolean databaseTabLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center_main_shenhe);
		initTabs();
	}

	private void initTabs() 
	{
		tabHost = getTabHost();
		inflater = LayoutInflater.from(this);

		try {
			// Tab order follows tabTags; if a call throws, the catch below prints the trace and
			// the tabs not yet added stay missing.
			for (int i = 0; i < tabTags.length; i++)
			{
				TabHost.TabSpec tabSpec = tabHost
						.newTabSpec(tabTags[i])
						.setIndicator(createTabIndicator(i))
						.setContent(createTabIntent(i));
				tabHost.addTab(tabSpec);
			}

			tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
				{
					@Override
					public void onTabChanged(String tabId)
					{
					}
				});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}

	private View createTabIndicator(int index) {
		// Inflated with no parent, so each tab gets its own indicator view.
		View indicatorView = inflater.inflate(R.layout.item_tab_view, null);

		ImageView iconImageView = (ImageView) indicatorView
				.findViewById(R.id.image_icon);
		// If the layout lacks the icon view, the tab shows a blank indicator instead of failing.
		if (iconImageView != null) {
			iconImageView.setImageResource(tabIcons[index]);
		}

		return indicatorView;
	}

	// The first tab shows live match scores; the others open detail pages with their link
	private Intent createTabIntent(int index)
	{
		Intent intent = new Intent(this, ShenHeActionDetailActivity.class);
		if(index == 0)
		{
			// Position zero replaces the default detail intent entirely, so it gets no tab index
			// or link.
			intent = new Intent(this, MatchScoresActivity.class);
			intent.putExtra("isTurnNext", true);
			intent.putExtra("actionTitle", "比分直播");
		}
		else if(index == 1)
		{
			intent.putExtra("shenheTabIndex", 1);
			intent.putExtra("linkUrl", AppConstants.URL_TALK);
			intent.putExtra("actionTitle", "话说赛事");
		}
		else if(index == 2)
		{
			intent.putExtra("shenheTabIndex", 2);
			intent.putExtra("linkUrl", AppConstants.URL_RECOMM);
			intent.putExtra("actionTitle", "强胆推荐");
		}
		// Added after the branches, so every tab intent carries it, including position zero and
		// any unmatched index.
		intent.putExtra("isMainAutoTurn", true);
		return intent;
	}

	@Override
	public void onRefresh()
	{
		
	}
	public void setNewsListener(RefreshListener newsListener) {
		this.newsListener = newsListener;
		
	}
	public void setTopicListener(RefreshListener topicListener) {
		this.topicListener = topicListener;
		
	}
	public void setDatabaseListener(RefreshListener databaseListener) {
		this.databaseListener = databaseListener;
		
	}

}
