/*
 * Order rows for 北单半全场. This class supplies the nine labels and inherits everything else.
 */
package adapter;

import android.content.Context;

import com.briderel.model.single.FootBallSingleInfoBean;

import java.util.List;

/**
 * 北单半全场 (5003) order rows: picks among the nine half-time/full-time results.
 */
public class FourthPlayAdapter extends FootballBaseAdapter {

    /**
     * Label i names option position i; position 5, for example, shows 平负.
     */
    private static final String[] OPTION_LABELS = {"胜胜", "胜平", "胜负", "平胜", "平平", "平负", "负胜", "负平", "负负"};

    public FourthPlayAdapter(Context context, List<FootBallSingleInfoBean> beans, boolean showDan, String lotno) {
        super(context, beans, showDan, lotno);
    }

    @Override
    protected String[] getOptionLabels() {
        return OPTION_LABELS;
    }
}
