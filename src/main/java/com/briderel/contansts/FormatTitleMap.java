/*
 * Maps the seven slot keys to Chinese display titles, one per slot, using the same key set as the
 * other Format maps in this package.
 */
package com.briderel.contansts;

import java.util.HashMap;

class FormatTitleMap extends HashMap<String, String>{
	
	FormatTitleMap(FormatSettingManager manager) {
		put("top_position_one", "比分直播");
    	put("top_position_two", "开奖信息");
    	put("top_position_three", "全民荐单");
    	put("top_position_four", "精彩活动");
    	put("bottom_position_one", "金币盘");
    	put("bottom_position_two", "单场竞猜");
    	put("bottom_position_three", "资料库");
	}

}
