/*
 * Builds an ImageModel from one protobuf message, reading tags in a loop until the reader reports
 * the end and skipping any tag it does not map. Tag 8 nests a content message and hands it to the
 * Content decoder. iconStub is never set here.
 */
package com.bytedance.android.live.base.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import java.util.ArrayList;

/**
 * Decodes an ImageModel: uri, its urls in order, size, average colour, type, link, badge text and whether it moves.
 */
public final class _ImageModel_ProtoDecoder implements ProtoAdapter<ImageModel> {

    public static ImageModel decodeStatic(ProtoReader reader) throws Exception {
        ImageModel result = new ImageModel();
        // urls starts empty so that repeated tag-2 values can be appended in arrival order. A
        // message with urls a then b gives [a, b], and one with none gives an empty list rather
        // than null.
        result.urls = new ArrayList<>();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    result.uri = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 2: {
                    result.urls.add(ProtoReaderUtils.decodeString(reader));
                    break;
                }
                // Tag 3 fills height and tag 4 fills width, the reverse of the field order in
                // ImageModel.
                case 3: {
                    result.height = ProtoReaderUtils.decodeInt32(reader);
                    break;
                }
                case 4: {
                    result.width = ProtoReaderUtils.decodeInt32(reader);
                    break;
                }
                case 5: {
                    result.avgColor = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 6: {
                    result.imageType = ProtoReaderUtils.decodeInt32(reader);
                    break;
                }
                case 7: {
                    result.schema = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 8: {
                    result.imageContent = _ImageModel_Content_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 9: {
                    result.isAnimated = ProtoReaderUtils.decodeBool(reader);
                    break;
                }
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        // endMessage takes the token from beginMessage and closes this message before the caller
        // reads on.
        reader.endMessage(token);
        return result;
    }

    @Override
    public final ImageModel decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
