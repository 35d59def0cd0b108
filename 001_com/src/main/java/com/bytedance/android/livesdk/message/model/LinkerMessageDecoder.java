/*
 * Reads a LinkerMessage from a ProtoReader until the reader returns -1. It fills the
 * common-message header at tag 1, the message type, link message id and linker status at tags 2 to
 * 4, and the content payloads at the higher tags. Every payload decoder is called through its
 * static decodeStatic method, so no adapter instances are created. Each field is assigned
 * independently: if the input carries several payload tags, all of them are filled, and nothing
 * here checks them against messageType. Patch lookups before the loop may supply the whole result.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerCancelContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerCloseContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerCreateContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerEnterContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerInviteContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerKickOutContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerLeaveContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerLinkedListChangeContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerReplyContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerUpdateUserContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerWaitingListChangeContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Decodes a LinkerMessage. Tags 5 to 15 each carry a different content payload, and each payload
 * is read by its own decoder.
 */
public final class LinkerMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A supported patch result is cast to LinkerMessage and returned at once, and this method
        // then reads nothing from the reader.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35171);
        if (result.isSupported) {
            return (LinkerMessage) result.result;
        }
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // Tried only after the instance-form lookup reports that it is not supported.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect2, true, 35170);
        if (staticResult.isSupported) {
            return (LinkerMessage) staticResult.result;
        }
        LinkerMessage bvLinkerMessage = new LinkerMessage();
        long messageStart = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        bvLinkerMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 2:
                        // messageType and linkerStatus are 64-bit varints narrowed to int, keeping
                        // the low 32 bits, so 4294967297 (2^32 + 1) is stored as 1. linkMsgId at
                        // tag 3 keeps the full long.
                        bvLinkerMessage.messageType = (int) ProtoReaderUtils.decodeInt64(protoReader);
                        break;
                    case 3:
                        bvLinkerMessage.linkMsgId = ProtoReaderUtils.decodeInt64(protoReader);
                        break;
                    case 4:
                        bvLinkerMessage.linkerStatus = (int) ProtoReaderUtils.decodeInt64(protoReader);
                        break;
                    case 5:
                        // A payload tag that appears twice replaces the earlier object rather than
                        // merging fields, because each case simply assigns the newly decoded
                        // result.
                        bvLinkerMessage.invite = _LinkerInviteContent_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 6:
                        bvLinkerMessage.reply = _LinkerReplyContent_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 7:
                        bvLinkerMessage.create = _LinkerCreateContent_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 8:
                        bvLinkerMessage.close = _LinkerCloseContent_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 9:
                        bvLinkerMessage.enter = _LinkerEnterContent_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 10:
                        bvLinkerMessage.leave = _LinkerLeaveContent_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 11:
                        bvLinkerMessage.cancel = _LinkerCancelContent_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 12:
                        bvLinkerMessage.kickOut = _LinkerKickOutContent_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 13:
                        bvLinkerMessage.linkedListChange = _LinkerLinkedListChangeContent_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 14:
                        bvLinkerMessage.updateUser = _LinkerUpdateUserContent_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 15:
                        bvLinkerMessage.waitingListChange = _LinkerWaitingListChangeContent_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    default:
                        // Any tag above 15 or otherwise unlisted is skipped field by field, so the
                        // reader stays positioned for the next tag and decoding goes on.
                        ProtoReaderUtils.skipUnknown(protoReader);
                        break;
                }
            } else {
                // The marker from beginMessage is returned to endMessage only here, on the end
                // tag. An exception from any nested decoder propagates before this point is
                // reached.
                protoReader.endMessage(messageStart);
                return bvLinkerMessage;
            }
        }
    }
}
