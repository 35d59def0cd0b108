/*
 * Reads a GameStateMessage from a proto stream, looping over tags until nextTag returns -1 and
 * closing with the token that beginMessage returned. If tag 2 never arrives, status stays 0, which
 * reads as no game being played. If tag 2 repeats, the last value wins. Unknown tags are consumed,
 * so newer fields do not stop the decode.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a GameStateMessage: the common header at tag 1, the status at tag 2; other tags are skipped.
 */
public final class GameStateMessageDecoder implements ProtoAdapter {
    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        GameStateMessage message = new GameStateMessage();
        long token = reader.beginMessage();
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            if (tag == 1) {
                message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (tag == 2) {
                message.status = ProtoReaderUtils.decodeInt32(reader);
            } else {
                ProtoReaderUtils.skipUnknown(reader);
            }
        }
        reader.endMessage(token);
        return message;
    }
}
