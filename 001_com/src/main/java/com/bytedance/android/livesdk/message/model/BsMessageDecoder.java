/*
 * Reads one BsMessage from a ProtoReader. Tag 1 goes to the common-message decoder, tag 2 is read
 * as the text string, and every other tag is skipped until the end tag closes the message and
 * returns the object. Patch lookups ahead of the loop may supply the result instead.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BsMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35163);
        if (result.isSupported) {
            return (BsMessage) result.result;
        }
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect2, true, 35162);
        // When neither lookup is supported, the method falls through to the ordinary decode below.
        if (staticResult.isSupported) {
            return (BsMessage) staticResult.result;
        }
        BsMessage bsMessage = new BsMessage();
        long messageStart = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag != 1) {
                    if (tag != 2) {
                        // Skipping keeps the reader on field boundaries, so unknown tags before,
                        // between or after the known ones do not stop text from being read.
                        ProtoReaderUtils.skipUnknown(protoReader);
                    } else {
                        bsMessage.text = ProtoReaderUtils.decodeString(protoReader);
                    }
                } else {
                    bsMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                }
            } else {
                // endMessage gets back the marker from beginMessage, pairing the two calls around
                // this message's fields.
                protoReader.endMessage(messageStart);
                return bsMessage;
            }
        }
    }
}
