/*
 * Exposes the room held by a MessageListAdapter through the RoomProvider interface; getRoom reads
 * the adapter's room field at call time, so it can be null until the adapter's room is set.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.chatroom.textmessage.provider.RoomProvider;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MessageRoomProvider implements RoomProvider {
    public static ChangeQuickRedirect patchRedirect;
    private final MessageListAdapter adapter;

    MessageRoomProvider(MessageListAdapter messageListAdapter) {
        this.adapter = messageListAdapter;
    }

    @Override
    public final Room getRoom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22493);
        // If a Robust patch handles this call, its returned object is used as the Room.
        if (result.isSupported) {
            return (Room) result.result;
        }
        return this.adapter.room;
    }
}
