package callbacks;

import android.widget.LinearLayout;

import com.briderel.model.BaseBean;
import com.briderel.model.JCAnalysisBean;

/**
 * Replies of the football analysis queries (AnalysisDataService2).
 */
public interface AnalysisDataListener {

    /**
     * Reply of an analysis query. Services call onDataLoaded; each screen overrides the one of the names below that it
     * uses, and the call is passed down this list until it reaches it.
     */
    default void onDataLoaded(BaseBean bean, String requestTag) {
        onAnalysisResult(bean, requestTag);
    }

    default void onAnalysisResult(BaseBean bean, String requestTag) {
    }

    /**
     * Reply of an odds or score query. Services call onDataLoadedAlt; each screen overrides the one of the names below that it
     * uses, and the call is passed down this list until it reaches it.
     */
    default void onDataLoadedAlt(BaseBean bean, String requestTag) {
        onDataReceived(bean, requestTag);
    }

    default void onDataReceived(BaseBean bean, String requestTag) {
        onAnalysisListResult(bean, requestTag);
    }

    default void onAnalysisListResult(BaseBean bean, String requestTag) {
    }

    /**
     * Reply of a query, with its page. Services call onDataLoadedWithIndex; each screen overrides the one of the names below that it
     * uses, and the call is passed down this list until it reaches it.
     */
    default void onDataLoadedWithIndex(BaseBean bean, String requestTag, int index) {
        onPlayTypeResult(bean, requestTag, index);
    }

    default void onPlayTypeResult(BaseBean bean, String requestTag, int index) {
    }

    /**
     * Analysis of one match, to be shown in the given layout. Services call onAnalysisLoaded; each screen overrides the one of the names below that it
     * uses, and the call is passed down this list until it reaches it.
     */
    default void onAnalysisLoaded(BaseBean bean, JCAnalysisBean analysis, LinearLayout layout, String requestTag) {
        onAnalysisItemLoaded(bean, analysis, layout, requestTag);
    }

    default void onAnalysisItemLoaded(BaseBean bean, JCAnalysisBean analysis, LinearLayout layout, String requestTag) {
        onAnalysisDetailResult(bean, analysis, layout, requestTag);
    }

    default void onAnalysisDetailResult(BaseBean bean, JCAnalysisBean analysis, LinearLayout layout, String requestTag) {
        showJcOddsDetail(bean, analysis, layout, requestTag);
    }

    default void showJcOddsDetail(BaseBean bean, JCAnalysisBean analysis, LinearLayout layout, String requestTag) {
    }
}
