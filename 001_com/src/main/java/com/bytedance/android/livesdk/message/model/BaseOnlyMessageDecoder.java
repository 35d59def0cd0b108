/*
 * Builds a BaseOnlyMessage from a protobuf reader, keeping only tag 1, the common message data,
 * and passing every other tag to skipUnknown. decode first offers the call to an instance
 * PatchProxy hook and then to a static one. Only when neither reports isSupported does it parse
 * the fields itself. The parsing is bracketed by beginMessage and endMessage on the same reader.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BaseOnlyMessageDecoder implements ProtoAdapter {
    /**
     * Handed to both PatchProxy.proxy calls in decode; a hook result is used only when isSupported
     * is true.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35188);
        if (result.isSupported) {
            // A supported hook result replaces decoding entirely and is cast as-is, so a result of
            // another type throws ClassCastException here.
            return (BaseOnlyMessage) result.result;
        }
        // Hot-patch hook of the inlined static decoder
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35189);
        if (staticResult.isSupported) {
            return (BaseOnlyMessage) staticResult.result;
        }
        BaseOnlyMessage message = new BaseOnlyMessage();
        // The token returned here is passed back to endMessage after nextTag yields -1, pairing
        // the two calls around this message's fields.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // If tag 1 occurs more than once, each later value overwrites the earlier one.
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return message;
    }
}
