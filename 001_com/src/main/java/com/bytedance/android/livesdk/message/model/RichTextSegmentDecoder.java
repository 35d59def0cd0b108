/*
 * Decodes one RichTextMessage.RichTextSegment from protobuf: text, url and color strings, a width
 * and a height, and an image model. decodeNested does the parsing and is reused by
 * RichTextMessageDecoder2 for each tag 4 entry. decode only adds an instance-level patch hook
 * before delegating to it.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RichTextSegmentDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Static, so it can be called on a reader without an adapter instance; only the static patch
     * hook is checked here.
     */
    public static RichTextMessage.RichTextSegment decodeNested(ProtoReader reader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35048);
        if (result.isSupported) {
            return (RichTextMessage.RichTextSegment) result.result;
        }
        RichTextMessage.RichTextSegment instance = new RichTextMessage.RichTextSegment();
        // Returned to resetPosition at the end tag, before the segment is handed back to the
        // caller.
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
                    instance.text = ProtoReaderUtils.readString(reader);
                    break;
                case 2:
                    instance.url = ProtoReaderUtils.readString(reader);
                    break;
                case 3:
                    instance.color = ProtoReaderUtils.readString(reader);
                    break;
                case 4:
                    // Narrowed from long, so a value of 4294967396 arrives as 100.
                    instance.width = (int)ProtoReaderUtils.readLong(reader);
                    break;
                case 5:
                    instance.height = (int)ProtoReaderUtils.readLong(reader);
                    break;
                case 6:
                    instance.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                // Unknown tags are skipped, so extra fields in a segment do not stop parsing.
                default:
                    ProtoReaderUtils.skipField(reader);
            }
        }
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35049);
        if (result.isSupported) {
            return (RichTextMessage.RichTextSegment) result.result;
        }
        // The static hook inside decodeNested is still checked after this one declines.
        return decodeNested(reader);
    }
}
