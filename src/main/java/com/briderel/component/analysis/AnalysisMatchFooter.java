/*
 * Builds the league footer of the match page by hand and fills it from a MatchDataBean. inflater()
 * lays out a padded vertical block with a fixed heading and one text line. setData either hides
 * that block or writes the league name into the line. The static inflater(Context) just calls the
 * constructor.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.component.BaseRecyclerViewFooter;
import com.briderel.model.analysis.MatchDataBean;
import com.talnotec.information.R;

/**
 * Footer of the league page: the league the match belongs to. Without a league name the
 * description block is hidden.
 */
public class AnalysisMatchFooter extends BaseRecyclerViewFooter<MatchDataBean> {

    /**
     * Both fields must point at the views with the matching ids before setData runs, because
     * setData uses them without a null check.
     */
    TextView matchIntroduce;
    LinearLayout bottomDescribeLayout;

    public AnalysisMatchFooter(Context context) {
        super(context);
    }

    public static AnalysisMatchFooter inflater(Context context) {
        return new AnalysisMatchFooter(context);
    }

    @Override
    protected void inflater() {
        // Built in code: a description block holding the league line, with the ids the binding
        // looks up.
        LinearLayout describe = new LinearLayout(mContext);
        describe.setId(R.id.bottomDescribeLayout);
        describe.setOrientation(VERTICAL);
        // 12 dp converted to pixels and truncated: at density 1.5 that is 18 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        describe.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(mContext);
        title.setText("赛事简介");
        TextView introduce = new TextView(mContext);
        introduce.setId(R.id.matchIntroduce);
        describe.addView(title);
        describe.addView(introduce);
        addView(describe);
        // The footer view itself serves as the list item.
        itemView = this;
    }

    @Override
    public void setData(MatchDataBean data) {
        // The early return leaves the previous league text in place, only hidden, until a bean
        // with a name arrives.
        if (data == null || TextUtils.isEmpty(data.getLeagueName())) {
            bottomDescribeLayout.setVisibility(View.GONE);
            return;
        }
        bottomDescribeLayout.setVisibility(View.VISIBLE);
        matchIntroduce.setText(data.getLeagueName());
    }
}
