/*
 * Reads the nested content message of an image into a new ImageModel.Content until the reader
 * signals the end, keyed by tag: 1 text, 2 font colour, 3 level.
 */
package com.bytedance.android.live.base.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes the text drawn on a badge image: the text, its colour and the badge level.
 */
public final class _ImageModel_Content_ProtoDecoder implements ProtoAdapter<ImageModel.Content> {

    public static ImageModel.Content decodeStatic(ProtoReader reader) throws Exception {
        ImageModel.Content result = new ImageModel.Content();
        long token = reader.beginMessage();
        // nextTag gives -1 once the message is used up, and a tag seen twice overwrites the
        // earlier value.
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    result.text = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 2: {
                    result.fontColor = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 3: {
                    result.level = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        // Fields absent from the message keep null or 0, so Content.isValid rejects a badge that
        // sent text without a colour.
        reader.endMessage(token);
        return result;
    }

    @Override
    public final ImageModel.Content decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
