/*
 * Decodes a nested message into a StringPairMessage with common message data at tag 1 and two
 * strings at tags 2 and 3. The nested negative tests send tag 1 to the outer else, tag 2 to the
 * middle else and tag 3 to the inner else. Any other tag is skipped. Both the static and the
 * instance entry point check the patch proxy before reading.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class StringPairMessageDecoder2 implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public static StringPairMessage decodeStringPairMessage(ProtoReader reader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35216);
        if (proxy.isSupported) {
            return (StringPairMessage) proxy.result;
        }
        StringPairMessage stringPairMessage = new StringPairMessage();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        ProtoReaderUtils.skipUnknown(reader);
                    } else {
                        // Tag 3 fills second and tag 2 fills first. A repeated tag overwrites the
                        // earlier string.
                        stringPairMessage.second = ProtoReaderUtils.decodeString(reader);
                    }
                } else {
                    stringPairMessage.first = ProtoReaderUtils.decodeString(reader);
                }
            } else {
                stringPairMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            }
        }
        // Runs after the loop breaks on -1, passing back the token from beginMessage so the reader
        // leaves this nested message.
        reader.endMessage(token);
        return stringPairMessage;
    }

    @Override // com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35217);
        return proxy.isSupported ? proxy.result : decodeStringPairMessage(protoReader);
    }
}
