package callbacks;

import com.briderel.model.ActivityQueryBean;
import com.briderel.model.ReturnBean;

import java.util.List;

/**
 * Replies of the activity (promotion) queries.
 */
public interface ActivityInfoCallback {

    /**
     * The activity list.
     */
    void updateActivityListInfo(List<ActivityQueryBean> activityList, ReturnBean returnBean);

    /**
     * One activity.
     */
    void updateActivityDetailInfo(ActivityQueryBean activity, ReturnBean returnBean);
}
