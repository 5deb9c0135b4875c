/*
 * Football against-row view for the non-score plays. Both constructors inflate one layout, bind
 * the shared title widgets and the unexpanded play stubs into base-class fields, and register the
 * view as the analysis area's click listener. initView fills the common part through the base
 * class, then uses the lottery number to pick which stub-backed section to build.
 */
package com.briderel.component.jc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.lottery.jc.JCBaseActivity;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.model.JCAgainstDataBean;
import com.talnotec.information.R;

import java.util.List;

import against.AgainstViewListener;

/**
 * 竟彩足球对阵View
 */
public class JcZqAgainstView extends JcBaseAgainstView {

    /**
     * Children are looked up only after inflate adds the layout to this view; a findViewById moved
     * above it would return null.
     */
    public JcZqAgainstView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.jczq_against_custom_view_layout, this);

        analysisLayout = (LinearLayout) findViewById(R.id.buy_jc_expand_analysis_layout);

        // Only the stub references are stored; nothing is expanded in the constructor.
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
        analysisImg = (ImageView) findViewById(R.id.jcExpandAnalysisImg);//放大镜

        analysisLayout.setOnClickListener(this);

        mContext = context;
        // Must run after mContext is assigned, since initActivity reads it.
        initActivity();
    }

    /**
     * Same setup as the single-argument constructor, used for inflation from XML; a change to one
     * needs the same change in the other.
     */
    public JcZqAgainstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.jczq_against_custom_view_layout, this);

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
        analysisImg = (ImageView) findViewById(R.id.jcExpandAnalysisImg);//放大镜

        analysisLayout.setOnClickListener(this);

        mContext = context;
        initActivity();
    }

    /**
     * Sets mJCBaseActivity only when the context is a ZqMainActivity; any other context leaves the
     * field untouched.
     */
    private void initActivity() {
        if (mContext instanceof ZqMainActivity) {
            mJCBaseActivity = (JCBaseActivity) mContext;
        }
    }

    @Override
    public void initView(String lotNoStr, JCAgainstDataBean jcAgainstDataBean, List<JCAgainstDataBean> mTeamInfoList, boolean isDanGuan, int playIndex, AgainstViewListener mAgainstViewListener) {
        try {
            // The base initView is called before the play-specific branch, so the common part is
            // filled first.
            super.initView(lotNoStr, jcAgainstDataBean, mTeamInfoList, isDanGuan, playIndex, mAgainstViewListener);
            // 3010 builds the 胜平负 section, 3009 半全场, 3008 进球数 and 3011 混合过关; any other code gets
            // only what the base initView does.
            if ("3010".equals(lotNoStr)) {//胜平负
                //胜平负view布局
                initSpfView(jcAgainstDataBean);
            } else if ("3009".equals(lotNoStr)) {//半全场
                //半全场view布局
                initBqcView(jcAgainstDataBean);
            } else if ("3008".equals(lotNoStr)) {//进球数
                //进球数view布局
                initJqsView(jcAgainstDataBean);
            } else if ("3011".equals(lotNoStr)) {//混合过关
                //混合过关布局
                initHunheView(jcAgainstDataBean);
            }
        } catch (Exception e) {
            // Any exception, from the base call or a section builder, is printed and swallowed, so
            // the view may be left partly filled.
            e.printStackTrace();
        }
    }
}
