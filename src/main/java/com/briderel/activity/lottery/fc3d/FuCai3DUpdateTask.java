package com.briderel.activity.lottery.fc3d;

/**
 * Wraps owner.restoreMissData() so it can be run as a Runnable.
 */
class FuCai3DUpdateTask implements Runnable {

    final FuCai3D owner;

    FuCai3DUpdateTask(FuCai3D fuCai3D) {
        owner = fuCai3D;
    }

    @Override
    public void run() {
        owner.restoreMissData();
    }
}
