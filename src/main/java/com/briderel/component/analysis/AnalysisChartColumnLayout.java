/*
 * Builds a titled bar chart in code and holds the data-reading helpers that all the analysis
 * charts use. The constructor lays out a title row with a "?" help mark above an empty chart row.
 * It then calls bindHelp, which subclasses override to change the help action. setContentData
 * turns any bean or JSON text into a JSONObject through toJson, then into label and value rows
 * through chartRows, and rebuilds the chart row from them. Each column's bar height is its value
 * divided by the largest absolute value, scaled to 90 dp.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.briderel.activity.information.ActionDetailActivity;

/**
 * Column chart of the analysis header: one column per value, its height the value's share of
 * the largest, with the value above and the label under it. The chart title comes with the data;
 * the detail mark opens the odds-change explanation.
 *
 * The chart data may come as a bean or as its JSON text. Its number fields (or the items of its
 * list, each with a name and a value) are the columns; a chartTitle or title field is the title.
 */
public class AnalysisChartColumnLayout extends LinearLayout {

    /**
     * Kept for building child views and starting the help activity.
     */
    final Context context;
    protected final TextView titleText;
    protected final LinearLayout chartLayout;
    protected final TextView helpText;

    public AnalysisChartColumnLayout(Context context) {
        this(context, null);
    }

    public AnalysisChartColumnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        int pad = dip(10);
        setPadding(pad, pad, pad, pad);
        LinearLayout titleRow = new LinearLayout(context);
        titleText = new TextView(context);
        titleText.setTextSize(14);
        helpText = new TextView(context);
        helpText.setText("?");
        helpText.setTextColor(Color.GRAY);
        helpText.setPadding(pad, 0, pad, 0);
        titleRow.addView(titleText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(helpText);
        addView(titleRow);
        chartLayout = new LinearLayout(context);
        addView(chartLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This is called last, after the views exist. It still runs before any subclass field
        // initialisers, so overrides must not depend on their own fields being set.
        bindHelp();
    }

    /** Sets what the help mark does; the column chart opens the odds-change explanation. */
    protected void bindHelp() {
        helpText.setOnClickListener(new ColumnDetailClickListener(this));
    }

    int dip(float value) {
        // The 0.5 rounds to the nearest pixel. At density 2.75, dip(10) = (int)(27.5 + 0.5) = 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Opens a help page in the app's browser screen. */
    void turnToHelp(String url, String title) {
        Intent intent = new Intent(context, ActionDetailActivity.class);
        // The target screen reads the page address and title under these extra keys.
        intent.putExtra("linkUrl", url);
        intent.putExtra("actionTitle", title);
        context.startActivity(intent);
    }

    public void setContentData(Object data) {
        titleText.setText(chartTitle(data));
        // The chart row is cleared first, so a repeat call replaces the old columns instead of
        // adding to them.
        chartLayout.removeAllViews();
        chartLayout.setOrientation(HORIZONTAL);
        List<String[]> rows = chartRows(data);
        // This is the largest absolute value, so a negative entry can also set the scale.
        double max = maxValue(rows);
        int chartHeight = dip(90);
        for (String[] row : rows) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            TextView value = new TextView(context);
            value.setText(row[1]);
            value.setTextSize(11);
            View bar = new View(context);
            bar.setBackgroundColor(Color.rgb(0xf2, 0x45, 0x45));
            // At density 2, chartHeight is 180 px, so a value of 25 against a maximum of 50 gives
            // a 90 px bar. When every value is 0 or not a number, max is 0 and every bar is 0
            // high.
            int height = max > 0 ? (int) (chartHeight * parse(row[1]) / max) : 0;
            TextView label = new TextView(context);
            label.setText(row[0]);
            label.setTextSize(11);
            column.addView(value);
            // A bar is at least 1 px high, so a zero or negative value still draws a thin line.
            column.addView(bar, new LayoutParams(dip(16), Math.max(1, height)));
            column.addView(label);
            // The extra 40 dp leaves room for the value text above the bar and the label below it.
            chartLayout.addView(column, new LayoutParams(0, chartHeight + dip(40), 1));
        }
    }

    // ---- reading chart data, shared by the analysis charts ----

    public static JSONObject toJson(Object data) {
        // A null input, unparsable text, a JSON array or a scalar all yield null, which the
        // callers turn into an empty title or no rows.
        if (data == null) {
            return null;
        }
        try {
            // Strings are parsed as JSON text. Any other object is converted to its JSON tree by
            // fastjson.
            Object json = data instanceof String ? JSON.parse((String) data) : JSON.toJSON(data);
            return json instanceof JSONObject ? (JSONObject) json : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String chartTitle(Object data) {
        JSONObject json = toJson(data);
        if (json == null) {
            return "";
        }
        String title = json.getString("chartTitle");
        // The "title" field is used only when "chartTitle" is missing or empty, and a missing
        // title becomes "".
        return TextUtils.isEmpty(title) ? (json.getString("title") == null ? "" : json.getString("title")) : title;
    }

    /** Label and value of each entry of the chart. */
    static List<String[]> chartRows(Object data) {
        List<String[]> rows = new ArrayList<String[]>();
        JSONObject json = toJson(data);
        if (json == null) {
            return rows;
        }
        // Columns appear in the order the JSONObject iterates its keys. Every array field adds
        // rows, and so does every numeric field.
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof JSONArray) {
                for (Object item : (JSONArray) value) {
                    if (item instanceof JSONObject) {
                        String[] row = itemRow((JSONObject) item);
                        if (row != null) {
                            rows.add(row);
                        }
                    }
                }
            } else if (value instanceof Number || (value instanceof String && isNumber((String) value))) {
                // The two title keys are skipped even when they hold a number, so a numeric title
                // never becomes a column.
                if (!"chartTitle".equals(entry.getKey()) && !"title".equals(entry.getKey())) {
                    // A field such as "win": 0.45 becomes the row {"win", "0.45"}.
                    rows.add(new String[]{entry.getKey(), String.valueOf(value)});
                }
            }
        }
        return rows;
    }

    private static String[] itemRow(JSONObject item) {
        String label = null;
        String value = null;
        // The first of these keys present in the item wins. For example, an item with both name
        // and label takes name.
        for (String key : new String[]{"name", "title", "label", "key"}) {
            if (item.getString(key) != null) {
                label = item.getString(key);
                break;
            }
        }
        for (String key : new String[]{"value", "percent", "rate", "num", "count"}) {
            if (item.getString(key) != null) {
                value = item.getString(key);
                break;
            }
        }
        // An item missing either a label or a value is dropped, not shown with a blank.
        return label == null || value == null ? null : new String[]{label, value};
    }

    static boolean isNumber(String text) {
        try {
            // A "%" anywhere is removed and the text is trimmed, so " 45% " counts as 45. Null or
            // empty text throws, and the catch turns that into false.
            Double.parseDouble(text.replace("%", "").trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    static double parse(String text) {
        // Anything that is not a number counts as 0, so a bad value never fails a chart. It draws
        // a minimal bar instead.
        return isNumber(text) ? Double.parseDouble(text.replace("%", "").trim()) : 0;
    }

    static double maxValue(List<String[]> rows) {
        double max = 0;
        for (String[] row : rows) {
            // The scale is the largest absolute value. For values 20, -60 and "x", max is 60.
            max = Math.max(max, Math.abs(parse(row[1])));
        }
        return max;
    }
}
