/*
 * Reads match analysis and broadcast pages. children builds every child row of one group through
 * the list's adapter and joins what InformationTest.all gathers from each row. findText hands an
 * exact-text search over the whole window to SportsBetSupport.
 */
package com.briderel.activity.lottery;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.briderel.activity.information.InformationTest;

/** What the match analysis and broadcast tests read off their pages. */
public class MatchPageSupport {

	/** The texts of the children of one group of an expandable list. */
	public static String children(ExpandableListView list, int group) {
		ExpandableListAdapter a = list.getExpandableListAdapter();
		StringBuilder out = new StringBuilder();
		// Rows are built fresh from the adapter with no convertView, so collapsed or off-screen
		// children still yield text. A group with no children gives an empty string.
		for (int i = 0; i < a.getChildrenCount(group); i++) {
			out.append(InformationTest.all(a.getChildView(group, i, false, null, list)));
		}
		return out.toString();
	}

	/** The text view showing text exactly, anywhere on the page. */
	public static View findText(Activity page, String text) {
		return SportsBetSupport.findText(page.getWindow().getDecorView(), text);
	}
}
