/*
 * Decodes a RoomInfo message, mapping tags 1 to 7 and 9 to 22 onto its fields. Nested messages are
 * handed to other decoders: owner to _User_ProtoDecoder, the image fields to
 * _ImageModel_ProtoDecoder, tag 18 to BannerInfoAdapter.decodeBannerInfo, and each tag 13 to
 * ImageItemDecoder.decodeImageItem, whose result is added to items. Each of these decoders
 * consumes its whole sub-message, so the loop resumes at this message's next tag. Tag 8 and any
 * tag outside 1 to 22 reach skipUnknown, and -1 from nextTag ends the message.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoScalarDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class RoomInfoDecoder implements ProtoDecoder {
    /**
     * Read by both patch checks in decode.
     */
    public static ChangeQuickRedirect patchRedirect;


    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Robust hot-patch hooks: a loaded patch may take over this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 19795);
        if (proxy.isSupported) {
            return (RoomInfo) proxy.result;
        }
        // This is the static-form hook. A supported result from either check skips decoding
        // entirely.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 19794);
        if (proxy2.isSupported) {
            return (RoomInfo) proxy2.result;
        }
        RoomInfo roomInfo = new RoomInfo();
        // The list is allocated before reading, so items is empty rather than null when no tag 13
        // arrives. Repeated tag 13 entries accumulate in input order.
        roomInfo.items = new ArrayList();
        // The token links this message's start to the matching endMessage call at tag -1.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return roomInfo;
            }
            // Tags 1 to 7 are handled in this switch; any other tag goes to the inner switch,
            // which covers 9 to 22.
            switch (tag) {
                case 1:
                    roomInfo.owner = _User_ProtoDecoder.decodeStatic(reader);
                    continue;
                case 2:
                    roomInfo.id = ProtoScalarDecoder.decodeInt64(reader);
                    continue;
                case 3:
                    roomInfo.title = ProtoScalarDecoder.decodeInt64(reader);
                    continue;
                case 4:
                    // The value is narrowed from 64 bits, so only the low 32 bits are kept:
                    // 4294967297 becomes 1.
                    roomInfo.status = (int) ProtoScalarDecoder.decodeInt64(reader);
                    continue;
                case 5:
                    roomInfo.isLive = ProtoScalarDecoder.decodeBool(reader);
                    continue;
                case 6:
                    roomInfo.cover = ProtoScalarDecoder.decodeString(reader);
                    continue;
                case 7:
                    roomInfo.type = (int) ProtoScalarDecoder.decodeInt64(reader);
                    continue;
                default:
                    // Tag 8 has no case, so it reaches the inner default and is skipped.
                    switch (tag) {
                        case 9:
                            roomInfo.avatar = _ImageModel_ProtoDecoder.decodeStatic(reader);
                            continue;
                        case 10:
                            roomInfo.viewerCount = ProtoScalarDecoder.decodeInt32(reader);
                            continue;
                        case 11:
                            roomInfo.isPrivate = ProtoScalarDecoder.decodeBool(reader);
                            continue;
                        case 12:
                            roomInfo.startTime = ProtoScalarDecoder.decodeInt32(reader);
                            continue;
                        case 13:
                            // Each occurrence adds one item, so three tag 13 fields give a list of
                            // three.
                            roomInfo.items.add(ImageItemDecoder.decodeImageItem(reader));
                            continue;
                        case 14:
                            roomInfo.likeCount = ProtoScalarDecoder.decodeInt64(reader);
                            continue;
                        case 15:
                            roomInfo.hasRedPacket = ProtoScalarDecoder.decodeBool(reader);
                            continue;
                        case 16:
                            roomInfo.hasGift = ProtoScalarDecoder.decodeBool(reader);
                            continue;
                        case 17:
                            roomInfo.hasLottery = ProtoScalarDecoder.decodeBool(reader);
                            continue;
                        case 18:
                            // A repeated tag 18 replaces the earlier banner.
                            roomInfo.banner = BannerInfoAdapter.decodeBannerInfo(reader);
                            continue;
                        case 19:
                            roomInfo.isPlayback = ProtoScalarDecoder.decodeBool(reader);
                            continue;
                        case 20:
                            roomInfo.duration = ProtoScalarDecoder.decodeInt64(reader);
                            continue;
                        case 21:
                            roomInfo.background = _ImageModel_ProtoDecoder.decodeStatic(reader);
                            continue;
                        case 22:
                            roomInfo.logo = _ImageModel_ProtoDecoder.decodeStatic(reader);
                            continue;
                        default:
                            // Skipping unmapped fields lets the decode continue past tags that are
                            // not handled above.
                            ProtoScalarDecoder.skipUnknown(reader);
                            continue;
                    }
            }
        }
    }
}
