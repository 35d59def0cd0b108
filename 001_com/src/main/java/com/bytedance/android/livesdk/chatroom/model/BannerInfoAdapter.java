/*
 * Decodes a BannerInfo from a protobuf stream by reading tagged fields one at a time until the
 * reader reports the end of the message. The static decodeBannerInfo does the work so other
 * decoders can call it directly, and decode exposes it through the ProtoAdapter interface. Each
 * method first lets a patch registered on changeQuickRedirect answer the call.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BannerInfoAdapter implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BannerInfo decodeBannerInfo(ProtoReader reader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = BannerInfoAdapter.changeQuickRedirect;
        // When a patch claims this call, its result is returned and the stream is not read here at
        // all.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 19816);
        if (proxy.isSupported) {
            return (BannerInfo) proxy.result;
        }
        BannerInfo obj = new BannerInfo();
        // The token from beginMessage must go back to endMessage so the reader can close this
        // message's bounds, which matters when a banner is nested inside a larger message.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // A -1 from nextTag marks the end of this message's fields.
            if(tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // A tag that appears twice overwrites the earlier value; a tag never seen
                    // leaves its field unassigned here.
                    obj.title = ProtoReaderUtils.decodeString(reader);
                    break;
                case 2:
                    obj.subtitle = ProtoReaderUtils.decodeString(reader);
                    break;
                case 3:
                    obj.schemaUrl = ProtoReaderUtils.decodeString(reader);
                    break;
                case 4:
                    obj.content = ProtoReaderUtils.decodeString(reader);
                    break;
                case 5:
                    obj.color = ProtoReaderUtils.decodeString(reader);
                    break;
                case 6:
                    obj.backgroundColor = ProtoReaderUtils.decodeString(reader);
                    break;
                case 7:
                    obj.buttonText = ProtoReaderUtils.decodeString(reader);
                    break;
                case 8:
                    obj.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 9:
                    obj.extra = ProtoReaderUtils.decodeString(reader);
                    break;
                default:
                    // Tags outside 1 to 9 are skipped rather than rejected, so such messages still
                    // decode.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return obj;
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = BannerInfoAdapter.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19817);
        if (proxy.isSupported) {
            return (BannerInfo) proxy.result;
        }
        return decodeBannerInfo(reader);
    }
}
