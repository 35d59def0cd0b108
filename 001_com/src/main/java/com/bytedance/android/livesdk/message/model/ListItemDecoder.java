package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes one list entry (BtMessage.Item) of BtMessage, ListMessage and MessageExtra. No file names
 * the entry's fields, so every tag is skipped and only the entry itself is kept.
 */
public final class ListItemDecoder implements ProtoAdapter {

    public static BtMessage.Item decodeItem(ProtoReader reader) throws Exception {
        BtMessage.Item item = new BtMessage.Item();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoReaderUtils.skipUnknown(reader);
        }
        reader.endMessage(token);
        return item;
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        return decodeItem(reader);
    }
}
