/*
 * Builds a GiftPage from a proto message. Tag 1 is the page type, tag 2 the name, tag 4 the
 * display flag, and tag 5 a GiftOperation from _GiftOperation_ProtoDecoder. Each tag 3 is a whole
 * Gift read by _Gift_ProtoDecoder. Any other tag is skipped.
 */
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import java.util.ArrayList;

/**
 * Decodes a GiftPage; each tag 3 adds one gift in wire order.
 */
public final class _GiftPage_ProtoDecoder implements ProtoAdapter<GiftPage> {
    public static GiftPage decodeStatic(ProtoReader reader) throws Exception {
        GiftPage value = new GiftPage();
        // The list is created before the loop so that tag 3 can append to it. A page with no tag 3
        // therefore has an empty list, not null.
        value.gifts = new ArrayList<>();
        long token = reader.beginMessage();
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            switch (tag) {
                case 1:
                    value.pageType = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 2:
                    value.pageName = ProtoReaderUtils.decodeString(reader);
                    break;
                case 3:
                    // Gifts are appended rather than replaced, so three tag-3 entries give a list
                    // of three in wire order.
                    value.gifts.add(_Gift_ProtoDecoder.decodeStatic(reader));
                    break;
                case 4:
                    value.display = ProtoReaderUtils.decodeBool(reader);
                    break;
                case 5:
                    // If tag 5 appears more than once, the last operation read replaces the
                    // earlier ones.
                    value.operation = _GiftOperation_ProtoDecoder.decodeStatic(reader);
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
    public final GiftPage decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
