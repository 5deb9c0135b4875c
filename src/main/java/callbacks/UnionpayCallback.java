/*
 * Declares the UnionPay reply callbacks as default methods linked by forwarding, so each screen
 * overrides only the link it needs. A card list or binding reply runs onBankCardResult, then
 * onBankInfoUpdated, then onOtherFailed, which also takes the payment replies. The name check runs
 * through onUnionpayQueried to the empty onQueryResultIgnored. Card and payment replies both end
 * in onOtherFailed, so a screen overriding it may need requestTag to tell them apart.
 */
package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the UnionPay large payment requests.
 */
public interface UnionpayCallback {

    /**
     * Reply of the bank card list query and of a card binding.
     * Services call onBankCardResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one (the card list screen takes it
     * in onOtherFailed, with its payment replies).
     */
    default void onBankCardResult(ReturnBean returnBean, String requestTag) {
        onBankInfoUpdated(returnBean, requestTag);
    }

    default void onBankInfoUpdated(ReturnBean returnBean, String requestTag) {
        // A screen that overrides onBankInfoUpdated stops the card reply here, and it never
        // reaches onOtherFailed.
        onOtherFailed(returnBean, requestTag);
    }

    /** Not called by the services; screens that override it leave it empty. */
    default void onBankListFailed(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the real-name check.
     * Services call onNameCheckResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onNameCheckResult(ReturnBean returnBean, String requestTag) {
        onUnionpayQueried(returnBean, requestTag);
    }

    default void onUnionpayQueried(ReturnBean returnBean, String requestTag) {
        onQueryResultIgnored(returnBean, requestTag);
    }

    default void onQueryResultIgnored(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Not called by the services: the replies of a payment start, of a card bound and paid and of
     * the payment SMS code go to onOtherFailed, where the screens that send them take them.
     */
    default void onUnionpayStarted(ReturnBean returnBean, String requestTag) {
        // This chain ends in an empty body, so nothing from it reaches onOtherFailed.
        onBindResultIgnored(returnBean, requestTag);
    }

    default void onBindResultIgnored(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of a payment start, a card bound and paid, or the payment SMS code: services call
     * onOtherFailed. onUnionpayFailed hands on to it.
     */
    default void onUnionpayFailed(ReturnBean returnBean, String requestTag) {
        // A screen that overrides onOtherFailed also receives whatever onUnionpayFailed is given.
        onOtherFailed(returnBean, requestTag);
    }

    default void onOtherFailed(ReturnBean returnBean, String requestTag) {
    }
}
