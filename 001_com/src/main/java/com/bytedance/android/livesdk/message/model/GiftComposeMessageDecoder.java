package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a GiftComposeMessage: the common header at tag 1; other tags are skipped.
 */
public final class GiftComposeMessageDecoder implements ProtoAdapter {
    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.decode(reader, new GiftComposeMessage());
    }
}
