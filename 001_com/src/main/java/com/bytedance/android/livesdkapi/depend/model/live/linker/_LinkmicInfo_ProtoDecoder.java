package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a LinkmicInfo. No file gives the tags of its fields, so every field is skipped.
 */
public final class _LinkmicInfo_ProtoDecoder implements ProtoAdapter<LinkmicInfo> {

    public static LinkmicInfo decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new LinkmicInfo());
    }

    @Override
    public final LinkmicInfo decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
