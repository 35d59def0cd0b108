package com.bytedance.android.live.base.model.banner;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a RankRoundBanner. No file gives the tags of its fields, so every field is skipped.
 */
public final class _RankRoundBanner_ProtoDecoder implements ProtoAdapter<RankRoundBanner> {

    public static RankRoundBanner decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new RankRoundBanner());
    }

    @Override
    public final RankRoundBanner decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
