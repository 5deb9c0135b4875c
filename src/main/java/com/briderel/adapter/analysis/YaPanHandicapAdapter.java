/*
 * Turns each company's odds bean into four cell texts, in column order: the name followed by its
 * sp, pk and xp values.
 */
package com.briderel.adapter.analysis;

import android.content.Context;

import com.briderel.model.analysis.OddsKellyBean;

/**
 * 亚盘 list: each company with its home water, handicap line and away water. A row opens the
 * company's handicap detail.
 */
public class YaPanHandicapAdapter extends AnalysisRowsAdapter {

    public YaPanHandicapAdapter(Context context) {
        super(context);
    }

    @Override
    String[] getTexts(Object item) {
        // An item of any other type throws ClassCastException here.
        OddsKellyBean odds = (OddsKellyBean) item;
        return new String[] {odds.getCompanyName(), odds.getSp(), odds.getPk(), odds.getXp()};
    }
}
