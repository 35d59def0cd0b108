/*
 * Decodes a DeleteMessage from a ProtoReader: field 1 carries the common message data, each
 * occurrence of field 2 appends one int64 to an id list, and other fields are skipped. Two patch
 * checks, instance form then static form, may replace the whole decode.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class IdsMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Hands the call to an installed hot patch, if any
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect2, false, 35126);
        if (result.isSupported) {
            return (DeleteMessage) result.result;
        }
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect3, true, 35127);
        if (staticResult.isSupported) {
            return (DeleteMessage) staticResult.result;
        }
        DeleteMessage object = new DeleteMessage();
        // Set before reading so the result always has a list; with no field 2 it is empty.
        object.ids = new ArrayList();
        long beginMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                // Closes the message with the token from beginMessage before returning the
                // finished object.
                reader.endMessage(beginMessage);
                return object;
            } else if (nextTag != 1) {
                if (nextTag != 2) {
                    ProtoReaderUtils.skipUnknown(reader);
                } else {
                    // Duplicates are kept: ids 5, 5 and 7 on the wire give the list [5, 5, 7].
                    object.ids.add(Long.valueOf(ProtoReaderUtils.decodeInt64(reader)));
                }
            } else {
                object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            }
        }
    }
}
