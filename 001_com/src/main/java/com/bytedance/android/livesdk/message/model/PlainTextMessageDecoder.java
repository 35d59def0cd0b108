/*
 * Decodes a TextMessage from common data on tag 1 and a 64-bit number on tag 2; no string field is
 * read here. Reading loops until nextTag returns -1, other tags are skipped, and a repeated tag
 * keeps its last value.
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
 * ProtoDecoder for TextMessage
 */
public final class PlainTextMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Instance proxy first, then static; either one reporting isSupported short-circuits the
        // decode with its result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, quickRedirect, false, 35073);
        if (proxyResult.isSupported) {
            return (TextMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, quickRedirect, true, 35072);
        if (staticProxyResult.isSupported) {
            return (TextMessage) staticProxyResult.result;
        }
        TextMessage result = new TextMessage();
        // The token opened here is closed only in the -1 case before the result is returned.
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
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
    }
}
