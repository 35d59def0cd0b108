/*
 * Decodes a room message body from protobuf: common message data at tag 1, three integer counters
 * at tags 2 to 4, the sending user at tag 5 and the text content at tag 6. The switch sends each
 * tag to its field and skips anything else until the reader returns -1. The static worker does the
 * reading, and the instance decode method forwards to it; each first asks the redirect hook
 * whether to take over.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RoomMessageDecoder2 implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static RoomMessageBody decodeRoomMessageBody(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 35134);
        if (proxy.isSupported) {
            return (RoomMessageBody) proxy.result;
        }
        RoomMessageBody roomMessageBody = new RoomMessageBody();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        roomMessageBody.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 2:
                        // Count, rank and level are read as longs and cast to int, which keeps the
                        // low 32 bits; for example, 7 stays 7.
                        roomMessageBody.count = (int) ProtoReaderUtils.readLong(protoReader);
                        break;
                    case 3:
                        roomMessageBody.rank = (int) ProtoReaderUtils.readLong(protoReader);
                        break;
                    case 4:
                        roomMessageBody.level = (int) ProtoReaderUtils.readLong(protoReader);
                        break;
                    case 5:
                        roomMessageBody.user = _User_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 6:
                        // A repeated tag 6 leaves only the last string read.
                        roomMessageBody.content = ProtoReaderUtils.readString(protoReader);
                        break;
                    default:
                        // Skipping unknown tags keeps the decode going when the body carries
                        // fields this switch does not know.
                        ProtoReaderUtils.skipField(protoReader);
                        break;
                }
            } else {
                protoReader.endMessage(token);
                return roomMessageBody;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35135);
        if (proxy.isSupported) {
            return (RoomMessageBody) proxy.result;
        }
        return decodeRoomMessageBody(protoReader);
    }
}
