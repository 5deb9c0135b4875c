/*
 * Turns each company's odds bean into the texts of one Kelly row, in column order: the name, the
 * two Kelly values and the return rate.
 */
package com.briderel.adapter.analysis;

import android.content.Context;

import com.briderel.model.analysis.OddsKellyBean;

/**
 * 亚盘 Kelly list: each company with its home and away Kelly index and its return rate.
 */
public class YaPanKellyAdapter extends AnalysisRowsAdapter {

    public YaPanKellyAdapter(Context context) {
        super(context);
    }

    @Override
    String[] getTexts(Object item) {
        OddsKellyBean odds = (OddsKellyBean) item;
        return new String[] {odds.getCompanyName(), odds.getKelly_sp(), odds.getKelly_xp(), odds.getYield()};
    }
}
