/*
 * Shows one play-skill article selected by the "id" extra. onCreate reads lotName, id and lotNo,
 * builds a title from lotNo, shows a loading dialog and calls querySkill. onSkillLoaded and
 * errorCallBack turn the answer into Messages for messageHandler, and showSkill fills title, body
 * and update time. The activity registers with QmcActivityManager in onCreate and unregisters in
 * onDestroy.
 */
package com.briderel.activity.information;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.controller.service.PlaySkillService;
import com.briderel.model.ReturnBean;
import com.briderel.model.SkillQueryBean;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import callbacks.AnalysisCallback2;
import callbacks.SkillListCallback;

import java.util.List;

import roboguice.inject.InjectView;

public class PlaySkillLotteryContentActivity extends QmcBaseActivity implements View.OnClickListener, AnalysisCallback2, SkillListCallback {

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
    @InjectView(R.id.textPlaySkillLotteryContentTitle)
    private TextView titleView;
    @InjectView(R.id.textPlaySkillLotteryContentDate)
    private TextView dateView;
    @Inject
    private PlaySkillService infoSkillService;
    @InjectView(R.id.textContent)
    private TextView contentView;
    /**
     * All three come from the intent. lotteryNo must be non-null, because initViews calls equals
     * on it.
     */
    private String lotteryName, skillId, lotteryNo;
    ProgressDialog progressDialog = null;
    @Inject
    PublicMethod publicMethod;// 工具类
    private static final int MSG_SUCCESS = 0;// 获取目标数据成功的消息
    private static final int MSG_ERROR = 1;// 获取目标数据失败的消息
    @Inject
    private QmcActivityManager qmcActivityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_play_skill_lottery_content);
        readIntent();
        initViews();
        //加载进度
        progressDialog = publicMethod.showLoadingDialog(this);
        // Registered before requestSkill, so the single-skill result can reach onSkillLoaded.
        infoSkillService.addSkillListCallback(this);

        requestSkill();
        qmcActivityManager.registerActivity(this);
    }


    private void readIntent() {
        Intent intent = getIntent();
        lotteryName = intent.getStringExtra("lotName");
        skillId = intent.getStringExtra("id");
        lotteryNo = intent.getStringExtra("lotNo");
    }

    private void initViews() {
        topSelectView.setVisibility(View.GONE);
        topArrowImage.setVisibility(View.GONE);
        topTitleView.setVisibility(View.GONE);
        topTextureImage.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        // Example: lotNo "kl10" gets its fixed title, while any other value falls back to
        // lotteryName plus the suffix. A null lotteryName shows up as "null" in that title.
        if (lotteryNo.equals("11x5")) {
            topCenterTitle.setText("11选5玩法技巧");
        } else if (lotteryNo.equals("k3")) {
            topCenterTitle.setText("快三玩法技巧");
        } else if (lotteryNo.equals("kl10")) {
            topCenterTitle.setText("快乐十分玩法技巧");
        } else if (lotteryNo.equals("ssc")) {
            topCenterTitle.setText("时时彩玩法技巧");
        } else {
            topCenterTitle.setText(lotteryName + "玩法技巧");
        }
        // 添加文本框滑动
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        bindListeners();
    }

    private void requestSkill() {
        infoSkillService.querySkill(skillId);
    }

    /**
     * Unlike showNews in the news screen, this also fills dateView, with getUpdateTime().
     */
    final void showSkill(SkillQueryBean skillQueryBean) {
        titleView.setText(skillQueryBean.getTitle());
        contentView.setText(skillQueryBean.getContent());
        dateView.setText(skillQueryBean.getUpdateTime());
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

    /**
     * List results are ignored; this screen only uses onSkillLoaded.
     */
    @Override
    public void onSkillListLoaded(List<SkillQueryBean> skillInfos, ReturnBean returnBean, String lotNo) {

    }

    @Override
    public void onSkillLoaded(SkillQueryBean skillQueryBean, ReturnBean returnBean) {
        // Queues the bean on messageHandler, so the view update runs when the handler processes
        // it, not inside the service callback.
        Message msgsuccess = messageHandler.obtainMessage();
        msgsuccess.obj = skillQueryBean;
        msgsuccess.what = MSG_SUCCESS;
        msgsuccess.sendToTarget();
    }

    @Override
    public void errorCallBack(String requestUrl, String urlParams, String errMsg, String errCode) {
        // Only errMsg is kept, under the "message" key; the other arguments are dropped.
        Message msg = messageHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("message", errMsg);
        msg.setData(bundle);
        msg.what = MSG_ERROR;
        msg.sendToTarget();
    }

    /**
     * 消息处理Handler
     */
    private Handler messageHandler = new PlaySkillLotteryContentHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the service callback, then leaves the activity manager registered in onCreate.
        infoSkillService.removeCallback(this);
        qmcActivityManager.unregisterActivity(this);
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
}
