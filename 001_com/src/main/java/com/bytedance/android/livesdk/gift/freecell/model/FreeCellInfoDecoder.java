/*
 * Reads one FreeCellInfo message and returns a new FreeCellInfo, with no field set from the
 * stream. The token from beginMessage is handed to endMessage once the fields are used up. decode
 * only forwards to decodeStatic.
 */
package com.bytedance.android.livesdk.gift.freecell.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a FreeCellInfo; its fields are skipped.
 */
public final class FreeCellInfoDecoder implements ProtoAdapter<FreeCellInfo> {
    public static FreeCellInfo decodeStatic(ProtoReader reader) throws Exception {
        FreeCellInfo value = new FreeCellInfo();
        long token = reader.beginMessage();
        // Every tag is skipped whatever its number, and the loop stops when nextTag returns -1.
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            ProtoReaderUtils.skipUnknown(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final FreeCellInfo decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
