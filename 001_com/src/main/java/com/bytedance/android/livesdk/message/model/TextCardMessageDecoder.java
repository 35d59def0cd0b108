/*
 * Builds a TextCardMessage from a protobuf message. It reads tags until -1: common data, a time,
 * three structured text fields and an extra string. Title, subtitle and content go through the
 * shared text decoder on the same reader. decode forwards to the static method when the patch
 * redirect does not answer.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TextCardMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    private static TextCardMessage decodeMessage(ProtoReader reader) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35267);
        if (proxyResult.isSupported) {
            return (TextCardMessage) proxyResult.result;
        }
        TextCardMessage message = new TextCardMessage();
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
                    message.time = ProtoReaderUtils.readLong(reader);
                    break;
                case 3:
                    // Title, subtitle and content all use _Text_ProtoDecoder, so each is a decoded
                    // text object rather than a plain string. Only extra, at tag 6, is read as a
                    // string.
                    message.title = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 4:
                    message.subtitle = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 5:
                    message.content = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 6:
                    message.extra = ProtoReaderUtils.readString(reader);
                    break;
                default:
                    // Tags beyond 6 or otherwise unknown are skipped and decoding continues.
                    ProtoReaderUtils.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        // If the redirect supports the instance call, its result is returned. Otherwise the static
        // decoder runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35266);
        if (proxyResult.isSupported) {
            return (TextCardMessage) proxyResult.result;
        }
        return decodeMessage(protoReader);
    }
}
