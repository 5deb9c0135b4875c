/*
 * Play-button adapter that starts with the first button, position 0, selected; all styling and
 * clicks come from PlayButtonAdapter.
 */
package com.briderel.adapter;

import android.content.Context;

import java.util.List;

/**
 * 普通玩法 buttons of the play-method window, the first of them selected at first.
 */
public class PtMenuAdapter extends PlayButtonAdapter {

    public PtMenuAdapter(Context context, ItemClickListener listener, List<String> items) {
        super(context, listener, items, 0);
    }
}
