package com.bytedance.android.live.base.model.live;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a Ranking. No file gives the tags of its fields, so every field is skipped.
 */
public final class _Ranking_ProtoDecoder implements ProtoAdapter<Ranking> {

    public static Ranking decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new Ranking());
    }

    @Override
    public final Ranking decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
