/*
 * Decodes a protobuf text into a TextMessage. Tags 1 and 2 give the pattern key and default
 * pattern, and tag 3 gives the default format. Each tag 4 appends one piece, decoded by
 * _TextPiece_ProtoDecoder.
 */
package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import java.util.ArrayList;

/**
 * Decodes a text: the key of its pattern, the default pattern and format, and its pieces in order.
 */
public final class _Text_ProtoDecoder implements ProtoAdapter<TextMessage> {

    public static TextMessage decodeStatic(ProtoReader reader) throws Exception {
        TextMessage result = new TextMessage();
        // The list is created before reading, so a text with no pieces yields an empty list, never
        // null.
        result.pieces = new ArrayList<>();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    result.key = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 2: {
                    result.defaultPattern = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 3: {
                    result.defaultFormat = _TextFormat_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 4: {
                    // A repeated field: pieces are appended in the order they arrive, so three
                    // tag-4 fields become pieces 0, 1 and 2 in that order.
                    result.pieces.add(_TextPiece_ProtoDecoder.decodeStatic(reader));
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
    public final TextMessage decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
