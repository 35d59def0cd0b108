/*
 * Reads a TextEventMessage from a protobuf reader, keeping the common message data from tag 1 and
 * a string text from tag 2. All other tags are skipped. decode first tries an instance PatchProxy
 * hook and then a static one. It parses the reader itself only when neither supports the call.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TextEventMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35182);
        if (result.isSupported) {
            // The hook result is returned without touching the reader and must be a
            // TextEventMessage.
            return (TextEventMessage) result.result;
        }
        // Hot-patch hook of the inlined static decoder
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35183);
        if (staticResult.isSupported) {
            return (TextEventMessage) staticResult.result;
        }
        TextEventMessage message = new TextEventMessage();
        // The beginMessage and endMessage calls bracket the tag loop and share this token.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // A repeated tag 2 overwrites text with the latest string; a missing one
                    // leaves the constructor value.
                    message.text = ProtoReaderUtils.decodeString(reader);
                    break;
                default:
                    // Tags other than 1 and 2 are skipped rather than stored.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return message;
    }
}
