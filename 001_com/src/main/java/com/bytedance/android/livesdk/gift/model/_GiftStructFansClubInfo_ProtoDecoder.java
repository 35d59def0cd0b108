/*
 * Reads a GiftStructFansClubInfo message and returns an empty object, since every tag goes to
 * skipUnknown. _Gift_ProtoDecoder calls decodeStatic for tag 22, so a Gift's fansClubInfo is an
 * empty object when that tag is present and null when it is absent.
 */
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a GiftStructFansClubInfo; its fields are skipped.
 */
public final class _GiftStructFansClubInfo_ProtoDecoder implements ProtoAdapter<GiftStructFansClubInfo> {
    public static GiftStructFansClubInfo decodeStatic(ProtoReader reader) throws Exception {
        GiftStructFansClubInfo value = new GiftStructFansClubInfo();
        long token = reader.beginMessage();
        // Loops until nextTag returns -1; endMessage then takes the token from beginMessage.
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            ProtoReaderUtils.skipUnknown(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final GiftStructFansClubInfo decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
