/*
 * Decodes a room user message: common data, an action type, a repeated list of effect items, text,
 * the acting user and a target user, a level, a single effect, a timestamp and four further long
 * values. Tags 1 to 9 are handled by the outer switch, and its default hands every other tag to an
 * inner switch for tags 11 to 14. Effect items at tag 3 accumulate in order, while the single
 * effect at tag 7 is overwritten by each occurrence. The static worker reads, and decode forwards
 * to it after the hook check.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdk.chatroom.model.linkmic.EffectItemProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class RoomUserMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static RoomUserMessage decodeRoomUserMessage(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 35146);
        if (proxy.isSupported) {
            return (RoomUserMessage) proxy.result;
        }
        RoomUserMessage roomUserMessage = new RoomUserMessage();
        // The effect list is created first, so a message with no tag-3 entries gives an empty
        // list, not null.
        roomUserMessage.effectItems = new ArrayList();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        roomUserMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 2:
                        roomUserMessage.actionType = (int) ProtoReaderUtils.readLong(protoReader);
                        break;
                    case 3:
                        // Tags 3 and 7 both go through the same effect item decoder, but only tag
                        // 3 appends, so three tag-3 fields give a list of three.
                        roomUserMessage.effectItems.add(EffectItemProtoDecoder.decodeEffectItem(protoReader));
                        break;
                    case 4:
                        roomUserMessage.text = ProtoReaderUtils.readString(protoReader);
                        break;
                    case 5:
                        roomUserMessage.user = _User_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 6:
                        roomUserMessage.level = (int) ProtoReaderUtils.readLong(protoReader);
                        break;
                    case 7:
                        roomUserMessage.effect = EffectItemProtoDecoder.decodeEffectItem(protoReader);
                        break;
                    case 8:
                        // The timestamp is stored as the raw long read, with no unit conversion
                        // here.
                        roomUserMessage.timestamp = ProtoReaderUtils.readLong(protoReader);
                        break;
                    case 9:
                        roomUserMessage.targetUser = _User_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    default:
                        // This nested switch is reached only through the outer default, so it sees
                        // just tags outside 1 to 9. For example, tag 12 lands in secondaryId,
                        // while tag 10 falls through to skipField.
                        switch (tag) {
                            case 11:
                                roomUserMessage.primaryId = ProtoReaderUtils.readLong(protoReader);
                                break;
                            case 12:
                                roomUserMessage.secondaryId = ProtoReaderUtils.readLong(protoReader);
                                break;
                            case 13:
                                roomUserMessage.tertiaryId = ProtoReaderUtils.readLong(protoReader);
                                break;
                            case 14:
                                roomUserMessage.sequence = ProtoReaderUtils.readLong(protoReader);
                                break;
                            default:
                                ProtoReaderUtils.skipField(protoReader);
                                break;
                        }
                }
            } else {
                protoReader.endMessage(token);
                return roomUserMessage;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35147);
        if (proxy.isSupported) {
            return (RoomUserMessage) proxy.result;
        }
        return decodeRoomUserMessage(protoReader);
    }
}
