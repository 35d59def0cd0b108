/*
 * Decodes the nested OffReason message of RoomAuthStatus. Only tag 1 is read, as a string stored
 * in gift; every other tag is skipped. decode defers to PatchProxy first and otherwise runs
 * decodeStatic, which _RoomAuthStatus_ProtoDecoder also calls directly for its tag 100.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _RoomAuthStatus_OffReason_ProtoDecoder implements ProtoDecoder<RoomAuthStatus.OffReason> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final RoomAuthStatus.OffReason decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = _RoomAuthStatus_OffReason_ProtoDecoder.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 40599);
        if (result.isSupported) {
            return (RoomAuthStatus.OffReason) result.result;
        }
        return decodeStatic(protoReader);
    }

    public static RoomAuthStatus.OffReason decodeStatic(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = _RoomAuthStatus_OffReason_ProtoDecoder.changeQuickRedirect;
        // A patch that reports isSupported supplies the whole result and no bytes are read here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 40600);
        if (result.isSupported) {
            return (RoomAuthStatus.OffReason) result.result;
        }
        // Starts with default fields, so a message without tag 1 leaves gift unset.
        RoomAuthStatus.OffReason offReason = new RoomAuthStatus.OffReason();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag != 1) {
                ProtoReaderUtils.skipUnknown(protoReader);
            } else {
                // A second tag 1 replaces the first string.
                offReason.gift = ProtoReaderUtils.decodeString(protoReader);
            }
        }
        // Must pair with the beginMessage token so the enclosing message's reader resumes at the
        // right place.
        protoReader.endMessage(token);
        return offReason;
    }
}
