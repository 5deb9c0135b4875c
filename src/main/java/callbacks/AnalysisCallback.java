/*
 * Passes basketball analysis replies to screens. onAnalysisLoaded and onBaseResult each forward
 * unchanged to one empty default, so a screen may override either name of the pair. The two odds
 * methods below have no chain and receive only what a service calls on them directly.
 */
package callbacks;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briderel.model.BaseBean;
import com.briderel.model.LqJCAnalysisBean;

/**
 * Replies of the basketball analysis queries.
 */
public interface AnalysisCallback {

    /**
     * Analysis of one match, to be shown in the given row views.
     * Services call onAnalysisLoaded. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onAnalysisLoaded(BaseBean match, LqJCAnalysisBean analysis, LinearLayout analysisLayout, ImageView arrowView, String requestTag) {
        // The row views are passed straight through so the handler can fill that match's row; the
        // interface itself never touches them.
        showLqOddsDetail(match, analysis, analysisLayout, arrowView, requestTag);
    }

    default void showLqOddsDetail(BaseBean match, LqJCAnalysisBean analysis, LinearLayout analysisLayout, ImageView arrowView, String requestTag) {
    }

    /**
     * Reply of an analysis query.
     * Services call onBaseResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onBaseResult(BaseBean bean, String requestTag) {
        // A screen overriding onBaseResult receives the reply there, and onResult is then reached
        // only if that override calls the interface default.
        onResult(bean, requestTag);
    }

    default void onResult(BaseBean bean, String requestTag) {
    }

    /**
     * Reply of an odds detail query, with the request number.
     * Screens that show it override this.
     */
    default void onBaseResultWithCode(BaseBean bean, String requestTag, int index) {
    }

    /**
     * Reply of an odds query.
     * Screens that show it override this.
     */
    default void onBeanResult(BaseBean bean, String requestTag) {
    }
}
