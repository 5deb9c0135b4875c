/*
 * Gives PlayButtonAdapter the context, the click listener and the 胆拖 labels, with -1 as its last
 * argument.
 */
package com.briderel.adapter;

import android.content.Context;

import java.util.List;

/**
 * 胆拖玩法 buttons of the play-method window, none of them selected at first.
 */
public class DtMenuAdapter extends PlayButtonAdapter {

    public DtMenuAdapter(Context context, ItemClickListener listener, List<String> items) {
        super(context, listener, items, -1);
    }
}
