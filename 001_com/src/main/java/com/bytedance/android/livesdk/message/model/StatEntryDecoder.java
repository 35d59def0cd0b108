package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a RoomStatsMessage.StatEntry; its fields are not known, so its tags are skipped.
 */
public final class StatEntryDecoder implements ProtoAdapter {
    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new RoomStatsMessage.StatEntry());
    }
}
