/*
 * Routes every getView call of a cover flow adapter to the subclass's bindView.
 */
package com.briderel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Base of the adapters that feed the cover flow: a subclass builds and fills an item in bindView,
 * which every getView call goes through.
 */
public abstract class CoverFlowBaseAdapter extends BaseAdapter {

    /**
     * Being final, getView cannot be overridden past bindView, so all item building stays in that
     * one method.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    /**
     * Returns the item view for position, reusing convertView when it is not null.
     */
    public abstract View bindView(int position, View convertView, ViewGroup parent);
}
