// Stand-in for the JD Pay SDK's pay entry (com.jdpaysdk.author, the class the app calls as b_2).
// No JD Pay is beside this build: a() takes the signed order and pays nothing. The recharge page
// learns the outcome by querying its order on resume, and the server finds the order unpaid. Only
// a test reads what was handed over (getLastOrderId, getLastMerchant).
package com.jdpaysdk.author;

import android.app.Activity;

public class b_2 {
    private static String lastOrderId = "";
    private static String lastMerchant = "";

    public b_2() {
    }

    /** Starts paying orderId of merchant for app appId with the server's signData. */
    public void a(Activity activity, String orderId, String merchant, String appId, String signData) {
        lastOrderId = orderId;
        lastMerchant = merchant;
    }

    /** Test only: the order the last payment was asked for. */
    public static String getLastOrderId() {
        return lastOrderId;
    }

    /** Test only: the merchant the last payment was asked for. */
    public static String getLastMerchant() {
        return lastMerchant;
    }
}
