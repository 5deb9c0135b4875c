/*
 * Sets up the shared K3 screen in OldK3 for lottery code 1011, with layout key "1011MV_10" and a
 * request tag tied to this instance through its hashCode. On reuse through a new intent, it first
 * reads the goldLottery flag (default false) into currentTitleTwo before the base handling. It
 * then calls prepareLayout, showFragment for index 0 and disableSameBuy.
 */
package com.briderel.activity.lottery.happyk3;

import android.content.Intent;
import android.os.Bundle;

import com.briderel.activity.lottery.k3.OldK3;

public class HappyK3 extends OldK3 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setLotteryCodes() {
        lotteryCode = "1011";
        layoutInflater = lotteryCode + "MV_10";
    }

    @Override
    public void setRequestTag() {
        requestTag = "happyk3" + this.hashCode();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        currentTitleTwo = intent.getBooleanExtra("goldLottery", false);
        super.onNewIntent(intent);
        prepareLayout();
        showFragment(0, lotteryView, betFragment);
        disableSameBuy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
