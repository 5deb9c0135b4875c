/*
 * Retry step for the issue-info request of a ZixuanAndJiXuan screen. It holds no state besides the
 * owner, so the same instance can be posted again and again.
 */
package com.briderel.activity.buy.high;

/**
 * Same request as ZixuanRefreshRunnable. Fields are read when run, so a retry uses the latest
 * issueNo.
 */
class ZixuanRetryRunnable implements Runnable{
    final ZixuanAndJiXuan owner;

    ZixuanRetryRunnable(ZixuanAndJiXuan owner) {
        this.owner = owner;
    }

    @Override
    public void run(){
        owner.lotteryService.requestIssueInfo(owner.lotteryId, owner.publicMethod.getLotteryCategory(owner.isGoldLottery), owner.issueNo);
    }
}
