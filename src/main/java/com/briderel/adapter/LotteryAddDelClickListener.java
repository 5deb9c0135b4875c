/*
 * Handles a tap on one lottery row. If the lottery is about to go on sale, a notice is shown, and
 * the tap still goes on to the next check. If the lottery is closed, a notice is shown instead of
 * toggling. Otherwise the tap is passed to the adapter's toggleSelection. It reads the adapter's
 * injected helpers directly, so it must live in the same package.
 */
package com.briderel.adapter;

import android.view.View;
import android.widget.ImageView;

import com.talnotec.information.R;

class LotteryAddDelClickListener implements View.OnClickListener {
	final LotteryAddDelAdapter adapter;
	final String lotno;
	final String lotnolab;
	final ImageView imageView;

	LotteryAddDelClickListener(LotteryAddDelAdapter adapter, String lotno,
			String lotnolab, ImageView imageView) {
		this.adapter = adapter;
		this.lotno = lotno;
		this.lotnolab = lotnolab;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View view) {
		// Any exception from the checks or the toggle is printed and the tap is dropped.
		try {
			if (adapter.checkUtil.isWillSale(lotno, adapter.shellRW)) {
				adapter.publicMethod.showToast(adapter.context,
						adapter.context.getResources().getString(
								R.string.WillSaleMessage));
			}
			if (adapter.checkUtil.isClosed(lotno, adapter.shellRW)) {
				adapter.publicMethod.showToast(adapter.context,
						adapter.context.getResources().getString(
								R.string.ClosedMessage));
			} else {
				adapter.toggleSelection(lotnolab, imageView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
