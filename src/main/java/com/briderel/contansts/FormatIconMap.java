/*
 * Maps the seven slot keys to drawable resource ids from the generated R class, so a slot key
 * yields the image shown for it.
 */
package com.briderel.contansts;

import com.talnotec.information.R;

import java.util.HashMap;

class FormatIconMap extends HashMap<String, Integer>{
	
	/**
	 * Values are boxed Integers, so get on an unknown key returns null and unboxing that into an
	 * int throws.
	 */
	FormatIconMap(FormatSettingManager manager) {
		put("top_position_one", R.drawable.image_bf);
    	put("top_position_two", R.drawable.image_kjxx);
    	put("top_position_three", R.drawable.image_mrqd);
    	put("top_position_four", R.drawable.image_jchd);
    	put("bottom_position_one", R.drawable.lottery_gold_plant);
    	put("bottom_position_two", R.drawable.lottery_jc_information);
    	put("bottom_position_three", R.drawable.lottery_database);
	}

}
