/*
 * Forwards quick pay replies to screens through three two-step default chains, each ending in an
 * empty method. A reply reaches the first of its two names that a screen overrides and is dropped
 * otherwise.
 */
package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the quick pay (eco) requests.
 */
public interface EcoQuickPayCallback {

    /**
     * Reply of a quick payment.
     * Services call onEcoPayResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onEcoPayResult(ReturnBean returnBean, String requestTag) {
        // The payment reply lands in onQueryResult, so a screen overriding onQueryResult sees
        // payments there.
        onQueryResult(returnBean, requestTag);
    }

    default void onQueryResult(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the bound card list query.
     * Services call onEcoBankCardListResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onEcoBankCardListResult(ReturnBean returnBean, String requestTag) {
        // onOrderResult(ReturnBean, String) has the same signature as a default in
        // LotteryCallback. A screen implementing both interfaces must override it, and that one
        // override receives the card lists too.
        onOrderResult(returnBean, requestTag);
    }

    default void onOrderResult(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of binding or unbinding a card.
     * Services call onEcoBindCardResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onEcoBindCardResult(ReturnBean returnBean, String requestTag) {
        onBindResult(returnBean, requestTag);
    }

    default void onBindResult(ReturnBean returnBean, String requestTag) {
    }
}
