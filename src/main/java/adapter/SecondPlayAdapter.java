/*
 * Gives the 北单 score order rows no fixed option labels. Each row's pick text is the bean's detail
 * button text, filled in by the score popup.
 */
package adapter;

import android.content.Context;

import com.briderel.model.single.FootBallSingleInfoBean;

import java.util.List;

/**
 * 北单比分 (5005) order rows: the scores picked in the score popup, as its button text shows them.
 */
public class SecondPlayAdapter extends FootballBaseAdapter {

    /**
     * Empty because scores are picked in a popup, not from fixed labels.
     */
    private static final String[] OPTION_LABELS = {};

    public SecondPlayAdapter(Context context, List<FootBallSingleInfoBean> beans, boolean showDan, String lotno) {
        super(context, beans, showDan, lotno);
    }

    @Override
    protected String[] getOptionLabels() {
        return OPTION_LABELS;
    }

    @Override
    protected String getPickText(FootBallSingleInfoBean bean) {
        return bean.getDetailBtnText();
    }
}
