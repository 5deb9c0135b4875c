/*
 * Routes recharge and withdraw replies through chains of forwarding defaults. The order chain and
 * the query chain merge at onRechargeInfoUpdated, then continue through onPayResultPending to the
 * empty onPartialResult. An override at or after that merge point therefore sees both recharge
 * orders and recharge queries. The recharge type chain is separate and ends empty at
 * onWithdrawResultIgnored.
 */
package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the recharge and withdraw requests.
 */
public interface RechargeCallback {

    /**
     * Reply of a recharge order.
     * Services call onRechargeOrderResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one; past onRechargeResult it goes to
     * onRechargeInfoUpdated (where VerifiedRealNameActivity reads it) and then on to onPayResultPending.
     */
    default void onRechargeOrderResult(ReturnBean returnBean, String requestTag) {
        onRechargeResult(returnBean, requestTag);
    }

    default void onRechargeResult(ReturnBean returnBean, String requestTag) {
        // Here an order reply joins the query path. Overriding onRechargeResult instead keeps
        // order replies off that shared path.
        onRechargeInfoUpdated(returnBean, requestTag);
    }

    default void onPayResultPending(ReturnBean returnBean, String requestTag) {
        onPartialResult(returnBean, requestTag);
    }

    default void onPartialResult(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of a recharge or transaction query.
     * Services call onRechargeQueryResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onRechargeQueryResult(ReturnBean returnBean, String requestTag) {
        onPayResult(returnBean, requestTag);
    }

    default void onPayResult(ReturnBean returnBean, String requestTag) {
        // Query replies join the order replies here, so an override of onRechargeInfoUpdated needs
        // requestTag to tell the two kinds apart.
        onRechargeInfoUpdated(returnBean, requestTag);
    }

    default void onRechargeInfoUpdated(ReturnBean returnBean, String requestTag) {
        onPayResultPending(returnBean, requestTag);
    }

    /**
     * Reply of the recharge type query.
     * Services call onRechargeTypeResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onRechargeTypeResult(ReturnBean returnBean, String requestTag) {
        onRequestResult(returnBean, requestTag);
    }

    default void onRequestResult(ReturnBean returnBean, String requestTag) {
        onRechargeResultIgnored(returnBean, requestTag);
    }

    default void onRechargeResultIgnored(ReturnBean returnBean, String requestTag) {
        // Both remaining steps only forward or do nothing, so a type reply reaches no code unless
        // one of these names is overridden.
        onWithdrawResultIgnored(returnBean, requestTag);
    }

    default void onWithdrawResultIgnored(ReturnBean returnBean, String requestTag) {
    }
}
