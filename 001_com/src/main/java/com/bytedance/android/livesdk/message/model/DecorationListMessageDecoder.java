/*
 * Turns a protobuf stream into a DecorationListMessage holding the shared common data on tag 1 and
 * one text string on tag 2. Any other tag is skipped, and the loop ends when nextTag returns -1,
 * after which the message is closed with its token.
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
 * Stores a single text value; no field here is collected into a list.
 */
public final class DecorationListMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Instance proxy first, then static; when either reports isSupported, its result stands in
        // for the decoded message.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, quickRedirect, false, 35067);
        if (proxyResult.isSupported) {
            return (DecorationListMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, quickRedirect, true, 35066);
        if (staticProxyResult.isSupported) {
            return (DecorationListMessage) staticProxyResult.result;
        }
        DecorationListMessage result = new DecorationListMessage();
        // The token must be returned to endMessage on the -1 tag, which is the only way out of the
        // loop.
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
                    // If tag 2 occurs more than once, only the last string is kept.
                    result.text = ProtoReaderUtils.decodeString(reader);
                    break;
                default:
                    // Unknown fields are consumed and discarded, so an extra field in the stream
                    // leaves the result unchanged.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
    }
}
