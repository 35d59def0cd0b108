package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Decodes a WishListMessage.Wish; its fields are not known, so its tags are skipped.
 */
public final class WishDecoder implements ProtoAdapter {
    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        return HeaderOnlyDecoder.skip(reader, new WishListMessage.Wish());
    }
}
