/*
 * Keeps the owner's ascending flag in step with the order radio group: the positive radio sets it
 * to true, the other radio to false, and any other id leaves it unchanged. ChartOkListener reads
 * the flag when OK is pressed.
 */
package app.dialogs;

import android.widget.RadioGroup;

import com.talnotec.information.R;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ChartSettingsDialog owner;

    RadioCheckListener(ChartSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.postiveRadio:
                owner.ascending = true;

                break;
            case R.id.pourRadio:
                owner.ascending = false;
                break;
        }
    }
}
