/*
 * Turns one proto message into a GiftCountInfo without reading any field. Each tag is handed to
 * skipUnknown, so the returned object is always empty. decode wraps decodeStatic so the same
 * reading works through the ProtoAdapter interface.
 */
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a GiftCountInfo; its fields are skipped.
 */
public final class GiftCountInfoDecoder implements ProtoAdapter<GiftCountInfo> {
    public static GiftCountInfo decodeStatic(ProtoReader reader) throws Exception {
        GiftCountInfo value = new GiftCountInfo();
        // The token from beginMessage is kept and passed to endMessage once nextTag returns -1.
        long token = reader.beginMessage();
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            ProtoReaderUtils.skipUnknown(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final GiftCountInfo decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
