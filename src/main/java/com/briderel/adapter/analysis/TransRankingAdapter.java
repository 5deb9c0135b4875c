/*
 * Lists ranking rows, each with a place computed from the row position, the match name and the
 * traded-amount text. The row whose place equals the int kept by setIndex is highlighted, and -1
 * means no row.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briderel.adapter.RowsAdapter;
import com.briderel.model.analysis.RankingBean;
import com.talnotec.information.R;

/**
 * 必发成交排行: place, match and the traded amount of the market. The row of the match being viewed (its
 * place is the index the
 * server gives, counted from 1) is highlighted.
 */
public class TransRankingAdapter extends RowsAdapter<RankingBean> {

    private int index = -1;

    public TransRankingAdapter(Context context) {
        super(context, null, R.layout.bifa_ranking_list_item, R.id.rankingPlace, R.id.rankingMatch, R.id.rankingValue);
    }

    /**
     * The place of the viewed match, e.g. "3"; empty or unreadable highlights nothing.
     */
    public void setIndex(String index) {
        try {
            this.index = Integer.parseInt(index);
        } catch (Exception e) {
            // Integer.parseInt throws NumberFormatException on null, on empty text and on text
            // such as " 3". The -1 that replaces it matches no row, because places start at 1.
            this.index = -1;
        }
    }

    @Override
    protected void bind(int position, RankingBean item, TextView[] cells, View row) {
        cells[0].setText(String.valueOf(position + 1));
        cells[1].setText(item.getMatchName());
        cells[2].setText(item.getTransAmount());
        // For example, setIndex("5") highlights position 4. Writing false on the other rows clears
        // a highlight the row view kept from an earlier bind.
        row.setSelected(position + 1 == index);
    }
}
