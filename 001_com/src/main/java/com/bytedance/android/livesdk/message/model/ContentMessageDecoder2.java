/*
 * Turns tagged fields read through protoReader into a ContentMessage2.ContentMessageBody. The
 * static decodeContent does the work, and MessageWrapperDecoder calls it directly for both its
 * content and its subContent. decode is the instance entry required by b and forwards to it. Tags
 * 1 and 3 are nested values handed to their own static decoders on the same reader, and the other
 * numbered tags are scalars.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ContentMessageDecoder2 implements b {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Starts from an empty body, so a field whose tag never appears keeps its Java default (null
     * or 0), and a tag seen twice keeps the value read last.
     */
    public static ContentMessage2.ContentMessageBody decodeContent(g protoReader) throws Exception {
        // If PatchProxy.proxy reports isSupported, its result is returned as is and none of the
        // reading below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, quickRedirect, true, 35280);
        if (proxy.isSupported) {
            return (ContentMessage2.ContentMessageBody) proxy.result;
        }
        ContentMessage2.ContentMessageBody contentMessageBody = new ContentMessage2.ContentMessageBody();
        // The value from protoReader.a() is held until the loop ends and is then passed back to
        // protoReader.a(long), so keep the two calls paired around the loop.
        long beginMessage = protoReader.a();
        int tag;
        do {
            tag = protoReader.b();
            switch (tag) {
                // -1 only leaves the switch; the do-while test then ends the loop, which makes -1
                // the only normal way out.
                case -1:
                    break;
                case 1:
                    contentMessageBody.text = _Text_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 2:
                    // Tags 2, 4 to 12 and 15 are all read with decodeInt32. Only tags 13 and 14
                    // use decodeString.
                    contentMessageBody.name = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 3:
                    contentMessageBody.icon = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 4:
                    contentMessageBody.color = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 5:
                    contentMessageBody.textColor = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 6:
                    contentMessageBody.url = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 7:
                    contentMessageBody.label = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 8:
                    contentMessageBody.title = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 9:
                    contentMessageBody.subtitle = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 10:
                    contentMessageBody.actionUrl = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 11:
                    contentMessageBody.iconUrl = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 12:
                    contentMessageBody.desc = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 13:
                    contentMessageBody.startTime = ProtoReaderUtils.decodeString(protoReader);
                    break;
                case 14:
                    contentMessageBody.endTime = ProtoReaderUtils.decodeString(protoReader);
                    break;
                case 15:
                    contentMessageBody.type = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                // Tags outside 1 to 15 are handed to ProtoReaderUtils.skipUnknown, and nothing is
                // stored for them.
                default:
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
            }
        } while (tag != -1);
        // Reached only after -1 ends the loop, so an exception thrown while reading propagates
        // without this call being made.
        protoReader.a(beginMessage);
        return contentMessageBody;
    }

    @Override
    public final Object decode(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, quickRedirect, false, 35281);
        if (proxy.isSupported) {
            return (ContentMessage2.ContentMessageBody) proxy.result;
        }
        return decodeContent(protoReader);
    }
}
