/*
 * Click handler for a RandomImageDialog button that dismisses the dialog and then runs the action
 * supplied at construction.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.ui.RandomImageDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GameInteractionFragment$36 implements View.OnClickListener {
   public static ChangeQuickRedirect patchRedirect;
   final RandomImageDialog dialog;
   final Runnable action;
   final GameInteractionFragment fragment;

   GameInteractionFragment$36(GameInteractionFragment fragment, RandomImageDialog dialog, Runnable action) {
      this.fragment = fragment;
      this.dialog = dialog;
      this.action = action;
   }

   @Override
   public final void onClick(View view) {
      if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18947).isSupported) {
         // The order is fixed: dismiss is called first, then the action runs synchronously on the
         // same click.
         this.dialog.dismiss();
         this.action.run();
      }
   }
}
