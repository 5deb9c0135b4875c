/*
 * Delivers football and basketball match lists to screens through two short default chains that
 * forward their arguments unchanged and end in an empty method. A screen that overrides neither
 * name of a chain silently drops that list.
 */
package callbacks;

import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.LqTeamsInfo;

import java.util.List;

/**
 * Match lists (against data) of the sports lotteries.
 */
public interface AgainstDataCallback {

    /**
     * Football matches grouped by day, with the league list, the reply code and the tab.
     * Services call onAgainstDataLoaded. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onAgainstDataLoaded(List<List<JCAgainstDataBean>> matches, String leagues, String errorCode, String tabIndex) {
        // A screen that overrides onAgainstDataLoaded itself stops here, and onAgainstData runs
        // only if that override calls AgainstDataCallback.super.
        onAgainstData(matches, leagues, errorCode, tabIndex);
    }

    default void onAgainstData(List<List<JCAgainstDataBean>> matches, String leagues, String errorCode, String tabIndex) {
    }

    /**
     * Basketball matches grouped by day, with the league list, the reply code and the tab.
     * Services call onLqAgainstDataLoaded. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onLqAgainstDataLoaded(List<List<LqTeamsInfo>> matches, String leagues, String errorCode, String tabIndex) {
        // The grouped lists, league string and tab are forwarded as given; nothing here checks for
        // null or empty lists.
        onMatchesLoaded(matches, leagues, errorCode, tabIndex);
    }

    default void onMatchesLoaded(List<List<LqTeamsInfo>> matches, String leagues, String errorCode, String tabIndex) {
    }
}
