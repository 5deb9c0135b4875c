/*
 * Toggles the followed state of one score row when its star is tapped. The listener reads the
 * row's match from the adapter's shared score list by the holder's position, flips the bean's flag
 * and swaps the star image. It then asks the adapter to add or remove the favorite under a key
 * built from the lottery number and the match. Only a new follow opens the live push dialog.
 */
package app.football.score;

import android.view.View;

import com.briderel.model.score.JCCurrentScoreDataBean;
import com.talnotec.information.R;

/**
 * Follows or unfollows the match of the row. Following tells about live score pushes (unless
 * that notice was turned off); the row's star follows the new state at once.
 */
class GuanZhuClickListener implements View.OnClickListener {
    final CurrentScoreAdapter.ItemHolder holder;
    final CurrentScoreAdapter adapter;

    GuanZhuClickListener(CurrentScoreAdapter.ItemHolder holder, CurrentScoreAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A holder whose position is past the end of the score list does nothing, so a row bound
        // before the list shrank cannot read out of range.
        if (holder.position >= adapter.scores.size()) {
            return;
        }
        JCCurrentScoreDataBean bean = adapter.scores.get(holder.position);
        // Follow and unfollow build the same type and event key, so a remove undoes the matching
        // add.
        String type = "event" + adapter.lotNo;
        String event = adapter.buildEventKey(bean);
        if (bean.getGuanZhu()) {
            bean.setGuanZhu(false);
            holder.guanZhuIcon.setBackgroundResource(R.drawable.zq_star_normal);
            adapter.removeFavorite(type, event);
        } else {
            bean.setGuanZhu(true);
            holder.guanZhuIcon.setBackgroundResource(R.drawable.zq_star_click);
            adapter.addFavorite(type, event);
            adapter.showLivePushDialog();
        }
    }
}
