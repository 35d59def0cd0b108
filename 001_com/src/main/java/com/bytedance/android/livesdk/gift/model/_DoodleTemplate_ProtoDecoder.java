/*
 * Reads a DoodleTemplate message but keeps nothing from it: the loop sends each tag to skipUnknown
 * and returns the newly constructed DoodleTemplate. decode exists so the adapter interface can
 * reach decodeStatic.
 */
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a DoodleTemplate; its fields are skipped.
 */
public final class _DoodleTemplate_ProtoDecoder implements ProtoAdapter<DoodleTemplate> {
    public static DoodleTemplate decodeStatic(ProtoReader reader) throws Exception {
        DoodleTemplate value = new DoodleTemplate();
        long token = reader.beginMessage();
        // Runs until nextTag returns -1, after which endMessage receives the token that
        // beginMessage returned.
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            ProtoReaderUtils.skipUnknown(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final DoodleTemplate decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
