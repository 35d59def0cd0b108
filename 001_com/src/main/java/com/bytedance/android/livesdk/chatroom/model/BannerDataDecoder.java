package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Reads the banner data of a BannerUpdateMessage. No file gives the tags of ActivityPanelInfo's
 * fields, so every field is skipped.
 */
public final class BannerDataDecoder implements ProtoAdapter<ActivityPanelInfo> {

    public static ActivityPanelInfo decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new ActivityPanelInfo());
    }

    @Override
    public final ActivityPanelInfo decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
