package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the UnionPay large payment requests.
 */
public interface UnionpayCallback {

    /**
     * Reply of the bank card list query.
     * Services call onBankCardResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onBankCardResult(ReturnBean returnBean, String requestTag) {
        onBankListFailed(returnBean, requestTag);
    }

    default void onBankListFailed(ReturnBean returnBean, String requestTag) {
        onBankInfoUpdated(returnBean, requestTag);
    }

    default void onBankInfoUpdated(ReturnBean returnBean, String requestTag) {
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
     * Reply of a payment start.
     * Services call onUnionpayStarted. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onUnionpayStarted(ReturnBean returnBean, String requestTag) {
        onBindResultIgnored(returnBean, requestTag);
    }

    default void onBindResultIgnored(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of a failed payment.
     * Services call onUnionpayFailed. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onUnionpayFailed(ReturnBean returnBean, String requestTag) {
        onOtherFailed(returnBean, requestTag);
    }

    default void onOtherFailed(ReturnBean returnBean, String requestTag) {
    }
}
