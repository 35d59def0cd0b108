/*
 * Decodes a GiftMessage3 from a ProtoReader. It covers common message data, gift id, counts, send
 * type, priority, sending and receiving users, a timestamp, a group id, a nested id list, a gift,
 * content text, public-area data and a text block. Nested parts go to other decoders' static
 * methods on the same reader, including IdListMessageDecoder for field 14. The static
 * decodeRoomMessage does the parsing; decode adds an instance-form patch check and delegates.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdk.gift.model._Gift_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._PublicAreaCommon_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RoomMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One patch check precedes the loop, in the static form that matches this method's
     * declaration.
     */
    public static GiftMessage3 decodeRoomMessage(ProtoReader reader) throws Exception {
        // Hands the call to an installed hot patch, if any
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect2, true, 35117);
        if (result.isSupported) {
            return (GiftMessage3) result.result;
        }
        GiftMessage3 object = new GiftMessage3();
        long logPosition = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            // Tags 1 to 11 are matched first; anything else falls through to the nested switches
            // below.
            switch (tag) {
                case 1:
                    object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    object.giftId = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 3:
                    // Fields 3 to 6 arrive as int64 and are narrowed to int, so 4294967299 would
                    // be stored as 3.
                    object.repeatCount = (int) ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 4:
                    object.comboCount = (int) ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 5:
                    object.sendType = (int) ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 6:
                    object.priority = (int) ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 7:
                    object.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 8:
                    object.toUser = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 9:
                    object.extra = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 10:
                    // The reader is first passed to g.of, and the returned value goes to the
                    // wrapper decoder, whereas the other nested fields get the reader itself.
                    object.wrapper = MessageWrapperDecoder.decodeWrapper(com.bytedance.android.tools.pbadapter.a.g.of(reader));
                    break;
                case 11:
                    object.timestamp = ProtoReaderUtils.decodeInt64(reader);
                    break;
                default:
                    // This second stage handles tags 13 to 16; tag 12 matches no case here and
                    // falls further.
                    switch (tag) {
                        case 13:
                            object.groupId = ProtoReaderUtils.decodeInt64(reader);
                            break;
                        case 14:
                            object.idList = IdListMessageDecoder.decodeIdList(reader);
                            break;
                        case 15:
                            object.gift = _Gift_ProtoDecoder.decodeStatic(reader);
                            break;
                        case 16:
                            object.content = ProtoReaderUtils.decodeString(reader);
                            break;
                        default:
                            // This third stage handles tags 18 and 19. Tag 17, for example, misses
                            // the first switch, misses the second, reaches the default here and is
                            // skipped, and tag 12 takes the same path.
                            switch (tag) {
                                case 18:
                                    object.publicArea = _PublicAreaCommon_ProtoDecoder.decodeStatic(reader);
                                    break;
                                case 19:
                                    object.text = _Text_ProtoDecoder.decodeStatic(reader);
                                    break;
                                default:
                                    // Skipping keeps the loop going for unlisted tags such as 12,
                                    // 17 or 20.
                                    ProtoReaderUtils.skipUnknown(reader);
                                    break;
                            }
                    }
            }
        }
        // Reached only from the break on tag -1, so each decode that finishes without an exception
        // closes the message it opened.
        reader.endMessage(logPosition);
        return object;
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect2, false, 35116);
        if (result.isSupported) {
            return (GiftMessage3) result.result;
        }
        // The static method repeats the check in static form, so a patch at either level takes
        // effect.
        return decodeRoomMessage(reader);
    }
}
