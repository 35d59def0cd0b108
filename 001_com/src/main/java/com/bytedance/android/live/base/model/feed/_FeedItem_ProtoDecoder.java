package com.bytedance.android.live.base.model.feed;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a FeedItem. No file gives the tags of its fields, so every field is skipped.
 */
public final class _FeedItem_ProtoDecoder implements ProtoAdapter<FeedItem> {

    public static FeedItem decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new FeedItem());
    }

    @Override
    public final FeedItem decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
