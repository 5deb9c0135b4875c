/*
 * Drives the shake setting screen as an expandable list: groups are the given category names and
 * children the given lottery names. getLotNos maps each child row to the lotNos its switch
 * controls. isShakeOn reads the stored flag of the first of those lotNos, and setShakeOn writes
 * the flag for all of them, both through ShellRW. A click flips the switch's selected state,
 * stores it and updates the view directly without redrawing the list. The mapping is by index, not
 * by name, so row positions must match the fixed arrays here.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.contansts.LotteryRegistry;

import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import prefs.ShellRW;
import roboguice.RoboGuice;

/**
 * 摇一摇设置: the lotteries grouped by category, each with a switch for random pick by shaking.
 * A lottery's switch is stored inversely under "addInfo"/lotNo + "isCloseFlag" (true: shaking
 * off), the key the pick screens read; a series row switches every lottery of its series.
 */
public class YaoyiyaoAdapter extends BaseExpandableListAdapter {

    /** Lotteries of each row, in the order of the rows the setting screen lists. */
    private static final String[] DIGITAL_LOTNOS = {"1001", "2001", "1002", "2002", "2003", "2004", "1003"};
    /**
     * In groups other than 0, the first rows, in this order, are looked up by these keys in
     * LotteryRegistry.seriesMaps; the rows after them map to HAPPY_POKER_LOTNO.
     */
    private static final String[] HIGH_SERIES = {"11x5", "k3", "kl10", "ssc"};
    private static final String HAPPY_POKER_LOTNO = "2009";

    private LayoutInflater inflater;
    private ShellRW shellRW;
    private List<String> categories;
    private List<List<String>> lotteries;
    private LotteryRegistry lotteryManager;

    public YaoyiyaoAdapter(Context context, ShellRW shellRW, List<String> categories, List<List<String>> lotteries) {
        this.inflater = LayoutInflater.from(context);
        this.shellRW = shellRW;
        this.categories = categories;
        this.lotteries = lotteries;
        // The registry comes from the context's RoboGuice injector, so the context must belong to
        // an app set up for RoboGuice.
        this.lotteryManager = RoboGuice.getInjector(context).getInstance(LotteryRegistry.class);
    }

    /**
     * The lotNos a row switches: one for a digital lottery, the whole series for a high one.
     */
    List<String> getLotNos(int groupPosition, int childPosition) {
        List<String> lotNos = new ArrayList<String>();
        if (groupPosition == 0) {
            // Group 0 indexes straight into DIGITAL_LOTNOS, so its rows must follow that array's
            // order and count; a row past the end throws.
            lotNos.add(DIGITAL_LOTNOS[childPosition]);
        } else if (childPosition < HIGH_SERIES.length) {
            // A series row covers every lotNo among the series map's keys; a missing series gives
            // an empty list.
            Map<String, String> series = lotteryManager.seriesMaps.get(HIGH_SERIES[childPosition]);
            if (series != null) {
                lotNos.addAll(series.keySet());
            }
        } else {
            // Every row after the series rows maps to HAPPY_POKER_LOTNO.
            lotNos.add(HAPPY_POKER_LOTNO);
        }
        return lotNos;
    }

    boolean isShakeOn(int groupPosition, int childPosition) {
        List<String> lotNos = getLotNos(groupPosition, childPosition);
        // The stored flag means closed and defaults to false, so an unset key reads as on, and an
        // empty lotNo list also counts as on. Only the first lotNo is read, which relies on
        // setShakeOn having written the same flag to the whole series.
        return lotNos.isEmpty() || !shellRW.getBoolean("addInfo", lotNos.get(0) + "isCloseFlag", false);
    }

    void setShakeOn(int groupPosition, int childPosition, boolean on) {
        for (String lotNo : getLotNos(groupPosition, childPosition)) {
            // Writes the inverted value under each lotNo; e.g. turning a series row off stores
            // true for every lotNo in that series.
            shellRW.putBoolean("addInfo", lotNo + "isCloseFlag", !on);
        }
    }

    @Override
    public int getGroupCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Expects lotteries to hold one list per category, at the same index.
        return lotteries.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return lotteries.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, matching hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.yaoyiyao_group_item, null);
        }
        ((TextView) convertView.findViewById(R.id.yaoyiyaoGroupName)).setText(categories.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.yaoyiyao_child_item, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.yaoyiyaoLotteryName);
        final ImageView switchView = (ImageView) convertView.findViewById(R.id.yaoyiyaoSwitch);
        name.setText(lotteries.get(groupPosition).get(childPosition));
        // Set from storage on every draw, so a recycled row shows the setting of the row it now
        // holds.
        switchView.setSelected(isShakeOn(groupPosition, childPosition));
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new value is the opposite of what the switch shows, not a fresh read from
                // storage.
                boolean on = !switchView.isSelected();
                setShakeOn(groupPosition, childPosition, on);
                switchView.setSelected(on);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
