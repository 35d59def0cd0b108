/*
 * Decodes a BtMessage whose body is a common-message header at tag 1 and a list of items at tag 2,
 * with each item decoded by ListItemDecoder; other tags are skipped. The loop ends when the reader
 * returns -1, and the message is then closed and returned. Patch lookups ahead of the loop may
 * replace the result.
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

public final class BtMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35165);
        if (result.isSupported) {
            return (BtMessage) result.result;
        }
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect2, true, 35164);
        if (staticResult.isSupported) {
            return (BtMessage) staticResult.result;
        }
        BtMessage btMessage = new BtMessage();
        // The list exists before reading starts, so a message without any tag 2 gives an empty
        // list rather than null.
        btMessage.items = new ArrayList();
        long messageStart = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag != 1) {
                    if (tag != 2) {
                        ProtoReaderUtils.skipUnknown(protoReader);
                    } else {
                        // Each tag 2 appends one item in the order it appears, so three tag-2
                        // fields yield a three-element list.
                        btMessage.items.add(ListItemDecoder.decodeItem(protoReader));
                    }
                } else {
                    btMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                }
            } else {
                protoReader.endMessage(messageStart);
                return btMessage;
            }
        }
    }
}
