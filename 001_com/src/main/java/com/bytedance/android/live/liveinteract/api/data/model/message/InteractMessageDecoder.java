/*
 * Reads an InteractMessage from a protobuf stream in one pass. It opens the message, then loops
 * over tags until nextTag returns -1, sending each field to its own decoder. Finally it closes the
 * message with the token it got when opening it.
 */
package com.bytedance.android.live.liveinteract.api.data.model.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes an InteractMessage: the common header at tag 1 and one entry per tag 2; other tags are
 * skipped.
 */
public final class InteractMessageDecoder implements ProtoAdapter {
    public static InteractMessage decodeStatic(ProtoReader reader) throws Exception {
        InteractMessage message = new InteractMessage();
        // endMessage takes this token back once the tag loop ends.
        long token = reader.beginMessage();
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            if (tag == 1) {
                // A second tag 1 replaces the header that was read before it.
                message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (tag == 2) {
                // Entries keep the order of their tags; a message with no tag 2 leaves the list
                // empty rather than null.
                message.entries.add(InteractMessageEntryDecoder.decodeStatic(reader));
            } else {
                ProtoReaderUtils.skipUnknown(reader);
            }
        }
        reader.endMessage(token);
        return message;
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // The adapter entry point only defers to decodeStatic, so both routes build the same
        // message.
        return decodeStatic(reader);
    }
}
