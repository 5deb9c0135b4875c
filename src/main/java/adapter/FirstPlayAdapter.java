/*
 * Order rows for 北单胜平负. All list and banker logic is inherited; this class supplies only the three
 * labels.
 */
package adapter;

import android.content.Context;

import com.briderel.model.single.FootBallSingleInfoBean;

import java.util.List;

/**
 * 北单胜平负 (5001) order rows: picks among 胜, 平 and 负.
 */
public class FirstPlayAdapter extends FootballBaseAdapter {

    /**
     * Position 0 is 胜, 1 is 平 and 2 is 负, as keyed in selectedStateMap.
     */
    private static final String[] OPTION_LABELS = {"胜", "平", "负"};

    public FirstPlayAdapter(Context context, List<FootBallSingleInfoBean> beans, boolean showDan, String lotno) {
        super(context, beans, showDan, lotno);
    }

    @Override
    protected String[] getOptionLabels() {
        return OPTION_LABELS;
    }
}
