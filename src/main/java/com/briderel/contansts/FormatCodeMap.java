/*
 * A fixed table from seven slot keys, four top and three bottom, to short code strings, filled
 * once when the map is built.
 */
package com.briderel.contansts;

import java.util.HashMap;

class FormatCodeMap extends HashMap<String, String>{
	
	FormatCodeMap(FormatSettingManager manager) {
		put("top_position_one", "bfzb");
    	put("top_position_two", "kjxx");
    	put("top_position_three", "qmjd");
    	put("top_position_four", "jchd");
    	put("bottom_position_one", "jbp");
    	put("bottom_position_two", "dcjc");
    	put("bottom_position_three", "zlk");
	}

}
