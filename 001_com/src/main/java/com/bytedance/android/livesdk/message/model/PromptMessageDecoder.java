/*
 * Builds a PromptMessage from tagged fields read through protoReader. decode satisfies b and
 * forwards to decodePrompt, which fills a new message. Tag 1 goes via
 * _CommonMessageData_ProtoDecoder into baseMessage, tag 2 is read as text with decodeString, and
 * tags 3 and 4 become startTime and endTime through decodeInt64.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PromptMessageDecoder implements b {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(g protoReader) throws Exception {
        // When PatchProxy.proxy reports isSupported, its result is returned cast to PromptMessage
        // in place of decoding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, quickRedirect, false, 35294);
        if (proxy.isSupported) {
            return (PromptMessage) proxy.result;
        }
        return decodePrompt(protoReader);
    }

    /**
     * Absent tags keep their defaults (null baseMessage and text, 0 times), and a tag seen twice
     * keeps its last value. Nothing compares startTime with endTime.
     */
    private static PromptMessage decodePrompt(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, quickRedirect, true, 35295);
        if (proxy.isSupported) {
            return (PromptMessage) proxy.result;
        }
        PromptMessage promptMessage = new PromptMessage();
        // Saved before the loop and passed to protoReader.a(long) once -1 ends it.
        long beginMessage = protoReader.a();
        int tag;
        do {
            tag = protoReader.b();
            switch (tag) {
                // Only the switch is left here; the while test ends the loop.
                case -1:
                    break;
                case 1:
                    promptMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 2:
                    promptMessage.text = ProtoReaderUtils.decodeString(protoReader);
                    break;
                case 3:
                    promptMessage.startTime = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 4:
                    promptMessage.endTime = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                // Tags other than 1 to 4 go to ProtoReaderUtils.skipUnknown, and nothing is stored
                // for them.
                default:
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
            }
        } while (tag != -1);
        protoReader.a(beginMessage);
        return promptMessage;
    }
}
