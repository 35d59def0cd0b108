/*
 * Decodes a CountMessage with common data on tag 1 and two int64 wire fields on tags 2 and 3, each
 * narrowed to int. Reading loops until nextTag returns -1. Other tags are skipped, and a repeated
 * tag overwrites its earlier value.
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
 * ProtoDecoder for CountMessage
 */
public final class SimpleCountMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Instance proxy, then static; the first one reporting isSupported supplies the returned
        // message.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, quickRedirect, false, 35074);
        if (proxyResult.isSupported) {
            return (CountMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, quickRedirect, true, 35075);
        if (staticProxyResult.isSupported) {
            return (CountMessage) staticProxyResult.result;
        }
        CountMessage result = new CountMessage();
        // Paired with endMessage in the -1 case, the only way out of the loop.
        long token = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            switch (nextTag) {
                case -1:
                    reader.endMessage(token);
                    return result;
                case 1:
                    result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // The cast keeps only the low 32 bits, so 4294967297 is stored as 1 and
                    // 2147483648 as -2147483648.
                    result.value = (int) ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 3:
                    // The same narrowing applies to this field.
                    result.extra = (int) ProtoReaderUtils.decodeInt64(reader);
                    break;
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
    }
}
