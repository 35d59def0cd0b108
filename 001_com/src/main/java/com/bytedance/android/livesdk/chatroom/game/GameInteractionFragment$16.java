/*
 * Animator listener that posts PlayerVisibilityEvent(true) on the global EventBus when its
 * animation finishes. It is the counterpart of the listener that posts false at animation start,
 * so subscribers get false at the start and true at the end.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.PlayerVisibilityEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GameInteractionFragment$16 extends AnimatorListenerAdapter {
   public static ChangeQuickRedirect patchRedirect;
   final GameInteractionFragment fragment;

   GameInteractionFragment$16(GameInteractionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      if (PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 18927).isSupported) {
         return;
      }
      // Android calls onAnimationEnd after a cancel as well, so true is also posted when the
      // animation is cut short.
      EventBus.getInstance().post(new PlayerVisibilityEvent(true));
   }
}
