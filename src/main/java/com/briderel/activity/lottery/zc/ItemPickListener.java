/*
 * Handles picks from the batch code window: it stores the picked position for the current play,
 * shows its text and refreshes. Dismissing the window does nothing.
 */
package com.briderel.activity.lottery.zc;

import com.briderel.component.LotteryWindow;

class ItemPickListener implements LotteryWindow.ItemPickerListener {

  final FootBallMainActivity activity;

  ItemPickListener(FootBallMainActivity footballmainactivity) {
    activity = footballmainactivity;
  }

  @Override
  public void onItemPicked(int i, String s) {
    // Positions are kept per play in batchCodeIndexes, so each play remembers its own pick.
    activity.batchCodeIndexes[activity.currentIndex] = i;
    activity.batchCodeText.setText(s);
    activity.refreshBatchCode();
  }

  @Override
  public void onDismiss() {
  }
}
