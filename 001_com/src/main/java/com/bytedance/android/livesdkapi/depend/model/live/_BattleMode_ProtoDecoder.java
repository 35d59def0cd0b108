package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.livesdk.message.model.HeaderOnlyDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a BattleMode. No file gives the tags of its fields, so every field is skipped.
 */
public final class _BattleMode_ProtoDecoder implements ProtoAdapter<BattleMode> {

    public static BattleMode decodeStatic(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new BattleMode());
    }

    @Override
    public final BattleMode decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
