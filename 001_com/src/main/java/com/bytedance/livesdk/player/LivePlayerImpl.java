/*
 * Lazily created singleton that turns player requests into calls on LivePlayActivity.open and
 * Live.watchLive, passing the context, id, bundle and extra string through unchanged.
 */
package com.bytedance.livesdk.player;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.livesdk.api.LivePlayerService;
import com.ss.android.ugc.aweme.live.Live;
import com.ss.android.ugc.aweme.live.LivePlayActivity;

public class LivePlayerImpl implements LivePlayerService {
   /**
    * The field is public, so other code can read or set it directly; getInstance builds a new
    * object only while it is null.
    */
   public static volatile LivePlayerService instance = null;

   private LivePlayerImpl() {
   }

   public static LivePlayerService getInstance() {
      if (instance == null) {
         // Locks on LivePlayerImpl.class, not the LiveSingletonLock monitor that the other
         // singletons share.
         synchronized(LivePlayerImpl.class) {
            if (instance == null) {
               instance = new LivePlayerImpl();
            }
         }
      }

      return instance;
   }

   @Override
   public final void openLivePlayer(Context context, long id, Bundle bundle) {
      LivePlayActivity.open(context, id, bundle);
   }

   @Override
   public final void watchLive(Context context, long id, Bundle bundle, String extra) {
      Live.watchLive(context, id, bundle, extra);
   }
}
