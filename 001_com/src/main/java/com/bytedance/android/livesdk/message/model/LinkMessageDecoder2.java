/*
 * Reads a LinkMessage3 from tagged fields supplied by protoReader. decode implements b and hands
 * off to decodeLinkMessage, which fills a new LinkMessage3. Tag 1 becomes baseMessage via
 * _CommonMessageData_ProtoDecoder, and tags 2 and 3 become linkId and status.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LinkMessageDecoder2 implements b {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(g protoReader) throws Exception {
        // If PatchProxy.proxy reports isSupported, its result is returned cast to LinkMessage3 and
        // no reading happens.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, quickRedirect, false, 35301);
        if (proxy.isSupported) {
            return (LinkMessage3) proxy.result;
        }
        return decodeLinkMessage(protoReader);
    }

    /**
     * Tags 2 and 3 are both read with ProtoReaderUtils.decodeInt64. The last occurrence wins, and
     * tags other than 1 to 3 go to ProtoReaderUtils.skipUnknown.
     */
    private static LinkMessage3 decodeLinkMessage(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, quickRedirect, true, 35300);
        if (proxy.isSupported) {
            return (LinkMessage3) proxy.result;
        }
        // Tags that never appear leave baseMessage null and leave linkId and status at 0.
        LinkMessage3 linkMessage3 = new LinkMessage3();
        // Kept across the loop and passed back to protoReader.a(long) after -1, just before the
        // message is returned.
        long beginMessage = protoReader.a();
        int tag;
        do {
            tag = protoReader.b();
            switch (tag) {
                case -1:
                    break;
                case 1:
                    linkMessage3.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 2:
                    linkMessage3.linkId = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 3:
                    linkMessage3.status = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                // Tags such as 4 are handed on here instead of being stored, so they pass without
                // changing the message.
                default:
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
            }
        } while (tag != -1);
        protoReader.a(beginMessage);
        return linkMessage3;
    }
}
