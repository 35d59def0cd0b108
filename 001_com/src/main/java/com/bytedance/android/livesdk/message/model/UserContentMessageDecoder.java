/*
 * Builds a UserContentMessage from a protobuf message. It loops over tags until -1 and fills
 * common data, content, time, name, user, extra and type. The user and extra fields are nested
 * messages, and extra is decoded by MessageExtraDecoder.decodeExtra on the same reader. decode
 * forwards to the static decoder once the patch redirect declines.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserContentMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    private static UserContentMessage decodeMessage(ProtoReader reader) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35262);
        if (proxyResult.isSupported) {
            return (UserContentMessage) proxyResult.result;
        }
        UserContentMessage message = new UserContentMessage();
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
                    message.content = ProtoReaderUtils.readString(reader);
                    break;
                case 3:
                    message.time = ProtoReaderUtils.readLong(reader);
                    break;
                case 4:
                    message.name = ProtoReaderUtils.readString(reader);
                    break;
                case 5:
                    message.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 6:
                    // decodeExtra consumes the whole nested message, including its own begin and
                    // end token pair, so this loop resumes at the next field.
                    message.extra = MessageExtraDecoder.decodeExtra(reader);
                    break;
                case 7:
                    // The cast keeps only the low 32 bits of the long, so 4294967297 becomes 1.
                    message.type = (int) ProtoReaderUtils.readLong(reader);
                    break;
                default:
                    // Unknown tags are skipped rather than failing the decode.
                    ProtoReaderUtils.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35263);
        if (proxyResult.isSupported) {
            return (UserContentMessage) proxyResult.result;
        }
        return decodeMessage(protoReader);
    }
}
