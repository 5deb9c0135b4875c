/*
 * A BaseBean with one selection flag; a new bean starts unselected because a boolean field
 * defaults to false.
 */
package com.briderel.activity.lottery.eurocup;

import com.briderel.model.BaseBean;

public class EuroCupInfoBean extends BaseBean {
    private boolean isSelected;

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
