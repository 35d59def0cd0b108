/*
 * Decodes a RichTextMessage: a common header, a display type, title and subtitle texts, repeated
 * segments, two image models, a link, a timestamp and a visibility flag. Segments come from
 * RichTextSegmentDecoder.decodeNested and are appended in stream order, while other nested values
 * use their own static decoders. Parsing stops when readTag returns -1.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class RichTextMessageDecoder2 implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        // A supported patch result for this instance call is returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35050);
        if (result.isSupported) {
            return (RichTextMessage) result.result;
        }
        patchRedirect = quickRedirect;
        // The static hook gets the same reader and can also cut the decode short.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35051);
        if (staticResult.isSupported) {
            return (RichTextMessage) staticResult.result;
        }
        RichTextMessage instance = new RichTextMessage();
        // Allocated up front so callers get an empty list rather than null when no tag 4 arrives.
        instance.segments = new ArrayList<>();
        long start = reader.markPosition();

        while(true) {
            int fieldNumber = reader.readTag();
            // -1 marks the end of the message
            if (fieldNumber == -1) {
                reader.resetPosition(start);
                return instance;
            }

            switch(fieldNumber) {
                case 1:
                    instance.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // The long is narrowed to int, so values outside the int range wrap; for
                    // example 4294967298 becomes 2.
                    instance.displayType = (int)ProtoReaderUtils.readLong(reader);
                    break;
                case 3:
                    instance.title = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 4:
                    // Two tag 4 entries produce two segments, first-seen first; a new segment
                    // never replaces an earlier one.
                    instance.segments.add(RichTextSegmentDecoder.decodeNested(reader));
                    break;
                case 5:
                    instance.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 6:
                    instance.subtitle = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 7:
                    instance.link = ProtoReaderUtils.readString(reader);
                    break;
                case 8:
                    instance.background = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 9:
                    // Kept as a full long, unlike displayType.
                    instance.timestamp = ProtoReaderUtils.readLong(reader);
                    break;
                case 10:
                    instance.visible = ProtoReaderUtils.readBoolean(reader);
                    break;
                // Any unrecognised tag is skipped so the loop can go on to the next field.
                default:
                    ProtoReaderUtils.skipField(reader);
            }
        }
    }
}
