package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * The name under which the LIVEBASE registry decodes a GiftInfo: the same reading as GiftInfoDecoder.
 */
public final class _GiftBanner_ProtoDecoder implements ProtoAdapter<GiftInfo> {
    @Override
    public final GiftInfo decode(ProtoReader reader) throws Exception {
        return GiftInfoDecoder.decodeStatic(reader);
    }
}
