/*
 * Builds a UserSeqMessage from a protobuf message. It reads tags until -1, filling scalar fields
 * and appending nested entries to two lists. Both lists take entries decoded by
 * UserLevelMessageDecoder.decodeNested on the same reader. decode forwards to the static decoder
 * when no patch redirect answers.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * Decodes a UserSeqMessage (the room's viewer count with its top ranks and seats): the second
 * decoder of the rank list message files, under the name of the message it builds.
 */
public final class UserSeqMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    private static UserSeqMessage decodeMessage(ProtoReader reader) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35269);
        if (proxyResult.isSupported) {
            return (UserSeqMessage) proxyResult.result;
        }
        UserSeqMessage message = new UserSeqMessage();
        // Both lists exist before any field is read. A message without tag 2 or tag 5 therefore
        // gives empty lists, not null.
        message.ranks = new ArrayList();
        message.seats = new ArrayList();
        long token = reader.beginMessage();
        while(true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(token);
                return message;
            }
            switch(nextTag) {
                case 1:
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // Ranks (tag 2) and seats (tag 5) share one nested decoder, so only the field
                    // number decides which list gets the entry. Each occurrence appends in wire
                    // order.
                    message.ranks.add(UserLevelMessageDecoder.decodeNested(reader));
                    break;
                case 3:
                    message.id = ProtoReaderUtils.readLong(reader);
                    break;
                case 4:
                    message.name = ProtoReaderUtils.readString(reader);
                    break;
                case 5:
                    message.seats.add(UserLevelMessageDecoder.decodeNested(reader));
                    break;
                case 6:
                    message.total = ProtoReaderUtils.readLong(reader);
                    break;
                case 7:
                    // kept as a full long, with no narrowing (BaseMessage.type is the message kind).
                    message.seqType = ProtoReaderUtils.readLong(reader);
                    break;
                default:
                    // Unknown tags are skipped, so the reader stays aligned for the next field.
                    ProtoReaderUtils.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        // If the redirect supports the instance call, its result is returned without reading.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35268);
        if (proxyResult.isSupported) {
            return (UserSeqMessage) proxyResult.result;
        }
        return decodeMessage(protoReader);
    }
}
