/*
 * Parses a FanClubMessage, including a nested NestedInfo, from a protobuf reader. decodeStatic
 * does the parsing and is public and static, so other decoders can call it directly on a shared
 * reader. decode is the adapter entry point: it checks its own PatchProxy hook and then delegates
 * to decodeStatic. decodeStatic runs a second, static hook before it reads anything. User, image
 * and text fields are read by their own static decoders on the same reader. Tag 15 goes to
 * NestedInfoDecoder.decodeStatic.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class InfoMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Checks the static hook first; otherwise it reads tags until nextTag returns -1 and fills a
     * new FanClubMessage, leaving untouched fields at their constructor values.
     */
    public static FanClubMessage decodeStatic(ProtoReader protoReader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, patchRedirect, true, 35186);
        if (result.isSupported) {
            return (FanClubMessage) result.result;
        }
        FanClubMessage fanClubMessage = new FanClubMessage();
        // The token is handed back to endMessage after the loop; both calls bracket this message's
        // fields.
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // Sub-messages are decoded in place on the same reader, so each nested decoder
                    // must consume exactly its own field before the loop reads the next tag.
                    fanClubMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 2:
                    fanClubMessage.fromUser = _User_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 3:
                    // The (int) cast keeps only the low 32 bits of the decoded long; for example,
                    // 4294967297 becomes 1. The same applies to tags 7 through 10.
                    fanClubMessage.fanLevel = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 4:
                    fanClubMessage.targetUser = _User_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 5:
                    fanClubMessage.expireTime = ProtoReaderUtils.decodeBool(protoReader);
                    break;
                case 6:
                    fanClubMessage.joinTime = ProtoReaderUtils.decodeBool(protoReader);
                    break;
                case 7:
                    fanClubMessage.rank = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 8:
                    fanClubMessage.score = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 9:
                    fanClubMessage.group = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 10:
                    fanClubMessage.ticket = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 11:
                    fanClubMessage.badgeText = ProtoReaderUtils.decodeString(protoReader);
                    break;
                case 12:
                    // Unlike the cast fields, updateTime keeps the full 64-bit value.
                    fanClubMessage.updateTime = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 14:
                    fanClubMessage.hint = ProtoReaderUtils.decodeString(protoReader);
                    break;
                case 15:
                    // NestedInfoDecoder.decodeStatic checks its own static hook before parsing, so
                    // this nested value can also come from a hook.
                    fanClubMessage.nestedInfo = NestedInfoDecoder.decodeStatic(protoReader);
                    break;
                case 17:
                    fanClubMessage.badge = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 18:
                    fanClubMessage.text = _Text_ProtoDecoder.decodeStatic(protoReader);
                    break;
                default:
                    // Tags 13 and 16, and any tag above 18, arrive here and are skipped rather
                    // than stored.
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
            }
        }
        protoReader.endMessage(token);
        return fanClubMessage;
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35187);
        if (result.isSupported) {
            return (FanClubMessage) result.result;
        }
        // Delegation means one call to decode can pass through two hook checks: this instance hook
        // and the static one inside decodeStatic.
        return decodeStatic(protoReader);
    }
}
