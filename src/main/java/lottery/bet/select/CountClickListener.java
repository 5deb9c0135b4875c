/*
 * Toggles the quick-pick count popup: a tap while it shows closes it. Otherwise a new vertical
 * grid of number buttons is built, dropped below the tapped view, and stored on the controller so
 * BallClickListener can close it.
 */
package lottery.bet.select;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 机选个数按钮: drops down a grid of numbers, 1 up to the number of balls on the play, to choose
 * how many balls a quick pick takes.
 */
class CountClickListener implements View.OnClickListener {
	final QuickPickController owner;

	CountClickListener(QuickPickController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.popup != null && owner.popup.isShowing()) {
			owner.popup.dismiss();
			return;
		}
		int maxCount = 1;
		if (owner.playConfig != null && owner.playConfig.getBallViews() != null) {
			// The grid runs from 1 to the play's number of ball views, never below 1; e.g. 11 ball
			// views give 1 to 11, and none give just 1.
			maxCount = Math.max(1, owner.playConfig.getBallViews().size());
		}
		LinearLayout layout = new LinearLayout(owner.activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		owner.buildBallRows(layout, 1, maxCount);
		owner.popup = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		owner.popup.setOutsideTouchable(true);
		owner.popup.showAsDropDown(v);
	}
}
