/*
 * Builds a ChatMessage2 from one protobuf message. It reads field tags until the reader returns
 * -1, stores each known field and skips any other. The common message data, the image and the flex
 * image go to their own static decoders, which read from the same reader. decode is the
 * ProtoAdapter entry point and only forwards to the static decoder. Both methods first let an
 * installed patch redirect return a result in place of the normal decoding.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._FlexImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ChatMessage2Decoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    private static ChatMessage2 decodeMessage(ProtoReader reader) throws Exception {
        // The static path passes a null receiver and true. If the redirect supports this call, its
        // result is returned and nothing is read from the reader.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35264);
        if (proxyResult.isSupported) {
            return (ChatMessage2) proxyResult.result;
        }
        ChatMessage2 message2 = new ChatMessage2();
        // The token from beginMessage goes back to endMessage once nextTag returns -1. That closes
        // this nested message before control returns to the caller.
        long token = reader.beginMessage();
        while(true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(token);
                return message2;
            } else if (nextTag == 1) {
                message2.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag == 3) {
                message2.content = ProtoReaderUtils.readString(reader);
            } else if (nextTag == 6) {
                message2.id = ProtoReaderUtils.readString(reader);
            } else if (nextTag == 7) {
                // The varint is read as a long and kept as its decimal text, so 42 becomes "42".
                message2.count = String.valueOf(ProtoReaderUtils.readLong(reader));
            } else if (nextTag == 8) {
                message2.time = ProtoReaderUtils.readLong(reader);
            } else if (nextTag != 12) {
                switch(nextTag) {
                    case 10:
                        message2.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 11:
                        message2.flexImage = _FlexImageModel_ProtoDecoder.decodeStatic(reader);
                        break;
                    default:
                        // Unknown tags are skipped rather than rejected, so the reader stays on
                        // the next field boundary.
                        ProtoReaderUtils.skipField(reader);
                        break;
                }
            } else {
                message2.text = ProtoReaderUtils.readString(reader);
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35265);
        if (proxyResult.isSupported) {
            return (ChatMessage2) proxyResult.result;
        }
        return decodeMessage(protoReader);
    }
}
