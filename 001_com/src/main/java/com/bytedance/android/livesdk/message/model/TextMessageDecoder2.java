/*
 * Decodes a nested message into a TextMessage2 with common message data at tag 1 and a Text at tag
 * 2, skipping every other tag. decodeTextMessage2 and decode each ask the patch proxy first and
 * use its result when a patch supports the call.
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

public final class TextMessageDecoder2 implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public static TextMessage2 decodeTextMessage2(ProtoReader reader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35231);
        if (proxy.isSupported) {
            return (TextMessage2) proxy.result;
        }
        TextMessage2 textMessage2 = new TextMessage2();
        // The token from beginMessage is passed to endMessage after the loop, so the two calls
        // bracket this message in the reader.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag == 1) {
                textMessage2.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (tag != 2) {
                ProtoReaderUtils.skipUnknown(reader);
            } else {
                // A second tag-2 field replaces the first Text, since the field is simply
                // reassigned.
                textMessage2.text = _Text_ProtoDecoder.decodeStatic(reader);
            }
        }
        reader.endMessage(token);
        return textMessage2;
    }

    @Override // com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35230);
        return proxy.isSupported ? proxy.result : decodeTextMessage2(protoReader);
    }
}
