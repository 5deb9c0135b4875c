package callbacks;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;

/**
 * Replies of the football analysis queries (ZqAnalysisDataService).
 */
public interface ZqAnalysisDataListener {

    /**
     * Analysis of one match, to be shown in the given row views.
     */
    void onUpdateZqBaseAnalysisData(BaseBean match, ReturnBean returnBean, LinearLayout analysisLayout, ImageView arrowView, String requestTag);

    /**
     * Match analysis data (against, match, ou-pei, ya-pan, profit-loss pages).
     * Screens that show it override this.
     */
    default void onUpdateZqAnalysisData(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Odds detail of a company.
     * Screens that show it override this.
     */
    default void onUpdateOddsDetail(ReturnBean returnBean, String requestTag, int position) {
    }

    /**
     * Live data of a match.
     * Screens that show it override this.
     */
    default void onUpdateZqLiveData(ReturnBean returnBean, String requestTag) {
    }

    /**
     * BiFa business ranking.
     * Screens that show it override this.
     */
    default void onUpdateBiFaRanking(ReturnBean returnBean, String requestTag) {
    }
}
