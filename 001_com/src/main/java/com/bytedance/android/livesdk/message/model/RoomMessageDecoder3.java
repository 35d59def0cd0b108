/*
 * Turns protobuf data into a FollowMessage, the largest message here, with 24 recognised tags.
 * Recognised tags are 1 to 23 and 25; tag 24 is skipped. Like the other decoders, decode returns a
 * result from an instance or a static PatchProxy hook when either supports the call. Otherwise it
 * parses the reader in one tag loop. Sub-messages are delegated to static decoders that read from
 * the same reader. Those decoders are the user, image, common-data, image-text, text-wrapper,
 * extra and banner decoders. Only tag 13 is repeated; it accumulates into a list.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdk.chatroom.model.BannerInfoAdapter;
import com.bytedance.android.livesdk.chatroom.model.ImageTextInfoAdapter;
import com.bytedance.android.livesdk.chatroom.model.TextWrapperDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class RoomMessageDecoder3 implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35180);
        if (result.isSupported) {
            // A supported hook result is returned as-is, cast to FollowMessage, and the reader is
            // left unread.
            return (FollowMessage) result.result;
        }
        // Hot-patch hook of the inlined static decoder
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35181);
        if (staticResult.isSupported) {
            return (FollowMessage) staticResult.result;
        }
        FollowMessage message = new FollowMessage();
        // Created before the loop so that imageTextInfos is an empty list, not null, when tag 13
        // never appears.
        message.imageTextInfos = new ArrayList<>();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // Action, follow status, follow type and display type are read as 64-bit
                    // values and narrowed with (int), dropping the upper 32 bits.
                    message.action = (int) ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 3:
                    // Both user ids keep the full 64-bit value.
                    message.userId = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 4:
                    message.toUserId = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 5:
                    message.followStatus = (int) ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 6:
                    message.followType = (int) ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 7:
                    message.content = ProtoReaderUtils.decodeString(reader);
                    break;
                case 8:
                    // showTips and showIcon in tag 10 are decoded booleans; when absent they keep
                    // their constructor values.
                    message.showTips = ProtoReaderUtils.decodeBool(reader);
                    break;
                case 9:
                    message.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 10:
                    message.showIcon = ProtoReaderUtils.decodeBool(reader);
                    break;
                case 11:
                    message.displayType = (int) ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 12:
                    message.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 13:
                    // Each tag 13 adds one decoded entry, so entries keep their wire order; for
                    // example, three tag 13 fields give a list of three.
                    message.imageTextInfos.add(ImageTextInfoAdapter.decodeImageTextInfo(reader));
                    break;
                case 14:
                    message.background = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 15:
                    message.followCount = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 16:
                    // Style, position and priority use decodeInt32, unlike the narrowed 64-bit
                    // fields above.
                    message.style = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 17:
                    message.position = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 18:
                    message.priority = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 19:
                    // These single-valued sub-messages are overwritten if their tag repeats; only
                    // the last occurrence is kept.
                    message.textWrapper = TextWrapperDecoder.decodeTextWrapper(reader);
                    break;
                case 20:
                    message.extraInfo = MessageExtraDecoder.decodeExtra(reader);
                    break;
                case 21:
                    // duration stays a full long.
                    message.duration = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 22:
                    message.leftIcon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 23:
                    message.rightIcon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 25:
                    message.bannerInfo = BannerInfoAdapter.decodeBannerInfo(reader);
                    break;
                default:
                    // Tag 24 and any tag above 25 land here and are skipped rather than stored.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return message;
    }
}
