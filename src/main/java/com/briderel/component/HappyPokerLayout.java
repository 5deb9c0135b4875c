/*
 * Turns a code string into a row of card views: setPokerShow splits it, parse turns each piece
 * into a suit index and a rank, and each valid card becomes a white rounded 32 by 42 dp tile.
 * Pieces that parse rejects are skipped, so one bad code does not blank the row.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The drawn cards of a happy poker issue, side by side. A card code is a suit and a rank: a suit
 * letter (S, H, C, D) or two suit digits (01 to 04, same order) followed by the rank 1 to 13.
 */
public class HappyPokerLayout extends LinearLayout {

    private static final String[] SUITS = {"♠", "♥", "♣", "♦"};
    private static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};

    public HappyPokerLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public HappyPokerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows the cards of winCode, separated by commas or spaces. */
    public void setPokerShow(String winCode) {
        removeAllViews();
        if (TextUtils.isEmpty(winCode)) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Splits on commas, whitespace or '|'. A leading separator leaves an empty first piece,
        // which parse rejects.
        for (String code : winCode.trim().split("[,\\s|]+")) {
            int[] card = parse(code.trim());
            if (card == null) {
                continue;
            }
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            // A card with no suit shows only its rank; rank 1 shows as A.
            view.setText((card[0] >= 0 ? SUITS[card[0]] : "") + RANKS[card[1] - 1]);
            // Suit indices 1 and 3 (hearts and diamonds) are red; all others, no suit included,
            // are black.
            view.setTextColor(card[0] == 1 || card[0] == 3 ? Color.RED : Color.BLACK);
            GradientDrawable face = new GradientDrawable();
            face.setColor(Color.WHITE);
            face.setStroke((int) density, Color.GRAY);
            face.setCornerRadius(4 * density);
            view.setBackground(face);
            LayoutParams params = new LayoutParams((int) (32 * density), (int) (42 * density));
            params.setMargins((int) (3 * density), 0, (int) (3 * density), 0);
            addView(view, params);
        }
    }

    /** {suit index or -1, rank 1-13}, or null when the code is not a card. */
    static int[] parse(String code) {
        try {
            int suit = -1;
            String rank = code;
            char first = Character.toUpperCase(code.charAt(0));
            if ("SHCD".indexOf(first) >= 0) {
                suit = "SHCD".indexOf(first);
                rank = code.substring(1);
            } else if (code.length() == 4) {
                suit = Integer.parseInt(code.substring(0, 2)) - 1;
                rank = code.substring(2);
            }
            int value = Integer.parseInt(rank);
            if (value < 1 || value > 13 || suit > 3) {
                return null;
            }
            return new int[]{suit, value};
        } catch (RuntimeException e) {
            return null;
        }
    }
}
