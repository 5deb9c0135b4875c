/*
 * Asks the lottery service for the history of the query's lottery number, with a category derived
 * from its gold flag and tagged with the query's request tag.
 */
package com.briderel.activity.notice;

class HighLotteryQueryTask implements Runnable{
	
	private final HighLotteryHistoryQuery query;
	HighLotteryQueryTask(HighLotteryHistoryQuery query){
		this.query = query;
	}

	@Override
	public void run() {
		query.lotteryService.queryHighLotteryHistory(query.lotNo,query.publicMethod.getLotteryCategory(query.goldLottery),query.requestTag);
	}

}
