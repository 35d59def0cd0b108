/*
 * Download callback used when the first-charge button image is not cached. On success it puts true
 * under "show_user_first_charge_icon" in the fragment's dataCenter, which it reaches through the
 * enclosing consumer. A failed download leaves the key unchanged.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livehostapi.foundation.ToolbarEventListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GameInteractionFragment$32$1 implements ToolbarEventListener.Callback {
   public static ChangeQuickRedirect patchRedirect;
   final GameInteractionFragment$32 owner;

   GameInteractionFragment$32$1(GameInteractionFragment$32 owner) {
      this.owner = owner;
   }

   @Override
   public final void onSuccess() {
      if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18943).isSupported) {
         this.owner.fragment.dataCenter.put("show_user_first_charge_icon", true);
      }
   }

   @Override
   public final void onFail() {
   }
}
