/*
 * Shows a basketball match's four result rows, each a result text with its odds, inside a
 * self-inflated LinearLayout. Callers pass a JSON string to setMatchResultData, which parses keys
 * 3001 to 3004 into a MatchResultBean and then fills the titles and rows from it. Blank results
 * and blank or unparseable odds display as "--", and odds are rounded to two decimals.
 */
package com.briderel.component.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.model.notice.MatchResultBean;
import com.briderel.model.notice.MatchResultOdds;
import com.briderel.util.JsonUtils;
import com.talnotec.information.R;

import java.math.BigDecimal;

public class NoticeLqPullDownLayout extends LinearLayout {

    private Context mContext;
    private TextView titleOne, titleTwo, titleThree, titleFour;
    private TextView resultOne, oddsOne, resultTwo, oddsTwo, resultThree, oddsThree, resultFour, oddsFour;
    /**
     * Rebuilt on each setMatchResultData call and read only by setLqPullDownValue, so it is null
     * until the first call.
     */
    private MatchResultBean matchResultBean;

    public NoticeLqPullDownLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public NoticeLqPullDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public NoticeLqPullDownLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    /**
     * Inflating with this as root attaches the layout's children directly to this view, so the
     * findViewById lookups below must follow the inflate call; every constructor runs this.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.notice_lq_result_pull_down_layout, this);
        titleOne = (TextView) findViewById(R.id.titleOne);
        titleTwo = (TextView) findViewById(R.id.titleTwo);
        titleThree = (TextView) findViewById(R.id.titleThree);
        titleFour = (TextView) findViewById(R.id.titleFour);

        resultOne = (TextView) findViewById(R.id.resultOne);
        oddsOne = (TextView) findViewById(R.id.oddsOne);
        resultTwo = (TextView) findViewById(R.id.resultTwo);
        oddsTwo = (TextView) findViewById(R.id.oddsTwo);
        resultThree = (TextView) findViewById(R.id.resultThree);
        oddsThree = (TextView) findViewById(R.id.oddsThree);
        resultFour = (TextView) findViewById(R.id.resultFour);
        oddsFour = (TextView) findViewById(R.id.oddsFour);
    }

    /**
     * Parsing must come first because setLqPullDownValue reads matchResultBean; letBallNumber and
     * floatPoint only add suffixes to the second and fourth titles.
     */
    public void setMatchResultData(String jsonObject, String letBallNumber, String floatPoint) {
        resolveLqData(jsonObject);
        setLqPullDownValue(letBallNumber, floatPoint);

    }

    /**
     * Key 3001 fills winLoss, 3002 letScore, 3003 earnedDiff and 3004 bigSmall; this method has no
     * try/catch, so anything JsonUtils throws reaches the caller and the rows are not filled.
     */
    private void resolveLqData(String jsonObject) {
        matchResultBean = new MatchResultBean();
        matchResultBean.setWinLoss(JsonUtils.fromJson(
                JsonUtils.getJsonValue("3001", jsonObject), MatchResultOdds.class));
        matchResultBean.setLetScore(JsonUtils.fromJson(
                JsonUtils.getJsonValue("3002", jsonObject), MatchResultOdds.class));
        matchResultBean.setEarnedDiff(JsonUtils.fromJson(
                JsonUtils.getJsonValue("3003", jsonObject), MatchResultOdds.class));
        matchResultBean.setBigSmall(JsonUtils.fromJson(
                JsonUtils.getJsonValue("3004", jsonObject), MatchResultOdds.class));
    }

    /**
     * An entry that is missing or fails to parse shows as "--".
     */
    private void setLqPullDownValue(String letBallNumber, String floatPoint) {

        titleOne.setText("胜负");
        titleTwo.setText("让分");
        titleThree.setText("胜分差");
        titleFour.setText("大小");
        // For example letBallNumber "-3.5" makes the second title 让分(-3.5); an empty or null value
        // keeps the plain title.
        if (!TextUtils.isEmpty(letBallNumber)) {
            titleTwo.setText("让分" + "(" + letBallNumber + ")");
        }
        if (!TextUtils.isEmpty(floatPoint)) {
            titleFour.setText("大小" + "(" + floatPoint + ")");
        }
        // Rows follow the title order: winLoss, letScore, earnedDiff, bigSmall. resultOf and
        // oddsOf turn a missing entry into null, so getValue and getDoublePoint print "--".
        resultOne.setText(getValue(resultOf(matchResultBean.getWinLoss())));
        oddsOne.setText(getDoublePoint(oddsOf(matchResultBean.getWinLoss())));
        resultTwo.setText(getValue(resultOf(matchResultBean.getLetScore())));
        oddsTwo.setText(getDoublePoint(oddsOf(matchResultBean.getLetScore())));
        resultThree.setText(getValue(resultOf(matchResultBean.getEarnedDiff())));
        oddsThree.setText(getDoublePoint(oddsOf(matchResultBean.getEarnedDiff())));
        resultFour.setText(getValue(resultOf(matchResultBean.getBigSmall())));
        oddsFour.setText(getDoublePoint(oddsOf(matchResultBean.getBigSmall())));
    }

    /**
     * Rounds half-up to two decimals, so "1.755" becomes "1.76" and "2" becomes "2.00". Null or
     * empty input skips parsing. Text BigDecimal rejects, such as "abc", throws
     * NumberFormatException, which is printed and leaves "--".
     */
    private String getDoublePoint(String odds) {

        String floatPoint = "--";
        try {
            if (!TextUtils.isEmpty(odds)) {
                floatPoint = new BigDecimal(odds).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return floatPoint;

    }

    private String getValue(String baseValue) {
        return (TextUtils.isEmpty(baseValue)) ? "--" : baseValue;
    }

    private String resultOf(MatchResultOdds resultOdds) {
        return resultOdds == null ? null : resultOdds.getResult();
    }

    private String oddsOf(MatchResultOdds resultOdds) {
        return resultOdds == null ? null : resultOdds.getOdds();
    }

}
