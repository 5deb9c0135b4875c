/*
 * Forwards the tapped row's position to the popup's itemSelectListener, which must be non-null,
 * and then closes that popup.
 */
package com.briderel.component;

import android.view.View;
import android.widget.AdapterView;

class OffsetFilterItemClickListener implements AdapterView.OnItemClickListener {
    final DateFilterPopup popup;

    OffsetFilterItemClickListener(DateFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.popup.itemSelectListener.onItemSelected(position);
        this.popup.dismiss();
    }
}
