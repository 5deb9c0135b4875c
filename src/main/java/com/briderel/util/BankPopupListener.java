package com.briderel.util;

import com.briderel.model.PrizeInfoBean;

import java.util.Comparator;

/**
 * Draws by issue, oldest first (sortPrizeList without isReverse). Batch codes are fixed-width, so
 * text order is issue order; a missing code sorts first.
 */
class BankPopupListener implements Comparator<PrizeInfoBean> {

	@Override
	public int compare(PrizeInfoBean first, PrizeInfoBean second) {
		return batchCode(first).compareTo(batchCode(second));
	}

	static String batchCode(PrizeInfoBean bean) {
		return bean == null || bean.getBatchCode() == null ? "" : bean.getBatchCode();
	}
}
