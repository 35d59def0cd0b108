/*
 * Animator listener that posts PlayerVisibilityEvent(false) on the global EventBus as soon as its
 * animation starts. It gives subscribers the opposite signal to the end-of-animation listener that
 * posts true.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.PlayerVisibilityEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GameInteractionFragment$18 extends AnimatorListenerAdapter {
   public static ChangeQuickRedirect patchRedirect;
   final GameInteractionFragment fragment;

   GameInteractionFragment$18(GameInteractionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      if (PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 18930).isSupported) {
         return;
      }
      // Nothing is posted at end or cancel in this class, so the matching true signal has to come
      // from another listener.
      EventBus.getInstance().post(new PlayerVisibilityEvent(false));
   }
}
