/*
 * Decodes a ContentMessage2 made of two optional ContentMessageBody parts, both read by
 * ContentMessageDecoder2.decodeContent from the same protoReader. decodeWrapper is public and
 * static, and decode is the b entry that forwards to it.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MessageWrapperDecoder implements b {
    public static ChangeQuickRedirect quickRedirect;

    public static ContentMessage2 decodeWrapper(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, quickRedirect, true, 35283);
        if (proxy.isSupported) {
            return (ContentMessage2) proxy.result;
        }
        // content and subContent stay null when tag 1 or tag 2 is absent, and a repeated tag
        // replaces the earlier body.
        ContentMessage2 contentMessage2 = new ContentMessage2();
        long beginMessage = protoReader.a();
        int tag;
        do {
            tag = protoReader.b();
            switch (tag) {
                case -1:
                    break;
                case 1:
                    // Tags 1 and 2 share one decoder and differ only in which field they fill.
                    // Each call runs decodeContent's own proxy check.
                    contentMessage2.content = ContentMessageDecoder2.decodeContent(protoReader);
                    break;
                case 2:
                    contentMessage2.subContent = ContentMessageDecoder2.decodeContent(protoReader);
                    break;
                default:
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
            }
        } while (tag != -1);
        // Pairs with the protoReader.a() call made before the loop.
        protoReader.a(beginMessage);
        return contentMessage2;
    }

    @Override
    public final Object decode(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, quickRedirect, false, 35282);
        if (proxy.isSupported) {
            return (ContentMessage2) proxy.result;
        }
        return decodeWrapper(protoReader);
    }
}
