package com.bytedance.android.live.base.model.banner;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a FeedBannerContainer. No file gives the tags of its fields, so every field is skipped.
 */
public final class _FeedBannerContainer_ProtoDecoder implements ProtoAdapter<FeedBannerContainer> {

    public static FeedBannerContainer decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new FeedBannerContainer());
    }

    @Override
    public final FeedBannerContainer decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
