/*
 * Opens the fans club dialog from the fans club animation with source "fans_club_anima", then
 * sends a click log carrying the anchor and room ids.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.view.View;

import com.bytedance.android.livesdk.log.LiveLogger;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class FansClubAnimaClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final LiveRoomUserInfoWidget widget;

  FansClubAnimaClickListener(LiveRoomUserInfoWidget widget) {
    this.widget = widget;
  }

  @Override
  public final void onClick(View it) {
    if (PatchProxy.proxy(new Object [] { it }, this, changeQuickRedirect, false, 26364).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object [] { it }, widget, LiveRoomUserInfoWidget.changeQuickRedirect, false, 26459).isSupported) {
      // The dialog is opened before the room null checks below, so it is requested even when there
      // is no room.
      widget.openFansClubDialog("fans_club_anima");
      HashMap<String, String> params = new HashMap<>();
      Room room = widget.room;
      // With no room, both ids are logged as "0" instead of throwing.
      params.put("anchor_id", room != null ? String.valueOf(widget.room.getOwnerUserId()) : "0");
      params.put("room_id", widget.room != null ? String.valueOf(widget.room.getId()) : "0");
      LiveLogger.getInstance().sendLog("livesdk_fans_club_anima_click", params, new Object[0]);
    }
  }
}
