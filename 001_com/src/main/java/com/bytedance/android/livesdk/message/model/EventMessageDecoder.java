/*
 * Reads an EventMessage from a protobuf reader: tag 1 becomes the common message data, tag 2 the
 * string content, and any other tag is skipped. Decoding starts with an instance PatchProxy hook
 * and then a static one. The first to report isSupported supplies the returned object. Otherwise
 * the fields are read in a loop between beginMessage and endMessage until nextTag returns -1.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EventMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35176);
        if (result.isSupported) {
            // A hook result is returned in place of any parsing and must be an EventMessage, or
            // the cast throws.
            return (EventMessage) result.result;
        }
        // Hot-patch hook of the inlined static decoder
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35177);
        if (staticResult.isSupported) {
            return (EventMessage) staticResult.result;
        }
        EventMessage message = new EventMessage();
        // beginMessage and endMessage must stay paired around the loop; the token links them.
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
                    // When tag 2 is absent, content keeps whatever value the EventMessage
                    // constructor gave it; a repeated tag 2 keeps the last string.
                    message.content = ProtoReaderUtils.decodeString(reader);
                    break;
                default:
                    // Unlisted tags go to skipUnknown and are not stored, so unexpected fields do
                    // not end the loop.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return message;
    }
}
