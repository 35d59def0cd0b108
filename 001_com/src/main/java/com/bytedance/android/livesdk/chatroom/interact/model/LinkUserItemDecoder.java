package com.bytedance.android.livesdk.chatroom.interact.model;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a LinkUserItem. No file gives the tags of its fields, so every field is skipped.
 */
public final class LinkUserItemDecoder implements ProtoAdapter<LinkUserItem> {

    public static LinkUserItem decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new LinkUserItem());
    }

    @Override
    public final LinkUserItem decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
