/*
 * Reuses OldK3 for one lottery, supplying its own lottery id, lotteryMvKey and cache key, and
 * reloading data when a new intent reaches an existing instance.
 */
package com.briderel.activity.lottery.jingcaik3;

import android.content.Intent;
import android.os.Bundle;

import com.briderel.activity.lottery.k3.OldK3;

public class JingCaiK3 extends OldK3 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // goldLottery is read before the parent handles the intent; the parameters, data and saved
        // values reload afterwards.
        goldLottery = intent.getBooleanExtra("goldLottery", false);
        super.onNewIntent(intent);
        initLotteryParams();
        loadLotteryData(0, issueNo, issueTime);
        restoreMissData();
    }

    @Override
    public void initLotteryConfig() {
        this.lotteryId = "1015";
        this.lotteryMvKey = this.lotteryId + "MV_10";
    }

    @Override
    public void initCacheKey() {
        // Appending hashCode gives each instance its own cache key.
        this.cacheKey = "jingcaik3" + hashCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
