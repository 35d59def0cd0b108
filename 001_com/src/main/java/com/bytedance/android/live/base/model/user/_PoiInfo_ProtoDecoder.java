/*
 * Reads one PoiInfo message: tags 1 and 2 become its two flags, other tags are skipped, and decode
 * forwards to decodeStatic.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes whether a user may tag a place in a room.
 */
public final class _PoiInfo_ProtoDecoder implements ProtoAdapter<PoiInfo> {

    public static PoiInfo decodeStatic(ProtoReader reader) throws Exception {
        PoiInfo result = new PoiInfo();
        long token = reader.beginMessage();
        // A tag that appears twice overwrites the earlier value. A tag that never appears leaves
        // the field as the new PoiInfo set it.
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    result.isPoiEnabled = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 2: {
                    result.isPoiPermission = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                default:
                    // Any tag other than 1 and 2 goes to skipUnknown, so the loop can move on to
                    // the next tag instead of failing the decode.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return result;
    }

    @Override
    public final PoiInfo decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
