package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the prize pool queries.
 */
public interface BatchCodeCallback {

    /**
     * Reply of the pool amount query.
     */
    void onBetReturn(ReturnBean returnBean, String requestTag);
}
