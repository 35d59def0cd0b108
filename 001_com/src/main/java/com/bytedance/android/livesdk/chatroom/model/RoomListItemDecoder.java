/*
 * Decodes a RoomList.RoomListItem: tag 1 sets name, tag 2 sets a user decoded by
 * _User_ProtoDecoder, tag 3 sets an avatar image and tag 4 sets label. Other tags are skipped. The
 * static decodeRoomListItem does the reading, so RoomListDecoder can call it once per tag 7 entry
 * without an instance. decode is the ProtoDecoder entry point; it offers the call to a Robust
 * patch and otherwise forwards to the static method.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoScalarDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RoomListItemDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Reads until nextTag gives -1. The reader must be positioned at the start of this item's
     * nested message, because beginMessage is called first.
     */
    public static RoomList.RoomListItem decodeRoomListItem(ProtoReader reader) throws Exception {
        // Robust hot-patch hook: a loaded patch may take over this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 19798);
        if (proxy.isSupported) {
            return (RoomList.RoomListItem) proxy.result;
        }
        RoomList.RoomListItem roomListItem = new RoomList.RoomListItem();
        // The token is handed back to endMessage when tag -1 marks the end of this item.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return roomListItem;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            ProtoScalarDecoder.skipUnknown(reader);
                            continue;
                        }
                        roomListItem.label = ProtoScalarDecoder.decodeString(reader);
                    } else {
                        roomListItem.avatar = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    }
                } else {
                    // The nested decoder consumes the whole user sub-message, so the loop
                    // continues at this item's next tag. A repeated tag 2 replaces the earlier
                    // user.
                    roomListItem.user = _User_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                roomListItem.name = ProtoScalarDecoder.decodeString(reader);
            }
        }
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 19799);
        // The decoding is the same as in the static method; only the hook id and the receiver
        // passed to PatchProxy differ.
        return proxy.isSupported ? (RoomList.RoomListItem) proxy.result : decodeRoomListItem(reader);
    }
}
