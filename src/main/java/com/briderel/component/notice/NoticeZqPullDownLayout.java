/*
 * Shows a football match's result rows, each a result text with its odds, inside a self-inflated
 * LinearLayout, in one of two formats chosen by lottery code. setMatchResultData sends code 5001
 * to the Bd parser and five-row filler, and every other code to the Jc parser and six-row filler.
 * Each parser writes a fresh MatchResultBean that its filler then reads. Blank results and blank
 * or unparseable odds display as "--", and odds are rounded to two decimals.
 */
package com.briderel.component.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.model.notice.MatchResultBean;
import com.briderel.model.notice.MatchResultOdds;
import com.briderel.util.JsonUtils;
import com.talnotec.information.R;

import java.math.BigDecimal;

public class NoticeZqPullDownLayout extends LinearLayout{

	private Context mContext;
	private TextView titleOne, titleTwo, titleThree, titleFour, titleFive, titleSix;
	private TextView resultOne, oddsOne, resultTwo, oddsTwo, resultThree, oddsThree, resultFour, oddsFour, resultFive, oddsFive, resultSix, oddsSix;
	private LinearLayout sixLayout;
	/**
	 * Replaced by whichever parser runs last; a MatchResultBean field that parser does not set
	 * stays null, and its row shows "--".
	 */
	private MatchResultBean matchResultBean;
	private String mLotNo = "";
	
	public NoticeZqPullDownLayout(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public NoticeZqPullDownLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	public NoticeZqPullDownLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		initView();
	}

	/**
	 * Inflating with this as root attaches the layout's children to this view, so all lookups,
	 * including sixLayout, must follow it.
	 */
	private void initView(){
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.notice_zq_result_pull_down_layout, this);
		titleOne = (TextView)findViewById(R.id.titleOne);
		titleTwo = (TextView)findViewById(R.id.titleTwo);
		titleThree = (TextView)findViewById(R.id.titleThree);
		titleFour = (TextView)findViewById(R.id.titleFour);
		titleFive = (TextView)findViewById(R.id.titleFive);
		titleSix = (TextView)findViewById(R.id.titleSix);

		resultOne = (TextView)findViewById(R.id.resultOne);
		oddsOne = (TextView)findViewById(R.id.oddsOne);
		resultTwo = (TextView)findViewById(R.id.resultTwo);
		oddsTwo = (TextView)findViewById(R.id.oddsTwo);
		resultThree = (TextView)findViewById(R.id.resultThree);
		oddsThree = (TextView)findViewById(R.id.oddsThree);
		resultFour = (TextView)findViewById(R.id.resultFour);
		oddsFour = (TextView)findViewById(R.id.oddsFour);
		resultFive = (TextView)findViewById(R.id.resultFive);
		oddsFive = (TextView)findViewById(R.id.oddsFive);
		resultSix = (TextView)findViewById(R.id.resultSix);
		oddsSix = (TextView)findViewById(R.id.oddsSix);
		sixLayout = (LinearLayout)findViewById(R.id.sixLayout);
	}

	/**
	 * The parse must come before the fill because the fill reads matchResultBean; lotNo is also
	 * kept in mLotNo.
	 */
	public void setMatchResultData(String jsonObject, String letBallNumber, String lotNo){
		mLotNo = lotNo;
		if("5001".equals(lotNo)){
			resolveBdData(jsonObject);
			setBdPullDownValue(letBallNumber);
		}else{
			resolveJcData(jsonObject);
			setJcPullDownValue(letBallNumber);
		}
	}
	
	/**
	 * Reads keys 3006 to 3010 and 3014 into six entries. Exceptions are logged and swallowed, and
	 * setJcPullDownValue still runs; entries that are missing show as "--".
	 */
	private void resolveJcData(String jsonObject){
		try{
			matchResultBean = new MatchResultBean();
			matchResultBean.setLetBall(JsonUtils.fromJson(JsonUtils.getJsonValue("3006", jsonObject), MatchResultOdds.class));
			matchResultBean.setScore(JsonUtils.fromJson(JsonUtils.getJsonValue("3007", jsonObject), MatchResultOdds.class));
			matchResultBean.setAllBall(JsonUtils.fromJson(JsonUtils.getJsonValue("3008", jsonObject), MatchResultOdds.class));
			matchResultBean.setHalfMatch(JsonUtils.fromJson(JsonUtils.getJsonValue("3009", jsonObject), MatchResultOdds.class));
			matchResultBean.setWinLevelDraw(JsonUtils.fromJson(JsonUtils.getJsonValue("3010", jsonObject), MatchResultOdds.class));
			matchResultBean.setTwoSelectOne(JsonUtils.fromJson(JsonUtils.getJsonValue("3014", jsonObject), MatchResultOdds.class));
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Keys 5001 to 5005 fill letBall, allBall, halfMatch, singleDouble and score; twoSelectOne is
	 * never set on this path. An exception is printed and swallowed: fields set before it keep
	 * their values and the rest stay null.
	 */
	private void resolveBdData(String jsonObject){
		try{
			matchResultBean = new MatchResultBean();
			matchResultBean.setLetBall(JsonUtils.fromJson(JsonUtils.getJsonValue("5001", jsonObject), MatchResultOdds.class));
			matchResultBean.setAllBall(JsonUtils.fromJson(JsonUtils.getJsonValue("5002", jsonObject), MatchResultOdds.class));
			matchResultBean.setHalfMatch(JsonUtils.fromJson(JsonUtils.getJsonValue("5003", jsonObject), MatchResultOdds.class));
			matchResultBean.setSingleDouble(JsonUtils.fromJson(JsonUtils.getJsonValue("5004", jsonObject), MatchResultOdds.class));
			matchResultBean.setScore(JsonUtils.fromJson(JsonUtils.getJsonValue("5005", jsonObject), MatchResultOdds.class));
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	private void setJcPullDownValue(String letBallNumber){
		// The sixth row is shown again here because setBdPullDownValue hides it, and the same view
		// may have been filled in Bd format earlier.
		titleSix.setVisibility(View.VISIBLE);
		sixLayout.setVisibility(View.VISIBLE);
		titleOne.setText("胜平负");
		titleTwo.setText("让球");
		titleThree.setText("半全场");
		titleFour.setText("进球数");
		titleFive.setText("比分");
		titleSix.setText("2选1");
		// For example letBallNumber "-1" gives 让球(-1) in the second title; in Bd format the same
		// suffix goes on the first title.
		if(!TextUtils.isEmpty(letBallNumber)){
			titleTwo.setText("让球"+"("+letBallNumber+")");
		}
		// Row order differs from parse order: winLevelDraw (3010), letBall (3006), halfMatch
		// (3009), allBall (3008), score (3007), twoSelectOne (3014).
		resultOne.setText(getValue(resultOf(matchResultBean.getWinLevelDraw())));
		oddsOne.setText(getDoublePoint(oddsOf(matchResultBean.getWinLevelDraw())));
		resultTwo.setText(getValue(resultOf(matchResultBean.getLetBall())));
		oddsTwo.setText(getDoublePoint(oddsOf(matchResultBean.getLetBall())));
		resultThree.setText(getValue(resultOf(matchResultBean.getHalfMatch())));
		oddsThree.setText(getDoublePoint(oddsOf(matchResultBean.getHalfMatch())));
		resultFour.setText(getValue(resultOf(matchResultBean.getAllBall())));
		oddsFour.setText(getDoublePoint(oddsOf(matchResultBean.getAllBall())));
		resultFive.setText(getValue(resultOf(matchResultBean.getScore())));
		oddsFive.setText(getDoublePoint(oddsOf(matchResultBean.getScore())));
		resultSix.setText(getValue(resultOf(matchResultBean.getTwoSelectOne())));
		oddsSix.setText(getDoublePoint(oddsOf(matchResultBean.getTwoSelectOne())));
	}
	
	/**
	 * Uses the same rounding as the basketball layout, half-up to two decimals, so "3.145" gives
	 * "3.15". Null, empty or unparseable odds stay "--", and a parse exception is printed.
	 */
	private String getDoublePoint(String odds){
		
		String floatPoint = "--";
		try {
			if(!TextUtils.isEmpty(odds)){
				floatPoint = new BigDecimal(odds).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return floatPoint;
	
	}
	
	private void setBdPullDownValue(String letBallNumber){
		
		// INVISIBLE rather than GONE keeps the sixth row's space in the layout; resultSix and
		// oddsSix are not cleared, only hidden.
		titleSix.setVisibility(View.INVISIBLE);
		sixLayout.setVisibility(View.INVISIBLE);
		titleOne.setText("让球");
		titleTwo.setText("比分");
		titleThree.setText("进球数");
		titleFour.setText("半全场");
		titleFive.setText("上下单双");
		if(!TextUtils.isEmpty(letBallNumber)){
			titleOne.setText("让球"+"("+letBallNumber+")");
		}
		// Bd rows run letBall (5001), score (5005), allBall (5002), halfMatch (5003), singleDouble
		// (5004).
		resultOne.setText(getValue(resultOf(matchResultBean.getLetBall())));
		oddsOne.setText(getDoublePoint(oddsOf(matchResultBean.getLetBall())));
		resultTwo.setText(getValue(resultOf(matchResultBean.getScore())));
		oddsTwo.setText(getDoublePoint(oddsOf(matchResultBean.getScore())));
		resultThree.setText(getValue(resultOf(matchResultBean.getAllBall())));
		oddsThree.setText(getDoublePoint(oddsOf(matchResultBean.getAllBall())));
		resultFour.setText(getValue(resultOf(matchResultBean.getHalfMatch())));
		oddsFour.setText(getDoublePoint(oddsOf(matchResultBean.getHalfMatch())));
		resultFive.setText(getValue(resultOf(matchResultBean.getSingleDouble())));
		oddsFive.setText(getDoublePoint(oddsOf(matchResultBean.getSingleDouble())));
	}
	
	/**
	 * Null or empty results show "--"; resultOf and oddsOf below return null for a missing entry
	 * so these helpers can supply that placeholder.
	 */
	private String getValue(String baseValue){
		return (TextUtils.isEmpty(baseValue))?"--":baseValue;
	}

	private String resultOf(MatchResultOdds resultOdds){
		return resultOdds == null ? null : resultOdds.getResult();
	}

	private String oddsOf(MatchResultOdds resultOdds){
		return resultOdds == null ? null : resultOdds.getOdds();
	}
}
