package com.briderel.contansts;

import com.briderel.model.FancyCoverFlowBean;

import java.util.Comparator;

/**
 * 按排列位置升序排序使用的比较器
 */
class OrderLocationComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {

		FancyCoverFlowBean p1 = (FancyCoverFlowBean) o1;
		FancyCoverFlowBean p2 = (FancyCoverFlowBean) o2;

		return compareOrderLocation(p1, p2);
	}

	public int compareOrderLocation(FancyCoverFlowBean o1, FancyCoverFlowBean o2) {
		// A larger order location returns 1, a smaller one -1, an equal one 0, so sorting gives
		// ascending order, e.g. 0, 1, 2.
		return (o1.getOrderLocation() > o2.getOrderLocation() ? 1
				: (o1.getOrderLocation() < o2.getOrderLocation() ? -1 : 0));
	}
}
