/*
 * Dismiss listener that runs the action supplied at construction each time the dialog it is
 * attached to is dismissed.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GameInteractionFragment$38 implements DialogInterface.OnDismissListener {
   public static ChangeQuickRedirect patchRedirect;
   final Runnable action;
   final GameInteractionFragment fragment;

   GameInteractionFragment$38(GameInteractionFragment fragment, Runnable action) {
      this.fragment = fragment;
      this.action = action;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 18949).isSupported) {
         // The action runs without conditions, so every way of dismissing the dialog triggers it.
         this.action.run();
      }
   }
}
