/*
 * Click listener built with a notification's room id, user, user id, type and message. On click it
 * passes them to the widget's handleUserClick and then logs a "click" event for the message. It
 * matches RoomNotifyActionClickListener except for the redirect ids it checks.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.message.model.RoomNotifyMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoomNotifyUserClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final LiveRoomNotifyWidget widget;
    private final String roomId;
    private final User user;
    private final long userId;
    private final int type;
    private final RoomNotifyMessage notifyMessage;

    RoomNotifyUserClickListener(LiveRoomNotifyWidget widget,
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
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 23846).isSupported) {
            return;
        }
        // The boxed value serves only the PatchProxy argument array. The primitive userId goes to
        // handleUserClick.
        Long boxedUserId = new Long(userId);
        if (!PatchProxy.proxy(new Object[]{roomId, user, boxedUserId, type, notifyMessage, view}, widget,
                LiveRoomNotifyWidget.patchRedirect, false, 23895).isSupported) {
            // The click is handled before the event is logged, and both use the values captured
            // when the listener was built.
            widget.handleUserClick(roomId, user, userId, type);
            widget.logMessageEvent(notifyMessage, "click");
        }
    }
}
