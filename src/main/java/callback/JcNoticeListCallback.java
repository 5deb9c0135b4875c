/*
 * Two callbacks for the lottery-result list: one for the list reply, and one for a single match's
 * detail.
 */
package callback;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briderel.model.ReturnBean;
import com.briderel.model.notice.NoticeJcBean;

/**
 * 竞彩开奖列表的回调：列表回复，以及展开某场比赛时的赛果详情（连同要填的布局和箭头）。
 */
public interface JcNoticeListCallback {

    void onNoticeResult(ReturnBean result, String tag);

    /**
     * The row's layout and arrow come back with the detail, so the receiver fills the row that
     * asked for it.
     */
    void onMatchDetailResult(NoticeJcBean item, ReturnBean detail, String tag,
                             LinearLayout matchResult, ImageView arrow);
}
