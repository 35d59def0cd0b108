/*
 * Singleton entry point for feed actions. Refreshing reloads tab items through the shared
 * TabRepositoryProvider, and host binding is forwarded to FeedApp.
 */
package com.bytedance.livesdk.feed;

import com.bytedance.android.livehostapi.HostCallback;
import com.bytedance.android.livesdk.feed.core.FeedApp;
import com.bytedance.android.livesdk.feed.core.FeedErrorHandler;
import com.bytedance.android.livesdk.feed.core.FeedSubscriptions;
import com.bytedance.android.livesdk.feed.tab.data.TabRepositoryProvider;
import com.bytedance.livesdk.api.feed.FeedService;
import com.bytedance.livesdk.impl.common.LiveSingletonLock;
import com.meituan.robust.PatchProxy;

public final class FeedServiceImpl implements FeedService {
   private static volatile FeedService instance = null;

   private FeedServiceImpl() {
   }

   /**
    * Same double-checked creation as the other feed singletons, which share the
    * LiveSingletonLock.class monitor with it.
    */
   public static FeedService getInstance() {
      if (instance == null) {
         synchronized(LiveSingletonLock.class) {
            if (instance == null) {
               instance = new FeedServiceImpl();
            }
         }
      }

      return instance;
   }

   @Override
   public final void refreshFeed() {
      // The refresh runs only when the PatchProxy.proxy result reports isSupported as false. The
      // call passes an empty argument array, a null target, FeedApp.changeRedirect and the
      // constant unchanged.
      if (!PatchProxy.proxy(new Object[0], (Object)null, FeedApp.changeRedirect, true, 27758).isSupported) {
         // Results and errors go to the shared FeedSubscriptions.onSuccess and
         // FeedErrorHandler.onError handlers.
         TabRepositoryProvider.getInstance().refreshItems().subscribe(FeedSubscriptions.onSuccess, FeedErrorHandler.onError);
      }

   }

   @Override
   public final void bindHost(HostCallback hostCallback) {
      FeedApp.bindHost(hostCallback);
   }
}
