/*
 * Supplies the two 北单胜负过关 option labels, 胜 and 负, to FootballBaseAdapter, which receives the
 * constructor arguments unchanged and does all the row work.
 */
package adapter;

import android.content.Context;

import com.briderel.model.single.FootBallSingleInfoBean;

import java.util.List;

/**
 * 北单胜负过关 (5006) order rows: picks among 胜 and 负.
 */
public class SixthPlayAdapter extends FootballBaseAdapter {

    private static final String[] OPTION_LABELS = {"胜", "负"};

    public SixthPlayAdapter(Context context, List<FootBallSingleInfoBean> beans, boolean showDan, String lotno) {
        super(context, beans, showDan, lotno);
    }

    @Override
    protected String[] getOptionLabels() {
        return OPTION_LABELS;
    }
}
