/*
 * The class is itself a fastjson JSONObject, so the chart's entries sit in the map and the title
 * is one more key, "chartTitle".
 */
package com.briderel.model.analysis;

import com.alibaba.fastjson.JSONObject;

/**
 * One chart of the match analysis (胜平负, 场均进球数, 最常见赛果): the entries as the server sends
 * them, read by the analysis chart layouts, plus the title the screen puts over the chart.
 */
public class ChartDataBean extends JSONObject {
    /**
     * JSONObject is Serializable, so a fixed id keeps the serialized form readable across builds.
     */
    private static final long serialVersionUID = 1L;

    public String getChartTitle() {
        // Returns null when no chartTitle key is present.
        return getString("chartTitle");
    }

    public void setChartTitle(String chartTitle) {
        // Overwrites any chartTitle value already in the map under the same key.
        put("chartTitle", chartTitle);
    }
}
