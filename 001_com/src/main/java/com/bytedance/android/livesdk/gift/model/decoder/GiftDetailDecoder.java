package com.bytedance.android.livesdk.gift.model.decoder;

import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model._Gift_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

/**
 * Reads the gift detail of a gift message: the gift itself.
 */
public final class GiftDetailDecoder {
    private GiftDetailDecoder() {
    }

    public static Gift decodeStatic(ProtoReader reader) throws Exception {
        return _Gift_ProtoDecoder.decodeStatic(reader);
    }
}
