/*
 * Comparator that orders prize records by batch code, newest first.
 */
package com.briderel.activity.notice;

import com.briderel.model.PrizeInfoBean;

import java.util.Comparator;

/**
 * Newest draw first: batch codes are fixed-width numbers, so their string order is their issue
 * order. A missing batch code sorts last.
 */
class PrizeOrderComparator implements Comparator<PrizeInfoBean> {
    final DigitalNoticeChartActivity activity;

    PrizeOrderComparator(DigitalNoticeChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(PrizeInfoBean first, PrizeInfoBean second) {
        // A null record or null code becomes the empty string, which compares below any non-empty
        // code, so it ends up last.
        String firstCode = first == null || first.getBatchCode() == null ? "" : first.getBatchCode();
        String secondCode = second == null || second.getBatchCode() == null ? "" : second.getBatchCode();
        // The arguments are swapped to get descending order: for codes 001 and 002 this returns a
        // positive value, so 002 comes first.
        return secondCode.compareTo(firstCode);
    }
}
