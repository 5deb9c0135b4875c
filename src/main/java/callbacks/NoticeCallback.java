/*
 * Delivers draw-notice replies. The overview and the detail of one draw go to abstract methods
 * that every implementor must provide. The draw list goes through a default that forwards to an
 * empty onLotteryListLoaded.
 */
package callbacks;

import com.briderel.model.NoticeDetailBean;
import com.briderel.model.NoticeLotteryBean;
import com.briderel.model.NoticeMainBean;
import com.briderel.model.ReturnBean;

import java.util.List;

/**
 * Replies of the draw notice queries.
 */
public interface NoticeCallback {

    /**
     * The notice overview.
     */
    void onNoticeMainLoaded(NoticeMainBean noticeMain, ReturnBean returnBean);

    /**
     * The draw list of a lottery.
     * Services call onNoticeListLoaded. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onNoticeListLoaded(List<NoticeLotteryBean> lotteryList, ReturnBean returnBean) {
        // Overriding either name receives the list; if neither is overridden, the list is dropped.
        onLotteryListLoaded(lotteryList, returnBean);
    }

    default void onLotteryListLoaded(List<NoticeLotteryBean> lotteryList, ReturnBean returnBean) {
    }

    /**
     * The detail of one draw.
     */
    void onNoticeDetailLoaded(NoticeDetailBean noticeDetail, ReturnBean returnBean);
}
