/*
 * Reads one ComplexMessage.ComplexMessageEntry, made of a key string, a value string and an int32
 * count, from a protobuf stream. The static decodeEntry does the parsing and is what
 * ComplexMessageDecoder calls for its tag 5. The instance decode only adds a proxy check and then
 * delegates to it, so both entry points build the entry the same way.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * ProtoDecoder for ComplexMessage.ComplexMessageEntry
 */
public final class ComplexMessageEntryDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Loops over tags until -1, filling a fresh entry; unknown tags are skipped and a repeated tag
     * keeps its last value.
     */
    public static ComplexMessage.ComplexMessageEntry decodeEntry(ProtoReader reader) throws Exception {
        // This static path has a single proxy check, and its result is used in place of parsing
        // when isSupported is set.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, quickRedirect, true, 35084);
        if (proxyResult.isSupported) {
            return (ComplexMessage.ComplexMessageEntry) proxyResult.result;
        }
        ComplexMessage.ComplexMessageEntry result = new ComplexMessage.ComplexMessageEntry();
        // This token belongs to the entry's own submessage and is closed before returning, leaving
        // the caller's reader positioned after it.
        long token = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            switch (nextTag) {
                case -1:
                    reader.endMessage(token);
                    return result;
                case 1:
                    result.key = ProtoReaderUtils.decodeString(reader);
                    break;
                case 2:
                    result.value = ProtoReaderUtils.decodeString(reader);
                    break;
                case 3:
                    result.count = ProtoReaderUtils.decodeInt32(reader);
                    break;
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, quickRedirect, false, 35085);
        if (proxyResult.isSupported) {
            return (ComplexMessage.ComplexMessageEntry) proxyResult.result;
        }
        // Delegating keeps a single parsing loop for both the adapter interface and direct static
        // callers.
        return decodeEntry(reader);
    }
}
