/*
 * Decodes a nested message into a TextWrapperMessage: common message data at tag 1 and one
 * TextEntry at tag 3. The TextEntry is read by calling TextEntryDecoder.decodeTextEntry directly.
 * Tag 2 and all other tags are skipped. Both entry points consult the patch proxy before reading.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TextWrapperMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public static TextWrapperMessage decodeTextWrapperMessage(ProtoReader reader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35227);
        if (proxy.isSupported) {
            return (TextWrapperMessage) proxy.result;
        }
        TextWrapperMessage textWrapperMessage = new TextWrapperMessage();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag == 1) {
                textWrapperMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (tag != 3) {
                ProtoReaderUtils.skipUnknown(reader);
            } else {
                // The nested TextEntry opens and closes its own message on the same reader before
                // control returns here. A repeated tag 3 replaces the earlier entry.
                textWrapperMessage.textEntry = TextEntryDecoder.decodeTextEntry(reader);
            }
        }
        // Balances beginMessage once the loop ends on tag -1.
        reader.endMessage(token);
        return textWrapperMessage;
    }

    @Override // com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35226);
        return proxy.isSupported ? proxy.result : decodeTextWrapperMessage(protoReader);
    }
}
