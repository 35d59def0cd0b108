/*
 * Decodes a RoomRankList from a protobuf stream. Scalar tags fill id, title, type and extra, tag 2
 * nests an image, and each tag 5 nests an ImageTextInfo decoded by ImageTextInfoAdapter.
 * decodeRoomRankList does the reading and decode wraps it for the ProtoAdapter interface, and both
 * let a patch on changeQuickRedirect answer first.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class RoomRankListAdapter implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RoomRankList decodeRoomRankList(ProtoReader reader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = RoomRankListAdapter.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 19812);
        if (proxy.isSupported) {
            return (RoomRankList) proxy.result;
        }
        RoomRankList obj = new RoomRankList();
        // The list is created before reading, so it is empty rather than null when no tag 5
        // arrives.
        obj.imageTextList = new ArrayList();
        // The token from beginMessage goes back to endMessage once the loop ends, which closes
        // this message's bounds inside the stream.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if(tag == -1) {
                break;
            }
            switch (tag) {
                // Cases are matched by tag number, not by the order they are listed in, so tag 2
                // coming after 3 and 4 here changes nothing.
                case 1:
                    obj.id = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 3:
                    obj.title = ProtoReaderUtils.decodeString(reader);
                    break;
                case 4:
                    obj.type = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 2:
                    obj.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 5:
                    // Tag 5 repeats, and each occurrence appends one entry: three tag-5 fields
                    // give a list of three in stream order.
                    obj.imageTextList.add(ImageTextInfoAdapter.decodeImageTextInfo(reader));
                    break;
                case 6:
                    obj.extra = ProtoReaderUtils.decodeString(reader);
                    break;
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return obj;
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = RoomRankListAdapter.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19813);
        if (proxy.isSupported) {
            return (RoomRankList) proxy.result;
        }
        return decodeRoomRankList(reader);
    }
}
