package com.bytedance.android.live.base.model.user;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a GradeIcon. No file gives the tags of its fields, so every field is skipped.
 */
public final class _GradeIcon_ProtoDecoder implements ProtoAdapter<GradeIcon> {

    public static GradeIcon decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new GradeIcon());
    }

    @Override
    public final GradeIcon decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
