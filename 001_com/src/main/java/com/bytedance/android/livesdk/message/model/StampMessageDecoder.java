/*
 * Builds a StampMessage, which holds common message data and a list of stamp entries. Each stamp
 * entry is decoded by StampMessageInfoDecoder on the same reader. decode forwards to the static
 * decoder when no patch redirect answers.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class StampMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    private static StampMessage decodeMessage(ProtoReader reader) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35278);
        if (proxyResult.isSupported) {
            return (StampMessage) proxyResult.result;
        }
        StampMessage stampMessage = new StampMessage();
        // The list is created before any field is read. A message with no tag 2 therefore yields
        // an empty list, not null.
        stampMessage.stamps = new ArrayList();
        long token = reader.beginMessage();
        while(true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(token);
                return stampMessage;
            } else if (nextTag == 1) {
                stampMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag != 2) {
                ProtoReaderUtils.skipField(reader);
            } else {
                // Each tag 2 occurrence appends one entry in wire order. Three tag-2 fields give
                // three stamps.
                stampMessage.stamps.add(StampMessageInfoDecoder.decodeStampMessageInfo(reader));
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35279);
        if (proxyResult.isSupported) {
            return (StampMessage) proxyResult.result;
        }
        return decodeMessage(protoReader);
    }
}
