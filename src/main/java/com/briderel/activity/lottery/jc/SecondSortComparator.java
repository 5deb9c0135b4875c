/*
 * Orders matches ascending by getMinPrize. For its tie rule to hold, the sort it is used in must
 * be stable.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.model.JCAgainstDataBean;

import java.util.Comparator;

/**
 * 热门排序, main order: the match with the lowest minimum odds, the clearest favourite, comes
 * first. Applied after FirstSortComparator, whose order it keeps among equal odds.
 */
class SecondSortComparator implements Comparator<JCAgainstDataBean> {
    final JCBaseActivity activity;

    SecondSortComparator(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(JCAgainstDataBean first, JCAgainstDataBean second) {
        // A match with minimum odds of 1.20 sorts before one with 1.85; equal values return 0 and
        // keep their earlier order.
        return Double.compare(first.getMinPrize(), second.getMinPrize());
    }
}
