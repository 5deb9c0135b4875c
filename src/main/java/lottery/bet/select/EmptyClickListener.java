/*
 * Click listener used for the quick pick button; its onClick does nothing.
 */
package lottery.bet.select;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final  QuickPickController owner;

	EmptyClickListener(QuickPickController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}
}
