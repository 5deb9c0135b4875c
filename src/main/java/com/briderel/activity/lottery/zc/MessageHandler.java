/*
 * Applies page updates posted as messages to FootBallMainActivity on the handler's thread. Every
 * message first dismisses the progress dialog, then message.what picks the action: failure text,
 * countdown updates, showing the team list, resetting and reloading the batch, or hiding the list.
 * Message 4 drives the countdown: at zero seconds it hides the list and schedules a retry,
 * otherwise it restarts the service countdown and requests data again. Any exception is caught and
 * printed, so none propagates out of handleMessage.
 */
package com.briderel.activity.lottery.zc;

import android.os.Handler;
import android.os.Message;

import com.briderel.util.PublicMethod;

import java.util.List;

class MessageHandler extends Handler {

final FootBallMainActivity activity;

MessageHandler(FootBallMainActivity footballmainactivity) {
  super();
  activity = footballmainactivity;
}

@Override
public void handleMessage(Message message) {
  try{
  activity.publicMethod.dismissDialog(activity.progressDialog);
  switch (message.what) {
      default:
          break;

      case 1:
          activity.batchCodeText.setText("获取失败");
          activity.cutDownText.setText("获取失败");
          break;

      case 3:
          // obj must be an Integer here; any other type throws ClassCastException, which the catch
          // below prints.
          activity.updateCutDownText(((Integer) message.obj).intValue());
          break;

      case 4:
          activity.updateCutDownText(activity.remainSeconds);
          if (activity.remainSeconds == 0) {
                  activity.listView.setVisibility(8);
                  activity.noListDataLayout.setVisibility(0);
                  // The retry uses the batch index stored for the current play.
                  activity.scheduleRetry(activity.batchCodeIndexes[activity.currentIndex]);
          } else {
              // Tags are lotNo plus a suffix, so lotNo "T01" gives "T01cutdown" and "T01data",
              // keeping countdown and data requests apart per lottery.
              activity.lotteryZcService.startCutDown(activity.remainSeconds, (new StringBuilder(String.valueOf(activity.lotNo))).append("cutdown").toString());
              activity.lotteryZcService.requestData((new StringBuilder(String.valueOf(activity.lotNo))).append("data").toString(), activity.lotNo, false);
          }
          break;

      case 5:
          // obj is taken as the team list without a type check.
          List list = (List) message.obj;
          activity.showTeamList(list);
          break;

      case 2:
          activity.cutDownText.setText("截止时间：00天00时00分");
          // With no network, the no-network view is shown and no batch load is attempted.
          if (!PublicMethod.isNetworkAvailable(activity.mContext))
          {
              activity.showNoNetworkView();
              break;
          }
          // The current play's list can be null before its first load, so it is cleared only when
          // present.
          if (activity.teamLists[activity.currentIndex] != null) {
              activity.teamLists[activity.currentIndex].clear();
              activity.adapters[activity.currentIndex].notifyDataSetChanged();
          }
          activity.updateSelectionSummary(0);
          activity.loadBatchCode(activity.batchCodeIndexes[activity.currentIndex]);
          break;

      case 6:
          // 8 and 0 are View.GONE and View.VISIBLE, so the empty-state layout replaces the list.
          activity.listView.setVisibility(8);
          activity.noListDataLayout.setVisibility(0);
          break;

      case 7:
          activity.listView.setVisibility(8);
          activity.noListDataLayout.setVisibility(0);
          activity.batchCodeText.setText("- -  ");
          activity.cutDownText.setText("- -  ");
          break;
  }
  }catch (Exception e) {
      e.printStackTrace();

  }

}
}
