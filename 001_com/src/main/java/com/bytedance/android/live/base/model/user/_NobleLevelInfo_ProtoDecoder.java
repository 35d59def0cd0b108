/*
 * Reads one NobleLevelInfo message from a ProtoReader. decodeStatic walks the tags between
 * beginMessage and endMessage, stores tags 1 to 4 in the matching fields and skips any other tag.
 * decode only forwards to it, so the type can serve as a ProtoAdapter.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a noble rank: level, name, badge and when it runs out.
 */
public final class _NobleLevelInfo_ProtoDecoder implements ProtoAdapter<NobleLevelInfo> {

    public static NobleLevelInfo decodeStatic(ProtoReader reader) throws Exception {
        NobleLevelInfo result = new NobleLevelInfo();
        // The token opened here is handed back to endMessage once nextTag answers -1, so the two
        // calls must stay paired.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    result.nobleLevel = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                case 2: {
                    result.nobleName = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 3: {
                    // The badge is a nested message, read by the image decoder from the same
                    // reader.
                    result.nobleIcon = com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 4: {
                    result.expireTime = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return result;
    }

    @Override
    public final NobleLevelInfo decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
