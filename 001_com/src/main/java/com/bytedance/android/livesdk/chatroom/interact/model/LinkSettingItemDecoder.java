package com.bytedance.android.livesdk.chatroom.interact.model;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a LinkSettingItem. No file gives the tags of its fields, so every field is skipped.
 */
public final class LinkSettingItemDecoder implements ProtoAdapter<LinkSettingItem> {

    public static LinkSettingItem decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new LinkSettingItem());
    }

    @Override
    public final LinkSettingItem decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
