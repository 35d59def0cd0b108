/*
 * Decodes a protobuf user piece into a TextPieceUser. Tag 1 holds the user, read through the user
 * decoder, and tag 2 holds the colon flag; decode only calls decodeStatic.
 */
package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a user piece: the user and whether a colon follows the name.
 */
public final class _TextPieceUser_ProtoDecoder implements ProtoAdapter<TextPieceUser> {

    public static TextPieceUser decodeStatic(ProtoReader reader) throws Exception {
        TextPieceUser result = new TextPieceUser();
        long token = reader.beginMessage();
        // Reads tags until nextTag returns -1; unknown tags are skipped, so new fields do not stop
        // decoding.
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    result.user = com.bytedance.android.live.base.model.user._User_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 2: {
                    result.withColon = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        // Pairs with the beginMessage token. Fields never seen keep Java defaults: a null user and
        // no colon.
        reader.endMessage(token);
        return result;
    }

    @Override
    public final TextPieceUser decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
