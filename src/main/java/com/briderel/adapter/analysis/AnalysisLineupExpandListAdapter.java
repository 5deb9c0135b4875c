/*
 * Fills the 阵容 sections of the match analysis from one AgainstDataBean. bindSection picks the rows
 * by section index and hands each one to addRow as home value, label and away value, so an empty
 * value shows as --.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.view.ViewGroup;

import com.briderel.model.analysis.AgainstDataBean;

/**
 * 阵容: overview, the two starting line-ups, the injured and suspended players and the average
 * age and value of the starters. Every section's child is the match's AgainstDataBean; each row
 * puts the home side's value left and the away side's right.
 */
public class AnalysisLineupExpandListAdapter extends BaseAnalysisExpandableRecyclerViewAdapter {

    public AnalysisLineupExpandListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindSection(ViewGroup container, int index, Object child) {
        // The cast throws ClassCastException if a section's child is not an AgainstDataBean; a
        // null child never reaches this method.
        AgainstDataBean data = (AgainstDataBean) child;
        // Index 3 and every higher index fall into the default branch with the age and value rows.
        switch (index) {
            case 0:
                addRow(container, data.getHomeName(), "球队", data.getAwayName());
                addRow(container, data.getHomeRank(), "排名", data.getAwayRank());
                addRow(container, data.getHomeFormation(), "阵型", data.getAwayFormation());
                break;
            case 1:
                addRow(container, data.getHomeLineup(), "首发", data.getAwayLineup());
                break;
            case 2:
                addRow(container, data.getHomeInjury(), "伤停", data.getAwayInjury());
                break;
            default:
                addRow(container, data.getHomeAvgAge(), "平均年龄", data.getAwayAvgAge());
                addRow(container, data.getHomeAvgValue(), "平均身价", data.getAwayAvgValue());
                break;
        }
    }
}
