/*
 * Lets requestLottery of a ZixuanAndJiXuan screen be passed around as a Runnable that holds only
 * the owner.
 */
package com.briderel.activity.buy.high;

/**
 * Runs owner.requestLottery() each time it is executed.
 */
class ZixuanDelayedRunnable implements Runnable{
    final ZixuanAndJiXuan owner;

    ZixuanDelayedRunnable(ZixuanAndJiXuan owner) {
        this.owner = owner;
    }

    @Override
    public void run(){
        owner.requestLottery();
    }
}
