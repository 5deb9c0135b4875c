/*
 * Forwards gold exchange, sign-in and sign-in status replies to screens through three two-step
 * default chains. Each entry point hands the reply, untouched, to one empty method, so a screen
 * may pick either name. Overriding the entry name takes the reply first, and the second name then
 * runs only if that override calls the default.
 */
package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the gold exchange and sign-in requests.
 */
public interface BeanResultListener {

    /**
     * Reply of a gold exchange.
     * Services call onBeanResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onBeanResult(ReturnBean returnBean) {
        onExchangeResult(returnBean);
    }

    default void onExchangeResult(ReturnBean returnBean) {
    }

    /**
     * Reply of the sign-in.
     * Services call onSignReturn. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onSignReturn(ReturnBean returnBean, String requestTag) {
        // The sign-in reply lands in the method named onBalanceResult, with the tag kept for
        // matching the request.
        onBalanceResult(returnBean, requestTag);
    }

    default void onBalanceResult(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the sign-in status query.
     * Services call onQueryReturn. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onQueryReturn(ReturnBean returnBean, String requestTag) {
        onRecordResult(returnBean, requestTag);
    }

    default void onRecordResult(ReturnBean returnBean, String requestTag) {
    }
}
