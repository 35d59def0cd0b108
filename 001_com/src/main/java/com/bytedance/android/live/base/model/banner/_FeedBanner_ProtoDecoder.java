package com.bytedance.android.live.base.model.banner;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a BannerModel. No file gives the tags of its fields, so every field is skipped.
 */
public final class _FeedBanner_ProtoDecoder implements ProtoAdapter<BannerModel> {

    public static BannerModel decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new BannerModel());
    }

    @Override
    public final BannerModel decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
