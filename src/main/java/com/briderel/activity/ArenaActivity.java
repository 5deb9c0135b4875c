/*
 * Builds a screen that shows a fixed list of five entries under a centered title. After the layout
 * is set, ButterKnife binds the annotated views and the activity registers itself with the
 * injected manager. It then hides every header element except the centered title, and builds one
 * ArenaBean per key from three maps keyed by raceKeys before handing the list to ArenaListAdapter.
 * Pressing back exits only when the second press comes within 3000 ms of the first. Exceptions in
 * setup and back handling are printed and swallowed.
 */
package com.briderel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.briderel.adapter.ArenaListAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.model.ArenaBean;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import roboguice.activity.RoboActivity;

/**
 * 赛事天地活动页面
 */
public class ArenaActivity extends RoboActivity {
    /**
     * RoboGuice fills this during super.onCreate, so it must not be used before that call.
     */
    @Inject
    private QmcActivityManager qmcActivityManager;
    /**
     * The view fields stay null until ButterKnife.bind runs; they are package-private so the
     * binding class can assign them.
     */
    @BindView(R.id.topCenterTitle)
    TextView topCenterTitle;
    @BindView(R.id.topCenterLayout)
    RelativeLayout topCenterLayout;
    @BindView(R.id.imageTopTexture)
    ImageView imageTopTexture;
    @BindView(R.id.topImageViewUp)
    ImageView topImageViewUp;
    @BindView(R.id.topSelectBtn)
    TextView topSelectBtn;
    @BindView(R.id.backFinishBtn)
    Button backFinishBtn;
    @BindView(R.id.myList)
    ListView myList;
    @BindView(R.id.topTitleText)
    TextView topTitleText;

    /**
     * Starts at 0, so the first back press always falls into the toast branch.
     */
    private long lastBackPressTime;
    private ArenaListAdapter adapter;
    private List<ArenaBean> arenaBeans = new ArrayList<>();
    /**
     * This must stay above the maps, because instance initializers run in declaration order and
     * the maps read raceKeys while being built.
     */
    private String[] raceKeys = {"qmjd", "qdtj", "ptlz", "zqkb", "zqzlk"};
    private HashMap<String, String> titleMap = new HashMap<String, String>() {{
        put(raceKeys[0], "全民荐单");
        put(raceKeys[1], "强胆推荐");
        put(raceKeys[2], "凭投论足");
        put(raceKeys[3], "足彩快报");
        put(raceKeys[4], "足球资料库");
    }};
    private HashMap<String, String> describeMap = new HashMap<String, String>() {{
        put(raceKeys[0], "人人免费推荐单，奖励分红拿不停");
        put(raceKeys[1], "专家稳胆推比赛，靠谱的跟单选择");
        put(raceKeys[2], "美女视频聊球，玩赚竞彩赛事");
        put(raceKeys[3], "海量足彩数据，独家战力分析");
        put(raceKeys[4], "竞彩赛事全覆盖，球队信息全掌握");
    }};
    /**
     * Holds drawable resource ids, matched to titles and descriptions through the same key.
     */
    private HashMap<String, Integer> imageMap = new HashMap<String, Integer>() {
        {
            put(raceKeys[0], R.drawable.image_race_quanminjiandan);
            put(raceKeys[1], R.drawable.image_race_qiangdantuijian);
            put(raceKeys[2], R.drawable.image_race_pingtoulunzu);
            put(raceKeys[3], R.drawable.image_race_zuqiukuaibao);
            put(raceKeys[4], R.drawable.image_race_zuziliaoku);
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arena);

        // Must run before setupTitleBar and loadArenaItems, which touch the bound views.
        ButterKnife.bind(this);

        // If any step throws, the trace is printed and the activity stays open with the screen
        // only partly set up.
        try {
            qmcActivityManager.addActivity(this);
            setupTitleBar();
            loadArenaItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 适配标题栏
     */
    private void setupTitleBar() {
        // The shared header layout is reduced to its centered title only.
        backFinishBtn.setVisibility(View.GONE);
        topSelectBtn.setVisibility(View.GONE);
        topImageViewUp.setVisibility(View.GONE);
        topTitleText.setVisibility(View.GONE);
        imageTopTexture.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topCenterTitle.setText("赛事天地");
    }

    /**
     * 配置适配器并加载数据
     */
    private void loadArenaItems() {
        try {
            // Clearing first keeps a repeated call from duplicating entries.
            arenaBeans.clear();
            // The bound is titleMap.size(), which is 5 here, and i indexes raceKeys, so each key
            // in raceKeys needs an entry in all three maps.
            for (int i = 0; i < titleMap.size(); i++) {
                ArenaBean bean = new ArenaBean();
                bean.setTitleStr(titleMap.get(raceKeys[i]));
                bean.setDescribeStr(describeMap.get(raceKeys[i]));
                bean.setImageInt(imageMap.get(raceKeys[i]));
                arenaBeans.add(bean);
            }
            adapter = new ArenaListAdapter(this);
            adapter.setData(arenaBeans);
            myList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public void onBackPressed() {
        try {
            // For example, with a first press at t=10000 and a second at t=12000, 10000+3000 >
            // 12000, so the app exits; at t=14000 it would toast again instead.
            if (lastBackPressTime + 3000 > System.currentTimeMillis()) {
                qmcActivityManager.finishAll();
                super.onBackPressed();
            } else {
                ToastUtils.show(this, R.string.exit_app);
                // The new time restarts the 3000 ms window.
                lastBackPressTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
