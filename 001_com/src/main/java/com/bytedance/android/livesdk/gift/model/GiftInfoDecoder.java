/*
 * Fills a GiftInfo from a proto message. Tag 1 is read as int32, tags 2 and 3 as bool, tag 4 as a
 * string, and any other tag is skipped. _GiftBanner_ProtoDecoder also calls decodeStatic, so
 * changing a case here changes both decoders.
 */
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a GiftInfo: gift type (1), combo (2), group (3), icon URL (4).
 */
public final class GiftInfoDecoder implements ProtoAdapter<GiftInfo> {
    public static GiftInfo decodeStatic(ProtoReader reader) throws Exception {
        GiftInfo value = new GiftInfo();
        long token = reader.beginMessage();
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            // Tags may arrive in any order, and if a tag appears twice, the later value overwrites
            // the earlier one. A tag that never appears leaves its default: 0, false or null.
            switch (tag) {
                case 1:
                    value.giftType = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 2:
                    value.isCombo = ProtoReaderUtils.decodeBool(reader);
                    break;
                case 3:
                    value.isGroup = ProtoReaderUtils.decodeBool(reader);
                    break;
                case 4:
                    value.iconUrl = ProtoReaderUtils.decodeString(reader);
                    break;
                // Unrecognized tags are passed to skipUnknown rather than treated as an error, so
                // a message with tag 9 still decodes tags 1 to 4.
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final GiftInfo decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
