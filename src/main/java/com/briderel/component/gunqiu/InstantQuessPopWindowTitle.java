/*
 * Builds the popup header in code as three rows: league, teams and a countdown that starts hidden;
 * the match state or score; and the chosen option beside its red odds. Each part is filled through
 * its own setter. setPlayLiftFlag works on whatever odds text setSelectorTeamINfo last put in, so
 * it must follow that call; it can be repeated without stacking arrows.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Top of the in-play bet popup: league and teams, the match state with its score, the chosen
 * option with its odds (and whether they rose or fell), and the countdown to the next odds
 * refresh.
 */
public class InstantQuessPopWindowTitle extends LinearLayout {

    private final TextView leagueText;
    private final TextView teamsText;
    private final TextView stateText;
    private final TextView selectorText;
    private final TextView oddsText;
    private final TextView countText;

    public InstantQuessPopWindowTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 10 dp in pixels, used as padding around the header and as the gap before the odds.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        LinearLayout top = new LinearLayout(context);
        leagueText = new TextView(context);
        leagueText.setTextColor(Color.GRAY);
        teamsText = new TextView(context);
        teamsText.setGravity(Gravity.CENTER);
        countText = new TextView(context);
        countText.setTextColor(Color.RED);
        countText.setVisibility(GONE);
        top.addView(leagueText);
        // Width 0 with weight 1 lets the teams take the space between the league and the
        // countdown, centred there.
        top.addView(teamsText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(countText);
        addView(top);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setTextColor(Color.GRAY);
        addView(stateText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout selector = new LinearLayout(context);
        selector.setGravity(Gravity.CENTER);
        selectorText = new TextView(context);
        oddsText = new TextView(context);
        oddsText.setTextColor(Color.RED);
        oddsText.setPadding(pad, 0, 0, 0);
        selector.addView(selectorText);
        selector.addView(oddsText);
        addView(selector, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTopTeamInfo(String league, String homeTeam, String guestTeam) {
        leagueText.setText(league);
        teamsText.setText(homeTeam + " VS " + guestTeam);
    }

    /** State 0: not started (shows the match date); any other: the current score. */
    public void setTeamScoreState(int state, String score, String matchDate) {
        // A null or empty score also falls back to the date, so a running match with no score
        // never shows an empty score line; a null date shows nothing.
        if (state == 0 || TextUtils.isEmpty(score)) {
            stateText.setText(matchDate == null ? "" : matchDate);
        } else {
            stateText.setText("当前比分 " + score);
        }
    }

    /** The chosen option: what it is about, the option itself and its odds. */
    public void setSelectorTeamINfo(String subject, String option, String odds) {
        // Two spaces separate subject and option; the odds go in their own view so setPlayLiftFlag
        // can rewrite them alone.
        selectorText.setText(subject + "  " + option);
        oddsText.setText(odds);
    }

    /** "1": the odds rose, "-1": they fell, anything else: unchanged. */
    public void setPlayLiftFlag(String flag) {
        // Any earlier arrow is stripped first, so "2.10↑" with flag "-1" becomes "2.10↓" rather
        // than "2.10↑↓".
        String odds = oddsText.getText().toString().replace("↑", "").replace("↓", "");
        if ("1".equals(flag)) {
            oddsText.setText(odds + "↑");
        } else if ("-1".equals(flag)) {
            oddsText.setText(odds + "↓");
        } else {
            oddsText.setText(odds);
        }
    }

    public void setCountTimeShow(boolean show, String seconds) {
        countText.setVisibility(show ? VISIBLE : GONE);
        // The text is set even while hidden; "15" shows as "15s" once the countdown is made
        // visible.
        countText.setText(seconds + "s");
    }
}
