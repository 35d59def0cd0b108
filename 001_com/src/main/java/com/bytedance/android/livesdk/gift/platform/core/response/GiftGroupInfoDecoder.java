/*
 * Builds a GiftGroupInfo from a protobuf reader, reading field 1 as an int32 count and field 2 as
 * a string text; every other field is skipped. GiftsInfoDecoder calls the static
 * decodeGiftGroupInfo once per repeated group entry, and the instance decode forwards to the same
 * method.
 */
package com.bytedance.android.livesdk.gift.platform.core.response;

import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GiftGroupInfoDecoder implements b {
    public static ChangeQuickRedirect patchRedirect;
    public static GiftGroupInfo decodeGiftGroupInfo(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, patchRedirect, true, 31509);
        if (proxy.isSupported) {
            return (GiftGroupInfo) proxy.result;
        }
        // A fresh object is created on each call; missing fields stay 0 and null, and flagged is
        // never set here.
        GiftGroupInfo giftGroupInfo = new GiftGroupInfo();
        long startToken = protoReader.a();
        // The loop ends only when b() returns -1. a() is then given the startToken it returned
        // before the loop, and a repeated field keeps its last value.
        while (true) {
            int tag = protoReader.b();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        giftGroupInfo.groupCount = ProtoReaderUtils.decodeInt32(protoReader);
                        break;
                    case 2:
                        giftGroupInfo.groupText = ProtoReaderUtils.decodeString(protoReader);
                        break;
                    default:
                        ProtoReaderUtils.skipUnknown(protoReader);
                        break;
                }
            } else {
                protoReader.a(startToken);
                return giftGroupInfo;
            }
        }
    }

    @Override
    public final Object decode(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 31510);
        if (proxy.isSupported) {
            return (GiftGroupInfo) proxy.result;
        }
        return decodeGiftGroupInfo(protoReader);
    }
}
