package com.briderel.contansts;

import java.util.HashMap;

class FormatLinkMap extends HashMap<String, String>{
	
	FormatLinkMap(FormatSettingManager manager) {
		put("top_position_one", "qmcai://footballscoresactivity");
    	put("top_position_two", "qmcai://noticemain");
    	// The AppConstants values are read when the map is built, so a later reassignment of those
    	// fields does not reach an existing map.
    	put("top_position_three", AppConstants.qmjd3Url);
    	put("top_position_four", "qmcai://actionActivity");
    	put("bottom_position_one", "qmcai://goldLottery");
    	put("bottom_position_two", AppConstants.franceSingleUrl);
    	put("bottom_position_three", AppConstants.leagueListUrl);
	}

}
