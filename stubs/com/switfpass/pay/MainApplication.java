// Stand-in for the SwiftPass pay plugin's constants (com.switfpass.pay.MainApplication): j is the
// trade type the app asks for, a payment in the WeChat app.
package com.switfpass.pay;

public class MainApplication {
    public static final String j = "pay.weixin.app";

    private MainApplication() {
    }
}
