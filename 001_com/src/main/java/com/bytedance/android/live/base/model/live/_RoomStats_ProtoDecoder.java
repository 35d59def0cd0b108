/*
 * Reads one RoomStats message: decodeStatic opens it on the ProtoReader, takes tags until nextTag
 * gives -1, stores the value each known tag names and closes the message with the token it opened.
 * decode only forwards there. Tags that never appear leave Java's defaults, 0 for the numbers and
 * null for the text and the composition.
 */
package com.bytedance.android.live.base.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a room's audience figures.
 */
public final class _RoomStats_ProtoDecoder implements ProtoAdapter<RoomStats> {

    public static RoomStats decodeStatic(ProtoReader reader) throws Exception {
        RoomStats result = new RoomStats();
        long token = reader.beginMessage();
        // A tag seen twice overwrites the first value, so the last one wins.
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    result.id = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                case 2: {
                    result.totalUser = ProtoReaderUtils.decodeInt32(reader);
                    break;
                }
                case 3: {
                    result.totalUserDesp = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 4: {
                    // The nested decoder opens and closes its own message, so the outer token
                    // stays balanced.
                    result.userComposition = _RoomStats_UserComposition_ProtoDecoder.decodeStatic(reader);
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
    public final RoomStats decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
