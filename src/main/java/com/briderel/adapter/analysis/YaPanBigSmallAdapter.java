/*
 * Turns each company's odds bean into four cell texts, in column order: the name followed by its
 * sp, pk and xp values.
 */
package com.briderel.adapter.analysis;

import android.content.Context;

import com.briderel.model.analysis.OddsKellyBean;

/**
 * 大小球 list: each company with its over water, goal line and under water. A row opens the company's
 * over/under detail.
 */
public class YaPanBigSmallAdapter extends AnalysisRowsAdapter {

    public YaPanBigSmallAdapter(Context context) {
        super(context);
    }

    @Override
    String[] getTexts(Object item) {
        // An item of any other type throws ClassCastException here.
        OddsKellyBean odds = (OddsKellyBean) item;
        return new String[] {odds.getCompanyName(), odds.getSp(), odds.getPk(), odds.getXp()};
    }
}
