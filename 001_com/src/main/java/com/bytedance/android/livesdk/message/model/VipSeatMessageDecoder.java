/*
 * Decodes a VIPSeatMessage from tagged fields read through protoReader. decode is the b entry and
 * forwards to decodeVIPSeat. Tags 1 and 3 hold single values, but tag 2 is repeated: each
 * occurrence is decoded by _User_ProtoDecoder and appended to topUsers.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class VipSeatMessageDecoder implements b {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(g protoReader) throws Exception {
        // If PatchProxy.proxy reports isSupported, its result is cast to VIPSeatMessage and
        // returned without decoding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, quickRedirect, false, 35299);
        if (proxy.isSupported) {
            return (VIPSeatMessage) proxy.result;
        }
        return decodeVIPSeat(protoReader);
    }

    private static VIPSeatMessage decodeVIPSeat(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, quickRedirect, true, 35298);
        if (proxy.isSupported) {
            return (VIPSeatMessage) proxy.result;
        }
        VIPSeatMessage message = new VIPSeatMessage();
        // topUsers is created before any reading, so it is empty, never null, when no tag 2
        // arrives.
        message.topUsers = new ArrayList();
        long beginMessage = protoReader.a();
        int tag;
        do {
            tag = protoReader.b();
            switch (tag) {
                case -1:
                    break;
                case 1:
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 2:
                    // Appends in arrival order, so three tag 2 fields give a three-element list in
                    // that order, while tags 1 and 3 keep only their last value.
                    message.topUsers.add(_User_ProtoDecoder.decodeStatic(protoReader));
                    break;
                case 3:
                    // totalCount is stored as read and is not compared with topUsers.size().
                    message.totalCount = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                // Unlisted tags go to ProtoReaderUtils.skipUnknown and set no field.
                default:
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
            }
        } while (tag != -1);
        protoReader.a(beginMessage);
        return message;
    }
}
