package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a LinkerWaitingListChangeContent. No file gives the tags of its fields, so every field is skipped.
 */
public final class _LinkerWaitingListChangeContent_ProtoDecoder implements ProtoAdapter<LinkerWaitingListChangeContent> {

    public static LinkerWaitingListChangeContent decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new LinkerWaitingListChangeContent());
    }

    @Override
    public final LinkerWaitingListChangeContent decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
