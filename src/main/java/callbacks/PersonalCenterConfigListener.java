package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the personal-centre configuration query.
 */
public interface PersonalCenterConfigListener {

    /**
     * Reply of the configuration query.
     */
    void onPersonalConfigResult(ReturnBean returnBean, String requestTag);
}
