/*
 * Produces a GiftCountSetting from one proto message while ignoring its content: the loop passes
 * every tag to skipUnknown until nextTag returns -1. decodeStatic does the work, and decode only
 * forwards to it.
 */
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a GiftCountSetting; its fields are skipped.
 */
public final class GiftCountSettingDecoder implements ProtoAdapter<GiftCountSetting> {
    public static GiftCountSetting decodeStatic(ProtoReader reader) throws Exception {
        GiftCountSetting value = new GiftCountSetting();
        // beginMessage and endMessage bracket the loop, with endMessage given the token that
        // beginMessage returned.
        long token = reader.beginMessage();
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            ProtoReaderUtils.skipUnknown(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final GiftCountSetting decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
