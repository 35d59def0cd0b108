package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Reading for the messages that the registry names and whose fields no file gives: the common
 * header at tag 1 is read, every other tag is skipped.
 */
public final class HeaderOnlyDecoder {
    private HeaderOnlyDecoder() {
    }

    static <T extends BaseMessage> T decode(ProtoReader reader, T message) throws Exception {
        long token = reader.beginMessage();
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            if (tag == 1) {
                message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else {
                ProtoReaderUtils.skipUnknown(reader);
            }
        }
        reader.endMessage(token);
        return message;
    }

    /** Reads past a nested entry whose fields no file gives. */
    public static <T> T skip(ProtoReader reader, T entry) throws Exception {
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoReaderUtils.skipUnknown(reader);
        }
        reader.endMessage(token);
        return entry;
    }
}
