/*
 * Builds a Prop from a proto message. Tags 1 to 5 and 7 to 11 are scalar and string fields, tag 6
 * is a whole Gift read by _Gift_ProtoDecoder, and tags 12 to 14 are images read by
 * _ImageModel_ProtoDecoder. Any other tag is skipped, and decode forwards to decodeStatic.
 */
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a Prop; unknown tags are skipped.
 */
public final class _Prop_ProtoDecoder implements ProtoAdapter<Prop> {
    public static Prop decodeStatic(ProtoReader reader) throws Exception {
        // nowTimeDiff is not touched here; it stays 0 until setNowTimeDiff is called.
        Prop value = new Prop();
        long token = reader.beginMessage();
        // Tags may come in any order. If a tag repeats, the later value overwrites the earlier
        // one, so two tag-4 fields holding 2 and then 5 leave count at 5.
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            switch (tag) {
                case 1:
                    value.id = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 2:
                    value.name = ProtoReaderUtils.decodeString(reader);
                    break;
                case 3:
                    value.description = ProtoReaderUtils.decodeString(reader);
                    break;
                case 4:
                    value.count = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 5:
                    value.diamond = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 6:
                    // The nested gift follows the Gift decoder's rules. For example, a gift
                    // without tag 20 is reported as available.
                    value.gift = _Gift_ProtoDecoder.decodeStatic(reader);
                    break;
                case 7:
                    // The expiry is stored exactly as the int64 read; nothing here compares it
                    // with nowTimeDiff or with the clock.
                    value.nextExpire = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 8:
                    // propType is read as int64 to match its long field, even though count and
                    // diamond above are int32.
                    value.propType = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 9:
                    value.reddotTip = ProtoReaderUtils.decodeBool(reader);
                    break;
                case 10:
                    value.manual = ProtoReaderUtils.decodeString(reader);
                    break;
                case 11:
                    value.guideUrl = ProtoReaderUtils.decodeString(reader);
                    break;
                case 12:
                    // Tags 12, 13 and 14 are three separate images. Each one that is absent leaves
                    // its field null.
                    value.labelIcon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 13:
                    value.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 14:
                    value.diamondLabel = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                default:
                    // Skipping keeps the reader on the next tag boundary, so tags after an unknown
                    // one still decode.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final Prop decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
