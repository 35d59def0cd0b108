/*
 * Reads one fans club membership message from a ProtoReader into a new FansClubMember, tag by tag,
 * until the reader reports the end of the message. Tag 1 holds this room's club, and tag 2 comes
 * once per entry of the preferred-club map. Both kinds of club value go through the FansClubData
 * decoder. Tags it does not know are skipped, so a message with extra fields still decodes.
 */
package com.bytedance.android.live.base.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import java.util.HashMap;

/**
 * Decodes a fans club membership: the club of this room and the preferred clubs keyed by where they show.
 */
public final class _FansClubMember_ProtoDecoder implements ProtoAdapter<FansClubMember> {

    public static FansClubMember decodeStatic(ProtoReader reader) throws Exception {
        FansClubMember result = new FansClubMember();
        // The map is made before reading, so a message with no tag-2 entries still yields an empty
        // map and never null.
        result.preferData = new HashMap<>();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    result.data = com.bytedance.android.live.base.model.user._FansClubData_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 2: {
                    // Each map entry is its own nested message, with the key at tag 1 and the
                    // value at tag 2, read under its own token.
                    long entryToken = reader.beginMessage();
                    Integer key = null;
                    Object value = null;
                    for (int entryTag; (entryTag = reader.nextTag()) != -1; ) {
                        if (entryTag == 1) {
                            key = ProtoReaderUtils.decodeInt32(reader);
                        } else if (entryTag == 2) {
                            value = com.bytedance.android.live.base.model.user._FansClubData_ProtoDecoder.decodeStatic(reader);
                        } else {
                            ProtoReaderUtils.skipUnknown(reader);
                        }
                    }
                    reader.endMessage(entryToken);
                    // An entry lacking either part aborts the whole decode. A repeated key
                    // replaces the earlier value, so two entries keyed 3 leave only the second
                    // club.
                    if (key == null || value == null) {
                        throw new IllegalStateException("Map entry without key or value");
                    }
                    ((java.util.Map) result.preferData).put(key, value);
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
    public final FansClubMember decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
