/*
 * Opens the fans club dialog with source "fans_club_button" when the open button is clicked, then
 * sends a simple audience-open log event.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.view.View;

import com.bytedance.android.livesdk.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FansClubOpenClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final LiveRoomUserInfoWidget widget;

  FansClubOpenClickListener(LiveRoomUserInfoWidget widget) {
    this.widget = widget;
  }

  @Override
  public final void onClick(View it) {
    if (PatchProxy.proxy(new Object [] { it }, this, changeQuickRedirect, false, 26363).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object [] { it }, widget, LiveRoomUserInfoWidget.changeQuickRedirect, false, 26456).isSupported) {
      // The dialog is requested first, so the log is sent only if that call returns normally.
      widget.openFansClubDialog("fans_club_button");
      LiveLogger.getInstance().sendSimpleLog("livesdk_fans_club_audience_open", new Object[0]);
    }
  }
}
