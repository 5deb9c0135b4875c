/*
 * Hands group-buy replies to screens through three default chains. The list goes through four
 * names ending at onHeMaiInfoList, a detail goes on to onJoinDetail, and a join reply goes through
 * five names ending at onRequestResult. Every link forwards its arguments untouched. Only the
 * first overridden name along a chain gets the reply, unless that override calls the interface
 * default.
 */
package callbacks;

import com.briderel.model.HeMaiInfoBean;
import com.briderel.model.JoinDetatilBean;
import com.briderel.model.ReturnBean;

import java.util.List;

/**
 * Replies of the group-buy (join) queries.
 */
public interface HeMaiListCallback {

    /**
     * Group-buy list.
     * Services call onHeMaiListLoaded. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onHeMaiListLoaded(List<HeMaiInfoBean> heMaiList, ReturnBean returnBean) {
        onHeMaiInfoLoaded(heMaiList, returnBean);
    }

    default void onHeMaiInfoLoaded(List<HeMaiInfoBean> heMaiList, ReturnBean returnBean) {
        onHeMaiList(heMaiList, returnBean);
    }

    default void onHeMaiList(List<HeMaiInfoBean> heMaiList, ReturnBean returnBean) {
        onHeMaiInfoList(heMaiList, returnBean);
    }

    default void onHeMaiInfoList(List<HeMaiInfoBean> heMaiList, ReturnBean returnBean) {
    }

    /**
     * Detail of one group buy.
     * Services call onJoinDetailLoaded. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onJoinDetailLoaded(JoinDetatilBean joinDetail, String requestTag) {
        // Unlike the list, the detail comes with its own tag argument and no ReturnBean.
        onJoinDetail(joinDetail, requestTag);
    }

    default void onJoinDetail(JoinDetatilBean joinDetail, String requestTag) {
    }

    /**
     * Reply of joining a group buy.
     * Services call onJoinResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onJoinResult(ReturnBean returnBean) {
        // The join reply carries no tag: the reply itself is the only argument passed down the
        // chain.
        onReturnReceived(returnBean);
    }

    default void onReturnReceived(ReturnBean returnBean) {
        onReturn(returnBean);
    }

    default void onReturn(ReturnBean returnBean) {
        onBetSubmitted(returnBean);
    }

    default void onBetSubmitted(ReturnBean returnBean) {
        onRequestResult(returnBean);
    }

    /**
     * End of the join chain; a screen overriding no name above drops the reply.
     */
    default void onRequestResult(ReturnBean returnBean) {
    }
}
