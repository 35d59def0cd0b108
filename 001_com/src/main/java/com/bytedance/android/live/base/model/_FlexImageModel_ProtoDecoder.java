package com.bytedance.android.live.base.model;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a FlexImageModel. No file gives the tags of its fields, so every field is skipped.
 */
public final class _FlexImageModel_ProtoDecoder implements ProtoAdapter<FlexImageModel> {

    public static FlexImageModel decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new FlexImageModel());
    }

    @Override
    public final FlexImageModel decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
