/*
 * Decodes a RoomInfo.RoomInfoItem: tag 1 sets id, tag 2 sets score, tag 3 sets an image decoded by
 * _ImageModel_ProtoDecoder, and tag 4 sets name. The static decodeImageItem holds the loop, so
 * RoomInfoDecoder can call it once for each tag 13 entry. decode is the ProtoDecoder entry point;
 * it runs its own patch check and then forwards to the static method. Unknown tags are skipped,
 * and -1 from nextTag ends the message.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoScalarDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImageItemDecoder implements ProtoDecoder {
    /**
     * Shared by both methods, each of which passes a different fixed id to PatchProxy.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static RoomInfo.RoomInfoItem decodeImageItem(ProtoReader reader) throws Exception {
        // Robust hot-patch hook: a loaded patch may take over this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 19792);
        if (proxy.isSupported) {
            return (RoomInfo.RoomInfoItem) proxy.result;
        }
        RoomInfo.RoomInfoItem roomInfoItem = new RoomInfo.RoomInfoItem();
        // endMessage(token) must be called before returning. If a nested decode throws, that call
        // is skipped and the exception reaches the caller.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return roomInfoItem;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            ProtoScalarDecoder.skipUnknown(reader);
                            continue;
                        }
                        roomInfoItem.name = ProtoScalarDecoder.decodeString(reader);
                    } else {
                        roomInfoItem.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    }
                } else {
                    roomInfoItem.score = ProtoScalarDecoder.decodeInt64(reader);
                }
            } else {
                // A repeated scalar tag overwrites the earlier value, so the last id in the input
                // is the one kept.
                roomInfoItem.id = ProtoScalarDecoder.decodeInt64(reader);
            }
        }
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 19793);
        // On the instance path the patch is offered with this as the receiver; if no patch handles
        // the call, the static decoder runs.
        return proxy.isSupported ? (RoomInfo.RoomInfoItem) proxy.result : decodeImageItem(reader);
    }
}
