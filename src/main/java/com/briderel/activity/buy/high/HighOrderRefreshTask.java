/*
 * Runnable whose only action is calling requestBatchCode on the HighOrderDetail it was built with.
 */
package com.briderel.activity.buy.high;

class HighOrderRefreshTask implements Runnable{
    final HighOrderDetail owner;

    HighOrderRefreshTask(HighOrderDetail owner){
        this.owner = owner;
    }

    @Override
    public void run(){
        owner.requestBatchCode();
    }
}
