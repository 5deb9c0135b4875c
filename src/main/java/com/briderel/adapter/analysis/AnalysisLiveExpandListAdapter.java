/*
 * Draws the 直播 sections of the match analysis. bindSection parses the section's child text as a
 * JSON array with fastjson and adds one three-cell row per element through addRow. Section 0 lists
 * events, with the event on the side of the team it belongs to and the minute in the middle; every
 * other index lists statistics as home value, name and away value. setStatus must be called before
 * the list binds for the status row to appear.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 直播: the match events and the technical statistics. The first row of each section shows the
 * match state and score set by setStatus. Events come as a JSON array of {time, isHome, name,
 * player}; statistics as a JSON array of {name, home, away}.
 */
public class AnalysisLiveExpandListAdapter extends BaseAnalysisExpandableRecyclerViewAdapter {

    /**
     * Empty strings mean there is no status row; setStatus maps null to empty, so the check in
     * bindSection never sees null.
     */
    private String state = "";
    private String score = "";

    public AnalysisLiveExpandListAdapter(Context context) {
        super(context);
    }

    public void setStatus(String state, String score) {
        this.state = state == null ? "" : state;
        this.score = score == null ? "" : score;
    }

    @Override
    protected void bindSection(ViewGroup container, int index, Object child) {
        // The status row is a two-cell row repeated at the top of every section, and it is skipped
        // only when both texts are empty.
        if (!TextUtils.isEmpty(state) || !TextUtils.isEmpty(score)) {
            addRow(container, state, score);
        }
        JSONArray rows;
        try {
            // String.valueOf accepts either a JSON string or an object whose toString is JSON;
            // text that fails to parse is treated like an empty array.
            rows = JSON.parseArray(String.valueOf(child));
        } catch (Exception e) {
            rows = null;
        }
        if (rows == null || rows.isEmpty()) {
            addRow(container, "暂无数据");
            return;
        }
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (index == 0) {
                String event = row.getString("name") + " " + row.getString("player");
                // Any isHome other than "1" puts the event on the away side. Example: {time:"23",
                // isHome:"1", name:"N", player:"P"} gives the row ["N P", "23'", ""], and the
                // empty away cell shows as --.
                boolean home = "1".equals(row.getString("isHome"));
                addRow(container, home ? event : "", row.getString("time") + "'", home ? "" : event);
            } else {
                addRow(container, row.getString("home"), row.getString("name"), row.getString("away"));
            }
        }
    }
}
