/*
 * Maps each game key, a letter code or a four-digit number string, to the class that handles it.
 * Its thirteen keys are the same as in GoldLotteryIconMap and GoldLotterySubtitleMap, so one key
 * gives a target, an icon and a tagline. A key that is absent, for example a 3001-style code from
 * GoldLotteryTitleMap, makes get return null.
 */
package com.briderel.contansts;

import com.briderel.activity.gold.gunqiu.InstantQuessActivity;
import com.briderel.activity.lottery.dlt.Dlt;
import com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.activity.lottery.kl10f.HappyTenMin;
import com.briderel.activity.lottery.klpk.HappyPoker;
import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.activity.lottery.newk3.NewK3;
import com.briderel.activity.lottery.ssc.Ssc;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.activity.lottery.xinjiang11xuan5.XinJiang11xuan5;

import java.util.HashMap;

class GoldLotteryActivityMap extends HashMap<String, Class> {
	
	GoldLotteryActivityMap(GoldLotteryManager manager) {
    	put("jczq", ZqMainActivity.class);
    	put("jclq", BasketBallActivity.class);
    	put("2007", ElevenSelectFive.class);
    	// jzdg reuses ZqMainActivity from jczq, so both keys open the same class and this map
    	// gives that class no sign of which key chose it.
    	put("jzdg", ZqMainActivity.class);
    	put("1001", Ssq.class);
    	put("2001", Dlt.class);
    	put("1009", NewK3.class);
    	put("1804", HappyTenMin.class);
    	put("2009", HappyPoker.class);
    	put("1007", Ssc.class);
    	put("2801", XinJiang11xuan5.class);
    	// jldg likewise reuses BasketBallActivity from jclq.
    	put("jldg", BasketBallActivity.class);
    	put("gq", InstantQuessActivity.class);
	}

}
