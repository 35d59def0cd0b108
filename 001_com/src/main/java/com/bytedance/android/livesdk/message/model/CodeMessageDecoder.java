/*
 * Decodes a protobuf-encoded CodeMessage from a ProtoReader. After two hot-patch checks, it reads
 * tags until the reader reports the end. Field 1 is stored as the shared common message data,
 * field 2 as a numeric code, and any other field is skipped.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CodeMessageDecoder implements ProtoAdapter {
    /**
     * Static, so one value serves every instance of this decoder; each check copies it into a
     * local before use.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Hands the call to an installed hot patch, if any
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect2, false, 35131);
        if (result.isSupported) {
            return (CodeMessage) result.result;
        }
        // This second check passes null and true, so a patch written for a static form of the
        // method can also take over; normal decoding runs only when neither check reports
        // isSupported.
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect3, true, 35130);
        if (staticResult.isSupported) {
            return (CodeMessage) staticResult.result;
        }
        CodeMessage object = new CodeMessage();
        // The value returned by beginMessage must be handed back to endMessage once the tag loop
        // ends.
        long logPosition = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(logPosition);
                return object;
            } else if (tag != 1) {
                if (tag != 2) {
                    ProtoReaderUtils.skipUnknown(reader);
                } else {
                    // The int64 is narrowed to int, keeping only the low 32 bits: 4294967298 is
                    // stored as 2.
                    object.code = (int) ProtoReaderUtils.decodeInt64(reader);
                }
            } else {
                object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            }
        }
    }
}
