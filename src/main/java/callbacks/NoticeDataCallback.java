package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the sports draw notice queries.
 */
public interface NoticeDataCallback {

    /**
     * Reply of the notice query.
     */
    void onReturnBean(ReturnBean returnBean, String requestTag);
}
