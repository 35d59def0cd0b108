/*
 * Decodes a MessageWithCount with common data on tag 1, an int32 count on tag 2 and a text string
 * on tag 3. The reader is walked tag by tag until nextTag returns -1. Other tags are skipped, and
 * a repeated tag overwrites its earlier value.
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
 * ProtoDecoder for MessageWithCount
 */
public final class MessageWithCountDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // The instance and static proxy checks run in that order, and the first one reporting
        // isSupported supplies the returned message.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, quickRedirect, false, 35086);
        if (proxyResult.isSupported) {
            return (MessageWithCount) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, quickRedirect, true, 35087);
        if (staticProxyResult.isSupported) {
            return (MessageWithCount) staticProxyResult.result;
        }
        MessageWithCount result = new MessageWithCount();
        // Paired with endMessage in the -1 case, which is the loop's only exit.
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
                    // decodeInt32 fills the int directly, so there is no narrowing cast as in
                    // decoders that read int64 into an int.
                    result.count = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 3:
                    result.text = ProtoReaderUtils.decodeString(reader);
                    break;
                default:
                    // Fields beyond tag 3 are dropped without affecting the result.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
    }
}
