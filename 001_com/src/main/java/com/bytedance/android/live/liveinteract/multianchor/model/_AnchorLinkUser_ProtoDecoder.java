/*
 * Builds an AnchorLinkUser from a protobuf stream by reading one tag after another until the
 * reader reports the end of the message. decodeStatic holds the logic, and decode, the
 * ProtoAdapter entry point, delegates to it, so both follow the same rules. Each known tag fills
 * one field, and nested user data is handed to _User_ProtoDecoder. Fields whose tags never appear
 * keep their Java defaults of zero or null.
 */
package com.bytedance.android.live.liveinteract.multianchor.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _AnchorLinkUser_ProtoDecoder implements ProtoAdapter<AnchorLinkUser> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AnchorLinkUser decodeStatic(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 13158);
        if (proxy.isSupported) {
            return (AnchorLinkUser) proxy.result;
        }
        AnchorLinkUser anchorLinkUser = new AnchorLinkUser();
        // The token returned by beginMessage is passed back to endMessage when the end tag is
        // seen, pairing the two calls for this message.
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            // A -1 from nextTag marks the end of the message; apart from an exception, it is the
            // only way out of the loop.
            if (tag == -1) {
                protoReader.endMessage(token);
                return anchorLinkUser;
            }
            // A tag seen twice is decoded twice, and the later value overwrites the earlier one.
            switch (tag) {
                case 1:
                    anchorLinkUser.user = _User_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 2:
                    anchorLinkUser.linkmicId = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 3:
                    anchorLinkUser.linkmicIdStr = ProtoReaderUtils.decodeString(protoReader);
                    break;
                case 4:
                    anchorLinkUser.linkStatus = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 5:
                    anchorLinkUser.linkType = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 6:
                    // The int32 read here is widened to fill the long userPosition field.
                    anchorLinkUser.userPosition = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 7:
                    anchorLinkUser.silenceStatus = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 8:
                    anchorLinkUser.modifyTime = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 9:
                    anchorLinkUser.linkerId = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 10:
                    anchorLinkUser.roleType = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                default:
                    // Unknown tags are skipped rather than rejected, so a message with extra
                    // fields still decodes.
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
            }
        }
    }

    @Override // com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter
    public final AnchorLinkUser decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 13159);
        return proxy.isSupported ? (AnchorLinkUser) proxy.result : decodeStatic(protoReader);
    }
}
