package listener;

import com.briderel.model.TeamInfo;
import com.briderel.model.ZcBatchCodeBean;

import java.util.List;

/**
 * Replies of the football pools (ZuCai) queries.
 */
public interface LotteryZcListener {

    /**
     * Batch codes (issues) of a pool.
     */
    void onBatchCodeListLoaded(List<ZcBatchCodeBean> batchCodes, String requestTag);

    /**
     * Seconds left to the end of the current issue.
     */
    void onCutDownUpdate(int secondsLeft, String requestTag);

    /**
     * Matches of an issue.
     */
    void onTeamListLoaded(List<TeamInfo> teams, String requestTag);
}
