/*
 * Opens the anchor's user card when the anchor's profile area is clicked, by posting a
 * UserProfileEvent on the global event bus. The event carries the room owner's id plus fixed
 * source, click-position and report-type tags. The widget's room must be set before any click
 * arrives.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.view.View;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorProfileClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final LiveRoomUserInfoWidget widget;

  AnchorProfileClickListener(LiveRoomUserInfoWidget widget) {
    this.widget = widget;
  }

  @Override
  public final void onClick(View it) {
    if (PatchProxy.proxy(new Object [] { it }, this, changeQuickRedirect, false, 26367).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object [] { it }, widget, LiveRoomUserInfoWidget.changeQuickRedirect, false, 26429).isSupported) {
      // Three patch hooks are checked in turn: this listener's, the widget's click handler and the
      // widget's profile-opening step; the event is posted only if all three decline.
      if (!PatchProxy.proxy(new Object [] {  }, widget, LiveRoomUserInfoWidget.changeQuickRedirect, false, 26426).isSupported) {
        // The card is built for the room owner, not for anything read from the clicked view.
        UserProfileEvent event = new UserProfileEvent(widget.room.getOwner().getId());
        event.mSource = "anchor_profile";
        event.setClickUserPosition("live_open_top_left_anchor");
        event.setReportType("data_card_anchor");
        EventBus.getInstance().post(event);
      }
    }
  }
}
