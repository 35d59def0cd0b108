/*
 * Builds a ComplexMessage from a protobuf stream, reading tags in a loop until nextTag returns -1.
 * Common data and the user are handed to their own static decoders, and tag 5 goes to
 * ComplexMessageEntryDecoder.decodeEntry. Count and text are read inline, and other tags are
 * skipped. Fields missing from the stream keep whatever value the new object starts with.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * ProtoDecoder for ComplexMessage
 */
public final class ComplexMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // The instance-level proxy is tried first, then the static one; either one reporting
        // isSupported replaces the whole decode with its result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, quickRedirect, false, 35083);
        if (proxyResult.isSupported) {
            return (ComplexMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, quickRedirect, true, 35082);
        if (staticProxyResult.isSupported) {
            return (ComplexMessage) staticProxyResult.result;
        }
        ComplexMessage result = new ComplexMessage();
        // decodeEntry opens and closes its own submessage with its own token, so this token only
        // brackets the outer message.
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
                    // Read as int32 directly, so no narrowing cast is needed.
                    result.count = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 3:
                    result.text = ProtoReaderUtils.decodeString(reader);
                    break;
                case 4:
                    result.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 5:
                    // Only one entry is kept: if tag 5 appears twice, the second entry replaces
                    // the first.
                    result.entry = ComplexMessageEntryDecoder.decodeEntry(reader);
                    break;
                default:
                    // Fields with tags other than 1 to 5 are passed over and their values are
                    // dropped.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
    }
}
