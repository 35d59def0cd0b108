/*
 * Reads one UserComposition message into four doubles, one per tag 1 to 4, looping over tags until
 * nextTag gives -1 and closing the message with the token from beginMessage.
 * _RoomStats_ProtoDecoder calls decodeStatic for its tag 4, and decode forwards to the same
 * method. A share whose tag is absent stays 0.0.
 */
package com.bytedance.android.live.base.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes where a room's audience came from.
 */
public final class _RoomStats_UserComposition_ProtoDecoder implements ProtoAdapter<RoomStats.UserComposition> {

    public static RoomStats.UserComposition decodeStatic(ProtoReader reader) throws Exception {
        RoomStats.UserComposition result = new RoomStats.UserComposition();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    result.city = ProtoReaderUtils.readDouble(reader);
                    break;
                }
                case 2: {
                    result.videoDetail = ProtoReaderUtils.readDouble(reader);
                    break;
                }
                case 3: {
                    result.myFollow = ProtoReaderUtils.readDouble(reader);
                    break;
                }
                case 4: {
                    result.other = ProtoReaderUtils.readDouble(reader);
                    break;
                }
                default:
                    // Unknown tags are skipped rather than rejected, so extra fields in the
                    // message do not stop the reading.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        // Closing with the saved token hands the reader back to the enclosing message.
        reader.endMessage(token);
        return result;
    }

    @Override
    public final RoomStats.UserComposition decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
