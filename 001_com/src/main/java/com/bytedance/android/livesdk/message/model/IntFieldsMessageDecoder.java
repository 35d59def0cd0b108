/*
 * Reads a nested protobuf message into a new IntFieldsMessage, matching fields by tag and skipping
 * unknown tags. The fields are common message data, two strings, four integers and a boolean.
 * decode and decodeIntFieldsMessage both consult the patch proxy first. decode then delegates to
 * the static method, which is public so it can be called without an instance.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class IntFieldsMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public static IntFieldsMessage decodeIntFieldsMessage(ProtoReader reader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35220);
        if (proxy.isSupported) {
            return (IntFieldsMessage) proxy.result;
        }
        IntFieldsMessage intFieldsMessage = new IntFieldsMessage();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                // At the end of the fields, endMessage is called with the token from beginMessage
                // before returning, so the reader leaves this nested message.
                reader.endMessage(token);
                return intFieldsMessage;
            } else if (tag == 1) {
                intFieldsMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (tag == 2) {
                intFieldsMessage.firstText = ProtoReaderUtils.decodeString(reader);
            } else if (tag == 3) {
                intFieldsMessage.secondText = ProtoReaderUtils.decodeString(reader);
            } else if (tag == 4) {
                // Tags 4 and 5 arrive as int64, and the cast keeps only the low 32 bits. For
                // example, 4294967297 becomes 1. Tags 7 and 8 are read as int32 directly.
                intFieldsMessage.firstInt = (int) ProtoReaderUtils.decodeInt64(reader);
            } else if (tag == 5) {
                intFieldsMessage.secondInt = (int) ProtoReaderUtils.decodeInt64(reader);
            } else if (tag == 6) {
                intFieldsMessage.flag = ProtoReaderUtils.decodeBool(reader);
            } else if (tag == 7) {
                intFieldsMessage.thirdInt = ProtoReaderUtils.decodeInt32(reader);
            } else if (tag != 8) {
                ProtoReaderUtils.skipUnknown(reader);
            } else {
                intFieldsMessage.fourthInt = ProtoReaderUtils.decodeInt32(reader);
            }
        }
    }

    @Override // com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35221);
        return proxy.isSupported ? proxy.result : decodeIntFieldsMessage(protoReader);
    }
}
