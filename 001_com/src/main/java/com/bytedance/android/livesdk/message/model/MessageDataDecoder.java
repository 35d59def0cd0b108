/*
 * Reads a MessageData, first offering the call to the instance and then the static PatchProxy
 * hook. Only when neither answers does it walk the tags until nextTag returns -1. The base message
 * goes through _CommonMessageData_ProtoDecoder, source is an int64, content an int32 and style a
 * string.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Decodes an MessageData. Tags 1 to 4 fill baseMessage, source, content and style, and any
 * other tag is skipped.
 */
public final class MessageDataDecoder implements ProtoAdapter {
    /**
     * Static slot read separately before each of the two hook calls in decode.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        // Either hook result is cast straight to MessageData and returned, so the stream is then
        // left unread.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 34991);
        if (result.isSupported) {
            return (MessageData) result.result;
        }
        ChangeQuickRedirect staticRedirect = quickRedirect;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{protoReader}, null, staticRedirect, true, 34990);
        if (staticResult.isSupported) {
            return (MessageData) staticResult.result;
        }
        // The local named authNotifyMessage is the MessageData being filled. It is returned at end
        // of message, so absent tags keep their constructor values.
        MessageData authNotifyMessage = new MessageData();
        // Every path that returns normally goes through endMessage with this token.
        long l = protoReader.beginMessage();
        do {
            int n;
            // -1 marks the end of the message
            if ((n = protoReader.nextTag()) == -1) {
                protoReader.endMessage(l);
                return authNotifyMessage;
            }
            if (n == 1) {
                // The nested common data is read by its own decoder before the loop asks for the
                // next tag.
                authNotifyMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                continue;
            }
            if (n == 2) {
                // source is read as an int64. A repeated tag 2 keeps only the last value.
                authNotifyMessage.source = ProtoReaderUtils.decodeInt64(protoReader);
                continue;
            }
            if (n == 3) {
                // content is read as an int32 and, like the other fields, overwritten on repeat.
                authNotifyMessage.content = ProtoReaderUtils.decodeInt32(protoReader);
                continue;
            }
            if (n == 4) {
                // style is the only string field of this message.
                authNotifyMessage.style = ProtoReaderUtils.decodeString(protoReader);
                continue;
            }
            // Any tag outside 1 to 4 is skipped and stores nothing.
            ProtoReaderUtils.skipUnknown(protoReader);
        } while (true);
    }
}
