/*
 * Holds one mutable list of EuroCupInfoBean picks that is never replaced; getInfoBeanList hands
 * out that live list, so every caller reads and edits the same object.
 */
package com.briderel.activity.lottery.eurocup;

import java.util.ArrayList;
import java.util.List;

import com.google.inject.Singleton;

/**
 * Keeps the 欧洲杯 picks made on the selection screen for the order screen; one instance is shared
 * through injection.
 */
@Singleton
public class EuroCupAddViewMiss {
    private List<EuroCupInfoBean> infoBeanList = new ArrayList<EuroCupInfoBean>();

    public List<EuroCupInfoBean> getInfoBeanList() {
        return infoBeanList;
    }
}
