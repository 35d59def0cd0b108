/*
 * Builds a VIPInfoMessage from tagged fields read via protoReader. decode is the b entry and
 * forwards to decodeInfo, which fills a new message. Tag 1 goes through
 * _CommonMessageData_ProtoDecoder and tag 2 through _UserVipInfo_ProtoDecoder, both on the same
 * reader, and tag 3 is read as a long.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.vip._UserVipInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VipInfoMessageDecoder implements b {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(g protoReader) throws Exception {
        // A supported PatchProxy.proxy result is returned as a VIPInfoMessage in place of
        // decoding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, quickRedirect, false, 35296);
        if (proxy.isSupported) {
            return (VIPInfoMessage) proxy.result;
        }
        return decodeInfo(protoReader);
    }

    /**
     * The last occurrence of each tag wins, and unknown tags go to ProtoReaderUtils.skipUnknown.
     * Nothing is validated, so action is stored exactly as ProtoReaderUtils.decodeInt64 returns it.
     */
    private static VIPInfoMessage decodeInfo(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, quickRedirect, true, 35297);
        if (proxy.isSupported) {
            return (VIPInfoMessage) proxy.result;
        }
        // Absent tags leave baseMessage and userVipInfo null and action at 0.
        VIPInfoMessage message = new VIPInfoMessage();
        // Paired with protoReader.a(long) after the loop, so the pair brackets all reading done
        // for this message.
        long beginMessage = protoReader.a();
        int tag;
        do {
            tag = protoReader.b();
            switch (tag) {
                // -1 leaves the switch, and the while test then ends the loop.
                case -1:
                    break;
                case 1:
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 2:
                    message.userVipInfo = _UserVipInfo_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 3:
                    message.action = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                default:
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
            }
        } while (tag != -1);
        protoReader.a(beginMessage);
        return message;
    }
}
