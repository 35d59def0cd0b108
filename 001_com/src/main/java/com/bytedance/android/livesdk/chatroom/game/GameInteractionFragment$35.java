/*
 * Deferred task that logs the container widget's layout size under the "init" event through the
 * fragment's logEvent. It checks, in order, that the fragment's view is still valid, that
 * containerWidget exists, and that its containerView exists, and it returns silently at the first
 * check that fails.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GameInteractionFragment$35 implements Runnable {
   public static ChangeQuickRedirect patchRedirect;
   final GameInteractionFragment fragment;

   GameInteractionFragment$35(GameInteractionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18946).isSupported) {
         if (!this.fragment.isViewValid()) {
            return;
         }

         if (this.fragment.containerWidget == null) {
            return;
         }

         if (this.fragment.containerWidget.containerView == null) {
            return;
         }

         // Sizes come from LayoutParams, so they may be MATCH_PARENT (-1) or WRAP_CONTENT (-2)
         // rather than pixels, for example "height: -1, width: 1080".
         ViewGroup.LayoutParams layoutParams = this.fragment.containerWidget.containerView.getLayoutParams();
         GameInteractionFragment owner = this.fragment;
         StringBuilder builder = new StringBuilder();
         builder.append("height: ");
         builder.append(layoutParams.height);
         builder.append(", width: ");
         builder.append(layoutParams.width);
         owner.logEvent("init", builder.toString());
      }
   }
}
