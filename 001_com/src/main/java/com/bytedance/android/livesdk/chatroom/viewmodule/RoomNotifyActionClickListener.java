/*
 * Click listener that holds a room notification's context, captured at construction: room id,
 * user, user id, type and message. On click it has the LiveRoomNotifyWidget handle the user click,
 * then logs a "click" event for the message. The PatchProxy redirect on the listener, and the one
 * on the widget, can each stop this work when they report isSupported.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.message.model.RoomNotifyMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoomNotifyActionClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final LiveRoomNotifyWidget widget;
    private final String roomId;
    private final User user;
    private final long userId;
    private final int type;
    private final RoomNotifyMessage notifyMessage;

    RoomNotifyActionClickListener(LiveRoomNotifyWidget widget,
                                  String roomId,
                                  User user,
                                  long userId,
                                  int type,
                                  RoomNotifyMessage notifyMessage) {
        this.widget = widget;
        this.roomId = roomId;
        this.user = user;
        this.userId = userId;
        this.type = type;
        this.notifyMessage = notifyMessage;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 23847).isSupported) {
            return;
        }
        // userId is boxed only for the PatchProxy argument array. handleUserClick receives the
        // primitive value.
        Long boxedUserId = new Long(userId);
        if (!PatchProxy.proxy(new Object[]{roomId, user, boxedUserId, type, notifyMessage, view}, widget,
                LiveRoomNotifyWidget.patchRedirect, false, 23891).isSupported) {
            // The widget handles the click first, then the "click" event is logged with the
            // message captured at construction.
            widget.handleUserClick(roomId, user, userId, type);
            widget.logMessageEvent(notifyMessage, "click");
        }
    }
}
