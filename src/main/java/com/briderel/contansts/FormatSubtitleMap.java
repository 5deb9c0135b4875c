/*
 * Maps the seven slot keys to subtitle text; the four top slots hold an empty string rather than
 * no entry, so get does not return null for them.
 */
package com.briderel.contansts;

import java.util.HashMap;

class FormatSubtitleMap extends HashMap<String, String>{
	
	FormatSubtitleMap(FormatSettingManager manager) {
		put("top_position_one", "");
    	put("top_position_two", "");
    	put("top_position_three", "");
    	put("top_position_four", "");
    	put("bottom_position_one", "全国开奖一手先知");
    	put("bottom_position_two", "焦点比赛有奖竞猜");
    	put("bottom_position_three", "赛事数据宝典");
	}

}
