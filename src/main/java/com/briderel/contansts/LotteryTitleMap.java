/*
 * A String-to-String map that keeps its LotteryRegistry and, unlike the other maps here, gets no
 * entries from its constructor.
 */
package com.briderel.contansts;

import java.util.HashMap;

class LotteryTitleMap extends HashMap<String, String> {
   final LotteryRegistry registry;

   /**
    * Built empty, so every get returns null until something is put.
    */
   LotteryTitleMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
   }
}
