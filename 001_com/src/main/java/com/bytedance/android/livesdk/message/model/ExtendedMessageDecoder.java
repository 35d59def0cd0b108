/*
 * Decodes an ExtendedMessage with common data on tag 1, five int32 counters on tags 5 through 9, a
 * user on tag 10 and an int64 total on tag 12. Tags 2, 3, 4 and 11, and any tag above 12, are not
 * handled and fall to skipUnknown. Reading stops when nextTag returns -1, and endMessage then
 * closes the message opened with the same token.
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
 * ProtoDecoder for ExtendedMessage
 */
public final class ExtendedMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // When either proxy check reports isSupported, its cast result is returned and no field is
        // read.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, quickRedirect, false, 35079);
        if (proxyResult.isSupported) {
            return (ExtendedMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, quickRedirect, true, 35078);
        if (staticProxyResult.isSupported) {
            return (ExtendedMessage) staticProxyResult.result;
        }
        ExtendedMessage result = new ExtendedMessage();
        // A repeated field overwrites its earlier value, and a missing field keeps whatever the
        // new object starts with.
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
                // Numbering jumps from 1 to 5, so a field sent under tag 2, 3 or 4 is discarded
                // rather than stored.
                case 5:
                    result.first = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 6:
                    result.second = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 7:
                    result.third = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 8:
                    result.fourth = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 9:
                    result.fifth = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 10:
                    // User parsing is delegated to _User_ProtoDecoder.decodeStatic, which reads
                    // the nested user message from the same reader.
                    result.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 12:
                    // Unlike the five int32 counters, total is kept as a full 64-bit value, so no
                    // narrowing happens here.
                    result.total = ProtoReaderUtils.decodeInt64(reader);
                    break;
                default:
                    // Also reached for tag 11, which sits between the user and total fields.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
    }
}
