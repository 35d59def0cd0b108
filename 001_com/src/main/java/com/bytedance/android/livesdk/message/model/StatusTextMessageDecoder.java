/*
 * Builds a StatusTextMessage with common message data (tag 1), an int status (tag 2) and a text
 * (tag 3). It reads tags until -1 and skips any unknown tag. decode forwards to the static decoder
 * after the patch-redirect check.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class StatusTextMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    private static StatusTextMessage decodeMessage(ProtoReader reader) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35271);
        if (proxyResult.isSupported) {
            return (StatusTextMessage) proxyResult.result;
        }
        StatusTextMessage message = new StatusTextMessage();
        long token = reader.beginMessage();
        while(true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(token);
                return message;
            } else if (nextTag == 1) {
                message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag == 2) {
                message.status = ProtoReaderUtils.readInt(reader);
            } else if (nextTag != 3) {
                ProtoReaderUtils.skipField(reader);
            } else {
                message.text = ProtoReaderUtils.readString(reader);
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        // The instance path passes this and false to the redirect. Only when that is unsupported
        // does the static decoder, which has its own check, run.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35270);
        if (proxyResult.isSupported) {
            return (StatusTextMessage) proxyResult.result;
        }
        return decodeMessage(protoReader);
    }
}
