package com.briderel.contansts;

import com.briderel.model.format.FormatIconDataBean;

import java.util.Comparator;

/**
 * 按图标位置升序排序使用的比较器
 */
class IconLocationComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {

		FormatIconDataBean p1 = (FormatIconDataBean) o1;
		FormatIconDataBean p2 = (FormatIconDataBean) o2;

		return compareIconLocation(p1, p2);
	}

	/**
	 * A larger location returns 1, a smaller one -1, an equal one 0, so sorting gives ascending locations, e.g. 1,
	 * 2, 3.
	 */
	public int compareIconLocation(FormatIconDataBean o1, FormatIconDataBean o2) {
		return (o1.getIcon_location() > o2.getIcon_location() ? 1
				: (o1.getIcon_location() < o2.getIcon_location() ? -1 : 0));
	}
}
