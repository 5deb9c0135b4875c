/*
 * Delivers gold configuration and exchange limit replies to screens through two default chains
 * that forward their arguments unchanged. The configuration chain runs from onGoldConfigResult
 * through onConfigResult, onDirectResult and four more names to the empty onAccountResult. The
 * exchange limit chain runs from onGoldExchangeLimitResult to onBetResult, which re-enters at
 * onGoldConfigResult. An exchange limit reply that meets no override therefore walks both chains.
 * The walk still ends, because the configuration chain never calls back into the limit chain.
 */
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

    /**
     * A screen that also is a LotteryCallback reads this reply in its onRechargeResult
     * (PrizeOptimizationActivity, whose onDirectResult is empty), so the reply goes there too.
     */
    default void onConfigResult(ReturnBean returnBean, String requestTag) {
        // The cast is guarded, so screens that are not LotteryCallbacks skip this step. The reply
        // continues down the chain either way, so a screen overriding onRechargeResult and a lower
        // name gets it in both.
        if (this instanceof LotteryCallback) {
            ((LotteryCallback) this).onRechargeResult(returnBean, requestTag);
        }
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
        onAccountResult(returnBean, requestTag);
    }

    default void onAccountResult(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the gold exchange limit or consumption query.
     * Services call onGoldExchangeLimitResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one; past onBetResult it goes on down the
     * list of onGoldConfigResult, where the other screens read it.
     */
    default void onGoldExchangeLimitResult(ReturnBean returnBean, String requestTag) {
        onExchangeLimitResult(returnBean, requestTag);
    }

    default void onExchangeLimitResult(ReturnBean returnBean, String requestTag) {
        onConsumptionResult(returnBean, requestTag);
    }

    /**
     * A screen that also is a TrackResultListener reads this reply in its onSingleResult
     * (GoldOrderForCashActivity, whose onSecondResult is empty), so the reply goes there too.
     */
    default void onConsumptionResult(ReturnBean returnBean, String requestTag) {
        // This is the same guarded hand-off as in onConfigResult. An exchange limit reply that
        // goes on past onBetResult also reaches onConfigResult, so a screen that is also a
        // LotteryCallback sees it in onRechargeResult as well.
        if (this instanceof TrackResultListener) {
            ((TrackResultListener) this).onSingleResult(returnBean, requestTag);
        }
        onSecondResult(returnBean, requestTag);
    }

    default void onSecondResult(ReturnBean returnBean, String requestTag) {
        updateAccountInfo(returnBean, requestTag);
    }

    default void updateAccountInfo(ReturnBean returnBean, String requestTag) {
        onServiceResponse(returnBean, requestTag);
    }

    /**
     * The name under which HighOrderDetail (also a MySsqCallback) reads the reply with its tag;
     * its onStatusResponse drops the tag.
     */
    default void onServiceResponse(ReturnBean returnBean, String requestTag) {
        onStatusResponse(returnBean, requestTag);
    }

    default void onStatusResponse(ReturnBean returnBean, String requestTag) {
        onBetResult(returnBean, requestTag);
    }

    default void onBetResult(ReturnBean returnBean, String requestTag) {
        // This call re-enters the configuration chain. A screen overriding onGoldConfigResult also
        // receives there every exchange limit reply that no override above stopped.
        onGoldConfigResult(returnBean, requestTag);
    }
}
