/*
 * Compares two matches by getDay, then by getTeamId, with null read as the empty string.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.model.JCAgainstDataBean;

import java.util.Comparator;

/**
 * Match-number order: day first, then the match number within the day, both compared as text
 * (fixed-width codes). A missing value sorts first.
 */
class NumberSortComparator implements Comparator<JCAgainstDataBean> {
    final JCBaseActivity activity;

    NumberSortComparator(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(JCAgainstDataBean first, JCAgainstDataBean second) {
        // String order is only right for codes of equal width, such as "001" and "012".
        int byDay = text(first.getDay()).compareTo(text(second.getDay()));
        if (byDay != 0) {
            return byDay;
        }
        // Reached only when the days are equal: on the same day, team id "001" sorts before "012".
        return text(first.getTeamId()).compareTo(text(second.getTeamId()));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
