package com.bytedance.android.live.base.model.live;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a RankUser. No file gives the tags of its fields, so every field is skipped.
 */
public final class _RankUser_ProtoDecoder implements ProtoAdapter<RankUser> {

    public static RankUser decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new RankUser());
    }

    @Override
    public final RankUser decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
