/*
 * A BaseBean with no members of its own, used as the row type of EuroCupDetailAdapter.
 */
package com.briderel.activity.lottery.eurocup;

import com.briderel.model.BaseBean;

public class EuroCupOrderDetatilBean extends BaseBean {
}
