/*
 * Turns a server amount into display text for the adapters, keeping at most two decimals.
 */
package com.briderel.adapter;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * Shows a server amount: cash comes in hundredths (1250 is 12.5 元), gold coins as they are.
 * An empty or unreadable amount shows as "--".
 */
final class MoneyText {

    private MoneyText() {
    }

    static String format(String amount, boolean goldLottery) {
        if (TextUtils.isEmpty(amount)) {
            return "--";
        }
        try {
            double value = Double.parseDouble(amount) / (goldLottery ? 1 : 100);
            // The pattern drops trailing zeros: cash "100" shows "1元", "1999" shows "19.99元", and
            // gold "7" shows "7金币".
            return new DecimalFormat("##.##").format(value) + (goldLottery ? "金币" : "元");
        } catch (NumberFormatException e) {
            return "--";
        }
    }
}
