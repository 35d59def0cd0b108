/*
 * Holds a single lazily created LiveServiceHolder as the LiveHostService. It adds no behaviour
 * beyond double-checked creation on the shared LiveSingletonLock.class monitor.
 */
package com.bytedance.livesdk.singleton;

import com.bytedance.livesdk.api.host.LiveHostService;
import com.bytedance.livesdk.impl.common.LiveSingletonLock;

public final class LiveServiceHolder implements LiveHostService {
   private static volatile LiveHostService instance = null;

   private LiveServiceHolder() {
   }

   public static LiveHostService getInstance() {
      if (instance == null) {
         synchronized(LiveSingletonLock.class) {
            if (instance == null) {
               instance = new LiveServiceHolder();
            }
         }
      }

      return instance;
   }
}
