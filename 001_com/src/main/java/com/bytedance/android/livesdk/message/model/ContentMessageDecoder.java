/*
 * Decodes a ContentMessage from a ProtoReader: common message data from field 1, an int32 content
 * type from field 2 and a string content from field 3. Any other field is skipped, and fields
 * never sent keep the values the new object starts with.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ContentMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Hands the call to an installed hot patch, if any
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The instance-form patch check comes first; its result is cast to ContentMessage, so a
        // patch must return that type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect2, false, 35111);
        if (result.isSupported) {
            return (ContentMessage) result.result;
        }
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect3, true, 35110);
        if (staticResult.isSupported) {
            return (ContentMessage) staticResult.result;
        }
        ContentMessage object = new ContentMessage();
        // beginMessage and endMessage bracket the loop; if a field decoder throws, the exception
        // leaves decode before endMessage runs.
        long logPosition = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // A tag of -1 marks the end of this message, and the object is returned only then.
            if (tag == -1) {
                reader.endMessage(logPosition);
                return object;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        ProtoReaderUtils.skipUnknown(reader);
                    } else {
                        // If field 3 appears twice, the later string overwrites the earlier one.
                        object.content = ProtoReaderUtils.decodeString(reader);
                    }
                } else {
                    object.contentType = ProtoReaderUtils.decodeInt32(reader);
                }
            } else {
                object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            }
        }
    }
}
