/*
 * Handles a tap on one odds box in an order row. A box with empty odds only shows a "no odds yet,
 * try later" tip. Otherwise the box is flipped and the change is reported to the row's
 * TeamSelectionHelper, keyed by the box's position in its row.
 */
package betting.basketball.adapter;

import android.text.TextUtils;
import android.view.View;

import com.briderel.activity.lottery.lq.TeamSelectionHelper;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.LqTeamsInfo;

import app.dialogs.ToastUtils;

class CheckBoxClickListener implements View.OnClickListener {
	final LqTeamsInfo team;
	final TeamSelectionHelper selection;
	final OrderListAdapter owner;

	CheckBoxClickListener(OrderListAdapter adapter, LqTeamsInfo aTeam, TeamSelectionHelper selectHelper) {
		owner = adapter;
		team = aTeam;
		selection = selectHelper;
	}

	@Override
	public void onClick(View view) {
		QmcCheckBox check = ((QmcCheckBox)view);
		if (TextUtils.isEmpty(check.getPeiLv())) {
            ToastUtils.showTip(owner.context, "暂无赔率 请稍后再试");
            return;
        }
		// Free toggling applies unless the adapter list holds 10 or more matches and this match is
		// not one of them. In that case a checked box may only be cleared, and a new pick shows
		// the 10-match tip.
		if (!(owner.teams != null && owner.teams.size() >= 10 && !owner.teams.contains(team))) {
			check.setChecked(!check.isChecked());
			if (check.isChecked()) {
				selection.updateSelection(0, check.getPosition());
			} else {
				selection.updateSelection(1, check.getPosition());
			}
		} else {
			if (check.isChecked()) {
				check.setChecked(false);
				selection.updateSelection(1, check.getPosition());
			} else {
				ToastUtils.showTip(owner.context, "最多选择10场比赛");
			}
		}
	}
	
}
