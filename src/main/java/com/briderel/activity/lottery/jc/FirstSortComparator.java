/*
 * Orders matches ascending by getMaxprize. It is only useful when used for a stable sort that runs
 * before SecondSortComparator.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.model.JCAgainstDataBean;

import java.util.Comparator;

/**
 * 热门排序, tie-break: lower maximum odds first. SecondSortComparator runs after this one and sets
 * the main order; this order survives only among matches with equal minimum odds.
 */
class FirstSortComparator implements Comparator<JCAgainstDataBean> {
    final JCBaseActivity activity;

    FirstSortComparator(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(JCAgainstDataBean first, JCAgainstDataBean second) {
        // Double.compare gives a total order: 2.5 against 3.1 returns a negative value, so the 2.5
        // match sorts earlier.
        return Double.compare(first.getMaxprize(), second.getMaxprize());
    }
}
