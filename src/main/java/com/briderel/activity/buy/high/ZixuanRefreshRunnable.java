/*
 * Asks the owner's lottery service for the current issue info, using the category that
 * getLotteryCategory gives for isGoldLottery.
 */
package com.briderel.activity.buy.high;

/**
 * Requests issue info. lotteryId, the type and issueNo are read when run, not when built.
 */
class ZixuanRefreshRunnable implements Runnable{
    final ZixuanAndJiXuan owner;

    ZixuanRefreshRunnable(ZixuanAndJiXuan owner) {
        this.owner = owner;
    }

    @Override
    public void run(){
        owner.lotteryService.requestIssueInfo(owner.lotteryId, owner.publicMethod.getLotteryCategory(owner.isGoldLottery), owner.issueNo);
    }
}
