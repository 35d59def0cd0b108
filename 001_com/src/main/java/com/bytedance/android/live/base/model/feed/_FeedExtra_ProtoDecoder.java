package com.bytedance.android.live.base.model.feed;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a FeedExtra. No file gives the tags of its fields, so every field is skipped.
 */
public final class _FeedExtra_ProtoDecoder implements ProtoAdapter<FeedExtra> {

    public static FeedExtra decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new FeedExtra());
    }

    @Override
    public final FeedExtra decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
