/*
 * Decodes a nested message into a ListMessage2 holding two 64-bit values and a list of entries,
 * each decoded by StatsMessageDecoder. ListWrapperMessageDecoder calls decodeListBody directly for
 * each of its repeated items, so changes here affect that decoder too. Both entry points check the
 * patch proxy before decoding.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class ListMessageDecoder3 implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public static ListMessage2 decodeListBody(ProtoReader reader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35222);
        if (proxy.isSupported) {
            return (ListMessage2) proxy.result;
        }
        ListMessage2 listMessage2 = new ListMessage2();
        // The list is created before reading, so a message with no tag-4 fields yields an empty
        // list rather than null.
        listMessage2.statsList = new ArrayList();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return listMessage2;
            } else if (tag == 1) {
                listMessage2.firstLong = ProtoReaderUtils.decodeInt64(reader);
            } else if (tag == 2) {
                listMessage2.secondLong = ProtoReaderUtils.decodeInt64(reader);
            } else if (tag != 4) {
                ProtoReaderUtils.skipUnknown(reader);
            } else {
                // Tag 4 is repeated: each occurrence adds one element in wire order. For example,
                // three tag-4 fields give a list of size 3, while tags 1 and 2 simply overwrite on
                // repeats.
                listMessage2.statsList.add(StatsMessageDecoder.decodeStatic(reader));
            }
        }
    }

    @Override // com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35223);
        return proxy.isSupported ? proxy.result : decodeListBody(protoReader);
    }
}
