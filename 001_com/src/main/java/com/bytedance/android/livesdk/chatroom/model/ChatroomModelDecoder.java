package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Reads the room model of a CountMessage2. No file gives the tags of RoomInfo's fields, so every
 * field is skipped.
 */
public final class ChatroomModelDecoder {
    private ChatroomModelDecoder() {
    }

    public static RoomInfo decodeModel(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new RoomInfo());
    }
}
