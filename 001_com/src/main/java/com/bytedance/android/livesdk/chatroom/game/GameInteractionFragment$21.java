/*
 * Click handler that hides the fragment's illegalHintView, makes the fragment content visible
 * again, and puts a new Object under "cmd_show_illegal_dialog" in the dataCenter.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GameInteractionFragment$21 implements View.OnClickListener {
   public static ChangeQuickRedirect patchRedirect;
   final GameInteractionFragment fragment;

   GameInteractionFragment$21(GameInteractionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18935).isSupported) {
         this.fragment.illegalHintView.setVisibility(View.GONE);
         this.fragment.setContentVisible(true);
         // A new Object is stored on each click, so the value under this key differs from the
         // previous one every time.
         this.fragment.dataCenter.put("cmd_show_illegal_dialog", new Object());
      }
   }
}
