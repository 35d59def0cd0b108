package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a BannerInfo. No file gives the tags of its fields, so every field is skipped.
 */
public final class _BannerInRoom_ProtoDecoder implements ProtoAdapter<BannerInfo> {

    public static BannerInfo decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new BannerInfo());
    }

    @Override
    public final BannerInfo decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
