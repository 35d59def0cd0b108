/*
 * Decodes a UserMessage with common data on tag 1, a count on tag 4, a user on tag 5 and text on
 * tag 6. Tags 2 and 3 are not handled and are skipped like any other unknown tag. User parsing is
 * delegated to _User_ProtoDecoder.decodeStatic, and the loop ends when nextTag returns -1.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * ProtoDecoder for UserMessage
 */
public final class PlainUserMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // When a proxy check reports isSupported, its result is returned in place of parsing.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, quickRedirect, false, 35068);
        if (proxyResult.isSupported) {
            return (UserMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, quickRedirect, true, 35069);
        if (staticProxyResult.isSupported) {
            return (UserMessage) staticProxyResult.result;
        }
        UserMessage result = new UserMessage();
        // Missing fields keep whatever value the new object starts with, and repeated fields keep
        // their last value.
        long token = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            switch (nextTag) {
                case -1:
                    reader.endMessage(token);
                    return result;
                case 1:
                    result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 4:
                    // The cast keeps the low 32 bits of the int64, so 2147483648 is stored as
                    // -2147483648.
                    result.count = (int) ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 5:
                    // A second tag 5 replaces the user decoded from the first.
                    result.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 6:
                    result.text = ProtoReaderUtils.decodeString(reader);
                    break;
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
    }
}
