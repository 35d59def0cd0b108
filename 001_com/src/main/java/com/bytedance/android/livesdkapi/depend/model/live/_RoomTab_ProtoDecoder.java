/*
 * Reads one RoomTab message: tag 1 is an int32 id and tags 2 and 3 are strings, with any other tag
 * skipped. decode checks PatchProxy first and otherwise runs decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _RoomTab_ProtoDecoder implements ProtoDecoder<RoomTab> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final RoomTab decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = _RoomTab_ProtoDecoder.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 40610);
        if (result.isSupported) {
            return (RoomTab) result.result;
        }
        return decodeStatic(protoReader);
    }

    public static RoomTab decodeStatic(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = _RoomTab_ProtoDecoder.changeQuickRedirect;
        // The static entry passes a null receiver to the proxy; a supported patch returns its own
        // RoomTab.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 40609);
        if (result.isSupported) {
            return (RoomTab) result.result;
        }
        RoomTab roomTab = new RoomTab();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            // Ends at the -1 tag; a repeated tag overwrites the earlier value.
            if (tag == -1) {
                break;
            } else if (tag == 1) {
                // Read with decodeInt32, so no narrowing cast from int64 is needed as in the other
                // decoders.
                roomTab.tabId = ProtoReaderUtils.decodeInt32(protoReader);
            } else if (tag == 2) {
                roomTab.tabName = ProtoReaderUtils.decodeString(protoReader);
            } else if (tag != 3) {
                ProtoReaderUtils.skipUnknown(protoReader);
            } else {
                roomTab.tabDesc = ProtoReaderUtils.decodeString(protoReader);
            }
        }
        // The beginMessage token closes this message so a caller reading an enclosing message
        // continues correctly.
        protoReader.endMessage(token);
        return roomTab;
    }
}
