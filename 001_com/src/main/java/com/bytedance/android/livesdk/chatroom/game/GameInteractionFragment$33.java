/*
 * Image load callback that asks the fragment to refreshBackground once a bitmap has loaded, as
 * long as the fragment still has a backgroundView. The bitmap itself is not used here, and load
 * failures are ignored.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.graphics.Bitmap;

import com.bytedance.android.live.core.utils.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GameInteractionFragment$33 implements ImageLoader.LoadCallback {
   public static ChangeQuickRedirect patchRedirect;
   final GameInteractionFragment fragment;

   GameInteractionFragment$33(GameInteractionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onLoaded(Bitmap bitmap) {
      if (!PatchProxy.proxy(new Object[]{bitmap}, this, patchRedirect, false, 18945).isSupported) {
         // With no background view there is nothing to refresh, so the callback returns.
         if (this.fragment.backgroundView == null) {
            return;
         }

         this.fragment.refreshBackground();
      }
   }

   @Override
   public final void onLoadFailed(Exception exception) {
   }
}
