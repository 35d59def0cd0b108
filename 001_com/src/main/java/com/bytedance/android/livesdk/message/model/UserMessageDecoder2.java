/*
 * Decodes a UserMessage2: field 1 gives common message data, field 2 a user decoded by the shared
 * user decoder, and fields 3 and 4 an int32 role and level, while other fields are skipped. Two
 * patch checks, instance form then static form, come before any reading. The loop returns only
 * when the reader reports tag -1.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserMessageDecoder2 implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Hands the call to an installed hot patch, if any
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect2, false, 35132);
        if (result.isSupported) {
            return (UserMessage2) result.result;
        }
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // This is the static-form check; a patch result is cast to UserMessage2 here too.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect3, true, 35133);
        if (staticResult.isSupported) {
            return (UserMessage2) staticResult.result;
        }
        // A fresh object is made per call, so nothing carries over between decoded messages.
        UserMessage2 object = new UserMessage2();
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
                            // A repeated field 4 keeps only the last level read.
                            object.level = ProtoReaderUtils.decodeInt32(reader);
                        }
                    } else {
                        object.role = ProtoReaderUtils.decodeInt32(reader);
                    }
                } else {
                    // The nested user is read from the same reader by the user decoder's static
                    // method.
                    object.user = _User_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            }
        }
    }
}
