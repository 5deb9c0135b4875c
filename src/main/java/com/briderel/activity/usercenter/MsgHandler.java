/*
 * Applies MoneyDetailActivity's background results to the screen: list pages, empty results,
 * lottery-type options and delete outcomes, chosen by message.what. Cases 0 and 1 index the
 * per-tab arrays listViews, noDataLayouts, listAdapters and noDataTexts by arg1, while case 2 uses
 * currentTab. The flags resultPending, pageAdvancePending, refreshPending and autoRefresh are
 * shared with the activity and its listeners. The finally block closes the loading dialog for
 * every what except 2, unknown values included.
 */
package com.briderel.activity.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.dialogs.ToastUtils;

import com.briderel.util.PublicMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies list and delete results. message.what picks the case, and arg1 is the tab index for the
 * list cases.
 */
class MsgHandler extends Handler {

	MsgHandler(MoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// Any exception, such as an arg1 outside the per-tab arrays or an obj of the wrong type,
		// is only printed. The finally block still runs.
		try {
			switch (message.what) {
			default:
				break;

			// Case 0: a page of data arrived for tab arg1. It is shown, and that tab's tabEnabled
			// flag is cleared.
			case 0:
				// Both flags are set true here. Case 1 clears pageAdvancePending unless one of its
				// paging checks sets it back.
				activity.pageAdvancePending = true;
				activity.refreshPending = true;
				activity.listViews[message.arg1].setVisibility(View.VISIBLE);
				activity.noDataLayouts[message.arg1].setVisibility(View.GONE);
				List list = (List) message.obj;
				activity.showResults(list, message.arg1);
				activity.stopRefreshing();
				activity.tabEnabled[message.arg1] = false;
				break;

			// Case 1: the request ended without data. When pageIndex has reached totalPages it
			// steps back one.
			case 1:
				activity.resultPending = false;
				activity.pageAdvancePending = false;
				activity.refreshPending = true;
				// Example: with totalPages 3 and pageIndex 3, an empty result gives pageIndex 2
				// and pageAdvancePending true. pageIndex 1 also sets the flag, and pageIndex 2 of
				// 3 leaves it false.
				if (activity.pageIndex == activity.totalPages) {
					activity.pageIndex = activity.pageIndex - 1;
					activity.pageAdvancePending = true;
				}
				if (activity.pageIndex == 1)
					activity.pageAdvancePending = true;
				activity.listAdapters[message.arg1].notifyDataSetChanged();
				// getString returns null for a missing key, so message and code may be null. Both
				// go to handleErrorCode only after the views are set.
				Bundle resultData = message.getData();
				String resultMessage = resultData.getString("message");
				String resultCode = resultData.getString("code");
				// A null or empty adapter list swaps the list view for the no-data layout, with
				// text chosen by tab.
				if (activity.listAdapters[message.arg1].getItems() == null
						|| activity.listAdapters[message.arg1].getItems()
								.size() == 0) {
					activity.listViews[message.arg1].setVisibility(View.GONE);
					activity.noDataLayouts[message.arg1]
							.setVisibility(View.VISIBLE);
					// Tab 3 gets a no-data text only in the non-gold branch.
					if (activity.isGoldLottery) {
						if (message.arg1 == 0) {
							activity.noDataTexts[message.arg1]
									.setText("暂无投注记录 \n请前往首页购彩选择喜欢的彩种!");
						} else if (message.arg1 == 1) {
							activity.noDataTexts[message.arg1]
									.setText("暂无中奖订单 \n不放弃,也许下一个大奖就是你!");
						} else if (message.arg1 == 2) {
							activity.noDataTexts[message.arg1]
									.setText("暂无待开奖的订单 \n请前往首页购彩选择喜欢的彩种!");
						}
					} else {
						if (message.arg1 == 0) {
							activity.noDataTexts[message.arg1]
									.setText("暂无投注记录 \n请前往首页购彩选择喜欢的彩种!");
						} else if (message.arg1 == 1) {
							activity.noDataTexts[message.arg1]
									.setText("暂无中奖订单 \n不放弃，也许下一个大奖就是你！");
						} else if (message.arg1 == 2) {
							activity.noDataTexts[message.arg1]
									.setText("暂无待开奖的订单 \n请前往首页购彩选择喜欢的彩种！");
						} else if (message.arg1 == 3) {
							activity.noDataTexts[message.arg1]
									.setText("合买暂未开放，敬请期待!");
						}
					}
				} else {
					activity.listViews[message.arg1]
							.setVisibility(View.VISIBLE);
					activity.noDataLayouts[message.arg1]
							.setVisibility(View.GONE);
				}
				activity.stopRefreshing();
				// The return value is ignored here, unlike in case 3, so no extra toast is shown.
				PublicMethod.handleErrorCode(activity.context, resultCode, resultMessage);
				break;

			// Case 4: an empty lottery list falls back to one "全部彩种" option with an empty number.
			// A non-empty lotNos[0] resets selection 0 to -1.
			case 4:
				List lotteryList = (List) message.obj;
				if (lotteryList == null || lotteryList.size() == 0) {
					if (!TextUtils.isEmpty(activity.lotNos[0])) {
						activity.selectedPositions[0] = -1;
					}
					// Both lists are replaced by fresh one-item lists, so lotteryNos and
					// lotteryNames keep the same length and index 0 pairs the empty number with
					// the single name.
					activity.lotteryNos = new ArrayList();
					activity.lotteryNos.add("");
					activity.lotteryNames = new ArrayList();
					activity.lotteryNames.add("全部彩种");
				} else {
					activity.buildLotteryOptions(lotteryList);
				}
				break;

			// Case 2: the delete succeeded. Selected rows are removed locally, page 1 is requested
			// again, and autoRefresh allows further deletes.
			case 2:
				activity.pageIndex = 1;
				activity.requestCurrentPage();
				activity.autoRefresh = true;
				// removeAll matches entries to selectedBets by equals, so only matching rows leave
				// the current tab's list.
				activity.listAdapters[activity.currentTab].getItems()
						.removeAll(activity.selectedBets);
				activity.listAdapters[activity.currentTab]
						.notifyDataSetChanged();
				activity.setDeleteEnabled(false);
				activity.delCount.setText("已选择0项");
				activity.selectedBets.clear();
				// Scrolls the current tab back to its first row, in step with the reload from page
				// 1.
				activity.listViews[activity.currentTab].setSelection(0);
				break;

			// Case 3: the delete failed. autoRefresh is restored, and the message is toasted only
			// when handleResultCode returns false.
			case 3:
				activity.autoRefresh = true;
				Bundle errorData = message.getData();
				String errorMessage = errorData.getString("message");
				String errorCode = errorData.getString("code");
				if (!PublicMethod.handleErrorCode(activity.context, errorCode, errorMessage)) {
					ToastUtils.show(activity, errorMessage);
				}
				break;

			// Case 5: only code "1001" resets the lottery options, the same way as an empty case
			// 4.
			case 5:
				// The constant is on the left of equals, so a null obj simply fails to match. A
				// non-String obj throws ClassCastException, and the catch prints it.
				if ("1001".equals((String) message.obj)) {
					if (!TextUtils.isEmpty(activity.lotNos[0])) {
						activity.selectedPositions[0] = -1;
					}
					activity.lotteryNos = new ArrayList();
					activity.lotteryNos.add("");
					activity.lotteryNames = new ArrayList();
					activity.lotteryNames.add("全部彩种");
					Bundle lotteryData = message.getData();
					String lotteryMessage = lotteryData.getString("message");
					String lotteryCode = lotteryData.getString("code");
					PublicMethod.handleErrorCode(activity.context, lotteryCode, lotteryMessage);
				}
				break;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			// Case 2 leaves the progress dialog up because it starts a new page request.
			if (message.what != 2)
				activity.publicMethod
						.dismissDialog(activity.progressDialog);
		}
	}

	final MoneyDetailActivity activity;
}
