/*
 * Sets up a leisure menu screen: it hides most header controls, shows a centred title, and sends
 * taps on three tiles to other screens. In onCreate it registers with the shared
 * QmcActivityManager, and in onDestroy it removes itself again. Pressing back twice within three
 * seconds exits the whole app through that manager. onResume and onPause report the screen to
 * MobclickAgent analytics.
 */
package com.talnotec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.umeng.analytics.MobclickAgent;
import com.briderel.activity.gold.GoldLottery;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.activity.luckytest.LuckyActivity;
import com.briderel.activity.usercenter.MySsqActivity;
import com.briderel.application.QmcActivityManager;
import com.talnotec.information.R;
import com.briderel.util.UserUtils;
import app.dialogs.ToastUtils;

import roboguice.inject.InjectView;

/**
 * 功能：娱乐活动
 */
public class EntertainmentActivity extends QmcBaseActivity implements View.OnClickListener{

    /**
     * RoboGuice fills these views once the content view is set, so they stay null until
     * setContentView in onCreate has run; setupViews depends on that order.
     */
    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;
    @InjectView(R.id.topImageViewUp)
    private ImageView topArrowImage;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.imageTopTexture)
    private ImageView topTextureImage;
    @InjectView(R.id.myGoldSsq)
    private RelativeLayout myGoldSsqLayout;
    @InjectView(R.id.myLuckTest)
    private RelativeLayout myLuckTestLayout;
    @InjectView(R.id.goldLottery)
    private RelativeLayout goldLotteryLayout;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    private UserUtils userUtils;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always just shows the toast.
     */
    private long lastBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from inflating, registering or setting up is printed and swallowed, so the
        // activity stays open even if setup stopped part way.
        try {
            setContentView(R.layout.entertainment);
            qmcActivityManager.addActivity(this);
            setupViews();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The three tiles share this activity as their listener, so onClick tells them apart by view
     * id.
     */
    private void setupViews() {
        backFinishButton.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);
        topArrowImage.setVisibility(View.GONE);
        topTitleText.setVisibility(View.GONE);
        topTextureImage.setVisibility(View.GONE);

        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topCenterTitle.setText("娱乐休闲");

        myGoldSsqLayout.setOnClickListener(this);
        myLuckTestLayout.setOnClickListener(this);
        goldLotteryLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.myGoldSsq:
                // A user who is not logged in goes to Ssq with the goldLottery extra set to true;
                // a logged-in user goes to MySsqActivity with no extra.
                if(!userUtils.isLogin()){
                    intent.setClass(EntertainmentActivity.this, Ssq.class);
                    intent.putExtra("goldLottery",true);
                }else{
                    intent.setClass(EntertainmentActivity.this, MySsqActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.myLuckTest:
                intent.setClass(EntertainmentActivity.this, LuckyActivity.class);
                startActivity(intent);
                break;
            case R.id.goldLottery:
                intent.setClass(EntertainmentActivity.this, GoldLottery.class);
                startActivity(intent);
                break;

        }
    }


    @Override
    public void onBackPressed() {
        try {
            // Example: a first press at t=10000 shows the toast and stores 10000. A second press
            // at 12500 passes 10000+3000 > 12500, so the app exits. A press at 13000 fails the
            // test, shows the toast again and restarts the window.
            if(lastBackPressTime + 3000 > System.currentTimeMillis()){
                qmcActivityManager.exitApp();
                super.onBackPressed();
            }else{
                ToastUtils.show(this, R.string.exit_app);
                lastBackPressTime = System.currentTimeMillis();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the onPause call so each visible period is counted.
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
        // Unregisters so the manager no longer holds this finished activity.
        qmcActivityManager.removeActivity(this);
    }
}
