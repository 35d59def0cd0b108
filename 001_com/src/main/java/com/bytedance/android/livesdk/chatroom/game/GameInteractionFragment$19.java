/*
 * Record listener that links an AudioConfig to recorder events. onPrepare starts the config, and
 * onError or onStopped stops it. A null config or a false enabled flag makes all three callbacks
 * do nothing. PatchProxy is checked first in each callback, and the body is skipped when a
 * redirect has already handled the call.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.live.broadcast.api.audio.AudioConfig;
import com.bytedance.android.livesdk.recorder.EmptyRecordListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GameInteractionFragment$19 extends EmptyRecordListener {
   public static ChangeQuickRedirect patchRedirect;
   final AudioConfig config;
   /**
    * Captured at construction and never changed; it decides whether start and stop are sent at
    * all.
    */
   final boolean enabled;
   final GameInteractionFragment fragment;

   GameInteractionFragment$19(GameInteractionFragment fragment, AudioConfig config, boolean enabled) {
      super();
      this.fragment = fragment;
      this.config = config;
      this.enabled = enabled;
   }

   @Override
   public final void onError(int code, Exception exception) {
      if (PatchProxy.proxy(new Object[]{code, exception}, this, patchRedirect, false, 18931).isSupported) {
         return;
      }
      if (this.config != null && this.enabled) {
         this.config.stop();
      }

   }

   @Override
   public final void onPrepare() {
      if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18933).isSupported) {
         return;
      }
      if (this.config != null && this.enabled) {
         this.config.start();
      }

   }

   @Override
   public final void onStopped(String message) {
      if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 18932).isSupported) {
         return;
      }
      if (this.config != null && this.enabled) {
         this.config.stop();
      }

   }
}
