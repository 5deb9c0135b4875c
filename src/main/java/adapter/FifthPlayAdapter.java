/*
 * Order rows for the 上下单双 play. FootballBaseAdapter does all the work and takes only the four
 * option labels from here.
 */
package adapter;

import android.content.Context;

import com.briderel.model.single.FootBallSingleInfoBean;

import java.util.List;

/**
 * 北单上下单双 (5004) order rows: picks among 上单, 上双, 下单 and 下双.
 */
public class FifthPlayAdapter extends FootballBaseAdapter {

    /**
     * Label i names option position i in a match's selectedStateMap.
     */
    private static final String[] OPTION_LABELS = {"上单", "上双", "下单", "下双"};

    public FifthPlayAdapter(Context context, List<FootBallSingleInfoBean> beans, boolean showDan, String lotno) {
        super(context, beans, showDan, lotno);
    }

    @Override
    protected String[] getOptionLabels() {
        return OPTION_LABELS;
    }
}
