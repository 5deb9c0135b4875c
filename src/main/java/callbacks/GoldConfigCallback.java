package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the gold configuration queries.
 */
public interface GoldConfigCallback {

    /**
     * Reply of the gold configuration query.
     * Services call onGoldConfigResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onGoldConfigResult(ReturnBean returnBean, String requestTag) {
        onConfigResult(returnBean, requestTag);
    }

    default void onConfigResult(ReturnBean returnBean, String requestTag) {
        onDirectResult(returnBean, requestTag);
    }

    default void onDirectResult(ReturnBean returnBean, String requestTag) {
        updateXieyi(returnBean, requestTag);
    }

    default void updateXieyi(ReturnBean returnBean, String requestTag) {
        onQueryResponse(returnBean, requestTag);
    }

    default void onQueryResponse(ReturnBean returnBean, String requestTag) {
        onUserAccountResult(returnBean, requestTag);
    }

    default void onUserAccountResult(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the gold exchange limit or consumption query.
     * Services call onGoldExchangeLimitResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onGoldExchangeLimitResult(ReturnBean returnBean, String requestTag) {
        onExchangeLimitResult(returnBean, requestTag);
    }

    default void onExchangeLimitResult(ReturnBean returnBean, String requestTag) {
        onConsumptionResult(returnBean, requestTag);
    }

    default void onConsumptionResult(ReturnBean returnBean, String requestTag) {
        onSecondResult(returnBean, requestTag);
    }

    default void onSecondResult(ReturnBean returnBean, String requestTag) {
        updateAccountInfo(returnBean, requestTag);
    }

    default void updateAccountInfo(ReturnBean returnBean, String requestTag) {
        onStatusResponse(returnBean, requestTag);
    }

    default void onStatusResponse(ReturnBean returnBean, String requestTag) {
        onAccountResult(returnBean, requestTag);
    }

    default void onAccountResult(ReturnBean returnBean, String requestTag) {
        onBetResult(returnBean, requestTag);
    }

    default void onBetResult(ReturnBean returnBean, String requestTag) {
    }
}
