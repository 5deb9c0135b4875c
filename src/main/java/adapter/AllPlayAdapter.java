/*
 * Shows every play one match offers, each with its odds lines, by handing the match unchanged to
 * PlayListAdapter.
 */
package adapter;

import android.content.Context;

import com.briderel.model.gunqiu.InstantQuessBean;

/**
 * 全部玩法 tab: every play the match supports, each with its odds lines.
 */
public class AllPlayAdapter extends PlayListAdapter {

    public AllPlayAdapter(Context context, InstantQuessBean match) {
        super(context, match);
    }
}
