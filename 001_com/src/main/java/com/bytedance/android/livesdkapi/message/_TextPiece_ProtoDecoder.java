/*
 * Decodes one protobuf text piece into a UserMessage; _Text_ProtoDecoder calls it once for each
 * piece tag it reads. Tag 1 gives the kind number, using the same numbers as TextPieceType. Tag 2
 * gives the format, and tags 11 and 21 to 25 each fill one value field through that field's own
 * decoder.
 */
package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes one piece of a text: its kind, format and the value of its kind.
 */
public final class _TextPiece_ProtoDecoder implements ProtoAdapter<UserMessage> {

    public static UserMessage decodeStatic(ProtoReader reader) throws Exception {
        UserMessage result = new UserMessage();
        long token = reader.beginMessage();
        // Every field is optional, and a field that never arrives keeps its default. For example,
        // a piece holding kind 1 in tag 1 and a string in tag 11 gets only stringValue, and
        // userValue through imageValue stay null.
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    result.type = ProtoReaderUtils.decodeInt32(reader);
                    break;
                }
                case 2: {
                    result.format = _TextFormat_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                // Value tags differ from kind numbers. Tag 11 here is the string value, while kind
                // 11 in tag 1 means USER, whose value comes under tag 21.
                case 11: {
                    result.stringValue = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 21: {
                    result.userValue = _TextPieceUser_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 22: {
                    result.giftValue = _TextPieceGift_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 23: {
                    result.heartValue = _TextPieceHeart_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 24: {
                    result.patternRefValue = _TextPiecePatternRef_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 25: {
                    result.imageValue = _TextPieceImage_ProtoDecoder.decodeStatic(reader);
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
    public final UserMessage decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
