/*
 * Consumes one nested entry from the protobuf stream and returns an empty Entry, so the outer
 * decoder's next tag starts right after this entry's bytes.
 */
package com.bytedance.android.live.liveinteract.api.data.model.message;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/** Decodes one InteractMessage.Entry: no file names its fields, so every tag is skipped. */
public final class InteractMessageEntryDecoder implements ProtoAdapter {
    public static InteractMessage.Entry decodeStatic(ProtoReader reader) throws Exception {
        InteractMessage.Entry entry = new InteractMessage.Entry();
        long token = reader.beginMessage();
        // Each field's value must still be skipped; without that, the next nextTag would read from
        // inside the value.
        while (reader.nextTag() != -1) {
            ProtoReaderUtils.skipUnknown(reader);
        }
        reader.endMessage(token);
        return entry;
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
