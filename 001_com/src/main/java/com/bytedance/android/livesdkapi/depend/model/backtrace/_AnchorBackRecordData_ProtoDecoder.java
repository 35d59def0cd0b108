package com.bytedance.android.livesdkapi.depend.model.backtrace;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a AnchorBackRecordData. No file gives the tags of its fields, so every field is skipped.
 */
public final class _AnchorBackRecordData_ProtoDecoder implements ProtoAdapter<AnchorBackRecordData> {

    public static AnchorBackRecordData decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new AnchorBackRecordData());
    }

    @Override
    public final AnchorBackRecordData decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
