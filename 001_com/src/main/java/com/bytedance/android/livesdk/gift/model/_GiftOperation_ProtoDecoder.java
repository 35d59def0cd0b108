/*
 * Fills a GiftOperation from a proto message. Tags 1, 2, 5 and 6 are strings, tag 3 is an int32
 * size, and tag 4 is a nested image read by _ImageModel_ProtoDecoder. _GiftPage_ProtoDecoder calls
 * decodeStatic for its tag 5, and decode forwards to the same method.
 */
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a GiftOperation; unknown tags are skipped.
 */
public final class _GiftOperation_ProtoDecoder implements ProtoAdapter<GiftOperation> {
    public static GiftOperation decodeStatic(ProtoReader reader) throws Exception {
        GiftOperation value = new GiftOperation();
        long token = reader.beginMessage();
        // A message with only tags 1 and 5 gives a title and a schemeUrl, leaves titleSize 0, and
        // leaves titleColor, leftImage and eventName null.
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            switch (tag) {
                case 1:
                    value.title = ProtoReaderUtils.decodeString(reader);
                    break;
                case 2:
                    // The colour is kept as the string received; nothing here checks or parses it.
                    value.titleColor = ProtoReaderUtils.decodeString(reader);
                    break;
                case 3:
                    value.titleSize = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 4:
                    // The nested image is read by the image decoder's own begin and end calls
                    // before control returns to this loop.
                    value.leftImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 5:
                    value.schemeUrl = ProtoReaderUtils.decodeString(reader);
                    break;
                case 6:
                    value.eventName = ProtoReaderUtils.decodeString(reader);
                    break;
                default:
                    // Unknown tags are passed over so that the later fields still decode.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final GiftOperation decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
