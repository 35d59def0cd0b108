/*
 * Reads one OwnRoom message, gathering every tag 1 into roomIds and every tag 2 into roomIdsStr.
 * Other tags are skipped, and decode forwards to decodeStatic.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import java.util.ArrayList;

/**
 * Decodes the rooms a user owns, as ids and as their strings.
 */
public final class _User_OwnRoom_ProtoDecoder implements ProtoAdapter<User.OwnRoom> {

    public static User.OwnRoom decodeStatic(ProtoReader reader) throws Exception {
        User.OwnRoom result = new User.OwnRoom();
        // Both lists are made before reading, so a message without rooms still yields empty lists
        // rather than null ones.
        result.roomIds = new ArrayList<>();
        result.roomIdsStr = new ArrayList<>();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    // Each occurrence of the tag adds one entry, in wire order. The two lists are
                    // filled independently, so their lengths need not match.
                    result.roomIds.add(ProtoReaderUtils.decodeInt64(reader));
                    break;
                }
                case 2: {
                    result.roomIdsStr.add(ProtoReaderUtils.decodeString(reader));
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
    public final User.OwnRoom decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
