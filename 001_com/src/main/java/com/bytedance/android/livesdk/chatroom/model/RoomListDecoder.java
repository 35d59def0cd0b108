/*
 * Decodes a RoomList message. Tags 1 and 2 are read as 32-bit id and timestamp, tag 3 as a 64-bit
 * type narrowed to int, tag 5 as a cover image, and tag 6 as title. Each tag 7 becomes one
 * RoomList.RoomListItem added to items. The items come from
 * RoomListItemDecoder.decodeRoomListItem, which reads the nested message and leaves the reader at
 * this list's next field. Tag 4 and unknown tags are skipped, and -1 ends the loop.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoScalarDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class RoomListDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Robust hot-patch hooks: a loaded patch may take over this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 19796);
        if (proxy.isSupported) {
            return (RoomList) proxy.result;
        }
        // This second hook is for the static form. If either hook handles the call, decode returns
        // before anything is read.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 19797);
        if (proxy2.isSupported) {
            return (RoomList) proxy2.result;
        }
        RoomList roomList = new RoomList();
        // The list starts empty, so input without tag 7 gives an empty list, not null.
        roomList.items = new ArrayList();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return roomList;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 5) {
                            if (tag != 6) {
                                if (tag != 7) {
                                    // The field is skipped whatever its type, so input with extra
                                    // or newer tags still decodes.
                                    ProtoScalarDecoder.skipUnknown(reader);
                                    continue;
                                }
                                // Items keep input order, and repeated tag 7 fields are added
                                // rather than replacing each other.
                                roomList.items.add(RoomListItemDecoder.decodeRoomListItem(reader));
                            } else {
                                roomList.title = ProtoScalarDecoder.decodeString(reader);
                            }
                        } else {
                            roomList.cover = _ImageModel_ProtoDecoder.decodeStatic(reader);
                        }
                    } else {
                        // Only the low 32 bits are kept: 4294967296 becomes 0.
                        roomList.type = (int) ProtoScalarDecoder.decodeInt64(reader);
                    }
                } else {
                    roomList.timestamp = ProtoScalarDecoder.decodeInt32(reader);
                }
            } else {
                roomList.id = ProtoScalarDecoder.decodeInt32(reader);
            }
        }
    }
}
