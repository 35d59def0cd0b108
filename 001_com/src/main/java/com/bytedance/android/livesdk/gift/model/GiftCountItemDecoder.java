/*
 * Reads a GiftCountItem message and returns an empty GiftCountItem, because the loop gives every
 * tag to skipUnknown. Callers with only a ProtoReader use decodeStatic, and the adapter's decode
 * forwards to it.
 */
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a GiftCountItem; its fields are skipped.
 */
public final class GiftCountItemDecoder implements ProtoAdapter<GiftCountItem> {
    public static GiftCountItem decodeStatic(ProtoReader reader) throws Exception {
        GiftCountItem value = new GiftCountItem();
        long token = reader.beginMessage();
        // Every tag, whatever its number, is passed on unread. A message with five tags still
        // yields the same empty object as one with none.
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            ProtoReaderUtils.skipUnknown(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final GiftCountItem decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
