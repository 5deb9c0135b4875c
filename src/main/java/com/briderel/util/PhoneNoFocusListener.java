/*
 * Comparing the second bean's batch code against the first's reverses the String order of the
 * codes from BankPopupListener.batchCode, so a sort with it puts the largest code first.
 */
package com.briderel.util;

import com.briderel.model.PrizeInfoBean;

import java.util.Comparator;

/**
 * Draws by issue, newest first (sortPrizeList with isReverse). Batch codes are fixed-width, so
 * text order is issue order; a missing code sorts last.
 */
class PhoneNoFocusListener implements Comparator<PrizeInfoBean> {

	@Override
	public int compare(PrizeInfoBean first, PrizeInfoBean second) {
		return BankPopupListener.batchCode(second).compareTo(BankPopupListener.batchCode(first));
	}
}
