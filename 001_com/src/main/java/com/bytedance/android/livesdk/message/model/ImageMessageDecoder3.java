/*
 * Decodes one nested protobuf message from a ProtoReader into a new ImageMessage. Each field is
 * chosen by its tag: common message data, an image model, two strings and a 64-bit value. The
 * instance decode and the static decoder each first ask the patch proxy whether a registered patch
 * handles the call. Only when no patch does they read the fields themselves.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImageMessageDecoder3 implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public static ImageMessage decodeImageMessage(ProtoReader reader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35218);
        if (proxy.isSupported) {
            return (ImageMessage) proxy.result;
        }
        ImageMessage imageMessage = new ImageMessage();
        // beginMessage returns a token that must be handed back to endMessage after the loop, so
        // the two calls bracket this nested message in the reader.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // nextTag yields -1 once this message's fields are exhausted. A field that appears
            // twice on the wire overwrites the earlier value.
            if (tag == -1) {
                break;
            } else if (tag == 1) {
                imageMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (tag == 3) {
                imageMessage.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
            } else if (tag == 5) {
                imageMessage.text = ProtoReaderUtils.decodeString(reader);
            } else if (tag == 6) {
                imageMessage.extraText = ProtoReaderUtils.decodeString(reader);
            } else if (tag != 7) {
                ProtoReaderUtils.skipUnknown(reader);
            } else {
                imageMessage.longValue = ProtoReaderUtils.decodeInt64(reader);
            }
        }
        reader.endMessage(token);
        return imageMessage;
    }

    @Override // com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35219);
        return proxy.isSupported ? proxy.result : decodeImageMessage(protoReader);
    }
}
