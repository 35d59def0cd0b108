/*
 * Lazily creates one shared FeedFragmentProvider and passes each fragment request on to the
 * fragment factory that FeedApp returns.
 */
package com.bytedance.livesdk.feed;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdk.feed.core.FeedApp;
import com.bytedance.livesdk.api.feed.FeedFragmentFactory;
import com.bytedance.livesdk.impl.common.LiveSingletonLock;

public final class FeedFragmentProvider implements FeedFragmentFactory {
   private static volatile FeedFragmentFactory instance = null;

   private FeedFragmentProvider() {
   }

   /**
    * This uses double-checked locking on LiveSingletonLock.class. The volatile field lets the
    * unlocked first check see a fully built object, and the second check stops two racing threads
    * from both creating one.
    */
   public static FeedFragmentFactory getInstance() {
      if (instance == null) {
         synchronized(LiveSingletonLock.class) {
            if (instance == null) {
               instance = new FeedFragmentProvider();
            }
         }
      }

      return instance;
   }

   @Override
   public final Fragment createFeedFragment() {
      return FeedApp.getFragmentFactory().createFragment();
   }
}
