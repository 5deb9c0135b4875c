/*
 * Shows a list of recommended lottery games, chosen from the star or score value passed in the
 * launching Intent. onCreate fills four lists in a fixed order: lottery ids, icon resource ids,
 * activity classes and groups of play names. It then gives all four to LotteryRecommendAdapter to
 * back the ListView. The lists are index-aligned, so entry i of each describes the same row, and
 * adding to one list needs a matching entry in the others. Tapping any row opens LuckyActivity,
 * and the back button finishes the activity and logs a statistics event. The activity is added to
 * QmcActivityManager in onCreate and removed in onDestroy.
 */
package com.briderel.activity.luckytest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive;
import com.briderel.activity.lottery.k3.OldK3;
import com.briderel.activity.lottery.kl10f.HappyTenMin;
import com.briderel.activity.lottery.klpk.HappyPoker;
import com.briderel.activity.lottery.ssc.Ssc;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.adapter.LotteryRecommendAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;
import prefs.ShellRW;

/**
 * Handles its own back-button clicks and list-row clicks, so it is registered as the listener for
 * both in bindListeners.
 */
public class RecommendActivity extends QmcBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.backFinishBtn) private Button backButton;
    @InjectView(R.id.topSelectBtn) private TextView topSelectButton;
    @InjectView(R.id.settingBtn) private ImageView settingButton;
    @Inject private Context context;
    @InjectView(R.id.topImageViewUp) private ImageView topImageUp;
    @InjectView(R.id.topTitleText) private TextView topTitleText;
    @InjectView(R.id.topCenterLayout) private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle) private TextView topCenterTitle;
    @InjectView(R.id.imageTopTexture) private ImageView topTexture;
    @InjectView(R.id.recommendLotteryList) private ListView recommendList;
    private LotteryRecommendAdapter adapter;
    @Inject private LotteryRegistry lotteryManager;
    @Inject private PublicMethod publicMethod;
    @Inject private QmcActivityManager qmcActivityManager;
    @Inject private ShellRW shellRW;
    /**
     * Both default to 0 and are overwritten from the Intent extras before initPlayGroups reads
     * them to pick which play groups to build.
     */
    private int totalStar = 0;
    private int totalScore = 0;
    /**
     * The next four lists are parallel, one element per list row. initPlayGroups fills playGroups
     * and may append a sixth entry to all four.
     */
    private List<Integer> iconIds = new ArrayList<Integer>();
    private List<String[]> playGroups = new ArrayList<String[]>();
    private List<Class> lotteryClasses = new ArrayList<Class>();
    private List<String> lotteryIds = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lucky_recommend);

        // The order matters. The first three calls load the five base rows. readIntentExtras must
        // run before initPlayGroups, which branches on the values it reads. setupViews comes last
        // because it builds the adapter from the finished lists.
        initLotteryIds();
        initIconIds();
        initLotteryClasses();
        readIntentExtras();
        initPlayGroups();
        setupViews();

        // Paired with removeActivity in onDestroy, so the manager holds this activity only while
        // it exists.
        qmcActivityManager.addActivity(this);
    }

    /**
     * Row order is set here; index 0 is "2007", which lines up with the first icon and
     * ElevenSelectFive in the next two methods.
     */
    private void initLotteryIds() {
        lotteryIds.add("2007");
        lotteryIds.add("1008");
        lotteryIds.add("2009");
        lotteryIds.add("1007");
        lotteryIds.add("1804");
    }

    private void initIconIds() {
        iconIds.add(R.drawable.lottery_icon_shandong_11x5);
        iconIds.add(R.drawable.lottery_icon_k3);
        iconIds.add(R.drawable.lottery_icon_klpk);
        iconIds.add(R.drawable.lottery_icon_ssc);
        iconIds.add(R.drawable.lottery_icon_kl10f);
    }

    private void initLotteryClasses() {
        lotteryClasses.add(ElevenSelectFive.class);
        lotteryClasses.add(OldK3.class);
        lotteryClasses.add(HappyPoker.class);
        lotteryClasses.add(Ssc.class);
        lotteryClasses.add(HappyTenMin.class);
    }

    /**
     * 初始化视图控件
     */
    public void setupViews() {
        // Configures the shared header: hides the default title, arrow, texture and select button,
        // and shows the centered title layout instead.
        topImageUp.setVisibility(View.GONE);
        topTitleText.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);
        topTexture.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        // The settings button stays hidden but still gets a background and right-aligned,
        // vertically centered layout params. Its width and height both come from
        // publicMethod.toPixels(29.0F), with a right margin from toPixels(10.0F).
        settingButton.setVisibility(View.GONE);
        settingButton.setBackgroundResource(R.drawable.buy_lottery_help);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(publicMethod.toPixels(29.0F), publicMethod.toPixels(29.0F));
        params.setMargins(0, 0, publicMethod.toPixels(10.0F), 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        settingButton.setLayoutParams(params);
        topCenterTitle.setText("推荐购彩");

        // Runs after all list filling in onCreate, so the adapter receives the complete rows.
        setupAdapter();
        bindListeners();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing extra reads as 0. With both missing, initPlayGroups takes the score branch and
        // matches no case.
        totalStar = intent.getIntExtra("totalStar", 0);
        totalScore = intent.getIntExtra("totalScore", 0);
    }

    private void initPlayGroups() {
        // A star count above 1 takes precedence over the score. For example, totalStar=1 with
        // totalScore=100 falls through to the score switch and adds the case-100 groups.
        if(totalStar > 1) {
            initPlayGroupsByStar();
        } else {
            initPlayGroupsByScore();
        }
    }

    /**
     * Only exact values 2 to 9 add anything. Any other star count, such as 10, leaves playGroups
     * empty while the other three lists still hold five entries. Cases 2 to 5 add one play group
     * for each of the five base rows.
     */
    private void initPlayGroupsByStar() {
        switch(totalStar) {
            case 2:
                playGroups.add(new String[] {"前二组选"});
                playGroups.add(new String[] {"二同号"});
                playGroups.add(new String[] {"猜对子"});
                playGroups.add(new String[] {"二星直选"});
                playGroups.add(new String[] {"任选二", "选一红投"});
                break;
            case 3:
                playGroups.add(new String[] {"前二组选", "前二直选"});
                playGroups.add(new String[] {"二同号"});
                playGroups.add(new String[] {"任选三", "猜同花"});
                playGroups.add(new String[] {"三星组三单式", "三星直选"});
                playGroups.add(new String[] {"任选三", "选一数投"});
                break;
            case 4:
                playGroups.add(new String[] {"前二组选", "前二直选", "前三组选"});
                playGroups.add(new String[] {"二同号", "三同号"});
                playGroups.add(new String[] {"猜顺子"});
                playGroups.add(new String[] {"五星直选"});
                playGroups.add(new String[] {"任选四", "选二连组"});
                break;
            case 5:
                playGroups.add(new String[] {"前二组选", "前二直选", "前三组选", "前三直选"});
                playGroups.add(new String[] {"二同号", "三同号"});
                playGroups.add(new String[] {"猜同花顺", "猜豹子"});
                playGroups.add(new String[] {"五星直选", "五星组选"});
                playGroups.add(new String[] {"任选五", "任选四", "选二连直"});
                break;
            case 6:
                // Cases 6 to 9 add the same five broader groups and then a sixth row. That row
                // appends the Ssq icon, id "1001", the Ssq class and its own play group, keeping
                // all four lists at six entries.
                playGroups.add(new String[] {"任选二", "任选三", "任选四", "任选五", "任选六", "任选七", "任选八", "前一直选", "前二直选", "前三直选", "前二组选", "前三组选"});
                playGroups.add(new String[] {"和值", "三同号", "二同号", "三不同号", "二不同号"});
                playGroups.add(new String[] {"猜对子", "猜豹子", "猜同花", "猜顺子", "猜同花顺", "任选一", "任选二", "任选三", "任选四", "任选五", "任选六"});
                playGroups.add(new String[] {"一星直选", "二星直选", "二星组选", "三星直选", "三星组三单式", "三星组六", "五星直选", "五星通选", "大小单双"});
                playGroups.add(new String[] {"选一数投", "选一红投", "任选二", "任选三", "任选四", "任选五", "选二连组", "选二连直"});

                iconIds.add(R.drawable.lottery_icon_ssq);
                lotteryIds.add("1001");
                lotteryClasses.add(Ssq.class);
                playGroups.add(new String[] {"普通投注", "胆拖投注"});
                break;
            case 7:
                playGroups.add(new String[] {"任选二", "任选三", "任选四", "任选五", "任选六", "任选七", "任选八", "前一直选", "前二直选", "前三直选", "前二组选", "前三组选"});
                playGroups.add(new String[] {"和值", "三同号", "二同号", "三不同号", "二不同号"});
                playGroups.add(new String[] {"猜对子", "猜豹子", "猜同花", "猜顺子", "猜同花顺", "任选一", "任选二", "任选三", "任选四", "任选五", "任选六"});
                playGroups.add(new String[] {"一星直选", "二星直选", "二星组选", "三星直选", "三星组三单式", "三星组六", "五星直选", "五星通选", "大小单双"});
                playGroups.add(new String[] {"选一数投", "选一红投", "任选二", "任选三", "任选四", "任选五", "选二连组", "选二连直"});

                iconIds.add(R.drawable.lottery_icon_ssq);
                lotteryIds.add("1001");
                lotteryClasses.add(Ssq.class);
                playGroups.add(new String[] {"普通投注", "胆拖投注"});
                break;
            case 8:
                playGroups.add(new String[] {"任选二", "任选三", "任选四", "任选五", "任选六", "任选七", "任选八", "前一直选", "前二直选", "前三直选", "前二组选", "前三组选"});
                playGroups.add(new String[] {"和值", "三同号", "二同号", "三不同号", "二不同号"});
                playGroups.add(new String[] {"猜对子", "猜豹子", "猜同花", "猜顺子", "猜同花顺", "任选一", "任选二", "任选三", "任选四", "任选五", "任选六"});
                playGroups.add(new String[] {"一星直选", "二星直选", "二星组选", "三星直选", "三星组三单式", "三星组六", "五星直选", "五星通选", "大小单双"});
                playGroups.add(new String[] {"选一数投", "选一红投", "任选二", "任选三", "任选四", "任选五", "选二连组", "选二连直"});

                iconIds.add(R.drawable.lottery_icon_ssq);
                lotteryIds.add("1001");
                lotteryClasses.add(Ssq.class);
                playGroups.add(new String[] {"普通投注", "胆拖投注"});
                break;
            case 9:
                playGroups.add(new String[] {"任选二", "任选三", "任选四", "任选五", "任选六", "任选七", "任选八", "前一直选", "前二直选", "前三直选", "前二组选", "前三组选"});
                playGroups.add(new String[] {"和值", "三同号", "二同号", "三不同号", "二不同号"});
                playGroups.add(new String[] {"猜对子", "猜豹子", "猜同花", "猜顺子", "猜同花顺", "任选一", "任选二", "任选三", "任选四", "任选五", "任选六"});
                playGroups.add(new String[] {"一星直选", "二星直选", "二星组选", "三星直选", "三星组三单式", "三星组六", "五星直选", "五星通选", "大小单双"});
                playGroups.add(new String[] {"选一数投", "选一红投", "任选二", "任选三", "任选四", "任选五", "选二连组", "选二连直"});

                iconIds.add(R.drawable.lottery_icon_ssq);
                lotteryIds.add("1001");
                lotteryClasses.add(Ssq.class);
                playGroups.add(new String[] {"普通投注", "胆拖投注"});
                break;
        }
    }

    /**
     * Matches only exact scores from 80 to 180 in steps of 20. A value in between, such as 90,
     * adds no groups. Each matching case adds five groups, one for each base row.
     */
    private void initPlayGroupsByScore() {
        switch(totalScore) {
            case 80:
                playGroups.add(new String[] {"前一", "任选二", "任选三", "任选七", "任选八"});
                playGroups.add(new String[] {"和值"});
                playGroups.add(new String[] {"任选一", "任选六"});
                playGroups.add(new String[] {"大小单双", "一星直选"});
                playGroups.add(new String[] {"选一红投", "任选二"});
                break;
            case 100:
                playGroups.add(new String[] {"前一", "任选二", "任选三", "任选四", "任选六", "任选七", "任选八"});
                playGroups.add(new String[] {"和值", "二同号", "三不同号"});
                playGroups.add(new String[] {"任选四", "任选二", "任选五"});
                playGroups.add(new String[] {"三星组六", "二星直选", "二星组选"});
                playGroups.add(new String[] {"任选三", "任选二"});
                break;
            case 120:
                playGroups.add(new String[] {"前一", "任选二", "任选三", "任选四", "任选五", "任选六", "任选七", "任选八"});
                playGroups.add(new String[] {"和值", "二同号", "三不同号"});
                playGroups.add(new String[] {"猜同花", "猜对子"});
                playGroups.add(new String[] {"三星直选", "三星组三单式"});
                playGroups.add(new String[] {"任选三", "任选二", "选一数投"});
                break;
            case 140:
                playGroups.add(new String[] {"前一", "任选二", "任选三", "任选四", "任选五", "任选六", "任选七", "任选八"});
                playGroups.add(new String[] {"和值", "二同号", "三不同号", "二不同号", "三同号"});
                playGroups.add(new String[] {"任选三", "猜顺子"});
                playGroups.add(new String[] {"三星直选"});
                playGroups.add(new String[] {"任选三", "选二连组", "选一数投"});
                break;
            case 160:
                playGroups.add(new String[] {"前一", "任选二", "任选三", "任选四", "任选五", "任选六", "任选七", "任选八"});
                playGroups.add(new String[] {"和值", "二同号", "三不同号", "二不同号", "三同号"});
                playGroups.add(new String[] {"猜同花顺", "猜豹子"});
                playGroups.add(new String[] {"五星通选"});
                playGroups.add(new String[] {"任选四", "选二连直"});
                break;
            case 180:
                playGroups.add(new String[] {"前一", "任选二", "任选三", "任选四", "任选五", "任选六", "任选七", "任选八"});
                playGroups.add(new String[] {"和值", "二同号", "三不同号", "二不同号", "三同号"});
                playGroups.add(new String[] {"猜同花顺", "猜豹子"});
                playGroups.add(new String[] {"五星直选", "五星通选"});
                playGroups.add(new String[] {"任选五", "任选四"});
                break;
        }
    }

    /**
     * 初始化适配器
     */
    private void setupAdapter() {
        // Receives all four lists plus the registry and ShellRW. Row i of the adapter draws on
        // element i of each list.
        adapter = new LotteryRecommendAdapter(context, iconIds, playGroups, lotteryClasses, lotteryIds, lotteryManager, shellRW);
        recommendList.setAdapter(adapter);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        recommendList.setOnItemClickListener(this);
    }

    /**
     * Closes the screen first and then records the "recommand_return" statistics event through
     * StatisticsUtil.
     */
    public void back() {
        finish();
        StatisticsUtil.onEvent(context, "recommand_return");
    }

    @Override
    public void onClick(View view) {
        // Only the back button is given this listener in bindListeners, so it is the only id
        // handled.
        switch (view.getId()) {
            case R.id.backFinishBtn:
                back();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position and id are ignored, so every row opens LuckyActivity with no extras.
        startActivity(new Intent(context, LuckyActivity.class));
    }

    /**
     * Activity被重新调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause to be called as a pair for each
        // visible period of the activity.
        MobclickAgent.onResume(this);
    }

    /**
     * 页面被挂起
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Activity销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate so the manager no longer keeps this finished
        // activity.
        qmcActivityManager.removeActivity(this);
    }
}
