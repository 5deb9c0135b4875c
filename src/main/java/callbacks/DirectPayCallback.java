/*
 * Delivers direct payment replies to screens through default chains that forward their arguments
 * untouched and end in empty methods. A payment reply goes through onDirectionPayResult,
 * onDirectionPayStarted and onDirectPayResultIgnored. A query reply goes through
 * onDirectionPayQueried and onUserInfoUpdated, and an untagged reply goes through onResult and
 * onBaseReturnIgnored. A failure reply joins the payment chain.
 */
package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the direct payment requests.
 */
public interface DirectPayCallback {

    /**
     * Reply of a direct payment.
     * Services call onDirectionPayResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onDirectionPayResult(ReturnBean returnBean, String requestTag) {
        onDirectionPayStarted(returnBean, requestTag);
    }

    default void onDirectionPayStarted(ReturnBean returnBean, String requestTag) {
        onDirectPayResultIgnored(returnBean, requestTag);
    }

    /**
     * End of the payment chain; replies reaching it are dropped.
     */
    default void onDirectPayResultIgnored(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of a direct payment query.
     * Services call onDirectionPayQueried. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onDirectionPayQueried(ReturnBean returnBean, String requestTag) {
        onUserInfoUpdated(returnBean, requestTag);
    }

    default void onUserInfoUpdated(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of a failed direct payment. Screens that do not tell failures apart get it through
     * onDirectionPayResult, whose handlers read the error code.
     */
    default void onDirectionPayFailed(ReturnBean returnBean, String requestTag) {
        // A screen overriding onDirectionPayResult therefore receives failures and successes alike
        // and tells them apart only by the reply's error code.
        onDirectionPayResult(returnBean, requestTag);
    }

    /**
     * Reply of a payment that carries no tag.
     * Services call onResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onResult(ReturnBean returnBean) {
        onBaseReturnIgnored(returnBean);
    }

    default void onBaseReturnIgnored(ReturnBean returnBean) {
    }
}
