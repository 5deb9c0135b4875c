/*
 * Maps the thirteen game keys to drawable resource ids for their icons. The keys match those in
 * GoldLotteryActivityMap, so one key gives both an icon and a target class.
 */
package com.briderel.contansts;

import com.talnotec.information.R;

import java.util.HashMap;

class GoldLotteryIconMap extends HashMap<String, Integer>{
	
	GoldLotteryIconMap(GoldLotteryManager manager) {
    	put("jczq", R.drawable.lottery_icon_jczq);
    	put("jclq", R.drawable.lottery_icon_lq);
    	put("2007", R.drawable.lottery_icon_shandong_11x5);
    	// jzdg has its own icon although it opens the same class as jczq, so the two keys look
    	// different while leading to the same place.
    	put("jzdg", R.drawable.lottery_icon_jczq_danguan);
    	put("1001", R.drawable.lottery_icon_ssq);
    	put("2001", R.drawable.lottery_icon_lotto);
    	put("1009", R.drawable.lottery_icon_new_k3);
    	put("1804", R.drawable.lottery_icon_kl10f);
    	put("2009", R.drawable.lottery_icon_klpk);
    	put("1007", R.drawable.lottery_icon_ssc);
    	put("2801", R.drawable.lottery_icon_xj_11_5);
    	put("jldg", R.drawable.lottery_icon_lqdg);
    	put("gq", R.drawable.lottery_icon_instant_ques_new);
	}

}
