/*
 * Decodes a message made of common message data and a repeated list of ListMessage2 bodies into a
 * ListWrapperMessage. Each tag-2 field is handed to ListMessageDecoder3.decodeListBody. That
 * method reads its own nested message and returns to this loop, so the two decoders share one
 * reader and each must keep its beginMessage and endMessage paired.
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

public final class ListWrapperMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public static ListWrapperMessage decodeListWrapperMessage(ProtoReader reader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35224);
        if (proxy.isSupported) {
            return (ListWrapperMessage) proxy.result;
        }
        ListWrapperMessage listWrapperMessage = new ListWrapperMessage();
        // Created up front so an input without any tag-2 field still gives an empty, non-null
        // list.
        listWrapperMessage.items = new ArrayList();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag == 1) {
                listWrapperMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (tag != 2) {
                ProtoReaderUtils.skipUnknown(reader);
            } else {
                // Calls the static method directly rather than through an adapter instance; that
                // method still consults its own patch proxy. Items keep their wire order.
                listWrapperMessage.items.add(ListMessageDecoder3.decodeListBody(reader));
            }
        }
        reader.endMessage(token);
        return listWrapperMessage;
    }

    @Override // com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35225);
        return proxy.isSupported ? proxy.result : decodeListWrapperMessage(protoReader);
    }
}
