package com.bytedance.android.live.base.model;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a Category. No file gives the tags of its fields, so every field is skipped.
 */
public final class _Category_ProtoDecoder implements ProtoAdapter<Category> {

    public static Category decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new Category());
    }

    @Override
    public final Category decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
