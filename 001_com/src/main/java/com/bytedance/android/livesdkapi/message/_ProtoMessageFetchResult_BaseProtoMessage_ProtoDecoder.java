/*
 * Builds one ProtoMessageFetchResult.BaseProtoMessage per call. It loops over tags until the
 * reader returns -1, then closes the message with the value beginMessage gave.
 * _ProtoMessageFetchResult_ProtoDecoder calls decodeStatic once for each tag-1 entry, so each call
 * yields one list element. Both methods first let PatchProxy supply a patched result.
 */
package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Decodes an ProtoMessageFetchResult.BaseProtoMessage: id string (tag 1), value double
 * (tag 2), name int64 (tag 3) and flag int32 (tag 4). Other tags are skipped.
 */
public final class _ProtoMessageFetchResult_BaseProtoMessage_ProtoDecoder implements ProtoAdapter<ProtoMessageFetchResult.BaseProtoMessage> {
    /**
     * Static redirect handle used by both PatchProxy.proxy calls below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ProtoMessageFetchResult.BaseProtoMessage decodeStatic(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40735);
        if (result.isSupported) {
            return (ProtoMessageFetchResult.BaseProtoMessage) result.result;
        }
        // A new object is made on every call, so each list element the parent decoder adds is a
        // distinct instance.
        ProtoMessageFetchResult.BaseProtoMessage dialogVisibilityListener = new ProtoMessageFetchResult.BaseProtoMessage();
        long beginMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            // Tags 1 to 3 are matched in order; any other tag except 4 is skipped at the next
            // test, which leaves the final else for tag 4.
            if (nextTag == -1) {
                break;
            } else if (nextTag == 1) {
                dialogVisibilityListener.id = ProtoReaderUtils.readString(reader);
            } else if (nextTag == 2) {
                // Each tag has its own reader call, so changing how a field is encoded means
                // changing the call on its branch.
                dialogVisibilityListener.value = ProtoReaderUtils.readDouble(reader);
            } else if (nextTag == 3) {
                dialogVisibilityListener.name = ProtoReaderUtils.readInt64(reader);
            } else if (nextTag != 4) {
                ProtoReaderUtils.skipField(reader);
            } else {
                dialogVisibilityListener.flag = ProtoReaderUtils.readInt32(reader);
            }
        }
        reader.endMessage(beginMessage);
        return dialogVisibilityListener;
    }

    @Override
    public final ProtoMessageFetchResult.BaseProtoMessage decode(ProtoReader reader) throws Exception {
        // Instance entry point for the ProtoAdapter interface; it falls through to decodeStatic
        // when no patch handles the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40734);
        if (result.isSupported) {
            return (ProtoMessageFetchResult.BaseProtoMessage) result.result;
        }
        return decodeStatic(reader);
    }
}
