/*
 * Reads an AnchorStatusMessage.RoomMessageBodyBuilder, the body that AnchorStatusMessageDecoder
 * stores from its tag 4. Tags 3, 4 and 5 are each decoded as a Text by _Text_ProtoDecoder, tags 1
 * and 8 are strings, and tag 2 is a 64-bit value. Tags 6 and 7 are skipped. The static decodeBody
 * holds the parsing loop, and the instance decode adds a proxy check before delegating to it.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * ProtoDecoder for AnchorStatusMessage.RoomMessageBodyBuilder
 */
public final class RoomMessageBodyBuilderDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Loops until nextTag returns -1, closing the body's own submessage so the outer decoder
     * continues after it.
     */
    public static AnchorStatusMessage.RoomMessageBodyBuilder decodeBody(ProtoReader reader) throws Exception {
        // This static path has a single proxy check, whose result replaces parsing when
        // isSupported is set.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, quickRedirect, true, 35059);
        if (proxyResult.isSupported) {
            return (AnchorStatusMessage.RoomMessageBodyBuilder) proxyResult.result;
        }
        AnchorStatusMessage.RoomMessageBodyBuilder result = new AnchorStatusMessage.RoomMessageBodyBuilder();
        long token = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            switch (nextTag) {
                case -1:
                    reader.endMessage(token);
                    return result;
                case 1:
                    result.label = ProtoReaderUtils.decodeString(reader);
                    break;
                case 2:
                    // Kept as a long without narrowing.
                    result.value = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 3:
                    // The three Text slots are parsed identically and differ only by tag; each
                    // keeps the last occurrence of its tag.
                    result.headText = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 4:
                    result.bodyText = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 5:
                    result.tailText = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                // Numbering jumps from 5 to 8, so tags 6 and 7 reach the default branch and are
                // discarded.
                case 8:
                    result.extraInfo = ProtoReaderUtils.decodeString(reader);
                    break;
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, quickRedirect, false, 35058);
        if (proxyResult.isSupported) {
            return (AnchorStatusMessage.RoomMessageBodyBuilder) proxyResult.result;
        }
        // Both entry points share the loop in decodeBody, so they produce the same object for the
        // same bytes.
        return decodeBody(reader);
    }
}
