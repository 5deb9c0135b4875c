package com.briderel.activity.buy.high;

/**
 * Runs owner.requestLottery() each time it is executed.
 */
class ZixuanRefreshTask implements Runnable{
    final ZixuanAndJiXuan owner;

    ZixuanRefreshTask(ZixuanAndJiXuan owner) {
        this.owner = owner;
    }

    @Override
    public void run(){
        owner.requestLottery();
    }
}
