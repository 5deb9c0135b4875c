/*
 * Runnable whose only action is calling requestMissData on the ZixuanAndJiXuan it was built with.
 */
package com.briderel.activity.buy.high;

class ZixuanUpdateTask implements Runnable{
    final ZixuanAndJiXuan owner;

    ZixuanUpdateTask(ZixuanAndJiXuan owner) {
        this.owner = owner;
    }

    @Override
    public void run(){
        owner.requestMissData();
    }
}
