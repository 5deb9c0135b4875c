/*
 * Gives each of the same seven slot keys a starting count of the string "0", so a lookup finds a
 * value for every slot.
 */
package com.briderel.contansts;

import java.util.HashMap;

class FormatCountMap extends HashMap<String, String>{
	
	FormatCountMap(FormatSettingManager manager) {
		put("top_position_one", "0");
    	put("top_position_two", "0");
    	put("top_position_three", "0");
    	put("top_position_four", "0");
    	put("bottom_position_one", "0");
    	put("bottom_position_two", "0");
    	put("bottom_position_three", "0");
	}

}
