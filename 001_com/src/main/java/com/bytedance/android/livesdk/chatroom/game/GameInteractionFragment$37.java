/*
 * Click handler for a RandomImageDialog button that posts StringParams("toast") on the EventBus.
 * It then opens the live drawer for the fragment's activity with pull_type "toast" in a bundle,
 * dismisses the dialog, and logs livesdk_exit_room_pop_click with the room and anchor ids.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.os.Bundle;
import android.view.View;

import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.ui.RandomImageDialog;
import com.bytedance.android.livesdk.drawer.LiveDrawerHelper;
import com.bytedance.android.livesdkapi.request.StringParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class GameInteractionFragment$37 implements View.OnClickListener {
   public static ChangeQuickRedirect patchRedirect;
   final RandomImageDialog dialog;
   final GameInteractionFragment fragment;

   GameInteractionFragment$37(GameInteractionFragment fragment, RandomImageDialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18948).isSupported) {
         EventBus.getInstance().post(new StringParams("toast"));
         Bundle bundle = new Bundle();
         bundle.putString("pull_type", "toast");
         // The same "toast" value is used for the bus event and for the drawer's pull_type.
         LiveDrawerHelper.show(ActivityUtils.getActivity(this.fragment.getContext()), true, bundle, this.fragment.dataCenter);
         this.dialog.dismiss();
         // Both ids are needed for the log, so it is skipped when the room or its author is null.
         // The drawer has already opened and the dialog has already been dismissed by then.
         if (this.fragment.room != null && this.fragment.room.author() != null) {
            HashMap params = new HashMap();
            // Ids are sent as strings; for example, room id 123 becomes "123".
            params.put("room_id", String.valueOf(this.fragment.room.getId()));
            params.put("anchor_id", String.valueOf(this.fragment.room.author().getId()));
            EventTracker.getInstance().sendLog("livesdk_exit_room_pop_click", params, new Object[0]);
         }

      }
   }
}
