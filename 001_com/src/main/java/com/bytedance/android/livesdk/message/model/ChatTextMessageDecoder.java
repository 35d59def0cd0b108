/*
 * Builds a ChatTextMessage from one protobuf message. It loops over field tags until nextTag
 * returns -1 and fills the field that matches each tag. The common data, the user, the image pair,
 * the image and the public area are each decoded by a nested static decoder on the same reader.
 * Numeric fields arrive as longs and are narrowed to int. decode forwards to the static method
 * after the same patch-redirect check.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._PublicAreaCommon_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ChatTextMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    private static ChatTextMessage decodeMessage(ProtoReader reader) throws Exception {
        // When the patch redirect supports this static call, its result replaces decoding and the
        // reader is left untouched.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35272);
        if (proxyResult.isSupported) {
            return (ChatTextMessage) proxyResult.result;
        }
        ChatTextMessage chatTextMessage = new ChatTextMessage();
        // beginMessage and endMessage must be paired with the same token so the nested message is
        // closed before the object is returned.
        long token = reader.beginMessage();
        while(true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(token);
                return chatTextMessage;
            }
            switch(nextTag) {
                case 1:
                    chatTextMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    chatTextMessage.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 3:
                    // readLong yields 64 bits and the cast keeps the low 32 bits, so 4294967297
                    // becomes 1. count below is narrowed the same way.
                    chatTextMessage.level = (int) ProtoReaderUtils.readLong(reader);
                    break;
                case 4:
                    chatTextMessage.content = ProtoReaderUtils.readString(reader);
                    break;
                case 5:
                    chatTextMessage.count = (int) ProtoReaderUtils.readLong(reader);
                    break;
                case 8:
                    // The image pair uses a decoder from this same package rather than the shared
                    // base-model decoders.
                    chatTextMessage.imagePair = ImagePairMessageDecoder.decodeStatic(reader);
                    break;
                case 9:
                    chatTextMessage.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 10:
                    chatTextMessage.publicArea = _PublicAreaCommon_ProtoDecoder.decodeStatic(reader);
                    break;
                default:
                    // Any tag other than 1, 2, 3, 4, 5, 8, 9 and 10 is skipped, so newer fields do
                    // not break decoding.
                    ProtoReaderUtils.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35273);
        if (proxyResult.isSupported) {
            return (ChatTextMessage) proxyResult.result;
        }
        return decodeMessage(protoReader);
    }
}
