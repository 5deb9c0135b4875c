/*
 * Default methods let each screen override only the reply name it uses: services call
 * onMatchListResult and onMatchDetailResult, whose defaults forward to onQuessListResult and
 * onAllPlayDataResult, which do nothing by default.
 */
package listener;

import com.briderel.model.ReturnBean;

/**
 * Replies of the in-play guessing queries.
 */
public interface QuessListener {

    /**
     * Reply of the match list query.
     * Services call onMatchListResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onMatchListResult(ReturnBean returnBean, String requestTag) {
        onQuessListResult(returnBean, requestTag);
    }

    /**
     * Last link of the chain, so a screen that overrides neither list name drops the reply without
     * notice.
     */
    default void onQuessListResult(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the match detail (all plays) query.
     * Services call onMatchDetailResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onMatchDetailResult(ReturnBean returnBean, String requestTag) {
        onAllPlayDataResult(returnBean, requestTag);
    }

    default void onAllPlayDataResult(ReturnBean returnBean, String requestTag) {
    }
}
