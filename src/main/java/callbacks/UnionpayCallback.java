package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the UnionPay large payment requests.
 */
public interface UnionpayCallback {

    /**
     * Reply of the bank card list query. Services call onBankCardResult; each screen overrides the one of the names below that it
     * uses, and the call is passed down this list until it reaches it.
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
     * Reply of the real-name check. Services call onNameCheckResult; each screen overrides the one of the names below that it
     * uses, and the call is passed down this list until it reaches it.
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
     * Reply of a payment start. Services call onUnionpayStarted; each screen overrides the one of the names below that it
     * uses, and the call is passed down this list until it reaches it.
     */
    default void onUnionpayStarted(ReturnBean returnBean, String requestTag) {
        onBindResultIgnored(returnBean, requestTag);
    }

    default void onBindResultIgnored(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of a failed payment. Services call onUnionpayFailed; each screen overrides the one of the names below that it
     * uses, and the call is passed down this list until it reaches it.
     */
    default void onUnionpayFailed(ReturnBean returnBean, String requestTag) {
        onOtherFailed(returnBean, requestTag);
    }

    default void onOtherFailed(ReturnBean returnBean, String requestTag) {
    }
}
