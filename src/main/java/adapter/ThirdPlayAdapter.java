/*
 * Supplies the eight 北单总进球 option labels to FootballBaseAdapter, which receives the constructor
 * arguments unchanged and builds the rows.
 */
package adapter;

import android.content.Context;

import com.briderel.model.single.FootBallSingleInfoBean;

import java.util.List;

/**
 * 北单总进球 (5002) order rows: picks among 0 to 7+ goals.
 */
public class ThirdPlayAdapter extends FootballBaseAdapter {

    /**
     * Eight labels, the last one covering seven or more goals.
     */
    private static final String[] OPTION_LABELS = {"0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+球"};

    public ThirdPlayAdapter(Context context, List<FootBallSingleInfoBean> beans, boolean showDan, String lotno) {
        super(context, beans, showDan, lotno);
    }

    @Override
    protected String[] getOptionLabels() {
        return OPTION_LABELS;
    }
}
