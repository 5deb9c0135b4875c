/*
 * Shows a score option: the label is the bean's score, or the play state when there is no score.
 * The odds and trend come straight from the bean, whatever the play code or state.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A score option (full-time score play): the score above its odds.
 */
public class InstantQuessBfOddsLayout extends InstantQuessBaseOddsLayout {

    public InstantQuessBfOddsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String optionName() {
        return oddsBean == null || oddsBean.getScore() == null ? getPlayState() : oddsBean.getScore();
    }

    @Override
    protected String[] oddsAndTrend() {
        return oddsBean == null ? new String[]{null, null} : new String[]{oddsBean.getOdds(), oddsBean.getUd()};
    }
}
