/*
 * Shows a scrollable text page whose title and body come from the launching intent's "title" and
 * "content" extras. onCreate sets the layout, hides the header parts it does not use, fills in the
 * text and registers the activity with QmcActivityManager, and onDestroy removes it again.
 * onResume and onPause report to MobclickAgent analytics, and the back button finishes the
 * activity.
 */
package com.briderel.activity.lottery.join;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

/**
 * 中奖说明
 */
public class JoinWinExplainActivity extends QmcBaseActivity implements View.OnClickListener {

    @Inject
    private QmcActivityManager qmcActivityManager;

    @InjectView(R.id.topImageViewUp)
    private ImageView topImageViewUp;

    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;

    @InjectView(R.id.topTitleText)
    private TextView topTitleText;

    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;

    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;

    @InjectView(R.id.imageTopTexture)
    private ImageView imageTopTexture;

    @InjectView(R.id.mainMessageShowText)
    private TextView mainMessageShowText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.join_detail_win_explain_layout);
        // initViews works on the injected header views, so it runs only after setContentView.
        initViews();
        Intent intent = getIntent();
        // A missing extra gives a null string, and TextView shows null as empty text.
        String content = intent.getStringExtra("content");
        String title = intent.getStringExtra("title");
        topCenterTitle.setText(title);
        mainMessageShowText.setText(content);
        qmcActivityManager.addActivity(JoinWinExplainActivity.this);

    }

    private void initViews() {
        topTitleText.setVisibility(View.GONE);
        topImageViewUp.setVisibility(View.GONE);
        topSelectBtn.setVisibility(View.GONE);

        backFinishBtn.setOnClickListener(this);
        imageTopTexture.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);

        // Lets the plain TextView scroll long content without an enclosing ScrollView.
        mainMessageShowText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // Only the back button is wired to this listener.
        switch (v.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(JoinWinExplainActivity.this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(JoinWinExplainActivity.this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        qmcActivityManager.removeActivity(JoinWinExplainActivity.this);
    }
}
