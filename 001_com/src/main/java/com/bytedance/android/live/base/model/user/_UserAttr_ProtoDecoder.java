/*
 * Reads one UserAttr message into the flags silent, isManager, isSuperManager and hasBadge, by
 * tags 1 to 4. Other tags are skipped, and decode forwards to decodeStatic so the type can serve
 * as a ProtoAdapter.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a user's standing in the current room.
 */
public final class _UserAttr_ProtoDecoder implements ProtoAdapter<UserAttr> {

    public static UserAttr decodeStatic(ProtoReader reader) throws Exception {
        UserAttr result = new UserAttr();
        long token = reader.beginMessage();
        // The loop ends only when nextTag answers -1. Each pass reads exactly one field, so the
        // order of tags on the wire does not matter.
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    result.silent = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 2: {
                    result.isManager = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 3: {
                    result.isSuperManager = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                case 4: {
                    result.hasBadge = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        // Closes the message opened with this token before the object is returned.
        reader.endMessage(token);
        return result;
    }

    @Override
    public final UserAttr decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
