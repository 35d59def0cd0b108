/*
 * Reads a TextMessage3 from a protobuf stream: tag 1 gives the common header, tag 2 a long count
 * and tag 3 the text, and unknown tags are skipped. Patch hooks may return a result before any
 * bytes are read.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TextMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        // A patch that supports the instance call returns its object directly.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35047);
        if (result.isSupported) {
            return (TextMessage3) result.result;
        }
        patchRedirect = quickRedirect;
        // Then a static hook with no target object gets a chance.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35046);
        if (staticResult.isSupported) {
            return (TextMessage3) staticResult.result;
        }
        TextMessage3 instance = new TextMessage3();
        // Used again only at the end tag, where resetPosition receives it.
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
                    // Kept as long; a repeated tag 2 overwrites the previous count rather than
                    // adding to it.
                    instance.count = ProtoReaderUtils.readLong(reader);
                    break;
                case 3:
                    instance.text = ProtoReaderUtils.readString(reader);
                    break;
                // Skipping keeps decoding going when the stream has fields this loop does not
                // know.
                default:
                    ProtoReaderUtils.skipField(reader);
            }
        }
    }
}
