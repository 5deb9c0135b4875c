/*
 * Reads the tapped grid button's label as the controller's new quick-pick count, refreshes the
 * controller's labels and closes the count popup.
 */
package lottery.bet.select;

import android.view.View;
import android.widget.Button;

/**
 * A number in the count grid: it becomes the quick-pick count shown on the count button, and the
 * grid closes.
 */
class BallClickListener implements View.OnClickListener {
	final QuickPickController owner;
	final Button ball;

	BallClickListener(QuickPickController owner, Button ball) {
		this.owner = owner;
		this.ball = ball;
	}

	@Override
	public void onClick(View v) {
		try {
			// A label that is not a number leaves the count unchanged, but the popup still closes.
			owner.currentCount = Integer.parseInt(ball.getText().toString());
			owner.refreshLabels();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (owner.popup != null) {
			owner.popup.dismiss();
		}
	}
}
