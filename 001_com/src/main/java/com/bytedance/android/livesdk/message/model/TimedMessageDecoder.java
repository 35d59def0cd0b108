/*
 * Decodes a TimedMessage with common data on tag 1, a 64-bit value on tag 2 and a text string on
 * tag 3. Reading loops until nextTag returns -1. Other tags are skipped, and a repeated tag
 * overwrites its earlier value.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * ProtoDecoder for TimedMessage
 */
public final class TimedMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Instance proxy first, then static; when either reports isSupported, its result is
        // returned without reading the stream.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, quickRedirect, false, 35077);
        if (proxyResult.isSupported) {
            return (TimedMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, quickRedirect, true, 35076);
        if (staticProxyResult.isSupported) {
            return (TimedMessage) staticProxyResult.result;
        }
        TimedMessage result = new TimedMessage();
        // The token opened here is closed in the -1 case just before the result is returned.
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
                case 2:
                    // Stored as a long with no cast, so the full 64-bit range is kept.
                    result.value = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 3:
                    result.text = ProtoReaderUtils.decodeString(reader);
                    break;
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
    }
}
