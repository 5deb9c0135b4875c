/*
 * Lists the hall lottery numbers from LotteryRegistry in a ListView through PlaySkillAdapter,
 * under a fixed title. onCreate builds the title bar and adapter. The activity stays registered
 * with QmcActivityManager until onDestroy, and the back button just finishes it.
 */
package com.briderel.activity.information;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.PlaySkillAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.Arrays;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 玩法技巧
 */
public class PlaySkillActivity extends QmcBaseActivity implements View.OnClickListener {

    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectView;
    @InjectView(R.id.topImageViewUp)
    private ImageView topArrowImage;
    @InjectView(R.id.topTitleText)
    private TextView topTitleView;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.imageTopTexture)
    private ImageView topTextureImage;
    @InjectView(R.id.playSkillList)
    private ListView skillListView;
    /**
     * Supplies hallLotnos and is also handed to the adapter.
     */
    @Inject
    private LotteryRegistry lotteryManager;
    @Inject
    private PublicMethod publlicMethod;
    @Inject
    private QmcActivityManager qmcActivityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_play_skill);
        initViews();
        qmcActivityManager.registerActivity(this);
    }

    /**
     * Hides the other top-bar widgets and shows the centre layout with the fixed title. Unlike the
     * sibling screens, topCenterTitle's own visibility is left as the layout sets it.
     */
    private void initViews() {
        topSelectView.setVisibility(View.GONE);
        topArrowImage.setVisibility(View.GONE);
        topTitleView.setVisibility(View.GONE);
        topTextureImage.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setText("玩法技巧");
        setupAdapter();
        bindListeners();
    }

    private void setupAdapter() {
        // Arrays.asList gives a fixed-size list backed by hallLotnos. The adapter sees any later
        // writes to that array, and items cannot be added or removed through the list.
        List<String> arrayList = Arrays.asList(lotteryManager.hallLotnos);
        PlaySkillAdapter adapter = new PlaySkillAdapter(this, arrayList, lotteryManager);
        skillListView.setAdapter(adapter);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    public void back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn://返回

                back();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so Umeng analytics can time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        qmcActivityManager.unregisterActivity(this);
    }
}
