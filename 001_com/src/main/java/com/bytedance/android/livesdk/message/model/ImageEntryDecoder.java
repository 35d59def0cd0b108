/*
 * Decodes an ImageEntry: field 1 is a string url, fields 2 and 4 are int64 width and height, field
 * 3 is an image model read by its own decoder, and other fields are skipped. The work sits in the
 * static decodeImageEntry so the group decoder can call it for each nested entry. decode serves
 * callers that hold the adapter and adds an instance-form patch check first.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImageEntryDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each call reads one entry, from beginMessage to the -1 tag, then returns to the caller's own
     * tag loop.
     */
    public static ImageEntry decodeImageEntry(ProtoReader reader) throws Exception {
        // Hands the call to an installed hot patch, if any
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect2, true, 35122);
        if (result.isSupported) {
            return (ImageEntry) result.result;
        }
        ImageEntry object = new ImageEntry();
        long logPosition = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(logPosition);
                return object;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            ProtoReaderUtils.skipUnknown(reader);
                        } else {
                            // Width and height stay as longs; when absent they keep the values the
                            // new entry starts with.
                            object.height = ProtoReaderUtils.decodeInt64(reader);
                        }
                    } else {
                        // Hands the nested image model to its static decoder on the same reader.
                        object.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    }
                } else {
                    object.width = ProtoReaderUtils.decodeInt64(reader);
                }
            } else {
                object.url = ProtoReaderUtils.decodeString(reader);
            }
        }
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect2, false, 35123);
        if (result.isSupported) {
            return (ImageEntry) result.result;
        }
        // Reaches the static method's own patch check, so a patch at either level can supply the
        // entry.
        return decodeImageEntry(reader);
    }
}
