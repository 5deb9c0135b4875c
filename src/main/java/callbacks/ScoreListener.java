/*
 * Routes live-score replies to screens through nine separate chains of default methods, one for
 * each query: score list, current score, technic count, lineup, match events, odds, history,
 * recent matches and future matches. A service calls the first name of a chain, and each default
 * passes the reply and requestTag unchanged to the next. A screen therefore receives the call at
 * the first name it overrides. Every chain ends in an empty method, so a reply that meets no
 * override is dropped. The names inside a chain do not always match its query, so which reply an
 * override gets depends on the chain the name sits in.
 */
package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the live score queries.
 */
public interface ScoreListener {

    /**
     * Reply of the score list query.
     * Services call onScoreListResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onScoreListResult(ReturnBean returnBean, String requestTag) {
        // onCurrentScoresResult, with an s, belongs to this chain, while onCurrentScoreResult
        // starts the next one. Overriding the other spelling picks up the other kind of reply.
        onCurrentScoresResult(returnBean, requestTag);
    }

    default void onCurrentScoresResult(ReturnBean returnBean, String requestTag) {
        onBasicReturn(returnBean, requestTag);
    }

    default void onBasicReturn(ReturnBean returnBean, String requestTag) {
        onEmptyResponse(returnBean, requestTag);
    }

    /**
     * Empty end: score list replies stop here unless a screen overrides this name or an earlier
     * one.
     */
    default void onEmptyResponse(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the current score of a match.
     * Services call onCurrentScoreResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onCurrentScoreResult(ReturnBean returnBean, String requestTag) {
        // Current-score replies travel four steps to onBasketBallResponse. An override of
        // onEventListResult also receives them, because that name sits in this chain.
        onScoreUpdateResult(returnBean, requestTag);
    }

    default void onScoreUpdateResult(ReturnBean returnBean, String requestTag) {
        onEventListResult(returnBean, requestTag);
    }

    default void onEventListResult(ReturnBean returnBean, String requestTag) {
        onLiveReturn(returnBean, requestTag);
    }

    default void onLiveReturn(ReturnBean returnBean, String requestTag) {
        onBasketBallResponse(returnBean, requestTag);
    }

    default void onBasketBallResponse(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the technic count query.
     * Services call onTechnicCountResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onTechnicCountResult(ReturnBean returnBean, String requestTag) {
        // Technic count replies reach onMatchDetailResult and onEventDetailResult on the way to
        // onSkillResponse, so overriding either of those names catches technic count replies.
        onMatchDetailResult(returnBean, requestTag);
    }

    default void onMatchDetailResult(ReturnBean returnBean, String requestTag) {
        onEventDetailResult(returnBean, requestTag);
    }

    default void onEventDetailResult(ReturnBean returnBean, String requestTag) {
        onTechnicReturn(returnBean, requestTag);
    }

    default void onTechnicReturn(ReturnBean returnBean, String requestTag) {
        onSkillResponse(returnBean, requestTag);
    }

    default void onSkillResponse(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the lineup query.
     * Services call onLineupResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onLineupResult(ReturnBean returnBean, String requestTag) {
        // Lineup replies pass onLeagueResult and onEventAnalysisResult before onLineupReturn and
        // onLineupResponse, and any of these five names can take them.
        onLeagueResult(returnBean, requestTag);
    }

    default void onLeagueResult(ReturnBean returnBean, String requestTag) {
        onEventAnalysisResult(returnBean, requestTag);
    }

    default void onEventAnalysisResult(ReturnBean returnBean, String requestTag) {
        onLineupReturn(returnBean, requestTag);
    }

    default void onLineupReturn(ReturnBean returnBean, String requestTag) {
        onLineupResponse(returnBean, requestTag);
    }

    default void onLineupResponse(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the match events query.
     * Services call onMatchEventResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onMatchEventResult(ReturnBean returnBean, String requestTag) {
        // Match-event replies flow through onZcScoreListResult, onEventOddsResult and onRankReturn
        // to onLiveResponse. An override of onZcScoreListResult therefore gets match events, not
        // score lists.
        onZcScoreListResult(returnBean, requestTag);
    }

    default void onZcScoreListResult(ReturnBean returnBean, String requestTag) {
        onEventOddsResult(returnBean, requestTag);
    }

    default void onEventOddsResult(ReturnBean returnBean, String requestTag) {
        onRankReturn(returnBean, requestTag);
    }

    default void onRankReturn(ReturnBean returnBean, String requestTag) {
        onLiveResponse(returnBean, requestTag);
    }

    default void onLiveResponse(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the odds query.
     * Services call onOddsResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onOddsResult(ReturnBean returnBean, String requestTag) {
        // Odds replies pass onBatchCodeResult and onEventLineupResult, which are not part of the
        // lineup chain above, before ending at onLiveUpdateResponse.
        onBatchCodeResult(returnBean, requestTag);
    }

    default void onBatchCodeResult(ReturnBean returnBean, String requestTag) {
        onEventLineupResult(returnBean, requestTag);
    }

    default void onEventLineupResult(ReturnBean returnBean, String requestTag) {
        onOddsReturn(returnBean, requestTag);
    }

    default void onOddsReturn(ReturnBean returnBean, String requestTag) {
        onLiveUpdateResponse(returnBean, requestTag);
    }

    default void onLiveUpdateResponse(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the history query.
     * Services call onHistoryResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onHistoryResult(ReturnBean returnBean, String requestTag) {
        // History replies go through onFollowedScoresResult and onMyCareScoresResult. A screen
        // that overrides either name receives history replies and can check requestTag to tell
        // them apart.
        onFollowedScoresResult(returnBean, requestTag);
    }

    default void onFollowedScoresResult(ReturnBean returnBean, String requestTag) {
        onMyCareScoresResult(returnBean, requestTag);
    }

    default void onMyCareScoresResult(ReturnBean returnBean, String requestTag) {
        onHalfReturn(returnBean, requestTag);
    }

    default void onHalfReturn(ReturnBean returnBean, String requestTag) {
        onStatusReceived(returnBean, requestTag);
    }

    default void onStatusReceived(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the recent matches query.
     * Services call onRecentResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onRecentResult(ReturnBean returnBean, String requestTag) {
        // Recent-match replies pass onFollowedEventsResult and onEventIntelligenceResult before
        // onFullReturn and the empty onScoreReceived.
        onFollowedEventsResult(returnBean, requestTag);
    }

    default void onFollowedEventsResult(ReturnBean returnBean, String requestTag) {
        onEventIntelligenceResult(returnBean, requestTag);
    }

    default void onEventIntelligenceResult(ReturnBean returnBean, String requestTag) {
        onFullReturn(returnBean, requestTag);
    }

    default void onFullReturn(ReturnBean returnBean, String requestTag) {
        onScoreReceived(returnBean, requestTag);
    }

    default void onScoreReceived(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the future matches query.
     * Services call onFutureResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onFutureResult(ReturnBean returnBean, String requestTag) {
        // Future-match replies pass onBdScoreListResult, onEventVoteResult and onStatsReturn to
        // the empty onRankReceived. onRankReceived and onRankReturn are separate ends of different
        // chains.
        onBdScoreListResult(returnBean, requestTag);
    }

    default void onBdScoreListResult(ReturnBean returnBean, String requestTag) {
        onEventVoteResult(returnBean, requestTag);
    }

    default void onEventVoteResult(ReturnBean returnBean, String requestTag) {
        onStatsReturn(returnBean, requestTag);
    }

    default void onStatsReturn(ReturnBean returnBean, String requestTag) {
        onRankReceived(returnBean, requestTag);
    }

    /**
     * Last step of the future chain. It is empty, so an implementor that overrides nothing in this
     * chain drops future-match replies.
     */
    default void onRankReceived(ReturnBean returnBean, String requestTag) {
    }
}
