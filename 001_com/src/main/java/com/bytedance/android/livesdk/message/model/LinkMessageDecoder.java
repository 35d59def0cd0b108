/*
 * Decodes a LinkMessage with two known fields, common message data in field 1 and an int32 link in
 * field 2, and skips everything else. Before decoding, two patch checks, instance form then static
 * form, may supply the whole result.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LinkMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Hands the call to an installed hot patch, if any
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect2, false, 35118);
        if (result.isSupported) {
            return (LinkMessage) result.result;
        }
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // Passing null as the target and true as the flag makes this the static-form check; it
        // runs only when the instance-form check declined.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect3, true, 35119);
        if (staticResult.isSupported) {
            return (LinkMessage) staticResult.result;
        }
        LinkMessage object = new LinkMessage();
        long logPosition = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(logPosition);
                return object;
            } else if (tag != 1) {
                if (tag != 2) {
                    // Any tag other than 1 and 2 is skipped without error, so extra fields do not
                    // stop the decode.
                    ProtoReaderUtils.skipUnknown(reader);
                } else {
                    object.link = ProtoReaderUtils.decodeInt32(reader);
                }
            } else {
                // The common data is decoded by its own static decoder, reading from the same
                // reader.
                object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            }
        }
    }
}
