/*
 * Turns one proto message into a Gift by matching tags 1 to 23 to its fields. Tags 1 and 14 are
 * nested images read by _ImageModel_ProtoDecoder, and tag 22 is read by
 * _GiftStructFansClubInfo_ProtoDecoder. The other tags are read as strings, bools, int32 or int64
 * values. _GiftPage_ProtoDecoder, _Prop_ProtoDecoder and GiftDetailDecoder all call decodeStatic,
 * so any change here reaches gift pages, props and gift details.
 */
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a Gift; unknown tags are skipped, a repeated tag keeps the last value.
 */
public final class _Gift_ProtoDecoder implements ProtoAdapter<Gift> {
    public static Gift decodeStatic(ProtoReader reader) throws Exception {
        // The Gift starts with Java defaults: 0, false and null. A field whose tag is absent keeps
        // its default.
        Gift value = new Gift();
        long token = reader.beginMessage();
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            switch (tag) {
                case 1:
                    // The main picture is read as a nested message by the image decoder, which
                    // also handles its own begin and end. getImageUrl later returns this value.
                    value.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    value.description = ProtoReaderUtils.decodeString(reader);
                    break;
                case 3:
                    // The id, and primaryEffectId at tag 19, are read as int64 to fit their long
                    // fields. The type, the diamond count and the other numeric fields are read as
                    // int32.
                    value.id = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 4:
                    value.type = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 5:
                    value.diamondCount = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 6:
                    value.name = ProtoReaderUtils.decodeString(reader);
                    break;
                case 7:
                    value.supportBatch = ProtoReaderUtils.decodeBool(reader);
                    break;
                case 8:
                    value.limited = ProtoReaderUtils.decodeBool(reader);
                    break;
                case 9:
                    value.comboDuration = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 10:
                    value.manualUrl = ProtoReaderUtils.decodeString(reader);
                    break;
                case 11:
                    value.guideUrl = ProtoReaderUtils.decodeString(reader);
                    break;
                case 12:
                    value.sortIndex = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 13:
                    value.badgeColor = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 14:
                    value.labelIcon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 15:
                    value.exclusive = ProtoReaderUtils.decodeBool(reader);
                    break;
                case 16:
                    value.extraText = ProtoReaderUtils.decodeString(reader);
                    break;
                case 17:
                    // Tags 17 and 18 together decide canSendGroup. For example, 18 true with 17
                    // absent gives true, 18 true with 17 true gives false, and 18 absent gives
                    // false whatever tag 17 holds.
                    value.groupForbidden = ProtoReaderUtils.decodeBool(reader);
                    break;
                case 18:
                    value.groupSupported = ProtoReaderUtils.decodeBool(reader);
                    break;
                case 19:
                    value.primaryEffectId = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 20:
                    // A gift without tag 20 keeps isHidden false, so isAvailable returns true. Tag
                    // 20 true makes isAvailable return false.
                    value.isHidden = ProtoReaderUtils.decodeBool(reader);
                    break;
                case 21:
                    value.filtered = ProtoReaderUtils.decodeBool(reader);
                    break;
                case 22:
                    // The fans club decoder consumes the nested message but keeps none of its
                    // fields.
                    value.fansClubInfo = _GiftStructFansClubInfo_ProtoDecoder.decodeStatic(reader);
                    break;
                case 23:
                    value.airdropInfo = ProtoReaderUtils.decodeString(reader);
                    break;
                default:
                    // Tags above 23, or any tag not listed here, are consumed without being
                    // stored.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final Gift decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
