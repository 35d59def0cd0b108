/*
 * Decodes a TextPairMessage with common data on tag 1 and two Text values on tags 2 and 3. Both
 * Text values are parsed by the same _Text_ProtoDecoder.decodeStatic. Reading stops at the -1 tag,
 * other tags are skipped, and a slot whose tag never appears keeps whatever the new object starts
 * with.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * ProtoDecoder for TextPairMessage
 */
public final class TextPairMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // If either proxy check reports isSupported, its result is returned and the stream is left
        // unread.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, quickRedirect, false, 35080);
        if (proxyResult.isSupported) {
            return (TextPairMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, quickRedirect, true, 35081);
        if (staticProxyResult.isSupported) {
            return (TextPairMessage) staticProxyResult.result;
        }
        TextPairMessage result = new TextPairMessage();
        // The token is handed back to endMessage on -1, after all nested Text reads have finished.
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
                    // Each slot holds one Text, so a repeated tag 2 or 3 keeps only its last
                    // value.
                    result.first = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 3:
                    result.second = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
    }
}
