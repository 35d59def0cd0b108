/*
 * Reads one FreeCellItem message and returns a fresh FreeCellItem. Each field between beginMessage
 * and endMessage is skipped, and endMessage receives the token from beginMessage. decode forwards
 * to decodeFreeCellItem, so both paths give the same result.
 */
package com.bytedance.android.livesdk.gift.freecell.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a FreeCellItem; its fields are skipped.
 */
public final class FreeCellItemDecoder implements ProtoAdapter<FreeCellItem> {
    public static FreeCellItem decodeFreeCellItem(ProtoReader reader) throws Exception {
        FreeCellItem value = new FreeCellItem();
        long token = reader.beginMessage();
        // No tag has a case; the loop skips each field until nextTag returns -1.
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            ProtoReaderUtils.skipUnknown(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final FreeCellItem decode(ProtoReader reader) throws Exception {
        return decodeFreeCellItem(reader);
    }
}
