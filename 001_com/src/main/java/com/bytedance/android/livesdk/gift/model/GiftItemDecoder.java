/*
 * Reads one GiftItem message. Tags 1 to 3 become the int64 gift id, message id and creation time,
 * and tags 4 to 6 become the int32 combo, repeat and repeat-end counts. Any other tag is skipped.
 * decode forwards to decodeStatic so the adapter and direct callers read the same way.
 */
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a GiftItem; its display text comes with the JSON response only.
 */
public final class GiftItemDecoder implements ProtoAdapter<GiftItem> {
    public static GiftItem decodeStatic(ProtoReader reader) throws Exception {
        GiftItem value = new GiftItem();
        long token = reader.beginMessage();
        // For example, a message with only tags 1 and 4 yields giftId and comboCount set, while
        // messageId, createTime, repeatCount and repeatEnd stay 0.
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            switch (tag) {
                case 1:
                    // The id, message id and creation time are read as 64-bit values to match the
                    // long fields. The counts below are read as int32.
                    value.giftId = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 2:
                    value.messageId = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 3:
                    value.createTime = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 4:
                    value.comboCount = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 5:
                    value.repeatCount = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 6:
                    value.repeatEnd = ProtoReaderUtils.decodeInt32(reader);
                    break;
                default:
                    // Skipping keeps the loop aligned on the next tag, so the fields around an
                    // unknown tag still decode.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final GiftItem decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
