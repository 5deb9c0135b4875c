/*
 * Football against-row view for the game replay screen. The constructors inflate the replay layout
 * and bind the title widgets and play stubs as the other football views do, but keep a
 * GameReplayActivity instead of the betting activity. initView stores its arguments directly
 * rather than calling the base initView, takes a BetTextFormatter where the others take an
 * AgainstViewListener, fills the title, and builds a play section only for the 混合过关 code.
 */
package com.briderel.component.jc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.lottery.jc.replay.GameReplayActivity;
import com.briderel.model.JCAgainstDataBean;
import com.talnotec.information.R;

import java.util.List;

import betting.BetTextFormatter;

/**
 * 竟彩足球对阵View
 */
public class JcZqGameReplayView extends JcBaseAgainstView {

    public JcZqGameReplayView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The lookups below depend on this inflation having added the layout's views.
        inflater.inflate(R.layout.jczq_game_replay_custom_view_layout, this);

        analysisLayout = (LinearLayout) findViewById(R.id.buy_jc_expand_analysis_layout);

        spfStub = (ViewStub) findViewById(R.id.jczqSpfLayout);//胜平负
        bqcStub = (ViewStub) findViewById(R.id.jczqBqcLayout);//半全场
        jqsStub = (ViewStub) findViewById(R.id.jczqJqsLayout);//进球数
        hunHeStub = (ViewStub) findViewById(R.id.jczqHunheLayout);//混合过关

        jczqAnalyseStub = (ViewStub) findViewById(R.id.jczqAnalyseLayout);//分析

        home_team_name = (TextView) findViewById(R.id.home_team_name);
        guest_team_name = (TextView) findViewById(R.id.guest_team_name);
        homeTeamRanking = (TextView) findViewById(R.id.homeTeamRanking);
        guestTeamRanking = (TextView) findViewById(R.id.guestTeamRanking);
        game_num = (TextView) findViewById(R.id.game_num);
        game_name = (TextView) findViewById(R.id.game_name);
        game_time = (TextView) findViewById(R.id.game_time);
        game_vs = (TextView) findViewById(R.id.game_vs);
        // No magnifier image is looked up for this layout, unlike the betting views.
        addAwardIcon = (ImageView) findViewById(R.id.addAwardIcon);

        analysisLayout.setOnClickListener(this);

        mContext = context;
        initActivity();
    }

    /**
     * Mirrors the single-argument constructor for XML inflation; both must change together.
     */
    public JcZqGameReplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.jczq_game_replay_custom_view_layout, this);

        analysisLayout = (LinearLayout) findViewById(R.id.buy_jc_expand_analysis_layout);

        spfStub = (ViewStub) findViewById(R.id.jczqSpfLayout);//胜平负
        bqcStub = (ViewStub) findViewById(R.id.jczqBqcLayout);//半全场
        jqsStub = (ViewStub) findViewById(R.id.jczqJqsLayout);//进球数
        hunHeStub = (ViewStub) findViewById(R.id.jczqHunheLayout);//混合过关

        jczqAnalyseStub = (ViewStub) findViewById(R.id.jczqAnalyseLayout);//分析

        home_team_name = (TextView) findViewById(R.id.home_team_name);
        guest_team_name = (TextView) findViewById(R.id.guest_team_name);
        homeTeamRanking = (TextView) findViewById(R.id.homeTeamRanking);
        guestTeamRanking = (TextView) findViewById(R.id.guestTeamRanking);
        game_num = (TextView) findViewById(R.id.game_num);
        game_name = (TextView) findViewById(R.id.game_name);
        game_time = (TextView) findViewById(R.id.game_time);
        game_vs = (TextView) findViewById(R.id.game_vs);
        addAwardIcon = (ImageView) findViewById(R.id.addAwardIcon);

        analysisLayout.setOnClickListener(this);

        mContext = context;
        initActivity();
    }

    /**
     * Stores the context as gameReplayActivity only when it is a GameReplayActivity; otherwise the
     * field is left as it was.
     */
    private void initActivity() {
        if (mContext instanceof GameReplayActivity) {
            gameReplayActivity = (GameReplayActivity) mContext;
        }
    }

    @Override
    public void initView(String lotNoStr, JCAgainstDataBean jcAgainstDataBean, List<JCAgainstDataBean> mTeamInfoList, boolean isDanGuan, int playIndex, BetTextFormatter replayBaseListAdapter) {
        try {
            // These fields are assigned before initCommonTitleLayout, which reads
            // jcAgainstDataBean; the base initView is not called, so only these six fields are set
            // here.
            this.jcAgainstDataBean = jcAgainstDataBean;
            this.lotNo = lotNoStr;
            this.isDanGuan = isDanGuan;
            this.playIndex = playIndex;
            this.mTeamInfoList = mTeamInfoList;
            this.replayBaseListAdapter = replayBaseListAdapter;

            initCommonTitleLayout();
            // Only 3011 builds a section, then sets checkbox backgrounds and selector data in that
            // order after initHunheView; any other code shows just the title.
            if ("3011".equals(lotNoStr)) {//混合过关
                //混合过关布局
                initHunheView(jcAgainstDataBean);
                setCheckBoxBg();
                setSelectorData();
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, leaving the row possibly half filled.
            e.printStackTrace();
        }
    }

    @Override
    protected void initCommonTitleLayout() {
        try {
            // If jcAgainstDataBean is still null this throws, and the catch below swallows it.
            home_team_name.setText(jcAgainstDataBean.getHomeTeam());
            guest_team_name.setText(jcAgainstDataBean.getGuestTeam());
            game_num.setText(jcAgainstDataBean.getTeamId());
            game_name.setText(jcAgainstDataBean.getWeek());
            setRank(homeTeamRanking, jcAgainstDataBean.getHomeRank());
            setRank(guestTeamRanking, jcAgainstDataBean.getAwayRank());
            setGameNameColor(game_name, jcAgainstDataBean.getLeagueColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
