/*
 * Routes football analysis replies from the service to screens through four default chains, one
 * per kind of reply. Each link forwards its arguments untouched and each chain ends in an empty
 * method. The reply is consumed by the first method along its chain that the screen overrides, and
 * it is dropped if the screen overrides none.
 */
package callbacks;

import android.widget.LinearLayout;

import com.briderel.model.BaseBean;
import com.briderel.model.JCAnalysisBean;

/**
 * Replies of the football analysis queries (AnalysisDataService2).
 */
public interface AnalysisDataListener {

    /**
     * Reply of an analysis query.
     * Services call onDataLoaded. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onDataLoaded(BaseBean bean, String requestTag) {
        onAnalysisResult(bean, requestTag);
    }

    default void onAnalysisResult(BaseBean bean, String requestTag) {
    }

    /**
     * Reply of an odds or score query.
     * Services call onDataReceived. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onDataReceived(BaseBean bean, String requestTag) {
        // An odds or score reply passes onDataLoadedAlt before onAnalysisListResult. A screen
        // overriding onDataLoadedAlt therefore stops it there unless that override calls the
        // default.
        onDataLoadedAlt(bean, requestTag);
    }

    default void onDataLoadedAlt(BaseBean bean, String requestTag) {
        onAnalysisListResult(bean, requestTag);
    }

    default void onAnalysisListResult(BaseBean bean, String requestTag) {
    }

    /**
     * Reply of a query, with its page.
     * Services call onDataLoadedWithIndex. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onDataLoadedWithIndex(BaseBean bean, String requestTag, int index) {
        // The page index is forwarded unchanged; no range check is made on it.
        onPlayTypeResult(bean, requestTag, index);
    }

    default void onPlayTypeResult(BaseBean bean, String requestTag, int index) {
    }

    /**
     * Analysis of one match, to be shown in the given layout.
     * Services call showJcOddsDetail. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void showJcOddsDetail(BaseBean bean, JCAnalysisBean analysis, LinearLayout layout, String requestTag) {
        // The layout and analysis reach whichever of the three names below the screen overrides,
        // without being touched on the way.
        onAnalysisItemLoaded(bean, analysis, layout, requestTag);
    }

    default void onAnalysisItemLoaded(BaseBean bean, JCAnalysisBean analysis, LinearLayout layout, String requestTag) {
        onAnalysisLoaded(bean, analysis, layout, requestTag);
    }

    default void onAnalysisLoaded(BaseBean bean, JCAnalysisBean analysis, LinearLayout layout, String requestTag) {
        onAnalysisDetailResult(bean, analysis, layout, requestTag);
    }

    /**
     * End of the chain: a screen overriding no name above leaves the analysis undisplayed.
     */
    default void onAnalysisDetailResult(BaseBean bean, JCAnalysisBean analysis, LinearLayout layout, String requestTag) {
    }
}
