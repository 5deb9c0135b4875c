/*
 * Builds a vertical two-line option cell in code, name over odds, and fills it in initData. The
 * transmit bean supplies the play code (getLotNo) and the option's play state. Together these
 * choose both the label in optionName and the odds-and-trend pair in oddsAndTrend. Subclasses
 * override those two methods to change only the label or the odds source, while initData, showOdds
 * and the selection highlight stay shared. getOdds returns null until initData has run.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.model.gunqiu.InstantQuessBean;
import com.briderel.model.gunqiu.OddsBean;
import com.briderel.model.gunqiu.OddsTransmitBean;

/**
 * One option of an in-play guess (a team, draw, over, under, a score...): its name, its odds
 * and whether the odds went up or down. The play (the lot number handed over with the option)
 * and the option's play state pick the odds out of the odds bean, the same way the bet popup
 * reads them. A chosen option is highlighted.
 */
public class InstantQuessBaseOddsLayout extends LinearLayout {

    protected final TextView nameText;
    protected final TextView oddsText;
    protected InstantQuessBean matchBean;
    protected OddsBean oddsBean;
    protected OddsTransmitBean transmitBean;
    /**
     * Plain odds value from the last initData, kept apart from the shown text, which may carry an
     * arrow or read "--".
     */
    private String odds;

    public InstantQuessBaseOddsLayout(Context context) {
        this(context, null);
    }

    public InstantQuessBaseOddsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        nameText = new TextView(context);
        nameText.setGravity(Gravity.CENTER);
        oddsText = new TextView(context);
        oddsText.setGravity(Gravity.CENTER);
        addView(nameText);
        addView(oddsText);
        // Starts unselected so the white background is in place before any data arrives.
        setSelector(false);
    }

    public void initData(InstantQuessBean matchBean, OddsBean oddsBean, OddsTransmitBean transmitBean) {
        this.matchBean = matchBean;
        this.oddsBean = oddsBean;
        this.transmitBean = transmitBean;
        // The beans are stored first because oddsAndTrend and optionName read the fields, not the
        // parameters.
        String[] values = oddsAndTrend();
        odds = values[0];
        nameText.setText(optionName());
        showOdds(values[0], values[1]);
    }

    /** The odds text with an arrow when they rose ("1") or fell ("-1"). */
    protected void showOdds(String value, String trend) {
        // A null or empty value shows "--" in grey, whatever the trend.
        if (TextUtils.isEmpty(value)) {
            oddsText.setText("--");
            oddsText.setTextColor(Color.GRAY);
            return;
        }
        if ("1".equals(trend)) {
            oddsText.setText(value + "↑");
            oddsText.setTextColor(Color.RED);
        } else if ("-1".equals(trend)) {
            oddsText.setText(value + "↓");
            // Rising odds are red, falling ones green and unchanged ones dark grey; for example,
            // value "1.85" with trend "1" shows "1.85↑" in red.
            oddsText.setTextColor(Color.rgb(0x2e, 0x9e, 0x4f));
        } else {
            oddsText.setText(value);
            oddsText.setTextColor(Color.DKGRAY);
        }
    }

    /** The name shown for this option. */
    protected String optionName() {
        String state = getPlayState();
        // A missing transmit bean gives an empty code, so no code check matches and naming falls
        // through to the state checks.
        String code = transmitBean == null ? "" : transmitBean.getLotNo();
        if ("3021".equals(code)) {
            return "1".equals(state) ? "大" : "小";
        }
        if ("3027".equals(code)) {
            return "1".equals(state) ? "单" : "双";
        }
        if ("3028".equals(code)) {
            return "1".equals(state) ? "是" : "否";
        }
        if ("3026".equals(code)) {
            return oddsBean == null ? "" : oddsBean.getScore();
        }
        // Codes without their own labels are named from the state alone: the two-digit states
        // first, then "3", "1" and any other state for the single results.
        if ("31".equals(state)) {
            return "胜/平";
        }
        if ("30".equals(state)) {
            return "胜/负";
        }
        if ("10".equals(state)) {
            return "平/负";
        }
        // Any state other than "3" or "1", including an empty one, gets the last label.
        return "3".equals(state) ? "胜" : "1".equals(state) ? "平" : "负";
    }

    /** {odds, trend} of this option in its play. */
    protected String[] oddsAndTrend() {
        OddsBean o = oddsBean;
        // Without odds, both values are null, which showOdds shows as "--".
        if (o == null) {
            return new String[]{null, null};
        }
        String state = getPlayState();
        String code = transmitBean == null ? "" : transmitBean.getLotNo();
        // Each play code reads its own pair of getters. Within a code the state chooses the
        // option, and any unmatched state takes the last pair listed; for example, code "3023"
        // with state "0" reads getRf and getRfud.
        if ("3020".equals(code)) {
            return "3".equals(state) ? new String[]{o.getHomeOdds(), o.getHud()} : new String[]{o.getAwayOdds(), o.getAud()};
        }
        if ("3021".equals(code)) {
            return "1".equals(state) ? new String[]{o.getDodds(), o.getDud()} : new String[]{o.getXodds(), o.getXud()};
        }
        if ("3023".equals(code)) {
            return "3".equals(state) ? new String[]{o.getRs(), o.getRsud()}
                    : "1".equals(state) ? new String[]{o.getRp(), o.getRpud()} : new String[]{o.getRf(), o.getRfud()};
        }
        if ("3025".equals(code)) {
            return "31".equals(state) ? new String[]{o.getSp(), o.getSpud()}
                    : "30".equals(state) ? new String[]{o.getSf(), o.getSfud()} : new String[]{o.getPf(), o.getPfud()};
        }
        // The state is not used for this code; the bean's own odds and trend are returned.
        if ("3026".equals(code)) {
            return new String[]{o.getOdds(), o.getUd()};
        }
        if ("3027".equals(code)) {
            return "1".equals(state) ? new String[]{o.getD(), o.getDud()} : new String[]{o.getS(), o.getSud()};
        }
        if ("3028".equals(code)) {
            return "1".equals(state) ? new String[]{o.getY(), o.getYud()} : new String[]{o.getN(), o.getNud()};
        }
        // 3022 win/draw/lose and 3024 win/lose
        return "3".equals(state) ? new String[]{o.getS(), o.getSud()}
                : "1".equals(state) ? new String[]{o.getP(), o.getPud()} : new String[]{o.getF(), o.getFud()};
    }

    public String getOdds() {
        return odds;
    }

    public OddsBean getOddsBean() {
        return oddsBean;
    }

    /**
     * Empty when no transmit bean is set, which matches none of the state checks.
     */
    public String getPlayState() {
        return transmitBean == null ? "" : transmitBean.getPlayState();
    }

    public void setSelector(boolean selected) {
        setSelected(selected);
        // The background follows the selected state: a light tint for the chosen option, white for
        // the others.
        setBackgroundColor(selected ? Color.rgb(0xff, 0xe8, 0xe0) : Color.WHITE);
    }
}
