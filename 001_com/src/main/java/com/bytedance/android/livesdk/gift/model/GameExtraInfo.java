/*
 * Reads one GiftListData message field by field. beginMessage opens it, each tag from nextTag
 * picks the field to fill, and endMessage receives the token once nextTag returns -1. Tags 13 and
 * 14 each add one decoded element to their list, while a repeated scalar tag overwrites the
 * earlier value. Tags without a case are skipped. decode only forwards to decodeStatic.
 */
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import java.util.ArrayList;

/**
 * Decodes a GiftListData (the registry names this decoder GameExtraInfo); the display text comes
 * with the JSON response only.
 */
public final class GameExtraInfo implements ProtoAdapter<GiftListData> {
    public static GiftListData decodeStatic(ProtoReader reader) throws Exception {
        GiftListData value = new GiftListData();
        // The lists start empty, so a message with no tag 13 or 14 gives empty lists, not null.
        value.giftItems = new ArrayList<>();
        value.props = new ArrayList<>();
        long token = reader.beginMessage();
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            // Tags 1, 2, 3, 7 and 9 are read as 64-bit values, and the other tags from 1 to 12 as
            // 32-bit values.
            switch (tag) {
                case 1:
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
                case 7:
                    value.fanTicketCount = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 8:
                    value.groupCount = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 9:
                    value.groupId = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 10:
                    value.sendType = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 11:
                    value.sendScene = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 12:
                    value.sendSource = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 13:
                    // Each tag 13 is one nested gift item. GiftItemDecoder decodes it in place,
                    // and it is appended in stream order.
                    value.giftItems.add(GiftItemDecoder.decodeStatic(reader));
                    break;
                case 14:
                    // Likewise, each tag 14 adds one prop decoded by _Prop_ProtoDecoder.
                    value.props.add(_Prop_ProtoDecoder.decodeStatic(reader));
                    break;
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final GiftListData decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
