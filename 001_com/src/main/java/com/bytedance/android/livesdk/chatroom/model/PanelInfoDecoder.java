package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a ActivityPanelInfo.PanelInfo. No file gives the tags of its fields, so every field is skipped.
 */
public final class PanelInfoDecoder implements ProtoAdapter<ActivityPanelInfo.PanelInfo> {

    public static ActivityPanelInfo.PanelInfo decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new ActivityPanelInfo.PanelInfo());
    }

    @Override
    public final ActivityPanelInfo.PanelInfo decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
