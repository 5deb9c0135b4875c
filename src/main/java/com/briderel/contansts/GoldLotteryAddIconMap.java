/*
 * Maps keys made of "p" plus a number to drawable resource ids. The numbers run from 5 through 20
 * and then only 25 and 30, so a key such as p4 or p21 has no entry and get returns null.
 */
package com.briderel.contansts;

import com.talnotec.information.R;

import java.util.HashMap;

class GoldLotteryAddIconMap extends HashMap<String, Integer> {

	GoldLotteryAddIconMap(GoldLotteryManager manager) {
		put("p5", R.drawable.gold_lottery_add_5);
		put("p6", R.drawable.gold_lottery_add_6);
		put("p7", R.drawable.gold_lottery_add_7);
		put("p8", R.drawable.gold_lottery_add_8);
		put("p9", R.drawable.gold_lottery_add_9);
		put("p10", R.drawable.gold_lottery_add_10);
		put("p11", R.drawable.gold_lottery_add_11);
		put("p12", R.drawable.gold_lottery_add_12);
		put("p13", R.drawable.gold_lottery_add_13);
		put("p14", R.drawable.gold_lottery_add_14);
		put("p15", R.drawable.gold_lottery_add_15);
		put("p16", R.drawable.gold_lottery_add_16);
		put("p17", R.drawable.gold_lottery_add_17);
		put("p18", R.drawable.gold_lottery_add_18);
		put("p19", R.drawable.gold_lottery_add_19);
		put("p20", R.drawable.gold_lottery_add_20);
		// After p20 the steps jump to 25 and 30; a key built from 22, for example, finds nothing
		// here.
		put("p25", R.drawable.gold_lottery_add_25);
		put("p30", R.drawable.gold_lottery_add_30);
	}

}
