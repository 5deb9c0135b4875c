/*
 * Opens the instant-guess play screen for one match. It hands over the InstantQuessBean parsed
 * from the row's gqData, which CurrentScoreAdapter attaches only when the bean's support is
 * non-empty.
 */
package app.football.score;

import android.content.Intent;
import android.view.View;

import com.briderel.activity.gold.gunqiu.InstantQuessAllPlayActivity;
import com.briderel.model.gunqiu.InstantQuessBean;

class InstantQuessClickListener implements View.OnClickListener {
    final CurrentScoreAdapter adapter;
    final InstantQuessBean bean;

    InstantQuessClickListener(CurrentScoreAdapter adapter, InstantQuessBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, InstantQuessAllPlayActivity.class);
        intent.putExtra("InstantQuessBean", bean);
        adapter.context.startActivity(intent);
    }
}
