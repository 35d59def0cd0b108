package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a CollapseInfo. No file gives the tags of its fields, so every field is skipped.
 */
public final class CollapseInfoDecoder implements ProtoAdapter<CollapseInfo> {

    public static CollapseInfo decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new CollapseInfo());
    }

    @Override
    public final CollapseInfo decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
