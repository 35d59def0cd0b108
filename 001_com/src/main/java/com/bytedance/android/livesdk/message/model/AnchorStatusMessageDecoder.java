/*
 * Decodes one AnchorStatusMessage from a protobuf stream by reading tagged fields until nextTag
 * returns -1. Tag 1 goes to the shared common-data decoder, tag 4 to
 * RoomMessageBodyBuilderDecoder.decodeBody, and tags 2 and 3 are read inline. Any other tag is
 * skipped, and a repeated tag overwrites its earlier value.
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
 * ProtoDecoder for AnchorStatusMessage
 */
public final class AnchorStatusMessageDecoder implements ProtoAdapter {
    /**
     * Static hook passed to both proxy checks at the top of decode; their results are used only
     * when isSupported is set.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // If this check or the static one below reports isSupported, its result is returned as is
        // and the reader is never touched.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, quickRedirect, false, 35060);
        if (proxyResult.isSupported) {
            return (AnchorStatusMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, quickRedirect, true, 35061);
        if (staticProxyResult.isSupported) {
            return (AnchorStatusMessage) staticProxyResult.result;
        }
        AnchorStatusMessage result = new AnchorStatusMessage();
        // The same token is passed back to endMessage when nextTag returns -1, bracketing the
        // fields read in between.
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
                    // The cast keeps only the low 32 bits of the wire value, so 4294967297 is
                    // stored as 1.
                    result.count = (int) ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 3:
                    result.text = ProtoReaderUtils.decodeString(reader);
                    break;
                case 4:
                    // Only one body is kept; a second tag 4 replaces the first.
                    result.body = RoomMessageBodyBuilderDecoder.decodeBody(reader);
                    break;
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
    }
}
