/*
 * Fills two text views from a win code already split into groups of number strings.
 */
package com.briderel.adapter;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Writes a split win code into two text views: the red balls and the rest (blue or special
 * balls), numbers separated by spaces.
 */
final class NoticeBalls {

    private NoticeBalls() {
    }

    static void show(List<String[]> openNumList, TextView first, TextView rest) {
        // Both views are cleared first, so a recycled row never keeps an older draw's numbers.
        first.setText("");
        rest.setText("");
        if (openNumList == null || openNumList.isEmpty()) {
            rest.setVisibility(View.GONE);
            return;
        }
        // PublicMethod.splitWinCode puts the group after "|" first and the red group last.
        first.setText(join(openNumList.get(openNumList.size() - 1)));
        StringBuilder others = new StringBuilder();
        // The other groups are read backward from the second-to-last. [{"07"}, {"03", "11", "20"}]
        // gives red "03 11 20" and rest "07", while groups [A, B, red] give rest "B A".
        for (int i = openNumList.size() - 2; i >= 0; i--) {
            if (others.length() > 0) {
                others.append(' ');
            }
            others.append(join(openNumList.get(i)));
        }
        rest.setText(others.toString());
        // The second view hides when the code has only the red group.
        rest.setVisibility(others.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private static String join(String[] numbers) {
        StringBuilder text = new StringBuilder();
        // A null group joins to empty text.
        if (numbers == null) {
            return "";
        }
        for (String number : numbers) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(number);
        }
        return text.toString();
    }
}
