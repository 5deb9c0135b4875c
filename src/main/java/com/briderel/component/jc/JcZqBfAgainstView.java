/*
 * Football against-row view for the score plays, built like JcZqAgainstView but on its own layout
 * with only the 比分 and 净胜球 stubs besides analysis. Both constructors inflate, bind title widgets
 * and stubs into base-class fields, and set this view as the analysis area's click listener;
 * initView fills the common part through the base class and then picks a section by lottery
 * number.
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
 * 竟彩足球比分对阵View
 */
public class JcZqBfAgainstView extends JcBaseAgainstView {

    public JcZqBfAgainstView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come before the lookups below, which search the views it adds.
        inflater.inflate(R.layout.jczq_against_bf_custom_view_layout, this);

        analysisLayout = (LinearLayout) findViewById(R.id.buy_jc_expand_analysis_layout);

        // Only references are stored; no stub is expanded in the constructor.
        jczqBfStub = (ViewStub) findViewById(R.id.jczqBfLayout);//比分
        jczqExyStub = (ViewStub) findViewById(R.id.jczqExyLayout);//净胜球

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

        // The analysis area reports its clicks to this view itself.
        analysisLayout.setOnClickListener(this);

        mContext = context;
        initActivity();
    }

    /**
     * Mirrors the single-argument constructor for XML inflation; keep both in step when changing
     * either.
     */
    public JcZqBfAgainstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.jczq_against_bf_custom_view_layout, this);

        analysisLayout = (LinearLayout) findViewById(R.id.buy_jc_expand_analysis_layout);

        jczqBfStub = (ViewStub) findViewById(R.id.jczqBfLayout);//比分
        jczqExyStub = (ViewStub) findViewById(R.id.jczqExyLayout);//净胜球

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
        // Called after mContext is set because it reads that field.
        initActivity();
    }

    /**
     * Assigns mJCBaseActivity only for a ZqMainActivity context, leaving it unchanged otherwise.
     */
    private void initActivity() {
        if (mContext instanceof ZqMainActivity) {
            mJCBaseActivity = (JCBaseActivity) mContext;
        }
    }

    @Override
    public void initView(String lotNoStr, JCAgainstDataBean jcAgainstDataBean, List<JCAgainstDataBean> mTeamInfoList, boolean isDanGuan, int playIndex, AgainstViewListener mAgainstViewListener) {
        try {
            super.initView(lotNoStr, jcAgainstDataBean, mTeamInfoList, isDanGuan, playIndex, mAgainstViewListener);
            // 3007 builds the 比分 section and 3014 the 净胜球 section; other codes, including the 3008
            // to 3011 plays handled by JcZqAgainstView, get only the base initView.
            if ("3007".equals(lotNoStr)) {//比分
                //比分view布局
                initBfView(jcAgainstDataBean);
            } else if ("3014".equals(lotNoStr)) {//净胜球
                //净胜球view布局
                initExyView(jcAgainstDataBean);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failure midway leaves the row partly
            // filled.
            e.printStackTrace();
        }
    }
}
