/*
 * Turns a protobuf stream into a ChatMessage3. Tag 1 gives the common header, tag 2 raw bytes and
 * tag 3 a color string. Any other tag is skipped, and the object is returned once readTag yields
 * -1.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ChatMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        // An active patch may answer this call first, and then none of the parsing below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35043);
        if (result.isSupported) {
            return (ChatMessage3) result.result;
        }
        patchRedirect = quickRedirect;
        // Falls back to a static-style patch hook before doing the real work.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35042);
        if (staticResult.isSupported) {
            return (ChatMessage3) staticResult.result;
        }
        ChatMessage3 instance = new ChatMessage3();
        // Kept so the reader can be reset to it on the end tag.
        long start = reader.markPosition();

        while(true) {
            int fieldNumber = reader.readTag();
            // -1 marks the end of the message
            if (fieldNumber == -1) {
                reader.resetPosition(start);
                return instance;
            }

            switch(fieldNumber) {
                case 1:
                    instance.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // Stored as bytes rather than as a decoded string, unlike the color in tag 3.
                    instance.content = ProtoReaderUtils.readBytes(reader);
                    break;
                case 3:
                    instance.color = ProtoReaderUtils.readString(reader);
                    break;
                // Skipping rather than failing lets streams that carry extra fields still decode.
                default:
                    ProtoReaderUtils.skipField(reader);
            }
        }
    }
}
