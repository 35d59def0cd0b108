/*
 * Turns one protobuf-encoded lucky box message into a LuckyBoxMessage. It reads tags until the
 * reader reports -1, writes each known tag into the matching field inherited from FollowMessage
 * and BaseMessage, and skips any other tag. The nested common header and the sender go to their
 * own static decoders, which read their sub-messages from the same reader before the loop
 * continues.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a LuckyBoxMessage: 1 the common header, 2 box id, 3 box type, 4 diamonds, 5 send time
 * (server ms), 6 delay (s), 7 rush duration (s), 8 status, 9 box status, 10 the sender.
 */
public final class LuckyBoxMessageDecoder implements ProtoAdapter {
    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        LuckyBoxMessage message = new LuckyBoxMessage();
        // The token from beginMessage is handed back to endMessage once the tags run out; that
        // return inside the loop is the method's only normal exit.
        long token = reader.beginMessage();
        while (true) {
            // -1 means this message has no fields left, so the scope is closed and the filled
            // message is returned.
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return message;
            }
            switch (tag) {
                case 1:
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    message.boxId = ProtoReaderUtils.readLong(reader);
                    break;
                case 3:
                    // The varint is read as a long and narrowed to int, so a value above
                    // Integer.MAX_VALUE keeps only its low 32 bits: 4294967297 becomes 1.
                    message.boxType = (int) ProtoReaderUtils.readLong(reader);
                    break;
                case 4:
                    message.amount = ProtoReaderUtils.readLong(reader);
                    break;
                case 5:
                    message.sendTime = ProtoReaderUtils.readLong(reader);
                    break;
                case 6:
                    message.delayTime = (int) ProtoReaderUtils.readLong(reader);
                    break;
                case 7:
                    message.rushDuration = ProtoReaderUtils.readLong(reader);
                    break;
                case 8:
                    message.status = (int) ProtoReaderUtils.readLong(reader);
                    break;
                case 9:
                    message.boxStatus = (int) ProtoReaderUtils.readLong(reader);
                    break;
                case 10:
                    // The sender is read as a full User sub-message; if tag 10 is absent, user
                    // keeps whatever the constructor left.
                    message.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                default:
                    // Unknown tags are passed over so decoding goes on. A tag seen twice
                    // overwrites its earlier value, since each case simply assigns.
                    ProtoReaderUtils.skipField(reader);
                    break;
            }
        }
    }
}
