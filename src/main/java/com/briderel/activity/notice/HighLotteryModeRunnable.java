/*
 * Picks which request the query issues for a mode string. The query's request tag fetches normal
 * data, the lottery number followed by MV_Q3 or MV_ZX fetches MV data, and any other mode
 * refreshes.
 */
package com.briderel.activity.notice;

class HighLotteryModeRunnable implements Runnable{
	
	private final String mode;
	private final HighLotteryHistoryQuery query;
	
	HighLotteryModeRunnable(HighLotteryHistoryQuery query,String mode){
		this.query = query;
		this.mode = mode;
	}

	@Override
	public void run() {
		
		// The tag is tested first, so a tag equal to one of the MV modes still gets normal data.
		if (query.requestTag.equals(mode)) {
			query.requestNormalData();
		}else if((query.lotNo+"MV_Q3").equals(mode) || (query.lotNo+"MV_ZX").equals(mode)){
			/** 请求mv数据 */
			query.requestMvData();
		}else {
			query.refreshData();
		}
		
	}

}
