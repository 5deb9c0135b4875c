/*
 * Keeps HighOrderDetail's select-all checkbox in step with its first, second and third prize
 * checkboxes. Changing select-all sets all three to its state. Changing any single box recomputes
 * select-all from them, counting the third only while it is visible.
 */
package com.briderel.activity.buy.high;

import android.view.View;
import android.widget.CompoundButton;

import com.talnotec.information.R;

class PrizeCheckBoxListener implements CompoundButton.OnCheckedChangeListener {

    final HighOrderDetail owner;

    PrizeCheckBoxListener(HighOrderDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // 点击全选按钮
            case R.id.selectAllCheckBox:
                // When the prize boxes report to this listener, each setChecked here re-enters the
                // branch below, which rebuilds select-all with its own listener detached.
                owner.firstPrizeCheckBox.setChecked(isChecked);
                owner.secondPrizeCheckBox.setChecked(isChecked);
                owner.thirdPrizeCheckBox.setChecked(isChecked);
                break;
            // 点击具体的哪一个按钮
            case R.id.firstPrizeCheckBox:
            case R.id.secondPrizeCheckBox:
            case R.id.thirdPrizeCheckBox:
                // Detaching stops the select-all branch from pushing its new state onto the boxes;
                // e.g. unchecking one of three checked boxes would otherwise clear the other two.
                owner.selectAllCheckBox.setOnCheckedChangeListener(null);// 去掉checkChangeListener,避免触发回调事件
                // While the third box is hidden, only the first two decide select-all.
                if (owner.thirdPrizeCheckBox.getVisibility() == View.VISIBLE) {
                    if (owner.firstPrizeCheckBox.isChecked() && owner.secondPrizeCheckBox.isChecked()
                            && owner.thirdPrizeCheckBox.isChecked()) {
                        owner.selectAllCheckBox.setChecked(true);
                    } else {
                        owner.selectAllCheckBox.setChecked(false);
                    }
                } else {
                    if (owner.firstPrizeCheckBox.isChecked() && owner.secondPrizeCheckBox.isChecked()) {
                        owner.selectAllCheckBox.setChecked(true);
                    } else {
                        owner.selectAllCheckBox.setChecked(false);
                    }
                }
                owner.selectAllCheckBox.setOnCheckedChangeListener(owner.checkedChangeListener);// 恢复checkChangeListener事件,为下一次选择做准备
                break;
            default:
                break;

        }

    }
}
