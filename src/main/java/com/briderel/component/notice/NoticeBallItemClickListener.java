/*
 * Listens for item taps on a NoticeBallFragment's list. A tap while the fragment's isLocked flag
 * is set clears that flag and calls handleUnlock, and a tap while unlocked does nothing.
 */
package com.briderel.component.notice;

import android.view.View;
import android.widget.AdapterView;

class NoticeBallItemClickListener
        implements AdapterView.OnItemClickListener {

    final NoticeBallFragment fragment;

    NoticeBallItemClickListener(NoticeBallFragment ballFragment) {
        fragment = ballFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        NoticeBallFragment ballFragment = fragment;

        if (ballFragment.isLocked) {
            ballFragment.isLocked = false;
            ballFragment.handleUnlock();
            return;
        }
    }
}
