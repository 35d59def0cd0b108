/*
 * Reads a FraternityInfo message: tag 1 name, tag 2 background image, tag 3 level as int64 and tag
 * 4 font colour as a string, looping until nextTag gives -1. decode forwards to decodeStatic. Tags
 * not seen leave the strings and image null and the level 0; a repeated tag keeps its last value.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a fraternity badge: name, background image, level and text colour.
 */
public final class _FraternityInfo_ProtoDecoder implements ProtoAdapter<FraternityInfo> {

    public static FraternityInfo decodeStatic(ProtoReader reader) throws Exception {
        FraternityInfo result = new FraternityInfo();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    result.name = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 2: {
                    // The image decoder opens and closes its own nested message on the same
                    // reader.
                    result.background = com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 3: {
                    result.level = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                case 4: {
                    result.fontColor = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        // Ends this message with its own token, returning the reader to its caller's message.
        reader.endMessage(token);
        return result;
    }

    @Override
    public final FraternityInfo decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
