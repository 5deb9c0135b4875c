/*
 * Turns each company's odds bean into the texts of one Kelly row, in column order: the name, then
 * the three Kelly values.
 */
package com.briderel.adapter.analysis;

import android.content.Context;

import com.briderel.model.analysis.OddsKellyBean;

/**
 * 欧赔 Kelly list: each company with its home-win, draw and away-win Kelly index.
 */
public class OuPeiKellyAdapter extends AnalysisRowsAdapter {

    public OuPeiKellyAdapter(Context context) {
        super(context);
    }

    @Override
    String[] getTexts(Object item) {
        // An item of any other type throws ClassCastException here.
        OddsKellyBean odds = (OddsKellyBean) item;
        return new String[] {odds.getCompanyName(), odds.getKelly_s(), odds.getKelly_p(), odds.getKelly_f()};
    }
}
