package com.briderel.contansts;

import java.util.HashMap;

class LotteryManager$4 extends HashMap<String, String> {
   final LotteryRegistry registry;

   /**
    * Built empty, so every get returns null until something is put.
    */
   LotteryManager$4(LotteryRegistry registry) {
      super();
      this.registry = registry;
   }
}
