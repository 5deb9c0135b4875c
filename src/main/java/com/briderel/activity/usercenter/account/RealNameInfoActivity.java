/*
 * Displays a real name and ID card number passed in the intent extras "realName" and "idCardNum"
 * under the title 实名信息. initViews reads the extras first, then fills each field only when its
 * value is non-empty, so a missing extra leaves the layout's own text in place. The back button
 * finishes the screen. The activity is registered with qmcActivityManager in onCreate and removed
 * in onDestroy.
 */
package com.briderel.activity.usercenter.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

/**
 * 查看实名信息页面
 */
public class RealNameInfoActivity  extends QmcBaseActivity implements View.OnClickListener{

    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.topImageViewUp)
    private ImageView topUpImage;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;

    private String realName;
    private String idCardNum;

    @InjectView(R.id.update_real_name)
    private TextView realNameView;
    @InjectView(R.id.update_id_card_num)
    private TextView idCardNumView;

    @Inject
    private QmcActivityManager qmcActivityManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_real_name_info_layout);
        qmcActivityManager.addActivity(this);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews(){
        // Must run before the fields are filled below, because the fills read realName and
        // idCardNum.
        readIntentExtras();
        topUpImage.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);
        topCenterTitle.setText("实名信息");
        // A null or empty value skips setText and keeps whatever the layout shows.
        if(!TextUtils.isEmpty(realName)){
            realNameView.setText(realName);
        }
        if(!TextUtils.isEmpty(idCardNum)){
            idCardNumView.setText(idCardNum);
        }
        bindListeners();
    }

    /**
     * 绑定事件
     */
    private void bindListeners(){
        backButton.setOnClickListener(this);
    }

    /**
     * 读取收个页面参数
     */
    private void readIntentExtras(){
        Intent intent = getIntent();
        // getStringExtra returns null when an extra is absent, and the emptiness checks in
        // initViews handle that case.
        realName = intent.getStringExtra("realName");
        idCardNum = intent.getStringExtra("idCardNum");
    }

    //返回按钮
    public void back(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate.
        qmcActivityManager.removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backFinishBtn:
                back();
                break;
        }
    }
}
