/*
 * Runs the OldK3 screen with its own lottery id and an issue tag made only from the instance hash.
 * onNewIntent reads the goldLottery extra before calling the base. It then reloads the cached
 * play, resets to play index 0 and rebuilds the layouts through disableSameBuy. It also requests
 * the marketing messages again.
 */
package com.briderel.activity.lottery.newk3;

import android.content.Intent;
import android.os.Bundle;

import com.briderel.activity.lottery.k3.OldK3;

public class NewK3 extends OldK3 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        isGoldLottery = intent.getBooleanExtra("goldLottery",false);
        super.onNewIntent(intent);
        loadPlayCache();
        selectPlayIndex(0, prizeMethods, playTypes);
        disableSameBuy();

        requestMarketing();
    }

    @Override
    public void initColors() {
        lotteryId = "1009";
        missType = lotteryId + "";
    }

    @Override
    public void loadBetAddAward() {
        issueNo = "" + this.hashCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
