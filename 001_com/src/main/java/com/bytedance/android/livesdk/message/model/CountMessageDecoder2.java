/*
 * Decodes a CountMessage2 from a ProtoReader: field 1 becomes the common message data, field 2 an
 * int count and field 3 a nested model decoded by ChatroomModelDecoder, with other fields skipped.
 * Nested messages are read by calling the other decoders' static methods on the same reader, after
 * which the loop resumes with the next tag.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdk.chatroom.model.ChatroomModelDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CountMessageDecoder2 implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Hands the call to an installed hot patch, if any
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect2, false, 35112);
        if (result.isSupported) {
            return (CountMessage2) result.result;
        }
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // Static-form patch check, reached only when the instance-form check reports no support.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect3, true, 35113);
        if (staticResult.isSupported) {
            return (CountMessage2) staticResult.result;
        }
        CountMessage2 object = new CountMessage2();
        long logPosition = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(logPosition);
                return object;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        // Skipping unknown tags lets messages that carry extra fields still
                        // decode; their content is dropped.
                        ProtoReaderUtils.skipUnknown(reader);
                    } else {
                        object.model = ChatroomModelDecoder.decodeModel(reader);
                    }
                } else {
                    // Narrowing to int keeps the low 32 bits, so a count of 2147483648 arrives as
                    // -2147483648.
                    object.count = (int) ProtoReaderUtils.decodeInt64(reader);
                }
            } else {
                object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            }
        }
    }
}
