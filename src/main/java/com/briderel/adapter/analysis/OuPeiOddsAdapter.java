/*
 * Turns each company's odds bean into five cell texts, in column order: the name, the three odds
 * and the return rate.
 */
package com.briderel.adapter.analysis;

import android.content.Context;

import com.briderel.model.analysis.OddsKellyBean;

/**
 * 欧赔 list: each company with its home-win, draw and away-win odds and its return rate. A row opens
 * the company's odds detail.
 */
public class OuPeiOddsAdapter extends AnalysisRowsAdapter {

    public OuPeiOddsAdapter(Context context) {
        super(context);
    }

    @Override
    String[] getTexts(Object item) {
        // An item of any other type throws ClassCastException here.
        OddsKellyBean odds = (OddsKellyBean) item;
        return new String[] {odds.getCompanyName(), odds.getHomeWin(), odds.getStandoff(), odds.getGuestWin(), odds.getYield()};
    }
}
