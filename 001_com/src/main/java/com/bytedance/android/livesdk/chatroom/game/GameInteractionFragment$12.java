/*
 * Record listener that ties an AudioConfig to the recorder's lifecycle. onPrepare starts the
 * config, and onError or onStopped stops it. Each action happens only when a config was supplied
 * and the enabled flag given to the constructor is true; otherwise every callback does nothing.
 * Each callback first asks PatchProxy whether a registered redirect handles the call, and returns
 * early if so.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.live.broadcast.api.audio.AudioConfig;
import com.bytedance.android.livesdk.recorder.EmptyRecordListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GameInteractionFragment$12 extends EmptyRecordListener {
   public static ChangeQuickRedirect patchRedirect;
   final AudioConfig config;
   /**
    * Set once at construction; when false, no callback ever touches the config.
    */
   final boolean enabled;
   final GameInteractionFragment fragment;

   GameInteractionFragment$12(GameInteractionFragment fragment, AudioConfig config, boolean enabled) {
      super();
      this.fragment = fragment;
      this.config = config;
      this.enabled = enabled;
   }

   @Override
   public final void onError(int code, Exception exception) {
      if (PatchProxy.proxy(new Object[]{code, exception}, this, patchRedirect, false, 18920).isSupported) {
         return;
      }
      if (this.config != null && this.enabled) {
         this.config.stop();
      }

   }

   @Override
   public final void onPrepare() {
      if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18922).isSupported) {
         return;
      }
      if (this.config != null && this.enabled) {
         this.config.start();
      }

   }

   @Override
   public final void onStopped(String message) {
      if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 18921).isSupported) {
         return;
      }
      if (this.config != null && this.enabled) {
         this.config.stop();
      }

   }
}
