/*
 * Names an option after a team: play state "3" picks the home team and any other state the guest.
 * The handicap follows after a space when the odds bean has one; a null team gives just the
 * handicap part.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An asian-handicap option shown by its team: the home team for state "3", the guest team
 * otherwise, with the handicap and the odds.
 */
public class InstantQuessAgainstOddsLayout extends InstantQuessBaseOddsLayout {

    public InstantQuessAgainstOddsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String optionName() {
        // Without match data the label falls back to the base naming by play code and state.
        if (matchBean == null) {
            return super.optionName();
        }
        String team = "3".equals(getPlayState()) ? matchBean.getHomeTeam() : matchBean.getGuestTeam();
        String handicap = oddsBean == null || oddsBean.getHandicap() == null ? "" : " " + oddsBean.getHandicap();
        return (team == null ? "" : team) + handicap;
    }
}
