/*
 * String-array map that starts with the holder's prizeData array stored under key "-1".
 */
package com.talnotec.util.lottery;

import java.util.HashMap;

class JcMinPrizeDataModel$1 extends HashMap<String, String[]> {
    final Model holder;

    JcMinPrizeDataModel$1(final Model prizeDataHolder) {
        this.holder = prizeDataHolder;
        // The array reference is stored, so later changes to its elements show through this map.
        this.put("-1", this.holder.prizeData);
    }
}
