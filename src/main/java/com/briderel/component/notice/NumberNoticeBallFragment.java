/*
 * Inflates lottery_notice_ball_chart_fragment and returns it as the fragment's view, keeping the
 * host activity in a field.
 */
package com.briderel.component.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnotec.information.R;

import roboguice.fragment.RoboFragment;

public class NumberNoticeBallFragment extends RoboFragment implements View.OnClickListener {

    protected View chartView;
    private Context activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        chartView = inflater.inflate(R.layout.lottery_notice_ball_chart_fragment, container, false);
        return chartView;
    }

    /**
     * Empty, so any view that registers this fragment as its click listener gets no response.
     */
    @Override
    public void onClick(View v) {
    }

}
