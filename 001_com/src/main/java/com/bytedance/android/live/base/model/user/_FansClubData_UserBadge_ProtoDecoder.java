/*
 * Reads a fans club badge message: tag 1 is a repeated map entry, each a nested message with an
 * int32 key at tag 1 and an ImageModel at tag 2, and tag 2 is the title. decodeStatic loops until
 * nextTag gives -1 and closes with its token; decode forwards to it. Unknown tags at either level
 * are skipped.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import java.util.HashMap;

/**
 * Decodes a fans club badge: its images keyed by where they show, and its title.
 */
public final class _FansClubData_UserBadge_ProtoDecoder implements ProtoAdapter<FansClubData.UserBadge> {

    public static FansClubData.UserBadge decodeStatic(ProtoReader reader) throws Exception {
        FansClubData.UserBadge result = new FansClubData.UserBadge();
        // Set before reading, so icons is an empty map rather than null when no entry arrives.
        result.icons = new HashMap<>();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    long entryToken = reader.beginMessage();
                    // Null marks a part not yet seen, which the check after the entry relies on.
                    Integer key = null;
                    Object value = null;
                    for (int entryTag; (entryTag = reader.nextTag()) != -1; ) {
                        if (entryTag == 1) {
                            key = ProtoReaderUtils.decodeInt32(reader);
                        } else if (entryTag == 2) {
                            // Images are decoded by _ImageModel_ProtoDecoder, which reads its own
                            // nested message.
                            value = com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader);
                        } else {
                            ProtoReaderUtils.skipUnknown(reader);
                        }
                    }
                    reader.endMessage(entryToken);
                    // An entry missing either part aborts the whole decode; a repeated key
                    // replaces the earlier image.
                    if (key == null || value == null) {
                        throw new IllegalStateException("Map entry without key or value");
                    }
                    ((java.util.Map) result.icons).put(key, value);
                    break;
                }
                case 2: {
                    result.title = ProtoReaderUtils.decodeString(reader);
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
    public final FansClubData.UserBadge decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
