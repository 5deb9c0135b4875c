/*
 * Inflates the test_view layout only when hosted by an ElevenSelectFive activity, and keeps the
 * inflater and the LotteryLastFragmentParentView container in fields.
 */
package com.briderel.component.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive;
import com.talnotec.information.R;

import roboguice.fragment.RoboFragment;

public class NoticeLotteryLastFragment extends RoboFragment {

    protected View fragmentView;
    private Context activity;
    private LayoutInflater layoutInflater;
    private LinearLayout parentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = getActivity();
        layoutInflater = inflater;
        // For any other host nothing is inflated and fragmentView stays null on first creation, so
        // the fragment shows no view.
        if (activity instanceof ElevenSelectFive) {
            fragmentView = inflater.inflate(R.layout.test_view, container, false);
            parentView = (LinearLayout) fragmentView.findViewById(R.id.LotteryLastFragmentParentView);
        }
        return fragmentView;
    }

}
