/*
 * Reads one FreeCellPair message and returns an empty FreeCellPair. The token from beginMessage
 * closes the message through endMessage after every field is skipped. decode only forwards to
 * decodeStatic.
 */
package com.bytedance.android.livesdk.gift.freecell.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a FreeCellPair; its fields are skipped.
 */
public final class FreeCellPairDecoder implements ProtoAdapter<FreeCellPair> {
    public static FreeCellPair decodeStatic(ProtoReader reader) throws Exception {
        FreeCellPair value = new FreeCellPair();
        long token = reader.beginMessage();
        // Every tag is passed over whatever its number, until nextTag returns -1.
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            ProtoReaderUtils.skipUnknown(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final FreeCellPair decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
