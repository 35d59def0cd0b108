/*
 * Decodes an ImageTextInfo, an image paired with a text, from a protobuf stream.
 * decodeImageTextInfo walks the message's tags between beginMessage and endMessage.
 * RoomRankListAdapter calls it directly for each image-text entry, and decode serves it through
 * the ProtoAdapter interface.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImageTextInfoAdapter implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ImageTextInfo decodeImageTextInfo(ProtoReader reader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = ImageTextInfoAdapter.changeQuickRedirect;
        // If a patch on changeQuickRedirect handles the call, its result replaces the decoding
        // below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 19811);
        if (proxy.isSupported) {
            return (ImageTextInfo) proxy.result;
        }
        ImageTextInfo obj = new ImageTextInfo();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // nextTag returns -1 once this message's fields run out, which ends the loop.
            if(tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // Tag 1 holds a nested image message decoded by its own decoder, and tag 2
                    // holds the text; a missing tag leaves its field unassigned here.
                    obj.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    obj.text = ProtoReaderUtils.decodeString(reader);
                    break;
                default:
                    // Other tags are skipped so that extra fields do not stop decoding.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return obj;
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = ImageTextInfoAdapter.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19810);
        if (proxy.isSupported) {
            return (ImageTextInfo) proxy.result;
        }
        return decodeImageTextInfo(reader);
    }
}
